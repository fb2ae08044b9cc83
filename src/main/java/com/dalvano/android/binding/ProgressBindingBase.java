/*
 * Abstract data-binding base that holds a ProgressBar supplied by a subclass constructor and
 * passes the binding component, root and local field count on to ViewDataBinding.
 */
package com.dalvano.android.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBindingBase extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  protected ProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }
}
