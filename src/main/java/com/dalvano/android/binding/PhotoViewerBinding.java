/*
 * Abstract data-binding base that exposes a PhotoView as a public field and passes the binding
 * component, root and local field count on to ViewDataBinding.
 */
package com.dalvano.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoViewerBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView photoView;

  protected PhotoViewerBinding(Object bindingComponent, View root, int localFieldCount,
      PhotoView photoView) {
    super(bindingComponent, root, localFieldCount);
    this.photoView = photoView;
  }
}
