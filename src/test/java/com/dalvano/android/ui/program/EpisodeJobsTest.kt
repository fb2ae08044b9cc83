/*
 * Robolectric tests that drive the episode screens the way a user does: the paged episode list,
 * taps that open either the paywall or the trailer player, keeping the player service alive when
 * the player is recreated, and playing an uploaded episode to its end. Each test starts from
 * Screens.home against the stub server, which is started once for the class. The helper resources
 * switches to the Resources tab, and the helper started waits for the next activity that home
 * launched and takes it. The page size is reset after every test because one test lowers it.
 */
package com.dalvano.android.ui.program

import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalvano.android.AppTestSupport
import com.dalvano.android.R
import com.dalvano.android.di.DataModule
import com.dalvano.android.models.Episode
import com.dalvano.android.services.EpisodePlayerService
import com.dalvano.android.ui.episodes.EpisodeActivity
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.dalvano.android.ui.home.HomeActivity
import com.dalvano.android.ui.program.Screens.click
import com.dalvano.android.ui.program.Screens.list
import com.dalvano.android.ui.program.Screens.row
import com.dalvano.android.ui.program.Screens.rows
import com.dalvano.stubs.StubServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EpisodeJobsTest {
    companion object {
        /**
         * The stub server runs for the whole class, so its record of requests builds up across
         * tests; the assertions check that a request is present rather than matching exact totals.
         */
        @JvmStatic @BeforeClass fun server() = AppTestSupport.startServer()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Setting the selected item runs the same listener as a tap on the Resources tab.
     */
    private fun resources(home: HomeActivity) {
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.fragment_resources
    }

    private fun started(home: HomeActivity): Intent {
        // Waiting on peek first means nextStartedActivity never comes back empty. That call takes
        // the intent out of the shadow's queue, so a second call returns the activity started
        // after it.
        AppTestSupport.waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        return shadowOf(home).nextStartedActivity
    }

    /** Follows the tap to the player screen, runs the service the screen started and binds it, and lets the audio play out. */
    private fun play(home: HomeActivity) {
        // The service is built and its binder registered before the player screen opens, so the
        // screen's bindService connects to this instance.
        val service = Robolectric.buildService(EpisodePlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, EpisodePlayerService::class.java), service.get().onBind(null))
        val player = AppTestSupport.follow(home, EpisodeActivity::class.java)
        // The screen's startService call is only recorded. Passing the last recorded intent that
        // carries an episode into startCommand (flags 0, start id 1) runs that start on the
        // instance that is already bound.
        service.withIntent(shadowOf(app).allStartedServices.last { it.hasExtra("episode") }).startCommand(0, 1)
        // Starting the service must have created the player's notification channel under the app's
        // name string.
        assertEquals(app.getString(R.string.episode_player_channel_name),
            app.getSystemService(NotificationManager::class.java).getNotificationChannel("episode_player").name)
        // Wall-clock limit of 20 s. Each pass moves the paused main looper on by 50 ms and sleeps
        // 2 ms so that background playback threads can progress. The loop ends when the player
        // activity finishes.
        val end = System.currentTimeMillis() + 20_000
        while (!player.isFinishing) {
            assertTrue("still playing", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(2)
        }
    }

    /**
     * Resets the page size, since episodesListPagesAndOpensTheTrailerOrThePaywall sets it to 3 on
     * the shared server.
     */
    @After
    fun defaultPageSize() = AppTestSupport.server.setPageSize(StubServer.DEFAULT_COUNT)

    @Test
    fun episodesListPagesAndOpensTheTrailerOrThePaywall() {
        // A page size of 3 makes the four episodes arrive over at least two fetches, which the
        // assertion on the GET count below relies on.
        AppTestSupport.server.setPageSize(3)
        val home = Screens.home()
        resources(home)
        click(row(list(home, "ResourcesFragment"), home.getString(R.string.resources_episodes_detail)))
        val episodes = list(home, "EpisodesFragment")
        // Waiting for the last title makes sure every page has loaded before the rows are read.
        row(episodes, "Welcome")
        // Only rows with exactly three texts are counted as episode rows here; the second text of
        // each is the title.
        assertEquals(listOf("Sleep and fat burning", "Eating out", "Your first measurement", "Welcome"),
            rows(episodes).filter { it.size == 3 }.map { it[1] })
        assertTrue(AppTestSupport.server.requests().count { it == "GET /api/v1/content/episodes" } >= 2)

        // Home is built with premium false, so this episode opens the paywall.
        click(row(episodes, "Sleep and fat burning"))
        assertEquals(FreemiumPremiumActivity::class.java.name, started(home).component?.className)
        click(row(episodes, "Listen to the trailer"))
        val trailer = started(home).getParcelableExtra<Episode>("episode")!!
        // The trailer uses the id "-1" and names the bundled raw resource instead of a downloaded
        // file.
        assertEquals("-1" to "episode_trailer", trailer.id to trailer.raw_file)
    }

    @Test
    fun turningThePlayerNeitherStopsNorRestartsTheEpisode() {
        val home = Screens.home()
        resources(home)
        click(row(list(home, "ResourcesFragment"), home.getString(R.string.resources_episodes_detail)))
        click(row(list(home, "EpisodesFragment"), "Listen to the trailer"))
        val service = Robolectric.buildService(EpisodePlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, EpisodePlayerService::class.java), service.get().onBind(null))
        // Stops the unbind during the old activity's destroy from faking a disconnect, so the
        // recreate is the only thing under test.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        val player = Robolectric.buildActivity(EpisodeActivity::class.java, started(home)).setup()
        player.recreate()
        assertNull(shadowOf(app).nextStoppedService)
        // Across both activity instances the service must have been started once with an episode,
        // not started again.
        assertEquals(1, shadowOf(app).allStartedServices.count { it.hasExtra("episode") })
    }

    @Test
    fun anEpisodePlayedToTheEndIsMarkedPlayedAndItsPlayRecorded() {
        val home = Screens.home()
        val wav = home.resources.openRawResource(R.raw.episode_trailer).readBytes()
        // Uploads the bundled trailer bytes as e1's audio, so the stub server can serve playable
        // audio for that episode.
        OkHttpClient().newCall(Request.Builder().url(AppTestSupport.server.url() + "/upload/e1.mp3")
            .put(wav.toRequestBody("audio/wav".toMediaType())).build()).execute().close()
        resources(home)
        click(row(list(home, "ResourcesFragment"), "Starter Series"))
        // Welcome is episode e1, which the plays URL and the database query below refer to.
        click(row(list(home, "ResourcesSeriesFragment"), "Welcome"))
        play(home)
        AppTestSupport.waitUntil { "POST /api/v1/content/episodes/e1/plays" in AppTestSupport.server.requests() }
        val db = DataModule.provideAppDatabase(app)
        // The played flag is written asynchronously after playback, so the query is polled until
        // the row reads 1.
        AppTestSupport.waitUntil { db.query("SELECT played FROM episodes WHERE id = 'e1'", null).use { it.moveToFirst() && it.getInt(0) == 1 } }
    }
}
