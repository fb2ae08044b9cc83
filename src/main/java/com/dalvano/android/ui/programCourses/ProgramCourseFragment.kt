/*
 * Shows one program course and its lessons in a list with pull-to-refresh, and opens a lesson or
 * the premium screen when it is tapped. onCreate injects dependencies, takes a ViewModel scoped to
 * the host activity, hands it the course argument and starts a server refresh. onViewCreated gives
 * the adapter the fragment's items list, and onActivityCreated subscribes to lessons, items and
 * loading. Each lessons emission makes the ViewModel rebuild items. Each items emission is copied
 * into the adapter's list in place, and the adapter is then told to redraw.
 */
package com.dalvano.android.ui.programCourses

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
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.access.LessonAccess
import com.dalvano.android.binding.FragmentProgramCourseBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.models.program.ProgramLesson
import com.dalvano.android.models.program.ProgramSource
import com.dalvano.android.decorators.program.ProgramLessonDecorator
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class ProgramCourseFragment : Fragment(), ProgramCoursesAdapter.OnLessonClickListener {

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var subscriptionLevel: SubscriptionLevel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ProgramCourseViewModel>

    private lateinit var viewModel: ProgramCourseViewModel

    private var _binding: FragmentProgramCourseBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * This is the same list instance the adapter holds. It is refilled in place rather than
     * replaced, so the adapter sees new content without being recreated.
     */
    private val items = mutableListOf<Any>()

    /**
     * A lessons emission does not touch the list itself. It calls buildItems, which emits on
     * getItems, and itemsObserver handles that emission.
     */
    private val lessonsObserver = object : Observer<List<ProgramLesson>> {
        override fun onChanged(t: List<ProgramLesson>?) {
            if (t != null) {
                viewModel.buildItems()
            }
        }
    }

    private val itemsObserver = object : Observer<List<Any>> {
        override fun onChanged(t: List<Any>?) {
            if (t != null) {
                items.clear()
                items.addAll(t)
                // If the fragment is no longer attached to an activity, the redraw is skipped, but
                // items has already been updated.
                activity?.runOnUiThread {
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onLessonClick(decorator: ProgramLessonDecorator) {
        val item = decorator.lesson

        // The subscription level and the lesson together decide access. Accessible lessons
        // navigate with PROGRAM_COURSE as the source; all others start the premium activity.
        val lessonAccess = LessonAccess(subscriptionLevel, item)
        if (lessonAccess.isAccessible()) {
            val action = ProgramCourseDirections.actionProgramLesson(decorator.lesson)
            action.setSource(ProgramSource.PROGRAM_COURSE.toString())
            // After onDestroyView the view is null and no navigation happens.
            view?.let { Navigation.findNavController(it).navigate(action) }
        } else {
            startActivity(Intent(appContext, FreemiumPremiumActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext, "Program - Course").logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is shown at once; the loading observer turns it off when the ViewModel
            // reports that loading is false.
            binding.swipeRefreshLayout.isRefreshing = true
            viewModel.refresh()
        }
        val layoutManager = LinearLayoutManager(appContext)
        binding.recyclerView.layoutManager = layoutManager
        val adapter = ProgramCoursesAdapter(appContext, items,  subscriptionLevel)
        adapter.listener = this
        // The RecyclerView holds back restoring its saved scroll position until the adapter has
        // items, so the position is not lost while the list is still empty.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so they
        // never reach binding after _binding is cleared.
        viewModel.getLessons().observe(viewLifecycleOwner, lessonsObserver)

        viewModel.getItems().observe(viewLifecycleOwner, itemsObserver)

        viewModel.getLoading().observe(viewLifecycleOwner, object: Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                if (t != null) {
                    binding.swipeRefreshLayout.isRefreshing = t
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment { it.injectProgramCourseFragment(this) }

        val args: ProgramCourseFragmentArgs by navArgs()

        // Because the ViewModel is scoped to the activity, it outlives this fragment.
        // setProgramCourse restarts the lessons query only when the course id changes.
        val resultViewModel =  ViewModelProvider(activity as AppCompatActivity,
                viewModelFactory)
                .get(ProgramCourseViewModel::class.java)

        viewModel = resultViewModel
        viewModel.setProgramCourse(args.programCourse)
        // setProgramCourse must come first: refresh does nothing while no course is set.
        viewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentProgramCourseBinding.inflate(inflater, container, false)
        return binding.root
    }
}
