/*
 * Shows the images picked for the next message as a list of URIs, one chat_compose_image row each.
 * The remove listener is bound into every row as its presenter.
 */
package com.dalvano.android.ui.groupsChat

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.binding.ChatComposeImageBinding

class ComposerImageAdapter(private val listener: ImageRemoveListener) :
    ListAdapter<Uri, ComposerImageAdapter.ViewHolder>(diffCallback) {

    interface ImageRemoveListener {
        fun onRemove(uri: Uri?)
    }

    class ViewHolder(val binding: ChatComposeImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(DataBindingUtil.inflate(inflater, R.layout.chat_compose_image, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setImageUri(getItem(position))
        holder.binding.setPresenter(listener)
        holder.binding.executePendingBindings()
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Uri>() {
            // A URI is both the item's identity and its content, so diffing reports only inserts,
            // removals and moves, never an in-place change.
            override fun areItemsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem

            override fun areContentsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem
        }
    }
}
