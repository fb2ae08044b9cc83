/*
 * A Robolectric test of the journey tab. It posts level and weight readings for the signed-in user
 * before the home screen loads, then checks the newest values, the average, the spacing of the
 * chart points and the link to the current lesson.
 */
package com.dalvano.android.ui.program

import android.view.View
import com.dalvano.android.AppTestSupport
import com.dalvano.android.R
import com.dalvano.android.ui.program.Screens.click
import com.dalvano.android.ui.program.Screens.list
import com.dalvano.android.ui.program.Screens.row
import com.dalvano.android.ui.program.Screens.rows
import com.dalvano.android.lib.ArcProgress
import com.github.mikephil.charting.charts.LineChart
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class JourneyJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() = AppTestSupport.startServer()
    }

    /**
     * Each reading is posted as a form with its value and a creation time daysAgo days before now,
     * written as an ISO-8601 instant, under the user's bearer token.
     */
    private fun post(user: AppTestSupport.TestUser, path: String, value: String, daysAgo: Long) {
        val form = FormBody.Builder().add("value", value).add("creation_date_time", Instant.now().minus(Duration.ofDays(daysAgo)).toString())
        OkHttpClient().newCall(Request.Builder().url(AppTestSupport.server.url() + path)
            .header("Authorization", "Bearer " + user.accessToken).post(form.build()).build()).execute().close()
    }

    @Test
    fun journeyShowsTheNewestLevelAndWeightTheirChartsAndOpensTheCurrentLesson() {
        // Level readings of 4.0 today and 2.0 two days ago give a newest level of 4 and an average
        // of (4 + 2) / 2 = 3.0. The newest weight is 78.5.
        val home = Screens.home { user ->
            post(user, "/api/v1/sessions", "4.0", 0)
            post(user, "/api/v1/sessions", "2.0", 2)
            post(user, "/api/v1/weights", "78.5", 0)
            post(user, "/api/v1/weights", "80", 2)
        }
        val journey = list(home, "JourneyFragment")
        val header = row(journey, "4")
        // With a level of 4 the arc is expected at 4/6 ≈ 0.667, within 0.001.
        assertEquals(4f / 6, header.findViewById<ArcProgress>(R.id.arc_progress).progress, 0.001f)
        // drop(1) skips the row's first text before the label and value pairs are compared.
        assertEquals(listOf("Level", "4", "Average", "3.0"), rows(journey).first { "Level" in it }.drop(1).take(4))
        assertEquals(listOf("Weight", "78.5"), rows(journey).first { "Weight" in it }.drop(1).take(2))
        for (chart in listOf(row(journey, "Level"), row(journey, "Weight")).map { it.findViewById<LineChart>(R.id.chart_journey) }) {
            // Collects the x of every entry in every data set. Readings two days apart must sit
            // exactly 2 apart, so x is counted in days, and every point must lie inside the axis
            // bounds.
            val days = chart.data.dataSets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).x } }
            assertEquals(2f, days[1] - days[0])
            assertTrue(days.toString(), days.all { it >= chart.xAxis.axisMinimum && it <= chart.xAxis.axisMaximum })
        }
        assertTrue("GET /api/v2/journey" in AppTestSupport.server.requests())

        // Tapping the current lesson row must open the step screen for that lesson.
        click(row(journey, "Why measure"))
        assertEquals(View.VISIBLE, Screens.screen(home, "ProgramStepFragment").visibility)
        row(list(home, "ProgramStepFragment"), "Why measure")
    }
}
