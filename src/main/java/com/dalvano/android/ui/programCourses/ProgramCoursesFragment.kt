/*
 * Shows the program's courses in a pull-to-refresh list and opens a course when it is tapped. The
 * ProgramCoursesViewModel is scoped to the host activity and exposes courses, items and loading. A
 * non-null courses emission asks it to rebuild items, and each items emission is copied into the
 * list the adapter already holds before the adapter redraws. onCreate must inject and fetch the
 * view model before onViewCreated builds the list and onActivityCreated attaches the observers.
 */
package com.dalvano.android.ui.programCourses

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.binding.FragmentProgramCoursesBinding
import com.dalvano.android.decorators.program.ProgramCourseDecorator
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.models.program.ProgramCourse
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class ProgramCoursesFragment : Fragment(), ProgramCourseAdapter.OnCourseClickListener {

	/**
	 * Non-null only from onCreateView until onDestroyView; requireBinding throws outside that
	 * window.
	 */
	private var binding: FragmentProgramCoursesBinding? = null
	private val requireBinding: FragmentProgramCoursesBinding
		get() = binding!!

	@Inject
	lateinit var appContext: Context

	@Inject
	lateinit var subscriptionLevel: SubscriptionLevel

	@Inject
	lateinit var viewModelFactory: ViewModelFactory<ProgramCoursesViewModel>

	private lateinit var viewModel: ProgramCoursesViewModel

	/**
	 * The same list instance is handed to the adapter, so it is changed in place and never
	 * replaced.
	 */
	private val items: MutableList<Any> = mutableListOf()

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onResume() {
		super.onResume()
		ScreenViewTracker(appContext, "Program - Courses").logScreenView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		requireBinding.swipeRefreshLayout.setOnRefreshListener {
			// refresh does not set loading itself, so the spinner stays on here until the loading
			// observer turns it off.
			requireBinding.swipeRefreshLayout.isRefreshing = true
			viewModel.refresh()
		}

		val layoutManager = LinearLayoutManager(appContext)
		requireBinding.recyclerView.layoutManager = layoutManager
		val adapter = ProgramCourseAdapter(appContext, items)
		adapter.listener = this
		// Holds back restoring the saved scroll position until the adapter has items.
		adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
		requireBinding.recyclerView.adapter = adapter
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		viewModel.courses.observe(viewLifecycleOwner, coursesObserver)
		viewModel.items.observe(viewLifecycleOwner, itemsObserver)
		viewModel.loading.observe(viewLifecycleOwner) { loading ->
			if (loading != null)
				requireBinding.swipeRefreshLayout.isRefreshing = loading
		}
	}

	override fun onCourseClick(decorator: ProgramCourseDecorator) {
		val action = ProgramCoursesDirections.actionProgramCourse(decorator.course)
		// view is null once the view is destroyed, and the tap then does nothing.
		view?.let { Navigation.findNavController(it) }?.navigate(action)
	}

	private val coursesObserver = Observer<List<ProgramCourse>> { courses ->
		if (courses != null)
			// buildItems posts a new value to items, which itemsObserver then copies into the
			// adapter's list.
			viewModel.buildItems(appContext)
	}

	private val itemsObserver = Observer<List<Any>> { items ->
		if (items == null) return@Observer
		this.items.clear()
		this.items.addAll(items)

		// If activity is null the list has already changed but the adapter is not notified.
		activity?.runOnUiThread {
			val adapter = requireBinding.recyclerView.adapter
			adapter?.notifyDataSetChanged()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		this.injectFragment { it.injectProgramCoursesFragment(this@ProgramCoursesFragment) }
		// Keyed to the activity, so fragments of the same activity share this instance and its
		// data.
		viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory)[ProgramCoursesViewModel::class.java]
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentProgramCoursesBinding.inflate(inflater, container, false)
		return requireBinding.root
	}
}
