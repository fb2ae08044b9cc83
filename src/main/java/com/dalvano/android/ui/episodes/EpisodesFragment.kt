/*
 * Lists episodes in a paged RecyclerView backed by an activity-scoped EpisodesViewModel and routes
 * taps either to the episode player or to the premium upsell screen. onCreate injects dependencies
 * and obtains the view model, onViewCreated wires up the adapter and pull-to-refresh, and
 * onActivityCreated starts observing the paged list. A refresh invalidates the data source, and
 * the spinner is cleared when the next non-null list arrives. Access is checked per episode
 * against the injected subscription level, while the trailer entry is opened directly.
 */
package com.dalvano.android.ui.episodes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.access.EpisodeAccess
import com.dalvano.android.binding.FragmentEpisodesBinding
import com.dalvano.android.decorators.EpisodeDecorator
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Episode
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class EpisodesFragment : Fragment(), EpisodesAdapter.Listener {

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var subscriptionLevel: SubscriptionLevel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<EpisodesViewModel>

    /**
     * Scoped to the activity, so it outlives this fragment's view and is shared with any other
     * fragment of the same activity that asks for EpisodesViewModel.
     */
    private lateinit var viewModel: EpisodesViewModel
    private lateinit var adapter: EpisodesAdapter

    private var _binding: FragmentEpisodesBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment {
            it.injectEpisodesFragment(this)
        }
        // The cast requires the host to be an AppCompatActivity; any other host, or no host at
        // all, throws here.
        val activity = this.activity as AppCompatActivity
        viewModel = ViewModelProvider(activity, viewModelFactory).get(EpisodesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEpisodesBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy, because the fragment itself
        // can outlive its view, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tells RecyclerView that its own dimensions do not change when items are added or
        // removed, so page loads need no full relayout.
        binding.recyclerView.setHasFixedSize(true)
        // The spinner shown by this gesture is turned off only by the list observer in
        // onActivityCreated, once the reloaded list arrives.
        binding.swipeRefreshLayout.setOnRefreshListener {
            // refresh the data according to updated pull-to-refresh action
            viewModel.invalidateDataSource()
        }

        val layoutManager = LinearLayoutManager(appContext)
        binding.recyclerView.layoutManager = layoutManager
        adapter = EpisodesAdapter(appContext, subscriptionLevel)
        adapter.setListener(this)
        // Scroll position is restored only once the adapter holds items; paged data arrives
        // asynchronously, and restoring into an empty adapter would discard the saved position.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()

        ScreenViewTracker(appContext, "Radio - Episodes").logScreenView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so binding
        // is never read after onDestroyView nulls it; a fresh observer is added each time the view
        // is recreated.
        viewModel.pagedEpisodes.observe(viewLifecycleOwner) { pagedEpisodes ->
            if (pagedEpisodes != null) {
                adapter.submitList(pagedEpisodes)
                // Null emissions are ignored, so the refresh spinner keeps spinning until a real
                // list arrives.
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /*
     * Invoked when the user taps an episode entry in the recycler view
     *
     * If the episode is accessible to the user, launch the player activity
     * otherwise, launch the freemium premium activity
     */
    override fun onEpisodeClicked(itemView: View, decorator: EpisodeDecorator) {
        if (EpisodeAccess(subscriptionLevel, decorator.episode).isAccessible()) {
            val intent = Intent(appContext, EpisodeActivity::class.java)
            // The episode travels as an intent extra under the key "episode", so its type must be
            // one an Intent can carry.
            intent.putExtra("episode", decorator.episode)
            activity?.startActivity(intent)
        } else {
            val intent = Intent(appContext, FreemiumPremiumActivity::class.java)
            // No extras are passed, so the upsell screen is not told which episode was tapped.
            startActivity(intent)
        }
    }

    override fun onTrailerClicked() {
        // The trailer is a locally built Episode with id "-1", no media URL and a raw_file name
        // instead; its access list includes "free", and it is launched without an EpisodeAccess
        // check, so every subscription level can open it.
        val episode = Episode(
            id = "-1",
            title = "Keyto Trailer",
            description = null,
            media_url = null,
            access = listOf(
                "free",
                "lifetime",
                "premium"
            ),
            raw_file = "episode_trailer"
        )

        // Uses the same launch path as an accessible list entry, so EpisodeActivity receives the
        // trailer under the same "episode" key.
        val intent = Intent(appContext, EpisodeActivity::class.java)
        intent.putExtra("episode", episode)
        activity?.startActivity(intent)
    }
}
