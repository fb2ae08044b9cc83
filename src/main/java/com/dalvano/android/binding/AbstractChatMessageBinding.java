/*
 * Base for a chat message row binding that keeps the avatar, media, time and username views plus
 * the current ChatItem and click presenter. A subclass supplies the views through the constructor
 * and implements setItem and setPresenter to store those two values and schedule view updates.
 */
package com.dalvano.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvano.android.ui.groupsChat.ChatAdapter.MessageClickListener;
import com.dalvano.android.ui.groupsChat.items.ChatItem;

public abstract class AbstractChatMessageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView mediaImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView usernameText;

    protected ChatItem mItem;

    /**
     * Receiver of media clicks; ChatMessageBinding reads it at click time and does nothing while
     * it is null.
     */
    protected MessageClickListener mPresenter;

    protected AbstractChatMessageBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
            final ImageView avatarImage, final ImageView mediaImage,
            final TextView timeText, final TextView usernameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.mediaImage = mediaImage;
        this.timeText = timeText;
        this.usernameText = usernameText;
    }

    public abstract void setItem(@Nullable final ChatItem item);

    public abstract void setPresenter(@Nullable final MessageClickListener presenter);

}
