/*
 * Renders a list of ChatItem values, picking a layout for each item from its type code and binding
 * the item into whichever generated binding class that layout produces. Diffing is delegated to
 * ChatItem's own isSameItem and isSameContent. Media clicks from message rows go to the
 * MessageClickListener supplied at construction.
 */
package com.dalvano.android.ui.groupsChat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.binding.AbstractChatDateBinding
import com.dalvano.android.binding.AbstractChatMessageBinding
import com.dalvano.android.binding.ChatItemBindingBase
import com.dalvano.android.binding.MessageItemBindingBase
import com.dalvano.android.models.Message
import com.dalvano.android.ui.groupsChat.items.ChatItem
import com.dalvano.android.ui.groupsChat.items.ChatItemType

class ChatAdapter(private val listener: MessageClickListener) :
    ListAdapter<ChatItem, ChatAdapter.ViewHolder>(diffCallback) {

    interface MessageClickListener {
        fun onMediaClick(message: Message?)
    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The view type is the item type's numeric code, which onCreateViewHolder maps back to a
     * layout.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.code

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any code not listed, including unknown ones, falls back to the chat_progress layout.
        val layoutId = when (viewType) {
            ChatItemType.Date.code -> R.layout.chat_date
            ChatItemType.Leader.code -> R.layout.message_item
            ChatItemType.Image.code -> R.layout.chat_message
            ChatItemType.Text.code -> R.layout.message_item_text
            else -> R.layout.chat_progress
        }
        return ViewHolder(DataBindingUtil.inflate(inflater, layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Only the AbstractChatMessageBinding branch receives the listener. A binding that matches
        // no branch gets no item, and when several could match, the first branch wins.
        when (val binding = holder.binding) {
            is AbstractChatDateBinding -> binding.setItem(item)
            is MessageItemBindingBase -> binding.setItem(item)
            is ChatItemBindingBase -> binding.setItem(item)
            is AbstractChatMessageBinding -> {
                binding.setItem(item)
                binding.setPresenter(listener)
            }
        }
        // Running the bindings now rather than on the next frame keeps a recycled row from briefly
        // showing the previous item.
        holder.binding.executePendingBindings()
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ChatItem>() {
            override fun areItemsTheSame(oldItem: ChatItem, newItem: ChatItem) = oldItem.isSameItem(newItem)

            override fun areContentsTheSame(oldItem: ChatItem, newItem: ChatItem) = oldItem.isSameContent(newItem)
        }
    }
}
