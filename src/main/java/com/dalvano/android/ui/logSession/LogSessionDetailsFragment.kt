/*
 * Shows a finished session's results, then collects how the user felt and optional notes before
 * saving it and returning to the start screen. onCreate takes the session from the navigation
 * arguments and stores it on a view model scoped to the host activity, so it must run before
 * bindViews reads it. onViewCreated fills the progress arc, level label and status text from a
 * SessionDecorator, and wires the five feel buttons and the continue button. The chosen feel stays
 * in selectedFeel until saveSession copies it and the typed content onto the session, asks the
 * view model to save, and restarts at StartUpActivity.
 */
package com.dalvano.android.ui.logSession

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.dalvano.android.R
import com.dalvano.android.binding.LogSessionDetailsBinding
import com.dalvano.android.decorators.SessionDecorator
import com.dalvano.android.di.injectFragment
import com.dalvano.android.ui.home.StartUpActivity
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.utils.setOnSingleClickListener
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class LogSessionDetailsFragment : Fragment(), LogTagged {

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<LogSessionDetailsViewModel>

    private lateinit var viewModel: LogSessionDetailsViewModel
    /**
     * Null means no feel is chosen; otherwise it holds the tag, from 1 to 5, of the checked feel
     * button.
     */
    private var selectedFeel: Int? = null

    private var _binding: LogSessionDetailsBinding? = null

    // Only valid between onCreateView and onDestroyView
    private val binding: LogSessionDetailsBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // inject
        injectFragment { it.injectLogSessionDetailsFragment(this) }

        // args
        val args: LogSessionDetailsFragmentArgs by navArgs()

        // viewModel
        viewModel =
            ViewModelProvider(
                activity as AppCompatActivity,
                viewModelFactory
            )[LogSessionDetailsViewModel::class.java].also {
                // The view model belongs to the activity, so each onCreate overwrites its session
                // with the argument passed to this screen.
                it.session = args.session
            }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LogSessionDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bindViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed view hierarchy; binding throws until
        // the next onCreateView.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs another view.
        ScreenViewTracker(appContext, "Log - Session - Details").logScreenView()
    }

    private fun LogSessionDetailsBinding.bindViews() {
        // With no session, nothing is filled in and no button gets a listener, so Continue does
        // nothing.
        viewModel.session?.let { session ->
            val decorator = SessionDecorator(session)
            layoutLogSessionDetails.arcProgress.progress = decorator.progress
            layoutLogSessionDetails.textViewValue.text = decorator.levelLabel
            textViewLogSessionStatus.setText(decorator.fatBurnDescription)

            buttonLogSessionContinue.setOnSingleClickListener {
                saveSession()
            }

            buttonFeel5.apply {
                // The tag equals the feel value so that selectFeel can match buttons by tag.
                tag = 5
                emojiTextView?.setText(getString(R.string.log_session_feel_5_emoji))
                titleTextView?.setText(getString(R.string.log_session_feel_5_text))
                setOnSingleClickListener {
                    selectFeel(5)
                }
            }

            buttonFeel4.apply {
                tag = 4
                emojiTextView?.setText(getString(R.string.log_session_feel_4_emoji))
                titleTextView?.setText(getString(R.string.log_session_feel_4_text))
                setOnSingleClickListener {
                    selectFeel(4)
                }
            }

            buttonFeel3.apply {
                tag = 3
                emojiTextView?.setText(getString(R.string.log_session_feel_3_emoji))
                titleTextView?.setText(getString(R.string.log_session_feel_3_text))
                setOnSingleClickListener {
                    selectFeel(3)
                }
            }

            buttonFeel2.apply {
                tag = 2
                emojiTextView?.setText(getString(R.string.log_session_feel_2_emoji))
                titleTextView?.setText(getString(R.string.log_session_feel_2_text))
                setOnSingleClickListener {
                    selectFeel(2)
                }
            }

            buttonFeel1.apply {
                tag = 1
                emojiTextView?.setText(getString(R.string.log_session_feel_1_emoji))
                titleTextView?.setText(getString(R.string.log_session_feel_1_text))
                setOnSingleClickListener {
                    selectFeel(1)
                }
            }
        }
    }

    private fun selectFeel(feel: Int) {
        val buttons = with(binding) {

            listOf(
                buttonFeel1, buttonFeel2,
                buttonFeel3, buttonFeel4,
                buttonFeel5
            )

        }

        // Toggle selection
        selectedFeel = if (selectedFeel == feel) null else feel

        // At most one button ends up checked, and none when selectedFeel is null, since no tag
        // equals null.
        buttons.forEach { button ->
            button.isChecked = button.tag == selectedFeel
        }
    }

    private fun saveSession() {
        // Save feel
        viewModel.session?.feel = selectedFeel
        // Save content
        binding.editTextLogSessionContent.text?.toString()?.let {
            // Empty text leaves the session's existing content unchanged rather than blanking it.
            if (it.isNotEmpty()) {
                viewModel.session?.content = it
            }
        }
        // Save session
        viewModel.saveSession()
        // Navigate to home
        val intent = Intent(appContext, StartUpActivity::class.java).apply {
            // Together these flags clear the current task and start StartUpActivity as the root of
            // a new one, so Back cannot return to this screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        // Also finishes the host activity, which the cleared task would otherwise still hold.
        activity?.finish()
    }
}
