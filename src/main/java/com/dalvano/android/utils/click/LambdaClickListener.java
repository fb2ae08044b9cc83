/*
 * Adapts a Kotlin one-argument function to View.OnClickListener, passing it the clicked view and
 * discarding its result.
 */
package com.dalvano.android.utils.click;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class LambdaClickListener implements View.OnClickListener {
  final Function1 listener;

  LambdaClickListener(Function1 listener) {
    this.listener = listener;
  }

  @Override
  public final void onClick(View it) {
    Function1 l = this.listener;
    l.invoke(it);
  }
}
