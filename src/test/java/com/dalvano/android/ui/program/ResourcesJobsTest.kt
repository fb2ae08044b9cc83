/*
 * Robolectric tests of the Resources tab as a free user sees it. The hub test opens a category,
 * reads one of its posts in the web page template, returns, and searches both posts and episodes.
 * The series test checks the series header and its numbered episodes. In both tests a locked item
 * leads to the paywall, while the free episode opens the player with that episode. The helper
 * started waits for the next activity that home launched and removes it from the queue.
 */
package com.dalvano.android.ui.program

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import com.dalvano.android.AppTestSupport
import com.dalvano.android.AppTestSupport.waitUntil
import com.dalvano.android.R
import com.dalvano.android.di.DataModule
import com.dalvano.android.models.Episode
import com.dalvano.android.ui.episodes.EpisodeActivity
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.dalvano.android.ui.home.HomeActivity
import com.dalvano.android.ui.program.Screens.click
import com.dalvano.android.ui.program.Screens.list
import com.dalvano.android.ui.program.Screens.row
import com.dalvano.android.ui.program.Screens.rows
import com.dalvano.android.ui.program.Screens.screen
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ResourcesJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() = AppTestSupport.startServer()
    }

    private fun resources(home: HomeActivity) {
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.fragment_resources
    }

    private fun started(home: HomeActivity): Intent {
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun hubOpensACategoryWithItsPostsAndSearchesPostsAndEpisodes() {
        val home = Screens.home()
        val db = DataModule.provideAppDatabase(home)
        // Waits until the home load has stored the single child category of c1 before the tab is
        // opened.
        waitUntil { db.query("SELECT id FROM categories WHERE parent_id = 'c1'", null).use { it.count } == 1 }
        resources(home)
        click(row(list(home, "ResourcesFragment"), "Getting started"))

        val category = list(home, "ResourcesCategoryFragment")
        row(category, "Reading the level scale")
        // The first text of each row, in the order the category screen lists them.
        assertEquals(listOf("Fat burning basics", "Understanding your journey", "How to take a breath sample", "When to measure",
            "Reading the level scale"), rows(category).map { it[0] })
        assertEquals("Getting started", home.supportActionBar!!.title)
        click(row(category, "How to take a breath sample"))
        // The post is loaded as HTML through loadDataWithBaseURL, so the check reads the data the
        // shadow recorded, not a URL.
        val page = screen(home, "WebviewTemplateFragment").findViewById<WebView>(R.id.webviewTemplateFragmentWebview)
        waitUntil { shadowOf(page).lastLoadDataWithBaseURL?.data?.contains("Breathe in, hold") == true }

        home.onBackPressed()
        // Two backs return from the page to the category, then to the hub.
        home.onBackPressed()
        click(row(list(home, "ResourcesFragment"), home.getString(R.string.resources_search_title)))
        screen(home, "ResourcesSearchFragment").findViewById<EditText>(R.id.search_view).setText("measure")
        // Moves the paused main clock on by 300 ms, so that a search scheduled after the typing
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val results = list(home, "ResourcesSearchFragment")
        row(results, "When to measure")
        // Results are grouped under section rows, episodes first and then articles.
        assertEquals(listOf(listOf("Episodes"), listOf("Your first measurement"), listOf("Articles"), listOf("When to measure")), rows(results))
        // The typed text must be sent to the search endpoint unchanged, as the q parameter.
        assertEquals("measure", AppTestSupport.server.lastParams("/api/v1/content/search")["q"])
        click(row(results, "When to measure"))
        assertEquals(FreemiumPremiumActivity::class.java.name, started(home).component?.className)
    }

    @Test
    fun seriesListsItsEpisodesAndOpensTheFreeOnesOnly() {
        val home = Screens.home()
        resources(home)
        click(row(list(home, "ResourcesFragment"), "Starter Series"))
        val series = list(home, "ResourcesSeriesFragment")
        row(series, "Your first measurement")
        // rows(series)[1] is the header row. Its last two texts are the series title and
        // description.
        assertEquals(listOf("Starter Series", "Five short talks to get you going."), rows(series)[1].takeLast(2))
        // The last two rows are the episodes, each beginning with its number and then its title.
        assertEquals(listOf(listOf("1", "Welcome"), listOf("2", "Your first measurement")), rows(series).takeLast(2).map { it.take(2) })
        assertEquals(true, "GET /api/v1/content/series/s1/episodes" in AppTestSupport.server.requests())

        click(row(series, "Your first measurement"))
        assertEquals(FreemiumPremiumActivity::class.java.name, started(home).component?.className)
        click(row(series, "Welcome"))
        // The paywall intent was already consumed above, so this call returns the player that the
        // tap on Welcome started.
        val player = started(home)
        assertEquals(EpisodeActivity::class.java.name, player.component?.className)
        assertEquals("e1", player.getParcelableExtra<Episode>("episode")!!.id)
    }
}
