/*
 * Collects one weight entry, checks it, converts it to pounds when the user's settings are metric,
 * and passes it to LogWeightViewModel for saving. Both the keyboard's done/enter action and the
 * log button run validateAndSubmit, which calls saveWeight and then the view model's createWeight.
 * Results come back through the observed LiveData: success hides the progress UI and navigates up,
 * and errors hide it and show a snackbar. The view model must be fetched in onCreate before
 * onActivityCreated registers the observer, and the binding exists only between onCreateView and
 * onDestroyView.
 */
package com.dalvano.android.ui.logWeight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.dalvano.android.R
import com.dalvano.android.binding.LogWeightBinding
import com.dalvano.android.data.Event
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Result
import com.dalvano.android.models.User
import com.dalvano.android.models.Weight
import com.dalvano.android.models.WeightUnit
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.utils.setOnSingleClickListener
import com.dalvano.android.viewmodel.ViewModelFactory
import com.google.android.material.snackbar.Snackbar
import java.util.Date
import javax.inject.Inject

/**
 * Fragment to log a weight. Contains a single input for the weight value to log.
 */
class LogWeightFragment : Fragment(), LogTagged {
    @Inject
    lateinit var appContext: Context
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<LogWeightViewModel>

    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment and is shared
     * with any fragment of the same activity that requests the same class.
     */
    private lateinit var viewModel: LogWeightViewModel

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
     * window.
     */
    private var _binding: LogWeightBinding? = null
    private val binding get() = _binding!!
    /**
     * Held apart from the binding and not cleared in onDestroyView, so the animation end listeners
     * in showLoading reach these views through these fields.
     */
    private var formView: ScrollView? = null
    private var progressBar: ProgressBar? = null

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext, "Log - Weight").logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Returns true if a weight fits within the app's limits on valid weights.
     */
    private fun isValidWeight(weight: Double): Boolean {
        // Bounds are inclusive and apply to the number as typed, in the user's unit: 0 and 600
        // pass, while -1 and 600.1 fail.
        return weight in 0.0..600.0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner ties the subscription to the fragment's view, so it
        // stops when the view is destroyed.
        viewModel.getResult().observe(viewLifecycleOwner, resultObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first because the next statement reads viewModelFactory.
        injectFragment {
            it.injectLogWeightFragment(this)
        }
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory)
            .get(LogWeightViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LogWeightBinding.inflate(inflater, container, false)
        formView = binding.root.findViewById(R.id.form_log_weight)
        progressBar = binding.root.findViewById(R.id.progress_bar)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Acts only when getContentIfNotHandled yields content, so a result that was already handled
     * is not acted on again, for example when an observer is attached again to the activity-scoped
     * LiveData.
     */
    private val resultObserver = Observer<Event<Result<Weight>>> {
        it.getContentIfNotHandled()?.let { result ->
            when (result) {
                is Result.EmptyDataResult -> {
                    // The progress UI was already shown by saveWeight, so this case only logs.
                    logger.d("loading")
                }
                is Result.DataResult -> {
                    // On success the loading UI is hidden before leaving; if the fragment has no
                    // view, no navigation happens.
                    showLoading(false)
                    // Navigate back
                    view?.let { view ->
                        Navigation.findNavController(view).navigateUp()
                    }
                }
                is Result.ErrorResult -> {
                    showMessage(result.messageRef, result.messageString)
                }
            }
        }
    }

    /**
     * Validates the entered value and submits it if valid, or displays an error otherwise.
     */
    private fun validateAndSubmit() {
        // Reset errors.
        binding.textViewLogWeightValue.error = null

        // Store values at the time of the submit attempt.
        val weightStr = binding.textViewLogWeightValue.text.toString()

        // Check for a valid weight, if the user entered one.
        if (TextUtils.isEmpty(weightStr)) {
            binding.textViewLogWeightValue.error = getString(R.string.error_field_required)
            binding.textViewLogWeightValue.requestFocus()
            return
        } else if (weightStr.toDoubleOrNull()?.let { isValidWeight(it) } != true) {
            binding.textViewLogWeightValue.error = getString(R.string.error_invalid_weight_value)
            binding.textViewLogWeightValue.requestFocus()
            return
        }

        val weight = weightStr.toDouble()
        saveWeight(weight)
    }

    private fun showMessage(messageStringRef: Int?, messageString: String?) {
        showLoading(false)
        // A resource id takes priority over the raw message; if both are null no snackbar appears,
        // but the loading UI is still hidden.
        val message = messageStringRef?.let {
            appContext.getString(it)
        } ?: messageString
        message?.let {
            Snackbar.make(binding.formLogWeight, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Makes a network call to save the weight to the server.
     */
    private fun saveWeight(weightInPounds: Double) {
        showLoading(true)

        // Metric entries are multiplied by 2.205, so 80 becomes 176.4; entries in any other unit
        // pass through unchanged.
        val convertedWeightInPounds = when {
            // Value is stored in pounds, so if the user has their settings
            // to use metric, convert their entry back to pounds first.
            (User.currentUser.settings.weightUnit() == WeightUnit.Metric) -> {
                weightInPounds * 2.205
            }
            else -> {
                weightInPounds
            }
        }

        // The creation time is taken at the moment of submission.
        viewModel.createWeight(convertedWeightInPounds, Date())
    }

    private fun setupViews() {
        // IME_NULL covers an enter key press; returning true consumes the action, and any other
        // action id returns false so the default handling still runs.
        binding.textViewLogWeightValue.setOnEditorActionListener(TextView.OnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                validateAndSubmit()
                return@OnEditorActionListener true
            }
            false
        })

        // The hint follows the same unit setting that saveWeight uses to decide on conversion, so
        // the label matches how the entry is read.
        if (User.currentUser.settings.weightUnit() == WeightUnit.Metric) {
            binding.textInputLayoutLogWeightValue.hint = appContext.getString(R.string.text_view_weight_kg)
        } else {
            binding.textInputLayoutLogWeightValue.hint = appContext.getString(R.string.text_view_weight_lb)
        }

        // The button runs the same validation path as the keyboard action.
        binding.buttonLogWeight.setOnSingleClickListener {
            validateAndSubmit()
        }
    }

    /**
     * Shows the progress UI and hides the form.
     */
    private fun showLoading(show: Boolean) {
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        // Visibility is set at once and set again in each animation's end listener; the fade runs
        // from the current alpha toward 0 or 1 over the platform's short animation time.
        binding.formLogWeight.visibility = if (show) View.GONE else View.VISIBLE
        binding.formLogWeight.animate()
            .setDuration(shortAnimTime)
            .alpha((if (show) 0 else 1).toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Skips the final visibility change if the fragment is being removed or is
                    // detached by the time the animation ends.
                    if (isRemoving || isDetached) {
                        return
                    }
                    formView?.visibility = if (show) View.GONE else View.VISIBLE
                }
            })

        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.progressBar.animate()
            .setDuration(shortAnimTime)
            .alpha((if (show) 1 else 0).toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isRemoving || isDetached) {
                        return
                    }
                    progressBar?.visibility = if (show) View.VISIBLE else View.GONE
                }
            })
    }
}
