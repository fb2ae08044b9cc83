/*
 * Plays one episode at a time with ExoPlayer, shows it in a media notification and exposes it
 * through a media session. Callers either start it with an episode extra through start(), which
 * begins playback, or bind to it through bind() and reach the player via LocalBinder. An idle
 * timer on the main-thread handler is posted on start and on unbind and removed on bind and
 * rebind, so the service calls stopSelf ten minutes later unless a client binds in between. When
 * playback ends, the episode is marked played locally and on the server, and a local broadcast
 * asks the UI to close the player. onDestroy unregisters the noisy receiver, releases the player
 * and media objects, and cancels pending coroutines.
 */
package com.dalvano.android.services

import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dalvano.android.R
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.EpisodeRepository
import com.dalvano.android.di.injectService
import com.dalvano.android.models.Episode
import com.dalvano.android.utils.LogTagged
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EpisodePlayerService : Service(), LogTagged {
    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var keytoApi: ApiService

    @Inject
    lateinit var episodeRepository: EpisodeRepository

    /**
     * Bound clients read this through getService(); it is null after releasePlayer, so every use
     * goes through a safe call.
     */
    var player: SimpleExoPlayer? = null
        private set
    /**
     * Set to null briefly while being replaced, which the cancel callback in startPlayback relies
     * on.
     */
    private var playerNotificationManager: PlayerNotificationManager? = null
    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null
    /**
     * Kept so the previous episode's listener can be removed before a new one is added; otherwise
     * an earlier episode's end handler would also fire.
     */
    private var playerListener: Player.EventListener? = null

    private val binder = LocalBinder()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * 10 minutes, i.e. 600000 ms.
     */
    private val idleTimeoutMillis = TimeUnit.MINUTES.toMillis(10)
    private val idleTimeoutRunnable = Runnable {
        logger.w("EpisodePlayerService timed out; destroying")
        stopSelf()
    }
    private val job = Job()
    /**
     * Coroutines run on the main thread and are all cancelled through job in onDestroy.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + job)

    private val noisyIntentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    /**
     * Registered in startPlayback and unregistered only in onDestroy.
     */
    private val noisyReceiver = AudioNoisyReceiver()

    companion object {
        // BIND_AUTO_CREATE creates the service if it is not running; the return value is
        // bindService's success flag.
        fun bind(activity: Activity, serviceConnection: ServiceConnection): Boolean {
            val serviceIntent = Intent(activity, EpisodePlayerService::class.java)
            return activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        }

        fun unbind(activity: Activity, serviceConnection: ServiceConnection) {
            activity.unbindService(serviceConnection)
        }

        // Util.startForegroundService uses the platform's startForegroundService on API 26 and
        // higher, which obliges the service to call startForeground soon after; that happens in
        // onNotificationPosted.
        fun start(appContext: Context, episode: Episode) {
            val serviceIntent = Intent(appContext, EpisodePlayerService::class.java)
            serviceIntent.putExtra("episode", episode)
            Util.startForegroundService(appContext, serviceIntent)
        }

        fun stop(appContext: Context) {
            val serviceIntent = Intent(appContext, EpisodePlayerService::class.java)
            appContext.stopService(serviceIntent)
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        logger.i("onBind")

        // No timeout should fire while a client holds the binder.
        handler.removeCallbacks(idleTimeoutRunnable)
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        injectService {
            it.injectEpisodePlayerService(this)
        }
        createPlayer()
    }

    override fun onDestroy() {
        logger.i("onDestroy")

        // The receiver is registered only once startPlayback has run; unregistering one that was
        // never registered throws IllegalArgumentException, which is caught here.
        try {
            unregisterReceiver(noisyReceiver)
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
        }

        handler.removeCallbacks(idleTimeoutRunnable)

        // Runs before job.cancel, so coroutines already launched are cancelled only after the
        // player is gone.
        releasePlayer()
        job.cancel()

        super.onDestroy()
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)

        logger.i("onRebind")

        handler.removeCallbacks(idleTimeoutRunnable)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logger.i("onStartCommand $startId")

        // Each start command schedules its own timeout; removeCallbacks elsewhere clears all
        // pending posts of this runnable at once.
        handler.postDelayed(idleTimeoutRunnable, idleTimeoutMillis)

        val episode: Episode? = intent?.getParcelableExtra("episode");

        // Either source passes this check. An empty media_url with no raw_file passes too, but
        // startPlayback then finds no uri and returns without playing.
        if (episode?.media_url != null || episode?.raw_file != null) {
            startPlayback(episode)
        } else {
            stopSelf()
        }

        // Returns the default start mode of Service.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        logger.i("onUnbind")

        handler.removeCallbacks(idleTimeoutRunnable)
        // Removing first leaves a single pending timeout, so the ten-minute countdown restarts
        // from this unbind.
        handler.postDelayed(idleTimeoutRunnable, idleTimeoutMillis)

        return super.onUnbind(intent)
    }

    private fun handlePlayerStateEnded(episode: Episode) {
        logger.d("handlePlayerStateEnded")

        // An id of "-1" skips both the local played flag and the server record; the close
        // broadcast is still sent.
        if (episode.id != "-1") {
            serviceScope.launch {
                episodeRepository.updatePlayed(episode.id, true);
            }
            // SilentCallback ignores both the response and any failure, so a failed request is
            // dropped without retry.
            keytoApi.recordEpisodePlay(episode.id).enqueue(SilentCallback())
        }

        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Sent locally; only receivers registered for this action with LocalBroadcastManager see
        // it.
        localBroadcastManager.sendBroadcast(Intent("com.dalvano.action.closePlayer"))
    }

    private fun createPlayer() {
        player = SimpleExoPlayer.Builder(this)
            .build()
    }

    /**
     * raw_file wins over media_url: a raw_file name is resolved as a "raw" resource of this
     * package and wrapped in a raw-resource uri, otherwise a non-empty media_url is parsed
     * directly.
     */
    private fun startPlayback(episode: Episode) {
        var uri: Uri? = null;

        if (episode.raw_file != null) {
            uri = RawResourceDataSource.buildRawResourceUri(
                resources.getIdentifier(episode.raw_file, "raw", appContext.packageName)
            )
        } else if (episode.media_url != null && episode.media_url.length > 0) {
            uri = Uri.parse(episode.media_url)
        }

        if (uri == null) return

        // Produces DataSource instances through which media data is loaded.
        val dataSourceFactory = DefaultDataSourceFactory(
            this,
            Util.getUserAgent(this, getString(R.string.app_name))
        )
        // This is the MediaSource representing the media to be played.
        val audioSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)

        // Preparing with a new source replaces whatever the shared player was playing before.
        player?.prepare(audioSource);

        player?.setPlayWhenReady(true)

        playerListener?.let { player?.removeListener(it) }
        // The listener captures this call's episode, so the end handler reports the episode that
        // is actually loaded.
        playerListener = object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    handlePlayerStateEnded(episode)
                }
            }
        }
        player?.addListener(playerListener!!)

        // The field is cleared before the old manager is detached, because detaching can cancel
        // its notification, and the cancel callback then sees null and does not stop the service.
        val previousNotificationManager = playerNotificationManager
        playerNotificationManager = null
        previousNotificationManager?.setPlayer(null)

        // "episode_player" is the notification channel id and 3 the notification id, both passed
        // on to the library.
        playerNotificationManager = PlayerNotificationManager(
            this,
            "episode_player",
            3,
            object : PlayerNotificationManager.MediaDescriptionAdapter {
                override fun getCurrentContentTitle(player: Player): String {
                    // Falls back to a fixed title when the episode has none.
                    return if (episode.title == null) {
                        "Keyto Radio"
                    } else {
                        episode.title
                    }
                }

                override fun createCurrentContentIntent(player: Player): PendingIntent? {
                    return null;
                }

                // Returns the bitmap directly, so the async callback is never used.
                override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
                    return BitmapFactory.decodeResource(appContext.resources, R.drawable.ker_logo)
                }

                override fun getCurrentContentText(player: Player): String? {
                    return "Keyto Radio"
                }
            },
            object : PlayerNotificationManager.NotificationListener {
                override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                    super.onNotificationCancelled(notificationId, dismissedByUser)
                    // A manager being replaced by a newer one does not stop the service.
                    if (playerNotificationManager != null) {
                        this@EpisodePlayerService.stopSelf()
                    }
                }

                override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                    // Promotes the service to the foreground with each posted notification, which
                    // meets the foreground-start requirement after start().
                    this@EpisodePlayerService.startForeground(notificationId, notification)
                }
            }
        )

        playerNotificationManager?.setSmallIcon(R.drawable.ic_logo);
        playerNotificationManager?.setPlayer(player)

        // The old connector is detached from the player before its session is released; each
        // playback then gets a fresh session.
        mediaSessionConnector?.setPlayer(null)
        mediaSession?.release()
        mediaSession = MediaSessionCompat(this, "episode_audio")
        mediaSession?.setActive(true);
        // Passing the token lets the notification's controls act on this session.
        playerNotificationManager?.setMediaSessionToken(mediaSession!!.sessionToken);

        mediaSessionConnector = MediaSessionConnector(mediaSession);

        mediaSessionConnector?.setMediaMetadataProvider(object : MediaSessionConnector.MediaMetadataProvider {
            // The logo is decoded again on every metadata request, and the title comes from the
            // captured episode.
            override fun getMetadata(it: Player): MediaMetadataCompat? {
                var bitmap = BitmapFactory.decodeResource(appContext.resources, R.drawable.ker_logo)

                return MediaMetadataCompat.Builder()
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, episode.title)
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "Keyto Radio")
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, "Keyto Radio")
                    .build()
            }
        });

        // Attaching the player makes the connector publish its state and metadata to the session.
        mediaSessionConnector?.setPlayer(player);

        // Runs on every successful startPlayback call, not only the first.
        registerReceiver(noisyReceiver, noisyIntentFilter)
    }

    /**
     * The connector and notification manager are detached from the player before release is called on
     * it.
     */
    private fun releasePlayer() {
        mediaSession?.release()
        mediaSessionConnector?.setPlayer(null)
        playerNotificationManager?.setPlayer(null)
        player?.release()
        // Clearing the field turns later calls such as the noisy receiver's pause into no-ops.
        player = null
    }

    /**
     * Gives clients in the same process a direct reference to the service instance.
     */
    inner class LocalBinder : Binder() {
        fun getService(): EpisodePlayerService {
            return this@EpisodePlayerService
        }
    }

    private inner class AudioNoisyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                // Headphones unplugging pauses rather than stops, so the position and prepared
                // source are kept.
                player?.setPlayWhenReady(false)
            }
        }
    }

    /**
     * Used for fire-and-forget requests whose result is not needed.
     */
    class SilentCallback : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
        }

        override fun onFailure(call: Call<Void>?, t: Throwable?) {
        }
    }
}
