/*
 * Drives the group chat screen and its push notifications end to end against the shared test
 * server, with the job scheduler replaced by RecordingJobScheduler. The first test opens a chat
 * and checks paging, read marking, text sending, image crop and upload, and the image preview. The
 * second test follows a push from token registration to a notification, then replies to it and
 * dismisses it. The third test checks where pushes go: into the list of the open chat, or into a
 * single notification per group whose messages pile up until that chat is opened or the
 * notification is dismissed.
 */
package com.dalvano.android.ui.groups

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalvano.android.AppTestSupport
import com.dalvano.android.AppTestSupport.waitUntil
import com.dalvano.android.R
import com.dalvano.android.services.MessagingService
import com.dalvano.android.services.SendMessageService
import com.dalvano.android.services.UploadMediaService
import com.dalvano.android.ui.groupsChat.ChatActivity
import com.dalvano.android.ui.imageViewer.PreviewActivity
import com.google.firebase.messaging.RemoteMessage
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingJobScheduler::class])
class ChatJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = AppTestSupport.startServer()
    }

    /**
     * Read anew on every use, so it always points at the server that startServer set up once for
     * the class.
     */
    private val server get() = AppTestSupport.server
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * ChatActivity.start only records the launch intent here; that intent is taken from the
     * application's queue of started activities (which removes it) and is then built and brought
     * to resumed state.
     */
    private fun openChat(groupId: String): ActivityController<ChatActivity> {
        ChatActivity.start(context, groupId)
        return Robolectric.buildActivity(ChatActivity::class.java, shadowOf(context as Application).nextStartedActivity).setup()
    }

    /**
     * The message id is the hash of the text, so pushing the same text twice gives the same id;
     * the payload has the data keys "type", "message", "title" and "body", with the message JSON
     * under "message".
     */
    private fun push(service: MessagingService, groupId: String, text: String) {
        val message = """{"id":"${text.hashCode()}","group":{"id":"$groupId"},"sender":{"id":"someone","username":"Sam"},"content":"$text","message_type":"user","created_at":"2024-06-01T18:00:00.000+0000"}"""
        service.onMessageReceived(RemoteMessage.Builder("app").addData("type", "message").addData("message", message)
            .addData("title", "Group $groupId").addData("body", text).build())
    }

    /**
     * Getter, so each check reads the current state of the notification manager.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Test
    fun chatReadsPagesMarksReadAndSendsTextAndImage() {
        home(premium = true, joined = "g1")
        val chat = openChat("g1").get()
        val messages = chat.findViewById<RecyclerView>(R.id.messages)
        waitUntil { rowTexts(messages).contains("Welcome to the group!") }
        // A request asking for page 2 shows that the chat went on to load beyond its first page.
        waitUntil { server.lastParams("/api/v1/groups/g1/messages")?.get("page") == "2" }
        assertTrue(server.requests().contains("POST /api/v1/groups/g1/messages/read"))

        // The composer's children are taken by position: attach button, then text field, then send
        // button.
        val composer = chat.findViewById<ViewGroup>(R.id.composer)
        val attach = composer.getChildAt(0) as ImageButton
        val input = composer.getChildAt(1) as EditText
        val send = composer.getChildAt(2) as Button
        assertFalse(send.isEnabled)
        input.setText("Hello group")
        // Waits out the click debounce, since the send button can only be checked and clicked
        // after it.
        beforeClick()
        assertTrue(send.isEnabled)
        assertTrue(send.performClick())
        waitUntil { server.lastParams("/api/v1/groups/g1/messages")?.get("content") == "Hello group" }
        assertTrue(rowTexts(messages).contains("Hello group"))

        attach.performClick()
        // The attach button starts the crop screen for a result; that screen then starts its own
        // picker for a result.
        val cropIntent = shadowOf(chat).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropIntent).setup().get()
        // A real 8×8 PNG is written so the crop and upload steps get a decodable image.
        val picked = File(context.cacheDir, "picked.png").apply { writeBytes(png()) }
        // Stands in for the picker by returning the file's URI to the crop screen, then passes the
        // crop screen's result code and intent back to the chat.
        shadowOf(crop).receiveResult(shadowOf(crop).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        shadowOf(chat).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        waitUntil { chat.findViewById<RecyclerView>(R.id.composer_images).adapter!!.itemCount == 1 }
        beforeClick()
        assertTrue(send.performClick())
        // The image is sent only after UploadMediaService's enqueued work has run; its upload
        // request must come before the message POST that carries the resulting media_url.
        runEnqueuedWork(UploadMediaService::class.java)
        val mediaUrl = server.lastParams("/api/v1/groups/g1/messages")["media_url"]!!
        assertTrue(server.requests().any { it.startsWith("POST /upload/messages/") })
        assertTrue(mediaUrl, mediaUrl.contains("/media/messages/"))

        // Each row is scrolled into view and settled so that its holder is bound; the first
        // ImageView with a click listener is taken, and firstNotNullOf throws if no row has one.
        val image = (0 until messages.adapter!!.itemCount).firstNotNullOf { i ->
            messages.scrollToPosition(i)
            settle()
            (messages.findViewHolderForAdapterPosition(i)?.itemView as? ViewGroup)?.let { row ->
                (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { it is ImageView && it.hasOnClickListeners() }
            }
        }
        assertTrue(image.performClick())
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        assertNotNull(preview.findViewById(R.id.photoView))
    }

    @Test
    fun pushMessageNotifiesRepliesAndDismisses() {
        home(premium = true, joined = "g2")
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        // A new token must reach the server as a notification device before any push is sent.
        service.onNewToken("push-token-1")
        waitUntil { server.lastParams("/api/v1/notification_devices")?.get("token") == "push-token-1" }

        push(service, "g2", "Dinner ideas?")
        // Notifications are posted with the group id as tag and 1 as id.
        val notification = notifications.getNotification("g2", 1)!!
        // Actions are read by position: the reply comes first, the dismiss second.
        val (reply, dismiss) = notification.actions

        val remoteInput = RemoteInput.Builder("text").build()
        // Fills in the RemoteInput result under the key "text", just as the system does when the
        // user types a reply.
        val fillIn = Intent().also { RemoteInput.addResultsToIntent(arrayOf(remoteInput), it, Bundle().apply { putCharSequence("text", "On my way") }) }
        reply.actionIntent.send(context, 0, fillIn)
        runEnqueuedWork(SendMessageService::class.java)
        assertEquals("On my way", server.lastParams("/api/v1/groups/g2/messages")["content"])

        dismiss.actionIntent.send()
        waitUntil { notifications.getNotification("g2", 1) == null }
    }

    @Test
    fun pushesForTheOpenChatGoToTheScreenOthersWaitInOneNotificationPerGroup() {
        home(premium = true, joined = "g1")
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        val chat = openChat("g1")
        val messages = chat.get().findViewById<RecyclerView>(R.id.messages)
        waitUntil { rowTexts(messages).contains("Welcome to the group!") }
        push(service, "g1", "Anyone walking today?")
        waitUntil { rowTexts(messages).contains("Anyone walking today?") }
        // While the chat for g1 is resumed, its pushes show up in the list and no notification is
        // posted.
        assertNull(notifications.getNotification("g1", 1))

        push(service, "g2", "First")
        push(service, "g2", "Second")
        // Two pushes for the same group pile up as MessagingStyle messages inside one
        // notification.
        assertEquals(listOf("First", "Second"), backlog("g2"))
        val other = openChat("g2")
        waitUntil { notifications.getNotification("g2", 1) == null }
        // Once the g2 chat is paused it no longer counts as open, so the next push starts a new
        // backlog that holds only "Third".
        other.pause()
        push(service, "g2", "Third")
        assertEquals(listOf("Third"), backlog("g2"))

        push(service, "g1", "Fourth")
        // Dismissing g1's notification (its second action) must leave g2's backlog as it is.
        notifications.getNotification("g1", 1)!!.actions[1].actionIntent.send()
        waitUntil { notifications.getNotification("g1", 1) == null }
        assertEquals(listOf("Third"), backlog("g2"))
    }

    /**
     * Throws if the group has no notification or if that notification has no MessagingStyle.
     */
    private fun backlog(groupId: String) = NotificationCompat.MessagingStyle
        .extractMessagingStyleFromNotification(notifications.getNotification(groupId, 1)!!)!!.messages.map { it.text.toString() }
}

/**
 * Creates a blank 8×8 ARGB bitmap and compresses it to PNG bytes in memory.
 */
private fun png(): ByteArray =
    ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
