package com.dalvano.android.ui

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dalvano.android.AppTestSupport
import com.dalvano.android.R
import com.dalvano.android.models.AppMode
import com.dalvano.android.models.User
import com.dalvano.android.ui.home.HomeActivity
import com.dalvano.android.ui.home.StartUpActivity
import com.dalvano.android.utils.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() = AppTestSupport.startServer()
    }

    @Test
    fun launchRoutesByStoredTokenAndAppMode() {
        assertNotNull(MyApplication.getInstance().component())
        val landing = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppTestSupport.waitUntil { landing.findViewById<View>(R.id.button_landing_signup) != null }
        assertEquals(View.VISIBLE, landing.findViewById<View>(R.id.button_landing_signin).visibility)
        assertNull(shadowOf(landing).nextStartedActivity)

        AppTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppTestSupport.follow(main, StartUpActivity::class.java)
        assertTrue(main.isFinishing)

        User.currentUser.currentAppMode = AppMode.Freemium
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppTestSupport.follow(again, HomeActivity::class.java)
    }
}
