/*
 * Shows the result of a logged session and lets the user move on to its details screen. onCreate
 * runs injection, gets an activity-scoped view model and puts the session from the navigation
 * arguments into it. onViewCreated then fills the inflated layout with values from a
 * SessionDecorator. The binding is valid only between onCreateView and onDestroyView.
 */
package com.dalvano.android.ui.logSession

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.dalvano.android.binding.LogSessionResultsBinding
import com.dalvano.android.decorators.SessionDecorator
import com.dalvano.android.di.injectFragment
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.utils.setOnSingleClickListener
import com.dalvano.android.viewmodel.ViewModelFactory

class LogSessionResultsFragment : Fragment(), LogTagged {
    /**
     * This field is set by injectFragment in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    lateinit var viewModelFactory: ViewModelFactory<LogSessionResultsViewModel>
    private lateinit var viewModel: LogSessionResultsViewModel

    private var _binding: LogSessionResultsBinding? = null

    /**
     * This throws if it is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private fun navigateToSessionDetails() {
        // The same session is passed on as the argument of the details action. Nothing happens if
        // the session is null or the view is detached.
        viewModel.session?.let { session ->
            val action = LogSessionDetailsDirections.actionLogSessionDetails(session)
            view?.findNavController()?.navigate(action)
        }
    }

    private fun bindResults() {
        viewModel.session?.let { session ->
            val decorator = SessionDecorator(session)
            binding.layoutLogSessionResults.arcProgress.progress = decorator.getProgress()
            binding.layoutLogSessionResults.textViewValue.text = decorator.getLevelLabel()
            binding.textViewLogSessionCreateStatus.text = decorator.getFatBurnDescription()
            binding.textViewLogSessionCreateHeadline.text = decorator.getLevelDescription()

            // The button is wired only when a session exists, so with a null session a tap does
            // nothing.
            binding.buttonLogSessionContinue.setOnSingleClickListener { navigateToSessionDetails() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be released while the fragment itself
        // lives on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen logs another view.
        ScreenViewTracker(appContext, "Log - Session - Result").logScreenView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindResults()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first because viewModelFactory is read a few lines below.
        injectFragment {
            it.injectLogSessionResultsFragment(this)
        }

        val args: LogSessionResultsFragmentArgs by navArgs()

        // The instance is scoped to the host activity and is shared with other users of this
        // ViewModel class there. Each onCreate overwrites its session.
        viewModel =
            ViewModelProvider(activity as AppCompatActivity, viewModelFactory).get(LogSessionResultsViewModel::class.java)
        viewModel.session = args.session
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false for attachToParent is required, because the fragment manager attaches the
        // returned root itself.
        _binding = LogSessionResultsBinding.inflate(inflater, container, false)
        return binding.root
    }
}
