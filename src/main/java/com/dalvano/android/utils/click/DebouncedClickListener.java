/*
 * Forwards a click to a wrapped listener, or to a Kotlin function adapted by LambdaClickListener,
 * only when enough time has passed since the last forwarded click.
 */
package com.dalvano.android.utils.click;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DebouncedClickListener implements View.OnClickListener {

  /**
   * Static, so the window is shared by all instances: an accepted click on one view also blocks
   * clicks on every other view.
   */
  private static long lastClickTime;
  public static final Companion Companion = new Companion();
  private final View.OnClickListener listener;



  public DebouncedClickListener(Function1<? super View, Unit> listener) {
    super();
    this.listener = new LambdaClickListener(listener);

  }

  public DebouncedClickListener(View.OnClickListener listener) {
    super();
    this.listener = listener;
  }

  // Ignores clicks that come within 200 ms of the last accepted click.
  @Override
  public void onClick(View v) {
    long currentClickTime = System.currentTimeMillis();
    // Rejected clicks leave the timestamp alone: after an accepted click at 1000, one at 1150 is
    // dropped and one at 1200 passes.
    if (currentClickTime >= lastClickTime + 200) {
      lastClickTime = currentClickTime;
      this.listener.onClick(v);
    }
  }


  public static final class Companion {
    private Companion() {
    }

  }
}
