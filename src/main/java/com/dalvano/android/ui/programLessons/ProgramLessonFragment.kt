/*
 * Takes the lesson and origin passed as navigation arguments, loads the lesson's steps, and moves
 * straight on to the first step. onCreate injects dependencies, reads the arguments, and asks the
 * activity-scoped ViewModel to set the lesson and refresh steps. onActivityCreated starts
 * observing steps with the view lifecycle. When steps arrive, the observer navigates to the
 * lowest-index step through an action chosen by the origin. An empty list shows an error snackbar
 * and pops back. The binding exists only between onCreateView and onDestroyView.
 */
package com.dalvano.android.ui.programLessons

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
import androidx.navigation.fragment.navArgs
import com.dalvano.android.R
import com.dalvano.android.binding.FragmentProgramLessonBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.program.ProgramLesson
import com.dalvano.android.models.program.ProgramResult
import com.dalvano.android.models.program.ProgramSource
import com.dalvano.android.models.program.ProgramStep
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class ProgramLessonFragment : Fragment(), LogTagged {

    @Inject lateinit var appContext : Context
    @Inject lateinit var viewModelFactory: ViewModelFactory<ProgramLessonViewModel>

    private lateinit var viewModel: ProgramLessonViewModel
    private lateinit var programLesson: ProgramLesson
    private lateinit var source: ProgramSource

    /**
     * A null emission is ignored, while an empty list counts as a load failure.
     */
    private val lessonsObserver: Observer<List<ProgramStep>?> = Observer { steps: List<ProgramStep>? ->
        steps?.let {
            if (steps.isNotEmpty()) {

                // Navigate to the step with the lowest index
                val firstStep = steps.sortedBy { it.index }.first()
                // Used as an expression, this when must cover every ProgramSource constant. Both
                // actions pass an empty results array and carry the source name on, so the step
                // screen knows the same origin.
                val action = when (source) {
                    ProgramSource.DASHBOARD -> ProgramLessonDirections.actionProgramStepDashboard(firstStep.id, programLesson, emptyList<ProgramResult>().toTypedArray()).apply { this.source = this@ProgramLessonFragment.source.toString() }
                    ProgramSource.PROGRAM_COURSE -> ProgramLessonDirections.actionProgramStepProgramCourse(firstStep.id, programLesson, emptyList<ProgramResult>().toTypedArray()).apply { this.source = this@ProgramLessonFragment.source.toString() }
                }
               view?.let { Navigation.findNavController(it).navigate(action) }

            } else {

                // requireBinding is safe here only because the observer is tied to
                // viewLifecycleOwner and runs while the view exists.
                Snackbar.make(requireBinding.lessonLayout, appContext.getString(R.string.program_lesson_load_error), Snackbar.LENGTH_SHORT).show()
                view?.let { Navigation.findNavController(it).popBackStack()}
            }
        }
    }

    private var binding: FragmentProgramLessonBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on first display.
        ScreenViewTracker(appContext,"Program - Lesson").logScreenView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        // LiveData hands the latest value to a newly active observer, so a recreated view can
        // receive existing steps again.
        viewModel.steps.observe(viewLifecycleOwner, lessonsObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectFragment { it.injectProgramLessonFragment(this) }

        val args: ProgramLessonFragmentArgs by navArgs()
        programLesson = args.programLesson
        // Matched against ProgramSource constant names ignoring case; throws NoSuchElementException
        // if args.source matches none.
        source = ProgramSource.values().first { it.name.equals(args.source, ignoreCase = true) }

        // Scoped to the activity, so the ViewModel and its steps outlive this fragment; each
        // onCreate sets the lesson and then asks for a refresh.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory).get(ProgramLessonViewModel::class.java).apply {
            this.setCurrentLesson(args.programLesson)
            this.refreshSteps()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProgramLessonBinding.inflate(inflater, container, false)
        return requireBinding.root
    }
}
