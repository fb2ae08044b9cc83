/*
 * Shows one step of a program lesson as a list and, on a choice tap or the next button, records a
 * ProgramResult and moves on. onCreate reads the navigation args and gives the lesson to an
 * activity-scoped ProgramStepViewModel. onViewCreated sets the step id and asks for items, and the
 * observers registered in onActivityCreated fill the adapter list and handle submissions and
 * errors. Each answer replaces any earlier result for the same step. Navigation rules or the next
 * index then pick the following step, opened as a new instance of this fragment carrying all
 * results; when no step is found, the results are submitted and the screen returns to its source.
 */
package com.dalvano.android.ui.programSteps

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
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.binding.FragmentProgramStepBinding
import com.dalvano.android.data.Event
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.program.LessonResultRequest
import com.dalvano.android.models.program.ProgramLesson
import com.dalvano.android.models.program.ProgramResult
import com.dalvano.android.models.program.ProgramSource
import com.dalvano.android.models.program.ProgramStep
import com.dalvano.android.models.program.ProgramStepNavigationRule
import com.dalvano.android.models.program.ProgramStepWithChoicesAndRules
import com.dalvano.android.decorators.program.ProgramStepChoiceDecorator
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.utils.setOnSingleClickListener
import com.dalvano.android.viewmodel.ViewModelFactory
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

class ProgramStepFragment : Fragment(), ProgramStepAdapter.OnChoiceClickListener, LogTagged {

    /**
     * The adapter receives this same list object, and itemsObserver clears and refills it in
     * place, so swapping in a new list would leave the adapter showing stale data.
     */
    private val items = mutableListOf<Any>()
    private lateinit var viewModel: ProgramStepViewModel
    private var _binding: FragmentProgramStepBinding? = null
    /**
     * Filled only by stepsObserver; while empty, every index or id lookup finds nothing and so
     * submits the results.
     */
    private var steps = listOf<ProgramStep>()
    /**
     * Starts from the results passed in by the previous step and is reassigned, not mutated, on
     * each answer.
     */
    private lateinit var results: List<ProgramResult>
    private lateinit var programStepId: String
    private lateinit var programLesson: ProgramLesson
    private lateinit var source: ProgramSource
    @Inject
    lateinit var appContext: Context
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ProgramStepViewModel>

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so nothing may touch binding once the view is
        // gone.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext, "Program - Step").logScreenView()
    }

    /**
     * A choice whose value is null submits null answers, the same as the next button.
     */
    override fun onChoiceClicked(decorator: ProgramStepChoiceDecorator) {
        decorator.choice.correct
        submitAnswers(decorator.choice.value?.let { listOf(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(appContext)

        binding.recyclerView.layoutManager = layoutManager
        val adapter = ProgramStepAdapter(appContext, items)
        adapter.listener = this
        // Holds back restoring the saved scroll position until items have been filled in.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.adapter = adapter
        binding.buttonProgramStepNext.setOnSingleClickListener {
            submitAnswers(null)
        }

        // Reset on every view creation; itemsObserver later disables it for text choice steps,
        // where a choice tap gives the answer.
        binding.buttonProgramStepNext.isEnabled = true
        binding.progressBarProgramStep.visibility = View.GONE

        // The step id must be set before renderItems so the view model renders this step.
        viewModel.setStepId(programStepId)
        viewModel.renderItems()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop with the view and are registered
        // again for each new view.
        viewModel.lessonLive.observe(viewLifecycleOwner, stepsObserver)
        viewModel.stepLive.observe(viewLifecycleOwner, stepWithRulesObserver)
        viewModel.items.observe(viewLifecycleOwner, itemsObserver)
        viewModel.programEventLive.observe(viewLifecycleOwner, submissionObserver)
        viewModel.errorLiveData.observe(viewLifecycleOwner, errorObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment {
            it.injectProgramStepFragment(this)
        }
        val params: ProgramStepFragmentArgs by navArgs()
        programLesson = params.programLesson
        programStepId = params.programStepId
        results = params.programResults.toList()
        // Matched against ProgramSource constant names ignoring case, so the "dashboard" default
        // gives DASHBOARD; throws NoSuchElementException if params.source matches none.
        source = ProgramSource.values().first { it.name.equals(params.source, ignoreCase = true) }
        // Scoped to the activity, so successive step fragments share one view model; setLesson is
        // called again by each of them.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory)
            .get(ProgramStepViewModel::class.java)
        viewModel.setLesson(params.programLesson)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProgramStepBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding: FragmentProgramStepBinding get() = _binding!!

    private val stepsObserver = Observer<List<ProgramStep>?> {
        it?.run {
            steps = it
        }

    }

    /**
     * Any non-null step value re-renders the items.
     */
    private val stepWithRulesObserver = Observer<ProgramStepWithChoicesAndRules?> {
        it?.run {
            viewModel.renderItems()
        }
    }

    private val itemsObserver = Observer<List<Any>?> {
        it?.run {
            // Only the "Program::TextChoiceStep" type disables the button; every other type leaves
            // it enabled.
            binding.buttonProgramStepNext.isEnabled =
                viewModel.getCurrentStepLive()?.type != "Program::TextChoiceStep"
            items.clear()
            items.addAll(it)
            // When activity is null the list still changes but the adapter is not notified.
            activity?.runOnUiThread {
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only content not yet handled is acted on, and navigateToSource ignores the request it
     * receives.
     */
    private val submissionObserver = Observer<Event<LessonResultRequest>> {
        it.getContentIfNotHandled()?.run {
            navigateToSource(this)
        }
    }

    /**
     * Undoes the button and progress state set by submitResults, so the user can submit again.
     */
    private val errorObserver = Observer<Event<String?>> {
        it.getContentIfNotHandled()?.run {
            Snackbar.make(binding.recyclerView, this, Snackbar.LENGTH_SHORT).show()
            binding.buttonProgramStepNext.isEnabled = true
            binding.progressBarProgramStep.visibility = View.GONE
        }
    }

    /**
     * The button stays disabled and the progress bar shown until submissionObserver navigates away
     * or errorObserver restores them.
     */
    private fun submitResults() {
        binding.buttonProgramStepNext.isEnabled = false
        binding.progressBarProgramStep.visibility = View.VISIBLE
        val programEventRequest = LessonResultRequest(
            programLesson.id,
            null,
            null,
            results
        )
        viewModel.createProgramEvent(programEventRequest, appContext)
    }

    /**
     * Does nothing when stepLive has no value. Example: with results for steps A and B, answering
     * B again gives [A, new B].
     */
    private fun submitAnswers(answers: List<String>?) {
        viewModel.stepLive.value?.run {
            val result = ProgramResult(
                programStep.id,
                programStep.getResultType(),
                answers,
                ZonedDateTime.now()
            )
            results =
                results.filter { it.step_id != programStep.id }.toMutableList().also { it.add(result) }

            // With no rules the next index is used, e.g. index 3 goes to 4; if no step has index
            // 4, the results are submitted.
            if (programStepNavigationRules.isEmpty()) {
                navigateToStepIndex(programStep.index + 1)
            } else {
                applyNavigationRules(programStep, programStepNavigationRules, result)
            }
        }
    }

    private fun navigateToStepIndex(index: Int) {
        navigateToStep(steps.firstOrNull { it.index == index })
    }

    private fun navigateToStepId(stepId: String) {
        navigateToStep(steps.firstOrNull { it.id == stepId })
    }

    /**
     * Both ProgramSource values are covered, and nothing happens if the view is already gone.
     */
    private fun navigateToSource(request: LessonResultRequest) {
        val direction = when (source) {
            ProgramSource.DASHBOARD -> ProgramStepFragmentDirections.actionJourney()
            ProgramSource.PROGRAM_COURSE -> {
                ProgramStepFragmentDirections.actionProgramCourse()
            }
        }
        view?.run {
            findNavController().navigate(direction)
        }
    }

    /**
     * A null step means the lesson has ended, so the collected results are sent instead of
     * navigating.
     */
    private fun navigateToStep(programStep: ProgramStep?) {
        if (programStep == null) {
            submitResults()
            return
        }
        // The next fragment gets the step id, the lesson and the full results array, so earlier
        // answers survive across steps.
        val direction = ProgramStepFragmentDirections.actionProgramStep(
            programStep.id,
            programLesson,
            results.toTypedArray()
        )
        // Carries the source forward so the last step can return to the place the lesson was
        // opened from.
        direction.setSource(source.toString())
        direction.setProgramLesson(programLesson)

        view?.run {
            findNavController().navigate(direction)
        }

    }

    private fun applyNavigationRules(
        step: ProgramStep,
        rules: List<ProgramStepNavigationRule>,
        result: ProgramResult
    ) {
        // Only the first rule's type decides; when it is a direct rule, any later rules are
        // ignored.
        rules.firstOrNull()?.let {
            when (it.type) {
                "Program::DirectStepNavigationRule" -> navigateByDirectRule(it)
                else -> navigateByChoiceRules(step, rules, result)
            }
        }
    }

    /**
     * A direct rule with no destination ends the lesson.
     */
    private fun navigateByDirectRule(rule: ProgramStepNavigationRule) {
        rule.destination_step_id?.run {
            this@ProgramStepFragment.navigateToStepId(this)
        } ?: this@ProgramStepFragment.submitResults()
    }

    /**
     * Only text choice steps with answers use the rules. The first "eq" rule whose value is among
     * the answers and which has a destination wins; other operators are skipped. Example: answers
     * ["b"] with rules eq a→S1 and eq b→S2 go to S2.
     */
    private fun navigateByChoiceRules(
        step: ProgramStep,
        rules: List<ProgramStepNavigationRule>,
        result: ProgramResult
    ) {

        val isChoiceStep = step.type == "Program::TextChoiceStep"
        if (isChoiceStep) {

            val answers = result.choice_answers

            if (!answers.isNullOrEmpty()) {
                rules.filter { it.operator == "eq" }.forEach { rule ->
                    rule.value?.let { value ->
                        if (answers.contains(value)) {
                            rule.destination_step_id?.let {
                                navigateToStepId(it)
                                // Returning here keeps the fallback below from navigating a second
                                // time.
                                return
                            }
                        }
                    }
                }
            }
        }

        // Reached when no rule matched, or the step is not a choice step or has no answers.
        navigateToStepIndex(step.index + 1)
    }
}
