/*
 * Turns incoming chat push messages into either an in-app broadcast or a stored, per-group
 * notification. handleRemoteMessage parses the "message" JSON with Gson. If the message's group
 * equals ChatStateHolder's current group, it is broadcast locally. Otherwise saveMessage stores a
 * PendingMessage and showNotification rebuilds that group's notification from every stored message
 * for the group. saveLocalMessage takes the same store-then-notify path, and
 * clearGroupNotification cancels the notification and deletes the group's stored messages, so the
 * next notification starts with an empty history.
 */
package com.dalvano.android.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import androidx.core.app.TaskStackBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dalvano.android.R
import com.dalvano.android.data.PendingMessageRepository
import com.dalvano.android.models.Message
import com.dalvano.android.models.PendingMessage
import com.dalvano.android.models.User
import com.dalvano.android.ui.MainActivity
import com.dalvano.android.ui.groupsChat.ChatActivity
import com.dalvano.android.ui.groupsChat.items.ChatStateHolder
import com.dalvano.android.utils.LogTagged
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.util.Date

class ChatMessageHandler(
    private val context: Context,
    private val pendingMessageRepository: PendingMessageRepository
) : LogTagged {

    /**
     * Called before every notification is posted; on API 26+ the "chat" channel must exist before
     * the builder below can use it, and creating a channel with an existing id just updates its
     * name and description.
     */
    private fun createChatChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.chat_channel_name)
            val descriptionText = context.getString(R.string.chat_channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("chat", name, importance).apply {
                description = descriptionText
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun createDismissAction(groupId: String): NotificationCompat.Action {
        val dismissLabel = context.getString(R.string.dismiss_label)
        val intent = Intent(context, SendMessageReceiver::class.java).apply {
            action = SendMessageService.Companion.getDismissAction()
            putExtra("group.id", groupId)
        }
        // The request code groupId.hashCode() gives each group its own PendingIntent; the reply
        // intent uses the same code but a different action, so the two stay distinct.
        val dismissIntent = PendingIntent.getBroadcast(context, groupId.hashCode(), intent, 0)

        return NotificationCompat.Action.Builder(
            R.drawable.ic_dismiss,
            dismissLabel,
            dismissIntent
        ).build()
    }

    /**
     * The back stack is MainActivity under ChatActivity, so pressing back from the opened chat
     * lands in the main screen. FLAG_UPDATE_CURRENT refreshes the extras of an existing
     * PendingIntent for the same group, and the !! asserts that getPendingIntent returned one.
     */
    private fun createChatPendingIntent(groupId: String): PendingIntent {
        return TaskStackBuilder.create(context)
            .addParentStack(MainActivity::class.java)
            .addNextIntent(
                Intent(context, ChatActivity::class.java)
                    .putExtra("group.id", groupId)
            ).getPendingIntent(groupId.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT)!!
    }

    private fun createReplyAction(groupId: String, intent: PendingIntent): NotificationCompat.Action {
        val replyLabel = context.getString(R.string.reply_label)

        // Key for the string that's delivered in the action's intent.
        val KEY_TEXT_REPLY = "text"
        val remoteInput: RemoteInput = RemoteInput.Builder(KEY_TEXT_REPLY).run {
            setLabel(replyLabel)
            build()
        }

        // Build a PendingIntent for the reply action to trigger.
        val replyIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val intent = Intent(context, SendMessageReceiver::class.java)
            intent.apply {
                action = SendMessageService.Companion.getReplyAction()
                putExtra("group.id", groupId)
            }
            PendingIntent.getBroadcast(context, groupId.hashCode(), intent, 0)
        } else {
            intent
        }

        // Create the reply action and add the remote input.
        return NotificationCompat.Action.Builder(
            R.drawable.ic_send,
            replyLabel, replyIntent
        )
            .addRemoteInput(remoteInput)
            .setAllowGeneratedReplies(true)
            .build()
    }

    private fun showNotification(groupId: String, title: String) {
        // Read after the caller has inserted the new message, so the list includes it. A null or
        // empty result cancels any notification still showing for the group.
        val messages = pendingMessageRepository.getMessagesByGroup(groupId)

        if (!messages.isNullOrEmpty()) {
            createChatChannel()

            val largeIcon = BitmapFactory.decodeResource(
                context.resources,
                R.drawable.avatar_keyto
            )

            val notificationStyle = NotificationCompat.MessagingStyle(
                context.getString(
                    R.string.notification_user_name
                )
            )
            notificationStyle.conversationTitle = title

            // Each stored message becomes one MessagingStyle line, timed by parsing its created_at
            // string. A null user_name makes the line show as sent by the style's own user.
            messages.forEach { pm ->
                val date = Message.Companion.parseDate(pm.created_at)
                val m = NotificationCompat.MessagingStyle.Message(pm.body, date.time, pm.user_name)
                notificationStyle.addMessage(m)
            }

            val contentIntent = createChatPendingIntent(groupId)
            val builder = NotificationCompat.Builder(context, "chat")
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(title)
                .setContentText(title)
                .setLargeIcon(largeIcon)
                .setContentIntent(contentIntent)
                .setStyle(notificationStyle)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .addAction(createReplyAction(groupId, contentIntent))
                .addAction(createDismissAction(groupId))

            // One notification per group, tagged with the group id
            with(NotificationManagerCompat.from(context)) {
                // The tag is the group id and the id is always 1, so posting again for a group
                // replaces its notification rather than adding a second one.
                notify(groupId, 1, builder.build() )
            }
        } else {
            with(NotificationManagerCompat.from(context)) {
                cancel(groupId, 1)
            }
        }
    }

    private fun broadcastNewMessage(message: Message) {
        val gson = Gson()
        // The message is re-serialized to JSON under "message" and sent only within this process
        // via LocalBroadcastManager, for receivers listening on newMessageAction.
        val intent = Intent(newMessageAction)
            .putExtra("message", gson.toJson(message, Message::class.java))
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * Does nothing when there is no signed-in user id or the message has no group, so nothing is
     * stored and no notification appears.
     */
    private fun saveMessage(title: String, body: String, icon: String?, message: Message) {
        val uid = User.Companion.currentUser.id
        if (uid != null) {
            val groupId = message.group?.id
            if (groupId != null) {
                // The sender is chosen three ways. A blank or missing username gives the app's own
                // name string. A username from another user is shown as is. A message from the
                // current user gets null, so it renders as the device user's own line.
                val sender = if (message.user?.username.isNullOrBlank()) {
                    context.getString(R.string.keyto)
                } else if (message.user?.id != User.Companion.currentUser.id) {
                    message.user?.username
                } else {
                    null
                }

                val pm = PendingMessage(
                    user_id = uid,
                    group_id = groupId,
                    title = title,
                    body = body,
                    icon = icon,
                    created_at = message.createdAt,
                    user_name = sender
                )
                pendingMessageRepository.insertMessage(pm)
                showNotification(groupId, title)
            }
        }
    }

    /**
     * Both the user id and the group id must be non-null. Cancelling uses the same tag and id 1
     * that showNotification posts with.
     */
    fun clearGroupNotification(groupId: String?) {
        val uid = User.Companion.currentUser.id
        if (uid != null && groupId != null) {
            with(NotificationManagerCompat.from(context)) {
                cancel(groupId, 1)
            }
            pendingMessageRepository.deleteMessages(uid, groupId)
        }
    }

    fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        // The payload is read from four data keys; only "message" is required to go further.
        val messageJson = remoteMessage.data["message"]
        val title = remoteMessage.data["title"]
        val body = remoteMessage.data["body"]
        val icon = remoteMessage.data["icon"]

        if (messageJson != null) {
            try {
                val gson = Gson()

                val message: Message = gson.fromJson(messageJson, Message::class.java)

                val groupId = message?.group?.id
                // A message whose group is open on screen is broadcast instead of notified. When
                // the message has no group id, this branch is taken only if current is also null.
                if (groupId == ChatStateHolder.INSTANCE.current) {
                    broadcastNewMessage(message)
                } else if (!title.isNullOrBlank() && !body.isNullOrBlank()) {
                    saveMessage(title, body, icon, message)
                }

            } catch (e: JsonParseException) {
                // Only Gson parse failures are caught and logged; other exceptions propagate to
                // the caller.
                getLogger().e(e, "Failed to parse message")
            }
        }
    }

    /**
     * Stores a locally produced message for a group and refreshes that group's notification,
     * provided a user is signed in.
     */
    fun saveLocalMessage(
        groupId: String, timestamp: Date,
        title: String, body: String, icon: String?
    ) {
        val uid = User.Companion.currentUser.id
        if (uid != null) {
            getLogger().d("Refresh")
            val pm = PendingMessage(
                user_id = uid,
                group_id = groupId,
                title = title,
                body = body,
                icon = icon,
                created_at = Message.Companion.formatDate(timestamp),
                user_name = null
            )

            pendingMessageRepository.insertMessage(pm)
            showNotification(groupId, title)
        }
    }

    companion object {
        /**
         * The action string is built from MessagingService's simple class name, so broadcaster and
         * receivers must both take it from getNewMessageAction.
         */
        private val newMessageAction = "${MessagingService::class.java.simpleName}.NEW_MESSAGE"

        fun getNewMessageAction() = newMessageAction
    }
}
