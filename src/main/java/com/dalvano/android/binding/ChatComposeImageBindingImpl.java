/*
 * Implements the chat composer image binding by recording which inputs changed in a bit mask and
 * applying only those changes on the next executeBindings pass. Each setter stores its value, sets
 * its dirty bit and requests a rebind. executeBindings takes and clears the mask under a lock. It
 * reloads the image with a rounded radius when the Uri changed, and wires the remove button's
 * click listener on a full rebind. Clicks arrive through onItemClick, which reads the presenter
 * and Uri current at that moment.
 */
package com.dalvano.android.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvano.android.R;
import com.dalvano.android.ui.click.ItemClickListener;
import com.dalvano.android.ui.groupsChat.ComposerImageAdapter.ImageRemoveListener;
import com.dalvano.android.utils.image.ImageLoader;

public class ChatComposeImageBindingImpl extends ChatComposeImageBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final ImageButton mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener imageClickListener;
    // bit 1: presenter, bit 2: image uri, bit 4: full rebind
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChatComposeImageBindingImpl(
        @Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        this (
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                3,
                sIncludes,
                sViewsWithIds
            )
        );
    }
    private ChatComposeImageBindingImpl(
        @Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root,
        final Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0
        );
        // Starts with every bit set, though invalidateAll below replaces this with only the
        // full-rebind bit before the first binding runs.
        this.dirtyFlags = -1;
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.mboundView2 = (ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // Built once in the constructor, so the same listener instance is attached on every full
        // rebind.
        this.imageClickListener = new ItemClickListener(this, 1);
        // invalidate all
        this.invalidateAll();
    }

    /**
     * Applies the pending changes to the views according to the dirty flags.
     */
    @Override
    protected void executeBindings() {
        final long localDirtyFlags;
        synchronized (this) {
            // Copying and zeroing the mask under the lock means a setter that races with this pass
            // sets its bit afresh and triggers another pass, so its change is not lost.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Uri uri_imageUri = this.imageUri;
        // Mask 6 covers the Uri bit (2) and the full-rebind bit (4), so a presenter-only change
        // (mask 1) skips the image reload entirely.
        if ((localDirtyFlags & 6L) != 0L) {
            ImageLoader.loadUri(
                this.imageView,
                uri_imageUri,
                this.imageView.getResources().getDimension(
                    R.dimen.chat_compose_image_radius
                )
            );
        }
        // Only a full rebind reattaches the click listener, since the listener reads presenter and
        // Uri at click time and never needs updating.
        if ((localDirtyFlags & 4L) != 0L) {
            // set listeners
            this.mboundView2.setOnClickListener(
                this.imageClickListener
            );
        }
    }
    /**
     * Reports whether any change is still waiting to be bound.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Listeners
     */
    @SuppressWarnings("rawtypes")
    @Override
    public final void onItemClick(
        final int position,
        @Nullable final View root
    ) {
        final ImageRemoveListener localPresenter = this.presenter;
        final Uri localImageUri = this.imageUri;
        // True when a presenter is set; without one the click is ignored.
        final boolean javaPresenterNull = (localPresenter) != null;
        if (javaPresenterNull) {
            // Passes the Uri held at click time, which may be null if none was set.
            localPresenter.onRemove(localImageUri);
        }
    }
    /**
     * Setters
     */
    @Override
    public void setPresenter(
        @Nullable final ImageRemoveListener value
    ) {
        this.presenter = value;
        // update flags
        synchronized (this) {
            this.dirtyFlags |= (1);
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setImageUri(
        @Nullable final Uri value
    ) {
        this.imageUri = value;
        // update flags
        synchronized (this) {
            this.dirtyFlags |= (2);
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }
	public void invalidateAll () {
		synchronized (this) {
			// Assigns rather than ORs, discarding earlier bits; bit 4 alone still makes
			// executeBindings refresh both the image and the listener.
			this.dirtyFlags = (4);
		}
		this.requestRebind();
	}

    @Override
    protected boolean onFieldChange(
        final int localFieldId,
        @Nullable final Object object,
        final int fieldId
    ) {
       // No observable fields are registered (the field count given to the superclass is zero), so
       // there is never a change to report.
       return false;
    }
}
