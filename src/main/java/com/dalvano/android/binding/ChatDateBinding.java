/*
 * Binds a ChatItem to a date row. setItem and invalidateAll record dirty bits in pendingFlags and
 * request a rebind, and executeBindings later takes those bits and writes the item's date text and
 * the line view's visibility. The views come from the root through mapBindings, in the order root,
 * date text, line. Flag reads and writes are synchronized on the binding, so bits set while a pass
 * runs are kept for the next one.
 */
package com.dalvano.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalvano.android.ui.groupsChat.items.ChatItem;

public class ChatDateBinding extends AbstractChatDateBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final View lineView;

    /**
     * Dirty bits: 1 means the item changed and 2 means rebind everything. It starts with all bits
     * set until the constructor's invalidateAll replaces it with 2.
     */
    private long pendingFlags = -1L;

    public ChatDateBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        3,
                        includes,
                        viewsWithIds));
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags;
        // Takes and clears the bits in one step under the lock, so a setItem on another thread
        // during this pass leaves its bit for the next pass.
        synchronized (this)  {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }

        int lineViewVisibility = 0;
        String stringValue = null;
        ChatItem item = this.mItem;

        long flags;

        // Mask 3 covers both the item bit and the full-rebind bit, so either one leads to reading
        // the item.
        if ((dirtyFlags & 3L) != 0L)  {

            final boolean isNeedShowLineValue;

            // Without an item the date text stays null and the line is hidden.
            if (item != null)  {

                isNeedShowLineValue = item.isNeedShowLine();
                stringValue = item.getDateText();
            }
            else  {
                isNeedShowLineValue = false;
            }

            if ((dirtyFlags & 3L) != 0L)  {

                flags = isNeedShowLineValue ? (dirtyFlags | 8L) : (dirtyFlags | 4L);
                dirtyFlags = flags;
            }

            // Example: isNeedShowLine true gives VISIBLE; false, or no item, gives GONE, so the
            // line takes no space in the layout.
            lineViewVisibility = isNeedShowLineValue ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 3L) != 0L)  {

            TextViewBindingAdapter.setText(this.dateText, stringValue);
            this.lineView.setVisibility(lineViewVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return pendingFlags != 0;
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

    public void invalidateAll() {
        synchronized (this) {

            pendingFlags = 2L;
        }
        requestRebind();
    }

    private ChatDateBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );

        this.dateText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lineView = (View) bindings[2];
        this.lineView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
