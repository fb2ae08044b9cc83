/*
 * Shows one episode and hands its playback to EpisodePlayerService. onCreate reads the episode
 * from the navigation arguments, binds to the service and starts it. PlayerConnection then
 * attaches the service's player to the view. The view shows the title and a tinted premium badge.
 * A local broadcast with the close-player action finishes the hosting activity, and onDestroy
 * unregisters that receiver and unbinds from the service.
 */
package com.dalvano.android.ui.episodes

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.navArgs
import com.dalvano.android.R
import com.dalvano.android.binding.EpisodeBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Episode
import com.dalvano.android.services.EpisodePlayerService
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import javax.inject.Inject

class EpisodeFragment : Fragment(), LogTagged {

    @Inject
    lateinit var appContext: Context

    /**
     * Assigned in onCreate from the navigation arguments and read in onViewCreated; because it is
     * lateinit, reading it before assignment throws.
     */
    lateinit var episode: Episode

    private var playerBinder: EpisodePlayerService.LocalBinder? = null

    private var _binding: EpisodeBinding? = null
    /**
     * Non-null accessor for the view binding; checkNotNull throws IllegalStateException if it is
     * used before onCreateView or after onDestroy clears it.
     */
    private val binding get() = checkNotNull(_binding)

    private val playerConnection = PlayerConnection()

    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * Finishes the whole hosting activity, not just this fragment; the action check repeats the
     * filter, so only the close-player action has any effect.
     */
    private val closePlayerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.dalvano.action.closePlayer") {
                activity?.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment {
            it.injectEpisodeFragment(this)
        }

        // Local broadcasts stay inside this app process; the manager is kept so that onDestroy can
        // unregister the same receiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(appContext)

        val intentFilter = IntentFilter().apply {
            addAction("com.dalvano.action.closePlayer")
        }
        localBroadcastManager?.registerReceiver(closePlayerReceiver, intentFilter)

        activity?.let { activity ->

            // pull the episode from the args
            val args: EpisodeFragmentArgs by navArgs()
            episode = args.episode

            // Binding happens on every creation, including after a configuration change, so a new
            // fragment instance reattaches to the running service's player.
            EpisodePlayerService.bind(activity, playerConnection)
            // A screen recreated after a configuration change binds to the episode already playing.
            if (savedInstanceState == null) EpisodePlayerService.start(appContext, episode)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EpisodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The badge background must be a GradientDrawable or this cast throws ClassCastException;
        // tinting in code keeps the shape from the layout and changes only the fill.
        val drawable = binding.textViewEpisodePremium.background as GradientDrawable

        val premiumColor = ContextCompat.getColor(appContext, R.color.colorPremium)
        drawable.setColor(premiumColor)

        binding.textViewEpisodeTitle.text = episode.title

        // The badge is hidden for any episode whose access list contains "free": listOf("free",
        // "premium") hides it, while listOf("premium") shows it.
        if (episode.access.contains("free")) {
            binding.textViewEpisodePremium.visibility = View.GONE
        } else {
            binding.textViewEpisodePremium.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so coming back to this screen counts as a new view.
        ScreenViewTracker(appContext, "Radio - Episode").logScreenView()
    }

    override fun onDestroy() {
        // This matches the registration in onCreate, so the receiver lives for the whole fragment
        // lifetime rather than only while its view exists.
        localBroadcastManager?.unregisterReceiver(closePlayerReceiver)

        activity?.let {
            EpisodePlayerService.unbind(it, playerConnection)
            super.onDestroy()
            _binding = null
        }
    }

    inner class PlayerConnection : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            logger.i("onServiceConnected")

            // The cast assumes a same-process LocalBinder; any other binder type throws
            // ClassCastException here, before the try block.
            playerBinder = iBinder as EpisodePlayerService.LocalBinder

            try {
                val player = iBinder.getService().player
                // The view renders and controls the player owned by the service rather than one
                // created by this fragment.
                binding.playerViewEpisode.player = player

            } catch (e: RemoteException) {
                logger.e(e, "failed to start")
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            logger.i("onServiceDisconnected")
            // Detaching on disconnect keeps the view from holding a player whose service is gone.
            binding.playerViewEpisode.player = null
        }
    }
}
