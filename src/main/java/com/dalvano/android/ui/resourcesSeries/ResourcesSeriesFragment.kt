/*
 * Shows the episodes of one series in a pull-to-refresh list and sends each tap either to the
 * episode screen or to an upgrade screen, depending on subscription access. onCreate injects
 * dependencies and gets a view model scoped to the host activity, and it resets and reloads that
 * view model when the navigation argument names a different series. When the series or the episode
 * list arrives, the observers ask the view model to rebuild its items. The rebuilt items are
 * copied into the shared episodes list given to the adapter, and the adapter is then told to
 * redraw. The binding exists only from onCreateView to onDestroyView.
 */
package com.dalvano.android.ui.resourcesSeries

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.access.EpisodeAccess
import com.dalvano.android.binding.ResourcesSeriesBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Episode
import com.dalvano.android.models.Series
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.ui.episodes.EpisodeActivity
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class ResourcesSeriesFragment : Fragment(), ResourcesSeriesAdapter.OnEpisodeClickListener {
    private lateinit var viewModel: ResourcesSeriesViewModel

    /**
     * This is set to null in onDestroyView so the fragment does not keep the old view tree.
     * requireBinding throws NullPointerException if it is used before the next onCreateView.
     */
    private var binding: ResourcesSeriesBinding? = null
    private val requireBinding get() = binding!!
    /**
     * The same list instance is passed to the adapter, so it is refilled in place and never
     * replaced.
     */
    private val episodes = mutableListOf<Any>()

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ResourcesSeriesViewModel>

    @Inject
    lateinit var subscriptionLevel: SubscriptionLevel

    /**
     * A null emission is ignored and keeps the current rows, while any non-null list, even an
     * empty one, replaces all of them.
     */
    private val listObserver = Observer<List<Any>?> { aList ->
        if (aList != null) {
            episodes.clear()
            episodes.addAll(aList)

            // activity?. skips the redraw when the fragment is detached.
            activity?.runOnUiThread {
                requireBinding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The series and its episodes may arrive in either order, so every non-null emission of either
     * one triggers a rebuild.
     */
    private val statusObserver = Observer<Series?> { aSeries ->
        if (aSeries != null) {
            viewModel.buildItems()
        }
    }

    private val episodesObserver = Observer<List<Episode>?> { aList ->
        if (aList != null) {
            viewModel.buildItems()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        val screenTracker = ScreenViewTracker(appContext, "Radio - Starter Series")
        screenTracker.logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner is shown at once, and the loading observer later sets it to the view model's
        // loading value.
        requireBinding.swipeRefreshLayout.setOnRefreshListener {
            requireBinding.swipeRefreshLayout.isRefreshing = true
            viewModel.refresh()
        }

        val layoutManager = LinearLayoutManager(appContext)
        requireBinding.recyclerView.layoutManager = layoutManager

        val adapter = ResourcesSeriesAdapter(appContext, episodes, this)
        // PREVENT_WHEN_EMPTY holds back restoring the scroll position until the adapter has items,
        // so a list that is still loading after recreation can return to the saved spot.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        requireBinding.recyclerView.adapter = adapter
    }

    override fun onEpisodeClick(episode: Episode) {
        val access = EpisodeAccess(subscriptionLevel, episode)

        // An accessible episode opens EpisodeActivity with the episode stored under the "episode"
        // extra, and any other episode starts FreemiumPremiumActivity instead.
        if (access.isAccessible) {
            val intent = Intent(appContext, EpisodeActivity::class.java)
            intent.putExtra("episode", episode)
            activity?.startActivity(intent)
        } else {
            val intent = Intent(appContext, FreemiumPremiumActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are
     * registered again for each new view. viewModel is already set because onCreate runs before
     * this.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.items.observe(viewLifecycleOwner, listObserver)
        viewModel.series.observe(viewLifecycleOwner, statusObserver)
        viewModel.episodes.observe(viewLifecycleOwner, episodesObserver)
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading != null) {
                requireBinding.swipeRefreshLayout.isRefreshing = loading
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectFragment { it.injectResourcesSeriesFragment(this) }

        val args: ResourcesSeriesFragmentArgs by navArgs()

        // The cast throws if the host is not an AppCompatActivity. Because the view model is
        // scoped to the activity, it survives this fragment being recreated.
        val activity = this.activity as AppCompatActivity
        viewModel = ViewModelProvider(activity, viewModelFactory).get(ResourcesSeriesViewModel::class.java)

        // Returning to the same series keeps the existing items and starts no request. Opening
        // series 7 after series 3 first clears the old rows and then refreshes.
        if (viewModel.seriesId != args.seriesId) {
            viewModel.seriesId = args.seriesId
            viewModel.clearItems()
            viewModel.refresh()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ResourcesSeriesBinding.inflate(inflater, container, false)
        return requireBinding.root
    }
}
