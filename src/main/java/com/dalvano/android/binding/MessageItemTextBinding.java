/*
 * Binds one chat item to a text message row: an avatar image, the message text, a time label, and
 * a sender label. setItem stores the item, marks bit 0x1 in dirtyFlags and requests a rebind,
 * while invalidateAll marks bit 0x2. executeBindings later takes and clears those bits under the
 * object's lock and copies the item's data onto the views. dirtyFlags is the only state shared
 * between callers and the binding pass. A write to it in the middle of a pass therefore sets fresh
 * bits for the next pass instead of being lost.
 */
package com.dalvano.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MessageItemTextBinding extends ChatItemBindingBase {
    /**
     * Null here and in sViewsWithIds means the row has no included layouts and no views found by
     * id alone. mapBindings therefore returns only the tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = null;
    }
    
    private final ConstraintLayout rootLayout;
    
    private long dirtyFlags;
    
    public MessageItemTextBinding(@NonNull() final DataBindingComponent bindingComponent, @NonNull() final View root) {
        // mapBindings returns an array of five slots. Per the casts below, slot 0 is the root
        // layout, 1 the avatar, 2 the status text, 3 the time text, and 4 the content text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    
    private MessageItemTextBinding(@NonNull() final DataBindingComponent bindingComponent, @NonNull() final View root, @NonNull() final Object[] bindings) {
        // The 0 tells the base class that this binding observes no fields. The views are cast from
        // their array slots into the base class's shared view fields.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        // Every bit is set until invalidateAll replaces the value with 0x2, so hasPendingBindings
        // reports true right after construction.
        this.dirtyFlags = -1L;
        // Clears the tags by which mapBindings located these views, so only the root tag set below
        // remains.
        this.avatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        this.setRootTag(root);
        // Schedules the first bind. Without this call, the views would show layout defaults until
        // setItem is called.
        invalidateAll();
    }
    
    @Override()
    public boolean hasPendingBindings() {
        // Any nonzero bit means a change has not yet reached the views. The flag is read under the
        // same lock that setItem and executeBindings use.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2;
        }
        this.requestRebind();
    }
    
    @Override()
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because the binding registers no observable fields, so there is nothing to
        // react to.
        return false;
    }
    
    @Override()
    public void setItem(@Nullable() final com.dalvano.android.ui.groupsChat.items.ChatItem Item) {
        // The item is stored before the dirty bit is set, so a pass that sees bit 0x1 also sees
        // the new item.
        this.mItem = Item;
        synchronized(this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override()
    protected void executeBindings() {
        long dirtyFlags = 0;
        int androidXDatabindingViewDataBindingSafeUnboxedItemIsNeedShowUserViewVISIBLEViewGONE = 0;
        java.lang.String itemAvatarUrl = null;
        java.lang.String itemMessageTime = null;
        com.dalvano.android.models.User itemMessageUser = null;
        boolean itemIsNeedShowUser = false;
        java.lang.String itemMessageContent = null;
        java.lang.String itemMessageUserUsername = null;
        com.dalvano.android.models.Message itemMessage = null;
        
        // The flags are taken and reset in one locked step. The rest of the pass works from the
        // local copy.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dalvano.android.ui.groupsChat.items.ChatItem item = this.mItem;
        // The mask 0x3 covers both an item change (0x1) and a full invalidation (0x2), so either
        // one refreshes every view.
        if ((dirtyFlags & 0x3) != 0) {
            // With a null item, every local keeps its default of null or false. The texts are then
            // set to null and the three user-related views become GONE.
            if (item != null) {
                itemAvatarUrl = item.getAvatarUrl(com.dalvano.android.models.ImageSize.S);
                itemIsNeedShowUser = item.isNeedShowUser();
                itemMessage = item.getMessage();
            }
            if ((dirtyFlags & 0x3) != 0) {
                if (itemIsNeedShowUser) {
                    dirtyFlags |= 0x8;
                }
                else {
                    dirtyFlags |= 0x4;
                }
            }
            // For example, an item whose isNeedShowUser returns true yields View.VISIBLE, and
            // false yields View.GONE. The same value drives the avatar, time, and status views.
            androidXDatabindingViewDataBindingSafeUnboxedItemIsNeedShowUserViewVISIBLEViewGONE = (itemIsNeedShowUser) ? android.view.View.VISIBLE : android.view.View.GONE;
            if (itemMessage != null) {
                itemMessageTime = itemMessage.getTime();
                itemMessageUser = itemMessage.getUser();
                itemMessageContent = itemMessage.getContent();
            }
            // The username is read only when both the message and its user are non-null; otherwise
            // it stays null.
            if (itemMessageUser != null) {
                itemMessageUserUsername = itemMessageUser.getUsername();
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            // Only the avatar, time, and status views change visibility. The content text keeps
            // its layout visibility in every case.
            this.avatar.setVisibility(androidXDatabindingViewDataBindingSafeUnboxedItemIsNeedShowUserViewVISIBLEViewGONE);
            com.dalvano.android.utils.image.ImageLoader.loadAvatar(this.avatar, itemAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, itemMessageContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemMessageTime);
            this.timeText.setVisibility(androidXDatabindingViewDataBindingSafeUnboxedItemIsNeedShowUserViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, itemMessageUserUsername);
            this.statusText.setVisibility(androidXDatabindingViewDataBindingSafeUnboxedItemIsNeedShowUserViewVISIBLEViewGONE);
        }
    }
}
