/*
 * Email and password sign-in form for onboarding. `attemptLogin` validates the fields locally and,
 * if they pass, shows the spinner and calls `viewModel.signIn`. The outcome arrives as an `Event`
 * on `signInResult`, which `loginObserver` watches with the view lifecycle from
 * `onActivityCreated`. A data result stores the tokens on `User.currentUser` and restarts
 * `StartUpActivity` in a new task. An error result hides the spinner and shows a Snackbar.
 * `showProgress` swaps the form and the spinner, using views cached in `onCreateView` inside its
 * animation callbacks.
 */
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
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dalvano.android.R
import com.dalvano.android.binding.SignInBinding
import com.dalvano.android.data.Event
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.AuthTokens
import com.dalvano.android.models.Result
import com.dalvano.android.models.User
import com.dalvano.android.ui.home.StartUpActivity
import com.dalvano.android.utils.AppConfig
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.utils.hideKeyboard
import com.dalvano.android.utils.setOnSingleClickListener
import com.dalvano.android.viewmodel.ViewModelFactory
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * A login screen that offers login via email/password.
 */
class SignInFragment : Fragment(), LogTagged {
    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<SignInViewModel>
    /**
     * Scoped to the host activity, so the sign-in state survives this fragment's view being
     * recreated.
     */
    private lateinit var viewModel: SignInViewModel

    /**
     * These two are looked up by id in `onCreateView` and read only from the animation end
     * callbacks in `showProgress`.
     */
    private var scrollView: ScrollView? = null
    private var progressBar: ProgressBar? = null

    private var _binding: SignInBinding? = null
    private val binding get() = _binding!!

    /**
     * The password is checked before the email, so when both fail `focusView` ends on the email
     * field. For example, an empty email with the password "abc" marks the password invalid and
     * the email required, and focus goes to the email field.
     */
    private fun attemptLogin() {
        // Reset errors
        binding.editTextEmail.error = null
        binding.editTextPassword.error = null

        val email = binding.editTextEmail.text.toString()
        val password = binding.editTextPassword.text.toString()

        // Every failing check sets `cancel`, so all errors are shown at once rather than stopping
        // at the first.
        var cancel = false
        var focusView: View? = null

        // Check for a valid password
        if (TextUtils.isEmpty(password)) {
            binding.editTextPassword.error = getString(R.string.error_field_required)
            focusView = binding.editTextPassword
            cancel = true
        } else if (!isPasswordValid(password)) {
            binding.editTextPassword.error = getString(R.string.error_invalid_password)
            focusView = binding.editTextPassword
            cancel = true
        }

        // Check for a valid email address
        if (TextUtils.isEmpty(email)) {
            binding.editTextEmail.error = getString(R.string.error_field_required)
            focusView = binding.editTextEmail
            cancel = true
        } else if (!isEmailValid(email)) {
            binding.editTextEmail.error = getString(R.string.error_invalid_email_length)
            focusView = binding.editTextEmail
            cancel = true
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView?.requestFocus()
        } else {
            // Show a progress spinner and start the sign-in attempt.
            showProgress(true)
            // The spinner stays up until `loginObserver` reaches `onLoginSuccess` or
            // `showLoginError`, which both call `showProgress(false)`.
            viewModel.signIn(email, password)
        }
    }

    private fun openPasswordResetPage() {
        // The reset page is opened as an implicit VIEW intent, so whichever app handles web links
        // shows it.
        val passwordResetUrl = AppConfig.BASE_URL + "/users/password/new"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(passwordResetUrl)))
    }

    /**
     * When `authTokens` is null, only the spinner and keyboard are hidden and the user stays on
     * the form.
     */
    private fun onLoginSuccess(authTokens: AuthTokens?) {
        showProgress(false)
        hideKeyboard()
        if (authTokens != null) {
            val user = User.currentUser
            // The tokens are stored on the shared current user before the new activity is
            // launched.
            user.saveTokens(
                appContext,
                authTokens.access_token,
                authTokens.refresh_token
            )
            val intent = Intent(appContext, StartUpActivity::class.java)
            // Clearing the task removes the onboarding screens from the back stack.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * A string resource id wins over the plain message. For example, if `integer` is set and `s`
     * is "timeout", the resource text is shown. When both are null, no Snackbar appears.
     */
    private fun showLoginError(integer: Int?, s: String?) {
        showProgress(false)
        var errorMessage = s
        if (integer != null) {
            errorMessage = appContext.getString(integer)
        } else if (s == null) {
            errorMessage = null
        }
        errorMessage?.let {
            Snackbar.make(binding.scrollViewForm, it, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun isEmailValid(email: String): Boolean {
        // Only length is checked: "ab" passes and "a" fails.
        return email.length >= 2
    }

    /**
     * Six characters is the minimum: "12345" fails and "123456" passes.
     */
    private fun isPasswordValid(password: String): Boolean {
        //todo: password additional requirements?
        return password.length >= 6
    }

    /**
     * Visibility is set at once while alpha animates over the platform's short animation time. The
     * end listeners then reapply the final visibility through the cached views.
     */
    private fun showProgress(show: Boolean) {
        // Fade the form out and the progress spinner in, or the reverse.
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        binding.scrollViewForm.visibility = if (show) View.GONE else View.VISIBLE
        binding.scrollViewForm.animate().setDuration(shortAnimTime).alpha(
            (if (show) 0 else 1).toFloat()
        ).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // This guard skips the visibility update when the animation ends while the
                // fragment is being removed or is detached.
                if (!isRemoving && !isDetached) {
                    scrollView?.visibility = if (show) View.GONE else View.VISIBLE
                }
            }
        })
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.progressBar.animate().setDuration(shortAnimTime).alpha(
            (if (show) 1 else 0).toFloat()
        ).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isRemoving && !isDetached) {
                    progressBar?.visibility = if (show) View.VISIBLE else View.GONE
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext, "Sign In").logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up the login form
        binding.editTextPassword.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                attemptLogin()
                return@setOnEditorActionListener true
            }
            // Returning false for any other action leaves it to the default editor handling.
            false
        }

        binding.emailSignInButton.setOnSingleClickListener { attemptLogin() }
        binding.textViewForgotPassword.setOnSingleClickListener { openPasswordResetPage() }
    }

    private val loginObserver = object : Observer<Event<Result<AuthTokens?>>> {
        override fun onChanged(event: Event<Result<AuthTokens?>>) {
            // The `when` has no `else` branch, so a null from `getContentIfNotHandled` does
            // nothing.
            when (val loginResult = event.getContentIfNotHandled()) {
                is Result.EmptyDataResult -> {
                    // loading state
                    logger.d("loading")
                }
                is Result.DataResult -> {
                    onLoginSuccess(loginResult.data)
                }
                is Result.ErrorResult -> {
                    showLoginError(loginResult.messageRef, loginResult.messageString)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The observer is tied to `viewLifecycleOwner`, so it is removed when the view is
        // destroyed. By the time this runs, `onViewCreated` has already created that owner.
        viewModel.signInResult.observe(viewLifecycleOwner, loginObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the lookup below, because it initialises the `lateinit`
        // `viewModelFactory`.
        injectFragment { it.injectSignInFragment(this) }

        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory)
            .get(SignInViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SignInBinding.inflate(inflater, container, false)
        // These resolve the same views as `binding.scrollViewForm` and `binding.progressBar`, and
        // are kept for use from the animation callbacks.
        scrollView = binding.root.findViewById(R.id.scroll_view_form)
        progressBar = binding.root.findViewById(R.id.progress_bar)
        return binding.root
    }
}
