/*
 * Base for a chat date row binding: a subclass passes the date TextView up through the constructor
 * and implements setItem to store the ChatItem and schedule a view refresh.
 */
package com.dalvano.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvano.android.ui.groupsChat.items.ChatItem;

public abstract class AbstractChatDateBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateText;

    /**
     * Current row item; ChatDateBinding writes it in setItem and reads it when binding, treating
     * null as no item.
     */
    protected ChatItem mItem;

    protected AbstractChatDateBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
            final TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
    }

    public abstract void setItem(@Nullable final ChatItem item);

}
