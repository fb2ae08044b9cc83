/*
 * Uploads one local image in the background and then either posts it as a group message or updates
 * the current user with it. onHandleWork copies the intent extras into fields, and then the steps
 * run in a chain: createNewMedia asks the API for an upload link, uploadMedia posts the file bytes
 * to that link with OkHttp, and dispatchUpload hands the returned location to the message step or
 * the user step. All steps read the same fields and share one retryCount, so onHandleWork must set
 * them first. Start, completion and error are reported through local broadcasts.
 */
package com.dalvano.android.services

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.app.JobIntentService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dalvano.android.api.ApiService
import com.dalvano.android.di.injectService
import com.dalvano.android.models.NewMediaLink
import com.dalvano.android.models.StoragePath
import com.dalvano.android.models.User
import com.dalvano.android.utils.LogTagged
import java.io.File
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * As a JobIntentService, onHandleWork runs on a background worker thread, which is why the
 * blocking execute() calls below are made directly.
 */
class UploadMediaService : JobIntentService(), LogTagged {
    /**
     * groupId and createdAt are only set by startMessageUpload; for avatar uploads they stay null.
     */
    private var groupId: String? = null
    private var uri: Uri? = null
    private var createdAt: String? = null
    /**
     * getBroadcastIntent reads this, so no broadcast may be sent before onHandleWork assigns it.
     */
    private lateinit var directory: StoragePath
    // Each step is attempted at most twice before an error is broadcast
    private var retryCount: Int = 0

    /**
     * Filled in onCreate by injectService, before any work is handled.
     */
    @Inject
    lateinit var keytoApi: ApiService

    @Inject
    lateinit var okHttpClient: OkHttpClient

    /**
     * Retry trace: retryCount goes from 0 to 1 on the first call; a failure recurses because 1 <
     * 2, the count becomes 2, and a second failure broadcasts the error instead.
     */
    private fun createMessage(mediaUrl: String) {
        retryCount++
        val response = try {
            // The non-null assertions rely on validateAndSendMessage having checked both values
            // before calling.
            keytoApi.postGroupMessage(groupId!!, null, mediaUrl, createdAt!!).execute()
        } catch (e: IOException) {
            logger.e(e, "Failed to create message")
            if (retryCount < 2)
                createMessage(mediaUrl)
            else
                broadcastError(e.message)
            return
        } catch (e: RuntimeException) {
            logger.e(e, "Failed to create message")
            if (retryCount < 2)
                createMessage(mediaUrl)
            else
                broadcastError(e.message)
            return
        }
        if (response.isSuccessful) {
            broadcastUploadCompleted()
        } else {
            logger.e("Failed to send message: ${response.message()}")
            if (retryCount < 2)
                createMessage(mediaUrl)
            else
                broadcastError(response.message())
        }
    }

    private fun validateAndSendMessage(mediaUrl: String) {
        // Blank values count as missing, so an avatar-style intent routed here ends with an error
        // broadcast.
        if (groupId.isNullOrBlank() || createdAt.isNullOrBlank()) {
            logger.e("Parameters mustn't be null! $groupId, $mediaUrl, $createdAt")
            broadcastError("Parameters mustn't be null! $groupId, $mediaUrl, $createdAt")
        } else {
            createMessage(mediaUrl)
        }
    }

    /**
     * mediaUrl is the location from the upload link, and directory decides which follow-up step
     * receives it.
     */
    private fun dispatchUpload(mediaUrl: String?) {
        if (mediaUrl == null) {
            logger.e("Media url is null!!!")
            broadcastError("Media URL is null")
            return
        }
        // Any other directory value only logs a warning and sends neither a completion nor an
        // error broadcast.
        when (directory) {
            StoragePath.Messages -> validateAndSendMessage(mediaUrl)
            StoragePath.Avatars -> uploadAvatar(mediaUrl)
            else -> logger.w("Unknown image type")
        }
    }

    /**
     * When getFilePath returns null, the method returns without sending a request or a broadcast.
     */
    private fun uploadMedia(media: NewMediaLink) {
        retryCount++
        val path = getFilePath(uri!!)
        if (path != null) {
            val filePath = if (path.startsWith("file://"))
                path.substring(7)
            else
                path
            val body = File(filePath).asRequestBody(
                (media.contentType ?: "image/*").toMediaTypeOrNull()
            )
            val requestBuilder: Request.Builder = Request.Builder()
                .url(media.url!!)
                .post(body)
            // Headers supplied with the upload link are copied onto the request unchanged.
            media.getHeaders()?.forEach {
                requestBuilder.addHeader(it.key, it.value)
            }
            val request: Request = requestBuilder.build()

            val response = try {
                okHttpClient.newCall(request).execute()
            } catch (e: IOException) {
                logger.e(e, "Failed to upload image")
                if (retryCount < 2)
                    uploadMedia(media)
                else
                    broadcastError(e.message)
                return
            }
            // Only the status and message are read afterwards, so the response is closed straight
            // away.
            response.close()
            if (response.isSuccessful) {
                // Resetting the counter gives the follow-up step its own two attempts.
                retryCount = 0
                dispatchUpload(media.location)
            } else {
                logger.d("Failed to upload imve: ${response.message}")
                if (retryCount < 2)
                    uploadMedia(media)
                else
                    broadcastError(response.message)
            }
        }
    }

    private fun createNewMedia() {
        retryCount++
        val response = try {
            keytoApi.getNewMediaUpload(
                getMimeType(uri!!) ?: "image/*",
                directory.value
            ).execute()
        } catch (e: IOException) {
            logger.e(e, "Failed to create new media")
            if (retryCount < 2)
                createNewMedia()
            else
                broadcastError(e.message)
            return
        } catch (e: RuntimeException) {
            logger.e(e, "Failed to create new media")
            if (retryCount < 2)
                createNewMedia()
            else
                broadcastError(e.message)
            return
        }
        if (response.isSuccessful) {
            val media = response.body()
            if (media != null) {
                // The counter resets once a link arrives, so uploadMedia starts counting from
                // zero.
                retryCount = 0
                // A link that fails isValid is reported as an error at once and is not requested
                // again.
                if (media.isValid())
                    uploadMedia(media)
                else {
                    retryCount = 2
                    broadcastError("Invalid media link")
                }
            } else {
                // A successful response with an empty body is reported without a retry.
                broadcastError("Media link is null")
            }
        } else {
            logger.e("Failed to create new media: ${response.message()}")
            if (retryCount < 2)
                createNewMedia()
            else
                broadcastError(response.message())
        }
    }

    private fun uploadAvatar(mediaUrl: String) {
        retryCount++
        val response = try {
            // Every other argument is null, and the media URL goes in the last position.
            keytoApi.updateSelf(null, null, null, null, null, null, null, null, mediaUrl).execute()
        } catch (e: IOException) {
            logger.e(e, "Failed to upload avatar")
            if (retryCount < 2)
                uploadAvatar(mediaUrl)
            else
                broadcastError(e.message)
            return
        } catch (e: RuntimeException) {
            logger.e(e, "Failed to upload avatar")
            if (retryCount < 2)
                uploadAvatar(mediaUrl)
            else
                broadcastError(e.message)
            return
        }
        if (response.isSuccessful) {
            // Completion is broadcast before the returned user is synced.
            broadcastUploadCompleted()
            val user = response.body()
            user?.let {
                User.Companion.syncCurrentUser(this, it)
            }
        } else {
            if (retryCount < 2)
                uploadAvatar(mediaUrl)
            else
                broadcastError(response.message())
            logger.e("Failed to upload avatar: ${response.message()}")
        }
    }

    /**
     * Each broadcast carries the directory and URI, so receivers can tell which upload it refers
     * to.
     */
    private fun getBroadcastIntent(): Intent =
        Intent().putExtra(DIRECTORY, directory).putExtra(URI, uri)

    private fun getMimeType(uri: Uri): String? {
        // Content URIs ask the resolver for the type; other URIs map the lowercased extension, so
        // "photo.JPG" looks up "jpg".
        return if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            contentResolver.getType(uri)
        } else {
            MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.getDefault()).run {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(this)
            }
        }

    }

    // Resolves a file or content URI to a path; content URIs are looked up by their data column
    private fun getFilePath(uri: Uri): String? = when (uri.scheme) {
        // File URIs already hold the path, so no query is needed.
        ContentResolver.SCHEME_FILE -> uri.path
        ContentResolver.SCHEME_CONTENT -> {
            val columns = arrayOf(MediaStore.Images.Media.DATA)
            // Only the data column is read; it holds the file path that is returned.
            val cursor: Cursor? = contentResolver.query(uri, columns, null, null, null)
            // use closes the cursor, and an empty result gives null.
            cursor?.use {
                if (it.moveToFirst())
                    it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                else
                    null
            }
        }
        else -> {
            // Any other scheme, such as http, gives null, so uploadMedia makes no request.
            null
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The injected fields must be set here, because onHandleWork uses them on every call.
        injectService {
            it.injectUploadMediaService(this@UploadMediaService)
        }
    }

    /**
     * Each work item overwrites every field, so nothing from a previous upload is reused.
     */
    override fun onHandleWork(intent: Intent) {
        groupId = intent.getStringExtra(GROUP_ID)
        uri = intent.getParcelableExtra(URI)
        createdAt = intent.getStringExtra(CREATED_AT)
        // Both start methods always put a StoragePath here; an intent without one makes this cast
        // throw.
        directory = intent.getSerializableExtra(DIRECTORY) as StoragePath
        // Started is broadcast before the URI check, so a missing URI yields started followed by
        // error.
        broadcastUploadStarted()
        if (uri == null) {
            logger.e("URI mustn't be null!!!")
            broadcastError("URI mustn't be null!!!")
            return
        }
        // The counter resets here, so a failure count from an earlier item can't cut this item's
        // retries short.
        retryCount = 0
        createNewMedia()
    }

    private fun broadcastError(message: String?) {
        // The ERROR extra may be null when the exception carried no message.
        val i = getBroadcastIntent().setAction(UPLOAD_ERROR_ACTION).putExtra(ERROR, message)
        LocalBroadcastManager.getInstance(this).sendBroadcast(i)
    }

    private fun broadcastUploadCompleted() {
        val i = getBroadcastIntent().setAction(UPLOAD_COMPLETED_ACTION)
        LocalBroadcastManager.getInstance(this).sendBroadcast(i)
    }

    private fun broadcastUploadStarted() {
        val i = getBroadcastIntent().setAction(UPLOAD_STARTED_ACTION)
        LocalBroadcastManager.getInstance(this).sendBroadcast(i)
    }

    companion object {
        /**
         * Action names are prefixed with the class name so they don't collide with other local
         * broadcasts.
         */
        private val className = UploadMediaService::class.java.name

        private val UPLOAD_STARTED_ACTION = "$className.UPLOAD_STARTED"
        private val UPLOAD_COMPLETED_ACTION = "$className.UPLOAD_COMPLETED"
        private val UPLOAD_ERROR_ACTION = "$className.UPLOAD_ERROR"

        private const val DIRECTORY = "directory"
        private const val URI = "uri"
        private const val CREATED_AT = "created.at"
        private const val GROUP_ID = "group.id"
        private const val ERROR = "error"
        /**
         * Both entry points share this job ID, so their work goes through the same
         * JobIntentService queue.
         */
        private const val JOB_ID: Int = 1001

        /**
         * Avatar intents carry only the URI and directory, which is all the avatar path reads.
         */
        fun startAvatarUpload(context: Context, uri: Uri) {
            val bundle = Intent()
                .putExtra(URI, uri)
                .putExtra(DIRECTORY, StoragePath.Avatars)
            enqueueWork(context, UploadMediaService::class.java, JOB_ID, bundle)
        }

        /**
         * Message intents also carry the group ID and creation time that validateAndSendMessage
         * requires.
         */
        fun startMessageUpload(context: Context, groupId: String, uri: Uri, createdAt: String) {
            val bundle = Intent()
                .putExtra(GROUP_ID, groupId)
                .putExtra(URI, uri)
                .putExtra(CREATED_AT, createdAt)
                .putExtra(DIRECTORY, StoragePath.Messages)
            enqueueWork(context, UploadMediaService::class.java, JOB_ID, bundle)
        }
    }
}
