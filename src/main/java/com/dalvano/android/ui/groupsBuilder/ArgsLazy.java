/*
 * A Kotlin no-argument function object that returns a fragment's argument Bundle each time it is
 * invoked.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the fragment's arguments, failing when none were set. */
public final class ArgsLazy extends Lambda<Bundle> implements Function0<Bundle> {
  @Override   
  public final Bundle invoke() {
    Bundle arguments = fragment.getArguments();
    if (arguments == null) {
      throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }
    return arguments;
  }

  public ArgsLazy(Fragment fragment) {
    // Arity 0 matches Function0, whose invoke takes no parameters.
    super(0);
    this.fragment = fragment;
  }
final Fragment fragment;
}
