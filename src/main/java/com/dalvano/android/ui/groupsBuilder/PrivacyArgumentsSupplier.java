/*
 * Gives the lazily built navigation args the fragment's argument Bundle, read fresh at each
 * invoke. When the fragment has no arguments, it throws IllegalStateException with the fragment's
 * string form in the message instead of returning null.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment's arguments to the lazily created navigation args.
public final class PrivacyArgumentsSupplier extends Lambda<Bundle> implements Function0<Bundle> {
   final Fragment fragment;

   public PrivacyArgumentsSupplier(Fragment fragment) {
      // super(0) records the lambda's arity of zero parameters, as Function0 requires.
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Bundle invoke() {
      Bundle arguments = this.fragment.getArguments();
      if (arguments == null) {
         StringBuilder message = new StringBuilder();
         message.append("Fragment ");
         message.append(this.fragment);
         message.append(" has null arguments");
         throw new IllegalStateException(message.toString());
      } else {
         return arguments;
      }
   }
}
