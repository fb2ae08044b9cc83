/*
 * Drives the app from launch against a server started once for the class. The tests check where
 * MainActivity routes, how StartUpActivity loads the user and sets the app mode, when a
 * subscription counts as premium, and what HomeActivity does when it opens. Each test signs in
 * first, then builds activities and follows the one each starts. User.currentUser, the database
 * and the server's request log carry state from one step to the next.
 */
package com.dalvano.android.ui

import android.content.Context
import android.view.View
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.dalvano.android.AppTestSupport
import com.dalvano.android.R
import com.dalvano.android.data.AppDatabase
import com.dalvano.android.di.DataModule
import com.dalvano.android.models.AppMode
import com.dalvano.android.models.Session
import com.dalvano.android.models.Subscription
import com.dalvano.android.models.User
import com.dalvano.android.ui.home.HomeActivity
import com.dalvano.android.ui.home.StartUpActivity
import com.dalvano.android.utils.AppConfig
import com.dalvano.android.utils.MyApplication
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    companion object {
        /**
         * Runs once before any test in the class, so every test shares this server and its request
         * log.
         */
        @JvmStatic @BeforeClass fun server() = AppTestSupport.startServer()
    }

    @Test
    fun launchRoutesByStoredTokenAndAppMode() {
        assertNotNull(MyApplication.getInstance().component())
        // With no sign-in yet, the landing screen shows its sign-in button and no other activity
        // is started.
        val landing = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppTestSupport.waitUntil { landing.findViewById<View>(R.id.button_landing_signup) != null }
        assertEquals(View.VISIBLE, landing.findViewById<View>(R.id.button_landing_signin).visibility)
        assertNull(shadowOf(landing).nextStartedActivity)

        // Once signed in, launch goes to StartUpActivity and MainActivity finishes itself.
        AppTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppTestSupport.follow(main, StartUpActivity::class.java)
        assertTrue(main.isFinishing)

        // With an app mode already set on the current user, launch skips StartUpActivity and opens
        // HomeActivity directly.
        User.currentUser.currentAppMode = AppMode.Freemium
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppTestSupport.follow(again, HomeActivity::class.java)
    }

    @Test
    fun startUpLoadsUserAndSetsAppModeFromSubscription() {
        // A premium sign-in must end in AppMode.Premium and a free one in AppMode.Freemium, with
        // isPremium agreeing in each case.
        for ((premium, mode) in listOf(true to AppMode.Premium, false to AppMode.Freemium)) {
            val user = AppTestSupport.signIn(premium)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val startUp = AppTestSupport.follow(main, StartUpActivity::class.java)
            AppTestSupport.follow(startUp, HomeActivity::class.java)
            assertTrue(startUp.isFinishing)
            assertEquals(user.id, User.currentUser.id)
            assertEquals(mode, User.currentUser.currentAppMode)
            assertEquals(premium, User.currentUser.isPremium(startUp))
        }
    }

    @Test
    fun premiumLastsFiveDaysPastThePeriodEndAndAlwaysForLifetimeProvider() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Syncs a fresh user with a premium-level subscription for the given provider and period
        // end, then reads isPremium back from User.currentUser.
        fun premiumWith(provider: String?, end: ZonedDateTime?): Boolean {
            val user = User()
            user.subscription = Subscription().also { it.provider = provider; it.current_period_end = end; it.level = "premium" }
            User.Companion.syncCurrentUser(context, user)
            return User.currentUser.isPremium(context)
        }
        val now = ZonedDateTime.now()
        // The first provider is premium with no period end at all. Four days past the end is still
        // premium but six days is not, so the grace ends between them. A null provider is not
        // premium even with 30 days left.
        assertTrue(premiumWith("keyto", null))
        assertTrue(premiumWith("android", now.minusDays(4)))
        assertFalse(premiumWith("android", now.minusDays(6)))
        assertFalse(premiumWith(null, now.plusDays(30)))
    }

    @Test
    fun homeShowsTabsCachesResourcesUploadsPendingSessionsAndRegistersPushToken() {
        AppTestSupport.signIn()
        // Counts the registrations already logged, so the later check sees one made by this run
        // rather than by an earlier test.
        val registered = AppTestSupport.server.requests().count { it == "POST /api/v1/notification_devices" }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val startUp = AppTestSupport.follow(main, StartUpActivity::class.java)
        // peek leaves the started intent queued, so the follow below still finds HomeActivity. The
        // pending session is inserted before home opens.
        AppTestSupport.waitUntil { shadowOf(startUp).peekNextStartedActivity() != null }
        val db = DataModule.provideAppDatabase(context)
        // A local session not yet on the server; after upload, one active row with a server-given
        // id must take its place.
        db.sessionDao().insertAll(listOf(Session(id = "pending-1", value = 1.5, raw_data = "0,1,2", device_name = "KT-1")))

        val home = AppTestSupport.follow(startUp, HomeActivity::class.java)
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        // Expects four tabs in this order, each with an icon, with journey as the start
        // destination.
        assertEquals(listOf(R.id.fragment_journey, R.id.fragment_foods, R.id.fragment_resources, R.id.fragment_groups),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId })
        assertTrue((0 until tabs.menu.size()).all { tabs.menu.getItem(it).icon != null })
        assertEquals(R.id.fragment_journey, Navigation.findNavController(home, R.id.tab_container).currentDestination?.id)

        // Waits until exactly one active session remains and its id is no longer pending-1, then
        // checks that the server got the stored raw data.
        AppTestSupport.waitUntil { ids(db, "sessions WHERE status = 'active'").let { it.size == 1 && it[0] != "pending-1" } }
        assertEquals("0,1,2", AppTestSupport.server.lastParams("/api/v1/sessions")["raw_data"])
        for (table in listOf("categories", "series", "program_courses")) {
            AppTestSupport.waitUntil { ids(db, table).isNotEmpty() }
        }

        AppTestSupport.waitUntil { AppTestSupport.server.requests().count { it == "POST /api/v1/notification_devices" } > registered }
        // The token saved under this preference key must match the one sent in the latest
        // registration.
        val token = context.getSharedPreferences(AppConfig.APP_SLUG, 0).getString("KTUserNotificationDeviceToken", null)
        assertEquals(token, AppTestSupport.server.lastParams("/api/v1/notification_devices")["token"])
        db.close()
    }

    /**
     * Returns the first column of every row as strings, or an empty list for an empty table. The
     * table text is pasted into the SQL, so a caller can append a WHERE clause, as the session
     * check does; use closes the cursor.
     */
    private fun ids(db: AppDatabase, table: String) =
        db.query("SELECT id FROM $table", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
}
