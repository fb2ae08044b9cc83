/*
 * Binds a ChatItem and a click presenter to a chat message row. setItem, setPresenter and
 * invalidateAll set bits in pendingFlags and request a rebind. executeBindings later reads the
 * item, loads the avatar and media images through ImageLoader, fills the time and username, and
 * sets visibility. The media image's click listener leads to onItemClick, which forwards the
 * item's message to the presenter; views come from mapBindings in the order root, avatar,
 * username, time, media.
 */
package com.dalvano.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalvano.android.R;
import com.dalvano.android.ui.click.ItemClickListener;
import com.dalvano.android.models.ImageSize;
import com.dalvano.android.models.Message;
import com.dalvano.android.models.User;
import com.dalvano.android.ui.groupsChat.ChatAdapter.MessageClickListener;
import com.dalvano.android.ui.groupsChat.items.ChatItem;
import com.dalvano.android.utils.image.ImageLoader;

public class ChatMessageBinding extends AbstractChatMessageBinding implements ItemClickListener.Callback {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final View.OnClickListener clickListener;

    /**
     * Dirty bits: 1 is the item, 2 the presenter, 4 rebind everything. It starts all set until the
     * constructor's invalidateAll sets it to 4.
     */
    private long pendingFlags = -1L;

    public ChatMessageBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        5,
                        includes,
                        viewsWithIds));
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags;
        // Swaps the bits out under the lock so changes made during this pass are kept for the next
        // one.
        synchronized (this)  {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }

        String avatar = null;
        String stringValue1 = null;
        User stringValueUser = null;
        String stringValue2 = null;
        String stringValueUserUsername = null;
        int usernameTextVisibility = 0;
        ChatItem item = this.mItem;

        long flags1;

        // Mask 5 is the item bit plus the full-rebind bit. A presenter-only change (bit 2) skips
        // this block, since the presenter is read only at click time.
        if ((dirtyFlags & 5L) != 0L)  {

            final Message message;
            final User user;

            final boolean isNeedShowUserValue;

            // With no item, every text and URL stays null and the user views are hidden.
            if (item != null)  {

                avatar = item.getAvatarUrl(ImageSize.S);
                isNeedShowUserValue = item.isNeedShowUser();
                message = item.getMessage();
            }
            else  {
                isNeedShowUserValue = false;
                message = null;
                avatar = null;
            }

            if ((dirtyFlags & 5L) != 0L)  {

                flags1 = isNeedShowUserValue ? (dirtyFlags | 16L) : (dirtyFlags | 8L);
                dirtyFlags = flags1;
            }

            // One visibility drives the avatar, time and username together; for example,
            // isNeedShowUser false hides all three as GONE.
            usernameTextVisibility = isNeedShowUserValue ? View.VISIBLE : View.GONE;

            // Time, sender and media URL all come from the message. A null message leaves them
            // null, and a message without a user leaves the username null.
            if (message != null)  {

                stringValue1 = message.getTime();
                user = message.getUser();
                stringValue2 = message.getMediaUrl();
            }
            else  {
                user = null;
            }

            if (user != null)   {
                stringValueUser = user;
            }

            if (stringValueUser != null)  {

                stringValueUserUsername = stringValueUser.getUsername();
            }
        }

        if ((dirtyFlags & 5L) != 0L)  {

            // The avatar takes the same visibility as the username and time, so a row without the
            // user header shows none of the three.
            this.avatarImage.setVisibility(usernameTextVisibility);
            ImageLoader.loadAvatar(
                    this.avatarImage,
                    avatar);
            // The corner radius is read from resources on each pass, in pixels as getDimension
            // returns it.
            ImageLoader.loadUrl(
                    this.mediaImage,
                    stringValue2,
                    this.mediaImage.getResources().getDimension(R.dimen.chat_image_radius));
            TextViewBindingAdapter.setText(this.timeText, stringValue1);
            this.timeText.setVisibility(usernameTextVisibility);
            TextViewBindingAdapter.setText(this.usernameText, stringValueUserUsername);
            this.usernameText.setVisibility(usernameTextVisibility);
        }

        // Only the full-rebind bit attaches the click listener, so it is set on the first pass
        // after construction or after a later invalidateAll, not on item changes.
        if ((dirtyFlags & 4L) != 0L)  {

            this.mediaImage.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return pendingFlags != 0;
        }
    }

    @Override
    public final void onItemClick(int position,  View view) {

        // Reads the presenter and item when the click happens, not when the view was bound, so the
        // latest values set are the ones used.
        final MessageClickListener presenter1 = this.mPresenter;
        final ChatItem item = this.mItem;

        final boolean presenterNonNull = presenter1 != null;
        final boolean itemNonNull = item != null;

        // If either is null the click is dropped, and position and view are not used. The message
        // passed on may itself be null.
        if (presenterNonNull && itemNonNull)  {

            final Message message = item.getMessage();
            presenter1.onMediaClick(message);
        }
    }

    @Override
    public void setItem(
            @Nullable
            final ChatItem Item) {
        this.mItem = Item;
        synchronized (this) {

            pendingFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setPresenter(
            @Nullable
            final MessageClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {

            pendingFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {

            pendingFlags = 4L;
        }
        requestRebind();
    }

    private ChatMessageBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );

        this.avatarImage.setTag(null);
        this.mediaImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.usernameText.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
