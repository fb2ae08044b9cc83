/*
 * Each test writes a lesson's steps, its choices and its navigation rules straight into the app's
 * database, then checks which step each action leads to. The helper rule takes its arguments in
 * reading order and passes them to the constructor in that type's order. The helper open builds
 * home, stores the data and navigates to the lesson. The helper at confirms both the shown title
 * and the navigation argument of the step. The last test stores nothing, so the lesson has to be
 * fetched, and that fetch fails.
 */
package com.dalvano.android.ui.program

import android.widget.Button
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.dalvano.android.AppTestSupport
import com.dalvano.android.AppTestSupport.waitUntil
import com.dalvano.android.R
import com.dalvano.android.di.DataModule
import com.dalvano.android.models.program.ProgramChoice
import com.dalvano.android.models.program.ProgramLesson
import com.dalvano.android.models.program.ProgramStep
import com.dalvano.android.models.program.ProgramStepNavigationRule
import com.dalvano.android.ui.home.HomeActivity
import com.dalvano.android.ui.journey.JourneyNavigation
import com.dalvano.android.ui.program.Screens.click
import com.dalvano.android.ui.program.Screens.row
import com.dalvano.android.ui.program.Screens.screen
import com.dalvano.android.ui.program.Screens.step
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a lesson opens and how its steps follow each other, walked from the journey with a lesson stored on the device. */
@RunWith(RobolectricTestRunner::class)
class ProgramRulesTest {
    companion object {
        @JvmStatic @BeforeClass fun server() = AppTestSupport.startServer()

        /**
         * These values go in a rule's type field and pick how the app treats the rule.
         */
        private const val CHOICE = "Program::ChoiceStepNavigationRule"
        private const val DIRECT = "Program::DirectStepNavigationRule"
    }

    /**
     * The lesson has free access, so it opens without the paywall. Its steps_count of 5 matches
     * the five steps that open stores.
     */
    private val lesson = ProgramLesson(id = "rl", course_id = "pc1", title = "Rules", subtitle = null, index = 9, steps_count = 5,
        access = listOf("free"), status = "active")

    private fun rule(id: String, step: String, type: String, destination: String?, operator: String? = null, value: String? = null) =
        ProgramStepNavigationRule(id, type, step, destination, operator, value)

    /** Stores the lesson's five steps, s1 of [firstType] with choices a, b and c, and opens the lesson from the journey. */
    private fun open(firstType: String, rules: List<ProgramStepNavigationRule>): Pair<HomeActivity, NavController> {
        val home = Screens.home()
        val db = DataModule.provideAppDatabase(home)
        db.programStepDao().insertItems((1..5).map {
            ProgramStep("s$it", "rl", "Step s$it", null, null, null, it - 1, if (it == 1) firstType else "Program::InstructionStep")
        })
        // Choices ca, cb and cc on step s1, in order 0 to 2. Their value is the letter the rules'
        // value is matched against.
        db.programChoiceDao().insertAll(listOf("a", "b", "c").mapIndexed { i, v -> ProgramChoice("c$v", "s1", "Choice $v", null, null, v, i) })
        db.programStepNavigationRuleDao().insertAll(rules)
        val nav = Navigation.findNavController(home, R.id.tab_container)
        // Navigating with the journey's action opens the lesson as a tap on the journey would.
        nav.navigate(JourneyNavigation.actionProgramLesson(lesson).setSource("DASHBOARD"))
        return home to nav
    }

    private fun at(home: HomeActivity, nav: NavController, stepId: String) {
        step(home, "Step $stepId")
        // The argument check proves the step was reached by navigation, not only drawn on the same
        // screen.
        assertEquals(stepId, nav.currentBackStackEntry!!.arguments!!.getString("programStepId"))
    }

    @Test
    fun aChoiceGoesToTheFirstEqualsRuleWithADestinationForItAndOtherwiseToTheNextStep() {
        val (home, nav) = open("Program::TextChoiceStep", listOf(
            rule("r1", "s1", CHOICE, "s5", "gt", "c"),
            rule("r2", "s1", CHOICE, null, "eq", "b"),
            rule("r3", "s1", CHOICE, "s4", "eq", "a"),
            rule("r4", "s1", CHOICE, "s3", "eq", "b")))
        for ((choice, next) in listOf("a" to "s4", "b" to "s3", "c" to "s2")) {
            click(row(step(home, "Step s1"), "Choice $choice"))
            at(home, nav, next)
            home.onBackPressed()
        }
    }

    @Test
    fun aDirectRuleOutranksTheRestAndWithoutADestinationEndsTheLessonWhoseRejectionLetsTheUserRetry() {
        val (home, nav) = open("Program::InstructionStep", listOf(
            rule("r1", "s1", DIRECT, "s4"),
            rule("r2", "s1", CHOICE, "s2", "eq", "a"),
            rule("r3", "s5", DIRECT, null)))
        val next = { screen(home, "ProgramStepFragment").findViewById<Button>(R.id.button_program_step_next) }
        step(home, "Step s1")
        click(next())
        at(home, nav, "s4")
        click(next())
        at(home, nav, "s5")
        click(next())

        // The stub server is expected to reject this event. Waiting for the next button to be
        // enabled again shows the user is free to retry.
        waitUntil { AppTestSupport.server.requests().contains("POST /api/v1/program/events") && next().isEnabled }
        val event = JsonParser.parseString(AppTestSupport.server.lastBody("/api/v1/program/events")).asJsonObject
        assertEquals("rl", event["lesson_id"].asString)
        // Only the steps actually visited are reported, so s2 and s3 are left out.
        assertEquals(listOf("s1", "s4", "s5"), event["result_values"].asJsonArray.map { it.asJsonObject["step_id"].asString })
        // After the rejection the user stays on s5 rather than leaving the lesson.
        assertEquals("s5", nav.currentBackStackEntry!!.arguments!!.getString("programStepId"))
        assertEquals(home.getString(R.string.program_event_create_error),
            home.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString())
    }

    @Test
    fun aLessonThatCanNeitherBeReadNorFetchedShowsAnErrorAndGoesBack() {
        val home = Screens.home()
        val nav = Navigation.findNavController(home, R.id.tab_container)
        nav.navigate(JourneyNavigation.actionProgramLesson(lesson.copy(id = "gone")).setSource("DASHBOARD"))
        waitUntil { nav.currentDestination?.id == R.id.fragment_journey }
        assertTrue("GET /api/v1/program/lessons/gone" in AppTestSupport.server.requests())
        assertEquals(home.getString(R.string.program_lesson_load_error),
            home.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString())
    }
}
