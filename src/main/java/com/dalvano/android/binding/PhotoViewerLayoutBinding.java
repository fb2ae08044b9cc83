/*
 * Concrete data binding for a layout whose root is a ConstraintLayout holding a PhotoView. The
 * public constructor collects views with mapBindings into a two-slot array, with index 0 for the
 * root and index 1 for the view with R.id.photoView; the private constructor takes them from that
 * array. It holds no variables, so executeBindings only clears the dirty flag that invalidateAll
 * sets.
 */
package com.dalvano.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalvano.android.R;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoViewerLayoutBinding extends PhotoViewerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.photoView, 1);
  }

  /**
   * A nonzero value means a rebind is pending. The constructor's invalidateAll sets it to 1, and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  public PhotoViewerLayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PhotoViewerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (PhotoView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag on the root view before setRootTag associates this binding with it.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0L;
    }
  }

  /**
   * Marks the binding dirty and requests a rebind.
   */
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Schedules a rebind, which ends in executeBindings clearing the flag again.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Returns false on every path, so no field change marks this binding dirty.
    switch (localFieldId) {
      case 0 :
        return false;

    }

    return false;
  }
}
