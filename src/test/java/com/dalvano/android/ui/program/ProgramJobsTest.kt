/*
 * Robolectric tests of the program courses that a free user reaches from the Resources tab. One
 * test checks that the course list and the course screen show the right rows, and that a locked
 * lesson leads to the paywall. The other walks a lesson step by step, making the choice a user
 * would, and checks the result event the app sends to the stub server. The helper courses opens
 * the course list. The helper started waits for the next activity that home launched and consumes
 * it.
 */
package com.dalvano.android.ui.program

import android.content.Intent
import android.view.View
import android.widget.Button
import com.dalvano.android.AppTestSupport
import com.dalvano.android.AppTestSupport.waitUntil
import com.dalvano.android.R
import com.dalvano.android.models.User
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.dalvano.android.ui.home.HomeActivity
import com.dalvano.android.ui.program.Screens.click
import com.dalvano.android.ui.program.Screens.list
import com.dalvano.android.ui.program.Screens.row
import com.dalvano.android.ui.program.Screens.rows
import com.dalvano.android.ui.program.Screens.screen
import com.dalvano.android.ui.program.Screens.step
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProgramJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() = AppTestSupport.startServer()
    }

    /**
     * Waiting on peek first keeps nextStartedActivity from returning null; that call also removes
     * the intent from the queue.
     */
    private fun started(home: HomeActivity): Intent {
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        return shadowOf(home).nextStartedActivity
    }

    private fun courses(home: HomeActivity) {
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.fragment_resources
        click(row(list(home, "ResourcesFragment"), home.getString(R.string.resources_program_title)))
    }

    @Test
    fun coursesOpenACourseWhoseLessonsAreLockedByAccess() {
        val home = Screens.home()
        courses(home)
        val courses = list(home, "ProgramCoursesFragment")
        row(courses, "Habits")
        // drop(1) skips the list's first row. Each course row is expected to show its title and
        // subtitle.
        assertEquals(listOf(listOf("Foundations", "Start here"), listOf("Habits", "Make it stick")), rows(courses).drop(1))
        click(row(courses, "Habits"))
        val course = list(home, "ProgramCourseFragment")
        row(course, "Planning meals")
        // The first row holds the course title and description; each lesson row follows with its
        // title and duration.
        assertEquals(listOf(listOf("Habits", "Build habits that last."), listOf("Morning routine", "5 min"), listOf("Planning meals", "5 min")),
            rows(course))
        // The lock icon marks the lesson the free user cannot open, so the tap on it below must
        // land on the paywall.
        assertEquals(View.VISIBLE, row(course, "Planning meals").findViewById<View>(R.id.image_view_program_lesson_lock).visibility)
        click(row(course, "Planning meals"))
        assertEquals(FreemiumPremiumActivity::class.java.name, started(home).component?.className)
    }

    @Test
    fun aLessonWalksItsStepsByTheChoiceMadeAndSendsTheResults() {
        val home = Screens.home()
        courses(home)
        click(row(list(home, "ProgramCoursesFragment"), "Foundations"))
        click(row(list(home, "ProgramCourseFragment"), "Why measure"))
        // Answering "Not yet" on the first step moves the lesson on to the choice step.
        click(row(step(home, "Why measure"), "Not yet"))
        val next = { screen(home, "ProgramStepFragment").findViewById<Button>(R.id.button_program_step_next) }
        val choices = step(home, "How often will you measure?")
        row(choices, "Once a week")
        // drop(2) skips the two rows above the choices. The next button stays disabled until a
        // choice is made.
        assertEquals(listOf("Every day", "Once a week"), rows(choices).drop(2).map { it[0] })
        assertFalse(next().isEnabled)
        click(row(choices, "Once a week"))
        step(home, "Well done")
        // Next on the last step ends the lesson and goes back to the course, moving the user's
        // current lesson index on to 1.
        click(next())
        screen(home, "ProgramCourseFragment")
        assertEquals(1, User.currentUser.currentLessonIndex)

        val event = JsonParser.parseString(AppTestSupport.server.lastBody("/api/v1/program/events")).asJsonObject
        assertEquals("pl1", event["lesson_id"].asString)
        val results = event["result_values"].asJsonArray.map { it.asJsonObject }
        // Results are expected for all three steps, in the order they were walked. The second step
        // records "weekly" as the value sent for the "Once a week" choice.
        assertEquals(listOf("ps1", "ps2", "ps3"), results.map { it["step_id"].asString })
        assertEquals("weekly", results[1]["data"].asJsonObject["choice_answers"].asJsonArray[0].asString)
    }
}
