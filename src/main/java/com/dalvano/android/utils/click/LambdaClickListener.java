package com.dalvano.android.utils.click;

import android.view.View;

import kotlin.v.b.l_2;

final class LambdaClickListener implements View.OnClickListener {
  final l_2 listener;

  LambdaClickListener(l_2 listener) {
    this.listener = listener;
  }

  @Override
  public final void onClick(View it) {
    // The clicked view is passed to the function, and its result is discarded.
    l_2 l = this.listener;
    l.a(it);
  }
}
