/*
 * Declares the data-binding contract for one image shown in the chat composer. It carries a
 * listener that is told when the image is removed, plus the image's Uri. Implementations keep both
 * in the protected fields and rebind the views when either is set.
 */
package com.dalvano.android.binding;

import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvano.android.ui.groupsChat.ComposerImageAdapter.ImageRemoveListener;

public abstract class ChatComposeImageBinding extends ViewDataBinding {

    protected ImageRemoveListener presenter;
    protected Uri imageUri;

    protected ChatComposeImageBinding(
        final Object bindingComponent,
        final View root,
        final int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPresenter(@Nullable final ImageRemoveListener presenter);

    public abstract void setImageUri(@Nullable final Uri imageUri);
}
