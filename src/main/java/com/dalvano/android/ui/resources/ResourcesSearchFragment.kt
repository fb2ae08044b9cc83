/*
 * Runs a live search over posts and episodes as the user types, shows the results in a list and
 * checks each tapped result against the subscription level. Typing goes through a debouncing
 * watcher bound to the view lifecycle into performSearch, which logs an analytics event and asks
 * the activity-scoped view model to search. Each emission of searchResults gets a fresh adapter,
 * while changes to posts or episodes make the view model rebuild its items. The keyboard is raised
 * in onStart and hidden on pause and when the view is destroyed. Tapping a result either opens it
 * or, if it is locked, opens the premium screen.
 */
package com.dalvano.android.ui.resources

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
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.access.EpisodeAccess
import com.dalvano.android.access.PostAccess
import com.dalvano.android.binding.ResourcesSearchBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Episode
import com.dalvano.android.models.Post
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.ui.episodes.EpisodeActivity
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.dalvano.android.utils.DebouncingQueryTextWatcher
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.utils.hideKeyboard
import com.dalvano.android.utils.showKeyboard
import com.dalvano.android.viewmodel.ViewModelFactory
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class ResourcesSearchFragment : Fragment(), ResourcesSearchAdapter.ClickListener {

	@Inject
	lateinit var appContext: Context

	@Inject
	lateinit var viewModelFactory: ViewModelFactory<ResourcesSearchViewModel>
	private lateinit var viewModel: ResourcesSearchViewModel

	@Inject
	lateinit var subscriptionLevel: SubscriptionLevel

	private var binding: ResourcesSearchBinding? = null
	/**
	 * Throws outside the span from onCreateView to onDestroyView.
	 */
	private val requireBinding get() = binding!!

	override fun onDestroyView() {
		super.onDestroyView()
		hideKeyboard()
		binding = null
	}

	override fun onPause() {
		super.onPause()
		requireBinding.searchView.hideKeyboard()
	}

	override fun onResume() {
		super.onResume()
		ScreenViewTracker(appContext, "Resources - Search").logScreenView()
	}

	override fun onStart() {
		super.onStart()
		// Opens the keyboard each time the fragment starts, and onPause hides it again.
		requireBinding.searchView.showKeyboard()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val layoutManager = LinearLayoutManager(appContext)

		// The list starts hidden and stays hidden until a query longer than two characters is
		// searched.
		requireBinding.recyclerView.visibility = View.GONE
		requireBinding.recyclerView.layoutManager = layoutManager
		// The watcher is bound to viewLifecycleOwner's lifecycle, and a new one is attached for
		// each new view.
		requireBinding.searchView.addTextChangedListener(
			DebouncingQueryTextWatcher(this.viewLifecycleOwner.lifecycle) { query ->
				performSearch(query)
			}
		)
	}

	override fun onEpisodeClicked(episode: Episode) {

		// Focus and the keyboard are dropped before the screen is left.
		requireBinding.searchView.clearFocus()
		requireBinding.searchView.hideKeyboard()

		// EpisodeAccess decides from subscriptionLevel. An accessible episode opens
		// EpisodeActivity with the episode passed under the "episode" extra, and any other episode
		// opens FreemiumPremiumActivity.
		if (EpisodeAccess(subscriptionLevel, episode).isAccessible()) {
			val intent = Intent(appContext, EpisodeActivity::class.java)
			intent.putExtra("episode", episode)
			activity?.startActivity(intent)
		} else {
			startActivity(Intent(appContext, FreemiumPremiumActivity::class.java))
		}
	}

	override fun onPostClicked(post: Post) {

		requireBinding.searchView.clearFocus()
		requireBinding.searchView.hideKeyboard()

		// An accessible post is opened by navigating within the nav graph with its postId, rather
		// than by starting an activity.
		if (PostAccess(subscriptionLevel, post).isAccessible()) {
			val action = ResourcesSearchFragmentDirections.actionResourcesPost()
			action.postId = post.id
			view?.findNavController()?.navigate(action)
		} else {
			startActivity(Intent(appContext, FreemiumPremiumActivity::class.java))
		}
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		viewModel.searchResults.observe(viewLifecycleOwner, resultsObserver)
		viewModel.posts.observe(viewLifecycleOwner, postsObserver)
		viewModel.episodes.observe(viewLifecycleOwner, episodesObserver)
	}

	private val resultsObserver = Observer<List<Any>?> { result ->
		result?.let {
			// A new adapter is built for each non-null result list, and null results are ignored.
			val resourcesAdapter = ResourcesSearchAdapter(appContext, it, this, subscriptionLevel)
			resourcesAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
			requireBinding.recyclerView.adapter = resourcesAdapter
			requireBinding.recyclerView.adapter?.notifyDataSetChanged()
		}
	}

	private val postsObserver = Observer<List<Post>?> { posts ->
		posts?.let {
			// A change to either posts or episodes leads to a rebuild in the view model.
			viewModel.buildItems(appContext)
		}
	}

	private val episodesObserver = Observer<List<Episode>?> { episodes ->
		episodes?.let {
			viewModel.buildItems(appContext)
		}
	}

	private fun performSearch(query: String) {

		// Only queries longer than two characters run a search. "abc" shows the list, logs
		// search_resources with q = "abc" and calls search. "ab" changes nothing, so the previous
		// results stay on screen. An empty query hides the list and shows the no-content view.
		if (query.length > 2) {
			requireBinding.recyclerView.visibility = View.VISIBLE
			requireBinding.searchResourcesNoContent.visibility = View.GONE
			val firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
			val params = Bundle()
			params.putString("q", query)
			firebaseAnalytics.logEvent("search_resources", params)

			viewModel.search(query)
		} else {
			if (query.isEmpty()) {
				requireBinding.recyclerView.visibility = View.GONE
				requireBinding.searchResourcesNoContent.visibility = View.VISIBLE
			}
		}
	}

	override fun onCreate(savedState: Bundle?) {
		super.onCreate(savedState)

		// Must run before viewModelFactory is read below, since it fills the @Inject fields.
		injectFragment { it.injectResourcesSearchFragment(this@ResourcesSearchFragment) }

		// The cast throws without an AppCompatActivity host. Scoping the view model to the
		// activity keeps its search state when this fragment is re-created in the same activity.
		val activity = activity as AppCompatActivity
		viewModel = ViewModelProvider(activity, viewModelFactory).get(ResourcesSearchViewModel::class.java)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		binding = ResourcesSearchBinding.inflate(inflater, container, false)
		return requireBinding.root
	}
}
