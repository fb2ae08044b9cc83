/*
 * Data binding for a chat message row that fills a content text, time text, name text, avatar and
 * separator line from a ChatItem. setItem stores the item, marks bit 0x1 dirty and requests a
 * rebind. executeBindings later takes and clears the dirty bits under the object's lock, reads the
 * item and its Message, and applies text and visibility to the views. The constructor maps the
 * root's views into a seven-slot array, clears their tags, and calls invalidateAll so the first
 * pass binds even before any item is set.
 */
package com.dalvano.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvano.android.R;
import com.dalvano.android.ui.groupsChat.items.ChatItem;

public class MessageItemBinding extends MessageItemBindingBase {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 6 of the bindings array holds the view with id lineBarrier, which the superclass
    // receives as the Barrier.
    sViewsWithIds.put(R.id.lineBarrier, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final View lineView;
  // status bit flag
  private long mDirtyFlags = -1L;

  public MessageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // Seven slots, as read by the private constructor: index 0 root, 1 avatar, 2 name, 3 time, 4
      // content, 5 line view, 6 barrier.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (androidx.constraintlayout.widget.Barrier) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      );
    this.avatar.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.lineView = (android.view.View) bindings[5];
    this.lineView.setTag(null);
    this.contentText.setTag(null);
    this.timeText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x2 alone. executeBindings tests mask 0x3, so this forces a full rebind even when
      // mItem is unchanged.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setItem(@Nullable ChatItem item) {
    this.mItem = item;
    synchronized(this) {
      // Ors in bit 0x1 rather than replacing the flags, so a pending invalidateAll bit survives
      // until executeBindings clears both.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemIsNeedShowLine = false;
        com.dalvano.android.models.Message itemMessage = null;
        int lineVisibility = 0;
        java.lang.String itemMessageTime = null;
        boolean itemIsNeedShowUser = false;
        int userVisibility = 0;
        java.lang.String itemMessageContent = null;
        com.dalvano.android.ui.groupsChat.items.ChatItem item = mItem;

        // With a null item, both show flags stay false and the message stays null. The avatar,
        // time, name and line then become GONE, and both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.isNeedShowLine()
                    itemIsNeedShowLine = item.isNeedShowLine();
                    // read item.isNeedShowUser()
                    itemIsNeedShowUser = item.isNeedShowUser();
                    // read item.message
                    itemMessage = item.getMessage();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsNeedShowLine) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsNeedShowUser) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Example: isNeedShowLine true and isNeedShowUser false give lineVisibility
                // VISIBLE and userVisibility GONE, so the line and content text show while avatar,
                // time and name are hidden.
                lineVisibility = itemIsNeedShowLine ? View.VISIBLE : View.GONE;
                userVisibility = itemIsNeedShowUser ? View.VISIBLE : View.GONE;

                if (itemMessage != null) {
                    // read item.message.time
                    itemMessageTime = itemMessage.getTime();
                    // read item.message.content
                    itemMessageContent = itemMessage.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.avatar.setVisibility(userVisibility);
            this.lineView.setVisibility(lineVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, itemMessageContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemMessageTime);
            this.timeText.setVisibility(userVisibility);
            this.nameText.setVisibility(userVisibility);
        }
    }
}
