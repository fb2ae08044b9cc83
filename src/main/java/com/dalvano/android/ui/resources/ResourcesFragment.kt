/*
 * Shows the resources screen as a scrolling list whose rows come from a view model shared with the
 * host activity. Setup follows the lifecycle order: onCreate injects dependencies and fetches the
 * view model, onCreateView inflates the binding, onViewCreated wires the list and pull-to-refresh
 * and asks for a first build, and onActivityCreated subscribes to the view model. Changes to
 * series or categories trigger a rebuild, and each rebuilt item list is copied into the list the
 * adapter was given. Row taps come back through the adapter listener and become navigation
 * actions.
 */
package com.dalvano.android.ui.resources

import android.content.Context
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
import com.dalvano.android.binding.FragmentResourcesBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Category
import com.dalvano.android.models.Series
import com.dalvano.android.program.cards.CategoryItem
import com.dalvano.android.ui.web.WebPageType
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class ResourcesFragment : Fragment(), ResourcesAdapter.ResourcesListener {

	@Inject
	lateinit var appContext: Context

	@Inject
	lateinit var viewModelFactory: ViewModelFactory<ResourcesViewModel>
	/**
	 * Fetched from the activity's ViewModelProvider, so other fragments of the same activity share
	 * it and it outlives this fragment's view.
	 */
	private lateinit var viewModel: ResourcesViewModel

	private var binding: FragmentResourcesBinding? = null
	/**
	 * Throws if read outside the span from onCreateView to onDestroyView, because binding is null
	 * at other times.
	 */
	private val requireBinding get() = binding!!
	/**
	 * Handed to the adapter in onViewCreated, and itemsObserver refills it in place rather than
	 * replacing it.
	 */
	private val items = mutableListOf<Any>()

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the view reference so the fragment does not hold on to the destroyed view
		// hierarchy.
		binding = null
	}

	override fun onDeviceCardClick() {

		WebPageType.JOURNEY.open(appContext)
	}

	override fun onResume() {
		super.onResume()
		ScreenViewTracker(appContext, "Resources").logScreenView()
	}

	override fun onEpisodesClick() {
		val action = ResourcesFragmentDirections.actionResourcesEpisodes()
		view?.findNavController()?.navigate(action)
	}

	override fun onCreate(savedState: Bundle?) {
		super.onCreate(savedState)

		// Must run before viewModelFactory is read on the next lines, since it fills the @Inject
		// fields.
		injectFragment { it.injectResourcesFragment(this@ResourcesFragment) }

		// The cast throws if the fragment is not attached to an AppCompatActivity.
		val activity = activity as AppCompatActivity
		viewModel = ViewModelProvider(activity, viewModelFactory).get(ResourcesViewModel::class.java)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		requireBinding.recyclerView.setHasFixedSize(true)

		requireBinding.swipeRefreshLayout.setOnRefreshListener {
			// Pull-to-refresh shows the spinner and then reloads, and from then on the isLoading
			// observer sets the spinner.
			requireBinding.swipeRefreshLayout.isRefreshing = true
			viewModel.reload()
		}

		val layoutManager = LinearLayoutManager(activity)

		requireBinding.recyclerView.layoutManager = layoutManager
		val resourcesAdapter = ResourcesAdapter(appContext, items)
		resourcesAdapter.listener = this
		resourcesAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
		requireBinding.recyclerView.adapter = resourcesAdapter
		// Requests a build now, as well as on later series or category changes.
		viewModel.buildItems(appContext)
	}

	override fun onSeriesClick(series: Series) {
		val action = ResourcesFragmentDirections.actionResourcesSeries(series.id)
		view?.findNavController()?.navigate(action)
	}

	override fun onPanelClick() {
		val action = ResourcesFragmentDirections.actionProgramCourses()
		view?.findNavController()?.navigate(action)
	}

	override fun onSearchClick() {
		val action = ResourcesFragmentDirections.actionResourcesSearch()
		view?.findNavController()?.navigate(action)
	}

	override fun onCategoryClick(decorator: CategoryItem) {

		val action = ResourcesFragmentDirections.actionResourcesCategory()
		// The category id and name are passed as arguments of the navigation action.
		action.categoryId = decorator.id
		action.categoryName = decorator.name
		view?.findNavController()?.navigate(action)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// These observers are tied to the view lifecycle, so they stop when the view is destroyed
		// and are added again for the next view.
		viewModel.series.observe(viewLifecycleOwner, seriesObserver)
		viewModel.categories.observe(viewLifecycleOwner, categoriesObserver)
		viewModel.items.observe(viewLifecycleOwner, itemsObserver)
		viewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
			isLoading?.let {
				requireBinding.swipeRefreshLayout.isRefreshing = isLoading
			}
		})
	}

	private val categoriesObserver = Observer<List<Category>?> { categories ->
		categories?.let {
			viewModel.buildItems(appContext)
		}
	}

	private val seriesObserver = Observer<Series?> { series ->
		series?.let {
			viewModel.buildItems(appContext)
		}
	}

	private val itemsObserver = Observer<List<Any>?> { items ->
		items?.let {
			// Clears and refills the list rather than reassigning it, so the adapter keeps the
			// same list object it was built with. A null list is ignored.
			this.items.clear()
			this.items.addAll(it)
			activity?.runOnUiThread {
				// Tells the adapter to redraw every row.
				requireBinding.recyclerView.adapter?.notifyDataSetChanged()
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		binding = FragmentResourcesBinding.inflate(inflater, container, false)
		return requireBinding.root
	}
}
