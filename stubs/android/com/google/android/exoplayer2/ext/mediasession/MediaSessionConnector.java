// Replacement for ExoPlayer's extension-mediasession MediaSessionConnector: connects a
// MediaSessionCompat to a Player, mirroring the player's state and metadata into the session and
// passing the session's play, pause, seek and stop commands to the player.
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;

public final class MediaSessionConnector {
    /**
     * Fewer actions than ExoPlayer's default set, which also offers fast forward and rewind.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP;

    public final MediaSessionCompat mediaSession;
    private final ComponentListener componentListener = new ComponentListener();
    private Player player;
    private MediaMetadataProvider mediaMetadataProvider;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    /**
     * Nothing checks that the player's application looper is the current thread's looper, which
     * ExoPlayer's connector asserts.
     */
    public void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(componentListener);
            mediaSession.setCallback(null);
        }
        this.player = player;
        if (player != null) {
            mediaSession.setCallback(componentListener, new Handler(player.getApplicationLooper()));
            player.addListener(componentListener);
        }
        invalidateMediaSessionPlaybackState();
        invalidateMediaSessionMetadata();
    }

    public void setMediaMetadataProvider(MediaMetadataProvider mediaMetadataProvider) {
        this.mediaMetadataProvider = mediaMetadataProvider;
        invalidateMediaSessionMetadata();
    }

    public final void invalidateMediaSessionMetadata() {
        MediaMetadataCompat metadata = null;
        if (mediaMetadataProvider != null && player != null) {
            metadata = mediaMetadataProvider.getMetadata(player);
        }
        mediaSession.setMetadata(metadata != null ? metadata : new MediaMetadataCompat.Builder().build());
    }

    public final void invalidateMediaSessionPlaybackState() {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        if (player == null) {
            builder.setState(PlaybackStateCompat.STATE_NONE, 0, 0f).setActions(0);
        } else {
            // A player error still maps through sessionState here, whereas ExoPlayer's connector
            // reports STATE_ERROR in that case.
            builder.setState(sessionState(player.getPlaybackState(), player.getPlayWhenReady()),
                    player.getCurrentPosition(), player.getPlaybackParameters().speed).setActions(ACTIONS);
        }
        mediaSession.setPlaybackState(builder.build());
    }

    private static int sessionState(int playerState, boolean playWhenReady) {
        switch (playerState) {
            case Player.STATE_BUFFERING:
                return playWhenReady ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_READY:
                return playWhenReady ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_ENDED:
                return PlaybackStateCompat.STATE_STOPPED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    public interface MediaMetadataProvider {
        MediaMetadataCompat getMetadata(Player player);
    }

    private final class ComponentListener extends MediaSessionCompat.Callback implements Player.Listener {

        @Override
        public void onEvents(Player player, Player.Events events) {
            invalidateMediaSessionPlaybackState();
            invalidateMediaSessionMetadata();
        }

        @Override
        public void onPlay() {
            // Only calls play, whereas ExoPlayer's connector first prepares an idle player or
            // seeks an ended one back to its start.
            if (player != null) {
                player.play();
            }
        }

        @Override
        public void onPause() {
            if (player != null) {
                player.pause();
            }
        }

        @Override
        public void onSeekTo(long position) {
            if (player != null) {
                player.seekTo(position);
            }
        }

        @Override
        public void onStop() {
            if (player != null) {
                player.stop();
            }
        }
    }
}
