package com.dalvano.android.ui.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.dalvano.android.R
import com.dalvano.android.binding.FragmentSignUpBinding
import com.dalvano.android.data.Event
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.AuthTokens
import com.dalvano.android.models.Result
import com.dalvano.android.models.User
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.utils.hideKeyboard
import com.dalvano.android.utils.setOnSingleClickListener
import com.dalvano.android.viewmodel.ViewModelFactory
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Onboarding sign up fragment for getting the user set up with
 * an account.
 */
class SignUpFragment : Fragment(), LogTagged {

    // the binding for the layout in this fragment
    private var binding: FragmentSignUpBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null outside
     * the view lifecycle.
     */
    private val getBinding
        get() = binding!!

    // a reference to the application context
    @Inject
    lateinit var appContext: Context

    // a reference to the app ViewModelFactory
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<SignUpViewModel>

    // the scroll view for the sign in/up form
    private var scrollView: ScrollView? = null

    // the progress indicator for the sign in/up form
    private var progressBar: ProgressBar? = null

    // the activity view model for this fragment
    private lateinit var viewModel: SignUpViewModel

    /**
     * Observer for watching when the user result gets updated
     */
    private val userObserver = Observer<Event<Result<Triple<User, String, String>>>> { eventResult ->
        val userResult = eventResult.getContentIfNotHandled()
        // A null content matches no branch, so nothing runs. An event already taken by
        // getContentIfNotHandled is not acted on a second time.
        when (userResult) {
            is Result.EmptyDataResult -> {
                logger.d("loading")
            }
            is Result.DataResult -> {
                userResult.data?.let {
                    // The id is stored before signIn is called, so it is already in place when the
                    // sign-in result comes back.
                    User.currentUser.id = it.first.id
                    viewModel.signIn(it.second, it.third)
                }
            }
            is Result.ErrorResult -> {
                handleError(userResult.messageRef, userResult.messageString)
            }
        }
    }

    /**
     * Observer for watching when the auth tokens of the user change
     */
    private val tokensObserver = Observer<Event<Result<AuthTokens>>> { eventResult ->
        val tokenResult = eventResult.getContentIfNotHandled()
        when (tokenResult) {
            is Result.EmptyDataResult -> {
                logger.d("loading")
            }
            is Result.DataResult -> {
                handleAuthResult(tokenResult.data)
            }
            is Result.ErrorResult -> {
                handleError(tokenResult.messageRef, tokenResult.messageString)
            }
        }
    }

    /**
     * Initial set up of UI and app data
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // inject the dependencies for this fragment
        injectFragment {
            // This must run before the view model is created below, since the lateinit
            // viewModelFactory throws if it is read before injection.
            it.injectSignUpFragment(this@SignUpFragment)
        }

        // initialize the view model for the fragment
        viewModel = ViewModelProvider(
                activity as AppCompatActivity,
                viewModelFactory).get(SignUpViewModel::class.java)
    }

    /**
     * Set up of getting together the user and api logic
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both observers use viewLifecycleOwner and so detach when the view is destroyed. The view
        // model is scoped to the activity, so its results outlive this view.
        viewModel.getUserResult().observe(viewLifecycleOwner, userObserver)
        viewModel.getAuthResult().observe(viewLifecycleOwner, tokensObserver)
    }

    /**
     * Creating the layout for the fragment
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // create the binding for the fragment layout
        binding = FragmentSignUpBinding.inflate(inflater, container, false)

        // get a reference to specific parts of the layout
        scrollView = getBinding.rootView.findViewById(R.id.scroll_view_form)
        progressBar = getBinding.rootView.findViewById(R.id.progress_bar)

        // return the new layout
        return getBinding.rootView
    }

    /**
     * Logic and UI set up for the created layout
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // sign up using the done key in the password
        getBinding.passwordSignUp.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                submitForm()
                // Returning true consumes the action so the keyboard does not handle it again.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // sign up using the sign up button
        val signUpButton: Button = getBinding.emailSignUpButton
        signUpButton.setOnSingleClickListener {
            submitForm()
        }

        // open the web page for viewing the terms of service
        val termsTextView: TextView = getBinding.textViewTermsAndConditions
        termsTextView.setOnSingleClickListener {
            openTerms()
        }
    }

    override fun onResume() {
        super.onResume()
        // This is logged on every resume, including a return from the terms page.
        ScreenViewTracker(appContext, "Sign Up").logScreenView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This releases the destroyed layout. Any later use of getBinding throws.
        binding = null
    }

    private fun submitForm() {
        // reset errors
        getBinding.usernameSignUp.error = null
        getBinding.emailSignUp.error = null
        getBinding.passwordSignUp.error = null

        // get values from layout and validate
        val username: String = getBinding.usernameSignUp.text.toString()
        val email = getBinding.emailSignUp.text.toString()
        val password = getBinding.passwordSignUp.text.toString()
        // All three fields are checked so that every error shows at once. Focus ends on the last
        // invalid field in the order username, password, email.
        var cancel = false
        var focusView: View? = null
        if (TextUtils.isEmpty(username)) {
            getBinding.usernameSignUp.error = getString(R.string.error_field_required)
            focusView = getBinding.usernameSignUp
            cancel = true
        } else if (!isValidUsername(username)) {
            getBinding.usernameSignUp.error = getString(R.string.error_invalid_username)
            focusView = getBinding.usernameSignUp
            cancel = true
        }
        if (TextUtils.isEmpty(password)) {
            getBinding.passwordSignUp.error = getString(R.string.error_field_required)
            focusView = getBinding.passwordSignUp
            cancel = true
        } else if (!isValidPassword(password)) {
            getBinding.passwordSignUp.error = getString(R.string.error_invalid_password)
            focusView = getBinding.passwordSignUp
            cancel = true
        }
        if (TextUtils.isEmpty(email)) {
            getBinding.emailSignUp.error = getString(R.string.error_field_required)
            focusView = getBinding.emailSignUp
            cancel = true
        } else if (!isValidEmail(email)) {
            getBinding.emailSignUp.error = getString(R.string.error_invalid_email)
            focusView = getBinding.emailSignUp
            cancel = true
        }

        if (cancel) {
            // move the focus to an invalid field
            focusView?.requestFocus()
        } else {
            // show a progress spinner, and create a new user
            showProgress(true)
            // Argument order is email, username, password.
            viewModel.signUp(email, username, password)
        }
    }

    private fun openTerms() {
        startActivity(
                Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://app.example/terms")
                )
        )
    }
    private fun handleAuthResult(authTokens: AuthTokens?) {
        // stop showing progress spinner and hide the keyboard from the view
        showProgress(false)
        // The spinner stops for null tokens as well, but only non-null tokens save and navigate.
        hideKeyboard()

        // update the tokens in the user and go to the next screen
        authTokens?.let {
            // Tokens are saved before navigating, so the next screen already has them.
            User.currentUser.saveTokens(
                    appContext,
                    it.access_token,
                    it.refresh_token)

            val nextAction = OnboardingStepDirections
                    .actionOnboardingStep(0)
            // If the view is already gone, navigation is skipped rather than failing.
            view?.let {
                Navigation.findNavController(it)
            }?.navigate(nextAction)
        }
    }

    private fun handleError(messageRef: Int?, messageString: String?) {
        // stop showing progress spinner
        showProgress(false)

        // show the error to the user
        val errorAlert = messageRef?.let { appContext.getString(it) } ?: messageString
        // A string resource wins over messageString. If both are null, no snackbar is shown.
        errorAlert?.let {
            Snackbar
                    .make(getBinding.scrollViewForm, it, Snackbar.LENGTH_SHORT)
                    .show()
        }
    }

    private fun isValidEmail(email: String): Boolean {
        // This is a minimal check: "a@" passes and "abc" fails.
        return email.contains("@")
    }

    private fun isValidPassword(password: String): Boolean {
        // Six or more characters: "abcdef" passes and "abcde" fails.
        return password.length >= 6
    }

    private fun isValidUsername(username: String): Boolean {
        // Three or more characters: "abc" passes and "ab" fails.
        return username.length > 2
    }

    /**
     * Shows the progress UI and hides the sign in/up form.
     */
    private fun showProgress(show: Boolean) {
        // The platform's short animation duration keeps the fade in step with other system
        // animations.
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        val scrollForm: ScrollView = getBinding.scrollViewForm
        // Visibility changes at once and the alpha animation follows. Showing progress fades the
        // form to 0, and hiding it fades the form back to 1.
        scrollForm.visibility = if (show) View.GONE else View.VISIBLE
        scrollForm.animate().setDuration(shortAnimTime).alpha(
                (if (show) 0 else 1).toFloat()).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isAdded && !isRemoving) {
                    scrollView?.visibility = if (show) View.GONE else View.VISIBLE
                }
            }
        })

        val progress: ProgressBar = getBinding.progressBar
        progress.visibility = if (show) View.VISIBLE else View.GONE
        progress.animate().setDuration(shortAnimTime).alpha(
                (if (show) 1 else 0).toFloat()).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isAdded && !isRemoving) {
                    progressBar?.visibility = if (show) View.VISIBLE else View.GONE
                }
            }
        })
    }
}
