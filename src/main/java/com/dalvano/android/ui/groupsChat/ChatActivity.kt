/*
 * Runs the chat screen for one group, whose id arrives as an intent extra from start(). onCreate
 * wires a data-bound layout to a ChatViewModel: chat items and selected images flow from LiveData
 * into two list adapters. The activity acts as presenter, sending send, attach, media and remove
 * clicks to the ViewModel or to other screens. While resumed, it marks the group as current in
 * ChatStateHolder and hands local new-message broadcasts to the ViewModel; onPause undoes both.
 * Cropped images come back through onActivityResult.
 */
package com.dalvano.android.ui.groupsChat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.binding.ChatFragmentBinding
import com.dalvano.android.di.injectActivity
import com.dalvano.android.models.Message
import com.dalvano.android.services.ChatMessageHandler
import com.dalvano.android.ui.groupsChat.items.ChatStateHolder
import com.dalvano.android.ui.imageViewer.PreviewActivity
import com.dalvano.android.viewmodel.ViewModelFactory
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import javax.inject.Inject

class ChatActivity : AppCompatActivity(), ChatLoadingListener, ChatAdapter.MessageClickListener,
    ComposerImageAdapter.ImageRemoveListener {

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ChatViewModel>

    private lateinit var viewModel: ChatViewModel

    private lateinit var binding: ChatFragmentBinding

    /**
     * Both adapters take this activity as their click listener and are built before onCreate,
     * since they need no injected values.
     */
    private val chatAdapter = ChatAdapter(this)

    private val composerImageAdapter = ComposerImageAdapter(this)

    /**
     * The broadcast's message extra is passed on as-is, possibly null; it reaches the ViewModel
     * only between onResume and onPause.
     */
    private val newMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.handleIncomingMessage(intent.getStringExtra("message"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because viewModelFactory is lateinit and is read on the next
        // line.
        injectActivity { it.injectChatActivity(this) }
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChatViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.chat_fragment)
        binding.setViewModel(viewModel)
        binding.setPresenter(this)

        // reverseLayout is true, so position 0 sits at the bottom: scrollToPosition(0) below shows
        // the bottom of the list, and findLastVisibleItemPosition reports the topmost visible row.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        binding.messages.layoutManager = layoutManager
        binding.messages.adapter = chatAdapter
        binding.messages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                viewModel.loadMoreIfNeeded(layoutManager.findLastVisibleItemPosition())
            }
        })
        binding.messagesList.adapter = composerImageAdapter

        viewModel.chatItems.observe(this) { chatAdapter.submitList(it) }
        viewModel.selectedImages.observe(this) { composerImageAdapter.submitList(it) }
        // Only a true value scrolls; false and null are ignored.
        viewModel.scrollToBottom.observe(this) { if (it == true) binding.messages.scrollToPosition(0) }
        // A missing extra leaves groupId null, and onResume then writes that same null to
        // ChatStateHolder.
        viewModel.groupId = intent.getStringExtra(GROUP_ID)
    }

    override fun onResume() {
        super.onResume()
        ChatStateHolder.INSTANCE.current = viewModel.groupId
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(newMessageReceiver, IntentFilter(ChatMessageHandler.getNewMessageAction()))
    }

    override fun onPause() {
        super.onPause()
        ChatStateHolder.INSTANCE.current = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newMessageReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            // Each crop result adds one File built from the URI's path; a missing result, URI or
            // path adds nothing.
            CropImage.getActivityResult(data)?.uri?.path?.let { viewModel.addImages(listOf(File(it))) }
        }
    }

    override fun onAttachClicked() {
        startActivityForResult(CropImage.activity().getIntent(this), CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    }

    override fun onSendClicked() {
        viewModel.sendPendingInput()
    }

    override fun onMediaClick(message: Message?) {
        message?.mediaUrl?.let { PreviewActivity.COMPANION.start(this, it) }
    }

    override fun onRemove(uri: Uri?) {
        uri?.let { viewModel.removeImage(it) }
    }

    companion object {
        private const val GROUP_ID = "group.id"

        fun start(context: Context, groupId: String?) {
            val intent = Intent(context, ChatActivity::class.java)
                .putExtra(GROUP_ID, groupId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
