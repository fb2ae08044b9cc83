/*
 * Drives account flows end to end through real activities under Robolectric, against one stub
 * server started for the whole class. Each test resets or signs in the shared static
 * User.currentUser, launches MainActivity, clicks views through click, and waits on navigation
 * destinations with AppTestSupport.waitUntil. It checks what the app sent by reading the
 * method-and-path strings and parameters that the server recorded. Moves from one launched
 * activity to the next go through AppTestSupport.follow, which returns the activity that was
 * started.
 */
package com.dalvano.android.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.dalvano.android.AppTestSupport
import com.dalvano.android.R
import com.dalvano.android.models.User
import com.dalvano.android.ui.home.HomeActivity
import com.dalvano.android.ui.home.StartUpActivity
import com.dalvano.android.utils.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() = AppTestSupport.startServer()
    }

    /**
     * Null while the nav host has no current destination, so waits comparing it against an id just
     * keep polling.
     */
    private fun destination(activity: Activity) = navController(activity).currentDestination?.id

    private fun navController(activity: Activity) = Navigation.findNavController(activity, R.id.container_main)

    /** Clicks as a user does: the app's single-click listeners drop a second click within 200 ms. */
    private fun click(activity: Activity, id: Int) {
        // Fragments appear asynchronously after navigation, so the view may not exist yet when the
        // helper is called.
        AppTestSupport.waitUntil { activity.findViewById<View>(id) != null }
        // The sleep comes before every click, so back-to-back calls are always at least 210 ms
        // apart.
        Thread.sleep(210)
        activity.findViewById<View>(id).performClick()
    }

    @Test
    fun signUpRunsThroughOnboardingToHome() {
        // Clears the shared static user so a signed-in account from an earlier test does not carry
        // over.
        User.currentUser = User()
        // A random address keeps repeated runs against the shared server from hitting an account
        // created earlier.
        val email = "new-${UUID.randomUUID()}@example.com"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main, R.id.button_landing_signup)
        AppTestSupport.waitUntil { destination(main) == R.id.fragment_sign_up }
        main.findViewById<EditText>(R.id.username_sign_up).setText("newbie")
        main.findViewById<EditText>(R.id.email_sign_up).setText(email)
        main.findViewById<EditText>(R.id.password_sign_up).setText("secret12")
        click(main, R.id.email_sign_up_button)
        AppTestSupport.waitUntil { destination(main) == R.id.fragment_onboarding_step }
        // Sign-up is expected to send the email to the users endpoint and then request a password
        // grant.
        assertEquals(email, AppTestSupport.server.lastParams("/api/v1/users")["email"])
        assertEquals("password", AppTestSupport.server.lastParams("/oauth/token")["grant_type"])

        // Three onboarding steps, index 0 to 2; waiting for each back-stack entry's index argument
        // makes sure the click reaches that step and not the one before it.
        for (index in 0..2) {
            AppTestSupport.waitUntil { navController(main).currentBackStackEntry?.arguments?.getInt("index") == index }
            click(main, R.id.button_onboarding_step_cta)
        }
        AppTestSupport.waitUntil { destination(main) == R.id.fragment_dietary_preference }
        // Counts the earlier updates first, so the wait below can detect a new PUT rather than
        // match an old one.
        val updates = AppTestSupport.server.requests().count { it == "PUT /api/v1/users/self" }
        click(main, R.id.button_dietary_preference_vegan)
        AppTestSupport.waitUntil { AppTestSupport.server.requests().count { it == "PUT /api/v1/users/self" } > updates }
        assertEquals("vegan", AppTestSupport.server.lastParams("/api/v1/users/self")["dietary_preference"])
        AppTestSupport.waitUntil { destination(main) == R.id.fragment_permission_location }

        // Permissions are granted before the click, so the location step continues on to
        // StartUpActivity.
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        click(main, R.id.button_permission_location_cta)
        val startUp = AppTestSupport.follow(main, StartUpActivity::class.java)
        val home = AppTestSupport.follow(startUp, HomeActivity::class.java)
        AppTestSupport.waitUntil { home.findViewById<View>(R.id.bottom_navigation_view)?.visibility == View.VISIBLE }
        assertEquals(email, User.currentUser.email)
    }

    @Test
    fun signUpChecksItsFieldsAndShowsTheServersRefusal() {
        User.currentUser = User()
        val taken = "taken-${UUID.randomUUID()}@example.com"
        // Registers the address on the server first, so signing up with it is refused.
        AppTestSupport.server.addUser(taken, "taken", "secret12")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main, R.id.button_landing_signup)
        AppTestSupport.waitUntil { destination(main) == R.id.fragment_sign_up }
        val username = main.findViewById<EditText>(R.id.username_sign_up)
        val email = main.findViewById<EditText>(R.id.email_sign_up)
        val password = main.findViewById<EditText>(R.id.password_sign_up)
        // Each of these three values is rejected by the form, as the three error assertions below
        // show.
        username.setText("ab")
        email.setText("no-at-sign")
        password.setText("12345")
        // The baseline proves the invalid submit sent nothing: after the later valid submit the
        // count is exactly one higher.
        val created = AppTestSupport.server.requests().count { it == "POST /api/v1/users" }
        click(main, R.id.email_sign_up_button)
        // Errors are read right after the click with no wait, so validation is expected to run
        // synchronously.
        assertEquals(main.getString(R.string.error_invalid_username), username.error)
        assertEquals(main.getString(R.string.error_invalid_email), email.error)
        assertEquals(main.getString(R.string.error_invalid_password), password.error)

        username.setText("taken")
        email.setText(taken)
        password.setText("secret12")
        click(main, R.id.email_sign_up_button)
        AppTestSupport.waitUntil { main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        // The server's refusal text is expected to appear word for word in the snackbar.
        assertEquals("Email has already been taken", main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertEquals(created + 1, AppTestSupport.server.requests().count { it == "POST /api/v1/users" })
        assertEquals(R.id.fragment_sign_up, destination(main))
    }

    @Test
    fun signInShowsErrorForWrongPasswordThenReachesHome() {
        User.currentUser = User()
        val email = "old-${UUID.randomUUID()}@example.com"
        AppTestSupport.server.addUser(email, "oldtimer", "secret12")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main, R.id.button_landing_signin)
        AppTestSupport.waitUntil { destination(main) == R.id.fragment_sign_in }

        click(main, R.id.text_view_forgot_password)
        // The forgot-password link is expected to start a view intent for the site's password page
        // instead of a screen inside the app.
        val web = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals(AppConfig.BASE_URL + "/users/password/new", web.dataString)

        val password = main.findViewById<EditText>(R.id.edit_text_password)
        main.findViewById<EditText>(R.id.edit_text_email).setText(email)
        password.setText("short")
        val grants = AppTestSupport.server.requests().count { it == "POST /oauth/token" }
        click(main, R.id.email_sign_in_button)
        assertEquals(main.getString(R.string.error_invalid_password), password.error)
        // A password the form rejects must not produce a token request.
        assertEquals(grants, AppTestSupport.server.requests().count { it == "POST /oauth/token" })

        password.setText("wrong-password")
        click(main, R.id.email_sign_in_button)
        AppTestSupport.waitUntil { main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(main.getString(R.string.error_invalid_email_or_password),
            main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // A wrong password leaves the user unauthenticated while the sign-in screen stays open.
        assertFalse(User.currentUser.isAuthenticated(main))

        password.setText("secret12")
        click(main, R.id.email_sign_in_button)
        val startUp = AppTestSupport.follow(main, StartUpActivity::class.java)
        AppTestSupport.follow(startUp, HomeActivity::class.java)
        assertEquals(email, User.currentUser.email)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        val user = AppTestSupport.signIn()
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences(AppConfig.APP_SLUG, 0)
        // After this call the server refuses the stored access token, which forces the refresh
        // path on the next request.
        AppTestSupport.server.expireTokens()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val startUp = AppTestSupport.follow(main, StartUpActivity::class.java)
        AppTestSupport.follow(startUp, HomeActivity::class.java)
        val retried = listOf("PUT /api/v1/users/self", "POST /oauth/token", "PUT /api/v1/users/self")
        // indexOfSubList needs the three requests next to each other: failed update, token
        // refresh, then the same update again.
        assertTrue(Collections.indexOfSubList(AppTestSupport.server.requests(), retried) >= 0)
        assertEquals("refresh_token", AppTestSupport.server.lastParams("/oauth/token")["grant_type"])
        // The refreshed access token is expected to replace the old one under this preferences
        // key.
        assertNotEquals(user.accessToken, prefs.getString("KTUserToken", null))

        AppTestSupport.server.expireTokens()
        // The refresh token is overwritten with a value the server does not accept, so this time
        // refresh cannot succeed.
        prefs.edit().putString("KTUserRefreshToken", "revoked").apply()
        User.currentUser.currentAppMode = null
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val stuck = AppTestSupport.follow(again, StartUpActivity::class.java)
        // The start-up button showing, with no further activity started, is what shows that the
        // app stops at StartUpActivity when refresh fails.
        AppTestSupport.waitUntil { stuck.findViewById<View>(R.id.button_start_up).visibility == View.VISIBLE }
        assertNull(shadowOf(stuck).nextStartedActivity)
    }
}
