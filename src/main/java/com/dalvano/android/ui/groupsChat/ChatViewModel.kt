/*
 * Keeps the message list of one chat group and turns it into the list of items the chat screen
 * displays. Setting groupId starts paged loading through the API; each response merges into the
 * messages buffer, and buildChatItems rebuilds the whole item list from that buffer after every
 * change. Outgoing text is posted at once and shown locally, while selected images are handed to
 * UploadMediaService. Incoming pushed messages arrive as JSON strings through
 * handleIncomingMessage. The text input and the selected images together decide canSend.
 */
package com.dalvano.android.ui.groupsChat

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.PendingMessageRepository
import com.dalvano.android.models.Message
import com.dalvano.android.models.User
import com.dalvano.android.services.UploadMediaService
import com.dalvano.android.ui.groupsChat.items.ChatItem
import com.dalvano.android.ui.groupsChat.items.ChatItemType
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.TimeUtils
import com.google.gson.Gson
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.cancel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatViewModel(private val context: Context, private val keytoApi: ApiService, private val pendingMessageRepository: PendingMessageRepository) : ViewModel(), LogTagged {

    // Pagination and loading state
    private var hasMore = false
    /**
     * Next page to request; it starts at 1 and goes up by one after each successful response.
     */
    private var page: Long = 1
    /**
     * Guards loadMessages so only one page request runs at a time, and makes buildChatItems add a
     * trailing Loading item.
     */
    private var isLoading = false
    /**
     * Kept only so onCleared can cancel a page request that is still running.
     */
    private var currentCall: Call<List<Message>>? = null

    // Observable UI state
    val messageInput = ObservableField<String>()
    val messagesEmpty = ObservableBoolean(true)
    val hasSelectedImages = ObservableBoolean(false)
    val canSend = ObservableBoolean(false)
    private val _selectedImages = MutableLiveData<List<Uri>>()
    val selectedImages: LiveData<List<Uri>>
        get() = _selectedImages
    private val _chatItems = MutableLiveData<List<ChatItem>>()
    val chatItems: LiveData<List<ChatItem>>
        get() = _chatItems

    // Current group; setting a non-null id starts loading its messages
    var groupId: String? = null
        set(value) {
            // Resetting page to 1 makes the next successful response replace the buffer rather
            // than append to it, and send the read marker. Messages from the previous group stay
            // until that response arrives.
            field = value
            if (value != null) {
                page = 1
                loadMessages(page)
                clearNotifications()
            }
        }

    // Scroll state
    var firstVisiblePosition = 0
    var visibleItemCount = 0
    val scrollToBottom = MutableLiveData<Boolean>()
    private val messages = ArrayList<Message>()
    /**
     * Runs on every change of messageInput, including the set(null) after sending, so canSend
     * always follows the text.
     */
    private val inputChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            updateSendButton()
        }
    }

    init {
        messageInput.addOnPropertyChangedCallback(inputChangedCallback)
    }

    fun loadMoreIfNeeded(lastVisiblePosition: Int) {
        if (lastVisiblePosition == -1 || isLoading || !hasMore) return
        val itemCount = _chatItems.value?.size ?: 0
        // Loads once the last visible item is within ten items of the end. For example, with 30
        // items, position 22 leaves 8 and loads, but position 15 leaves 15 and does not.
        if (itemCount - lastVisiblePosition < 10) {
            loadMessages(page)
        }
    }

    private fun clearNotifications() {
        val userId = User.Companion.getCurrentUser().id ?: return
        groupId?.let {
            pendingMessageRepository.deleteMessages(userId, it)
            // The notification is cancelled by tag groupId with id 1, which must match how it was
            // posted.
            NotificationManagerCompat.from(context).cancel(groupId, 1)
        }
    }

    /**
     * A null previous message means nothing has been shown yet, so there is no date. A null next
     * message marks the end of the list, so the last day always gets its date.
     */
    private fun shouldShowDate(prevMessage: Message?, nextMessage: Message?): Boolean {
        return when {
            prevMessage == null -> false
            nextMessage == null -> true
            else -> !TimeUtils.companion.areSameDay(prevMessage.date, nextMessage.date)
        }
    }

    private fun buildDateItem(prevMessage: Message?, nextMessage: Message?): ChatItem? {
        if (!shouldShowDate(prevMessage, nextMessage)) return null
        // The item carries the earlier message's date, so it closes that message's day.
        return ChatItem(ChatItemType.Date, prevMessage?.date, null, false, true)
    }

    private fun isTimeGap(prevMessage: Message?, nextMessage: Message?): Boolean {
        val gap = abs((prevMessage?.date?.time ?: 0) - (nextMessage?.date?.time ?: 0))
        // Five minutes in milliseconds is 300000. Messages at 12:00:00 and 12:04:59 differ by
        // 299000 and count as no gap. A null side counts as time 0, which always gives a gap.
        return gap >= 1000 * 60 * 5
    }

    private fun isSameSender(prevMessage: Message?, nextMessage: Message?): Boolean {
        return nextMessage?.user?.id == prevMessage?.user?.id
    }

    private fun loadMessages(page: Long) {
        if (isLoading) return
        isLoading = true
        buildChatItems()
        // Requests 25 messages per page. The callback reads the field page, while the log message
        // uses the parameter.
        currentCall = keytoApi.getGroupMessages(groupId!!, page, 25)
        currentCall?.enqueue(object : Callback<List<Message>> {
            override fun onResponse(call: Call<List<Message>>, response: Response<List<Message>>) {
                val newMessages = response.body()
                if (response.isSuccessful && newMessages != null) {
                    // Only a successful first page clears the buffer, so a failed reload keeps the
                    // old messages on screen.
                    if (this@ChatViewModel.page == 1L) {
                        messages.clear()
                        markMessagesRead()
                    }
                    messages.addAll(newMessages)
                    this@ChatViewModel.page += 1
                    // Paging continues until a page comes back empty, even when the page before it
                    // was short.
                    hasMore = newMessages.isNotEmpty()
                }
                isLoading = false
                buildChatItems()
            }

            override fun onFailure(call: Call<List<Message>>, t: Throwable) {
                isLoading = false
                logger.d(t, "Failed to load data: " + page)
                buildChatItems()
            }
        })
    }

    private fun resolvePath(uri: Uri): String? {
        val scheme = uri.scheme ?: return null
        when (scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                // A null cursor is treated like an unresolvable URI, and the image is skipped.
                val cursor = context.contentResolver.query(uri, proj, null, null, null) ?: return null
                // For content URIs the data column holds the file path used as the local media URL.
                return cursor.use { if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) else null }
            }

            ContentResolver.SCHEME_FILE -> {
                return uri.path
            }

            else -> {
                // Any other scheme gives null, so queueImageMessage drops that image without an
                // error.
                return null
            }
        }
    }

    private fun queueImageMessage(groupId: String, uri: Uri) {
        val mediaUrl = resolvePath(uri)
        if (mediaUrl != null) {
            val pendingMessage = Message()
            // A local UUID id and a local file path in mediaUrl let the image show at once.
            // createdAt is also passed to the upload service.
            pendingMessage.id = UUID.randomUUID().toString()
            pendingMessage.content = null
            pendingMessage.user = User.Companion.getCurrentUser()
            pendingMessage.mediaUrl = mediaUrl
            pendingMessage.messageType = "user"
            pendingMessage.createdAt = Message.Companion.formatDate(Date())
            UploadMediaService.startMessageUpload(context, groupId, uri, pendingMessage.createdAt!!)
            messages.add(pendingMessage)
        }
    }

    private fun postMessage(message: Message) {
        keytoApi.postGroupMessage(groupId!!, message.content, message.mediaUrl, message.createdAt!!)
                .enqueue(object : Callback<Message> {
                    override fun onResponse(call: Call<Message>, response: Response<Message>) {
                        if (response.isSuccessful) {
                            val createdMessage: Message? = response.body()
                            if (createdMessage != null) {
                                // The local UUID is replaced in place by the server id, and the
                                // object stays in the buffer. A failure only logs, so the message
                                // stays visible.
                                message.id = createdMessage.id
                            }
                            logger.d("Message sent success")
                        }
                    }

                    override fun onFailure(call: Call<Message>, t: Throwable) {
                        logger.e(t, "Failed to send message to server")
                    }
                })
    }

    private fun markMessagesRead() {
        keytoApi.markGroupMessagesRead(groupId!!)
                .enqueue(object : Callback<Void?> {
                    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                        logger.d("Messages read request sent success")
                    }

                    override fun onFailure(call: Call<Void?>, t: Throwable) {
                        logger.e(t, "Failed to send messages read request")
                    }
                })
    }

    /**
     * Posts first and then adds the message to the buffer, so it shows before the server answers.
     */
    private fun createTextMessage(content: String) {
        val message = Message()
        message.id = UUID.randomUUID().toString()
        message.content = content
        message.user = User.Companion.getCurrentUser()
        message.mediaUrl = null
        message.messageType = "user"
        message.createdAt = Message.Companion.formatDate(Date())
        postMessage(message)
        messages.add(message)
    }

    private fun buildChatItems() {
        val chatItemsList = ArrayList<ChatItem>()
        updateEmptyState()
        // Uses Message's natural ordering, and sorts in place, so the buffer itself is reordered.
        messages.sort()
        // Stops a second date item from being added before any new message has been added since
        // the last one.
        var regularDateAdded = false
        var prevMessage: Message? = null
        for (nextMessage in messages) {
            val dateItem = buildDateItem(prevMessage, nextMessage)
            if (dateItem != null && !regularDateAdded) {
                chatItemsList.add(dateItem)
                regularDateAdded = true
            }
            val messageType = nextMessage.messageType
            val regularMessage = messageType.isNullOrBlank() || messageType == "user"
            var newChatItem: ChatItem? = null
            if (nextMessage.messageType == "new_leader") {
                // The last flag is true only for the first of a run of consecutive new_leader
                // messages.
                newChatItem = ChatItem(ChatItemType.Leader, nextMessage.date, nextMessage, false, prevMessage?.messageType != "new_leader")
            } else if (regularMessage && !nextMessage.content.isNullOrBlank()) {
                newChatItem = ChatItem(ChatItemType.Text, nextMessage.date, nextMessage, true, false)
            } else if (regularMessage && !nextMessage.mediaUrl.isNullOrBlank()) {
                newChatItem = ChatItem(ChatItemType.Image, nextMessage.date, nextMessage, true, false)
            }
            if (newChatItem != null) {
                chatItemsList.add(newChatItem)
                regularDateAdded = false
                prevMessage = nextMessage
            }
        }
        // for the last message date add
        val dateItem = buildDateItem(prevMessage, null)
        if (dateItem != null && !regularDateAdded) {
            chatItemsList.add(dateItem)
        }
        // The Loading marker is left out of an empty list, so an empty first load shows only the
        // empty state.
        if (chatItemsList.isNotEmpty() && isLoading) {
            chatItemsList.add(ChatItem(ChatItemType.Loading, null, null, true, false))
        }
        var prevChatItem: ChatItem? = null
        // Walks from the end, so each item is compared with the item after it. The final item has
        // a null neighbour; with a sender id, isSameSender is false and the time gap is always
        // true, so it shows its user.
        for (chatItem in chatItemsList.reversed()) {
            chatItem.setNeedShowUser(!isSameSender(prevChatItem?.message, chatItem.message) || isTimeGap(prevChatItem?.message, chatItem.message))
            prevChatItem = chatItem
        }

        // setValue must be called on the main thread. The Retrofit callbacks call this through
        // buildChatItems.
        _chatItems.setValue(chatItemsList)
    }

    private fun updateImagesState() {
        // A null list counts as empty.
        this.hasSelectedImages.set(!(_selectedImages.value?.isEmpty() ?: true))
        updateSendButton()
    }

    private fun updateEmptyState() {
        messagesEmpty.set(messages.isEmpty())
    }

    private fun updateSendButton() {
        val hasText = !messageInput.get().isNullOrBlank()
        val hasSelectedImages = !(selectedImages.value?.isNullOrEmpty() ?: true)
        this.canSend.set(hasText || hasSelectedImages)
    }

    fun sendPendingInput() {
        val input = messageInput.get()
        // Only a null input is skipped, so a blank string is still posted.
        if (input != null) {
            createTextMessage(input)
            messageInput.set(null)
        }
        _selectedImages.value?.forEach { uri ->
            queueImageMessage(groupId!!, uri)
        }
        _selectedImages.value = null
        updateImagesState()
        buildChatItems()
        // Set on every send, whether or not anything was queued.
        scrollToBottom.value = true
    }

    fun handleIncomingMessage(rawMessage: String?) {
        if (rawMessage == null) return
        val incomingMessage = Gson().fromJson(rawMessage, Message::class.java)
        // Messages for other groups are dropped, and so are the current user's own, since those
        // are already added locally when sent. Null parsed results are skipped.
        if (incomingMessage != null && incomingMessage.group?.id == groupId
                && incomingMessage.user?.id != User.Companion.getCurrentUser().id) {
            messages.add(incomingMessage)
            buildChatItems()
        }
    }

    /**
     * Appends to the current selection and builds a new list each time, so LiveData observers
     * receive a fresh list.
     */
    fun addImages(imageFiles: List<File>) {
        val newSelectedImages = ArrayList<Uri>()
        selectedImages.value?.let { newSelectedImages.addAll(it) }
        for (imageFile in imageFiles) {
            val imageUri = Uri.fromFile(imageFile)
            newSelectedImages.add(imageUri)
        }
        _selectedImages.value = newSelectedImages
        updateImagesState()
    }

    fun removeImage(uri: Uri) {
        val newSelectedImages = ArrayList<Uri>()
        _selectedImages.value?.let { newSelectedImages.addAll(it) }
        // Removes only the first URI that is equal to the argument.
        newSelectedImages.remove(uri)
        _selectedImages.value = newSelectedImages
        updateImagesState()
    }

    override fun onCleared() {
        // Cancelling the page call keeps its callback from rebuilding items after the model is
        // cleared.
        currentCall?.cancel()
        messageInput.removeOnPropertyChangedCallback(inputChangedCallback)
        super.onCleared()
        viewModelScope.cancel()
    }
}
