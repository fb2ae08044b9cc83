/*
 * Checks logging weights from the journey screen, and browsing, viewing and deleting them, along
 * with the values the server receives. Each test signs in before touching home, and home opens the
 * app for that user on first use. enterWeight and weightsList reach the log form and the list
 * through the shared helpers.
 */
package com.dalvano.android.ui.device

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.AppTestSupport
import com.dalvano.android.AppTestSupport.waitUntil
import com.dalvano.android.R
import com.dalvano.android.ui.journey.JourneyFragment
import com.dalvano.android.ui.logWeight.LogWeightFragment
import com.dalvano.android.ui.weights.WeightFragment
import com.dalvano.android.ui.weights.WeightsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeightJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() = AppTestSupport.startServer()
    }

    /**
     * Lazy, so the app opens after the test's sign-in; each test instance gets its own home.
     */
    private val home by lazy { homeOnJourney() }

    /**
     * Opens the form through the two log buttons, types the text and taps log. It returns the form
     * so a test can read its errors when the form stays open.
     */
    private fun enterWeight(text: String): View {
        click(home.findViewById(R.id.fab_log))
        click(home.findViewById(R.id.fab_weight))
        val form = waitFor<LogWeightFragment>(home).requireView()
        form.findViewById<EditText>(R.id.text_view_log_weight_value).setText(text)
        click(form.findViewById(R.id.button_log_weight))
        return form
    }

    private fun weightsList() = waitFor<WeightsFragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun logWeightFromJourney() {
        AppTestSupport.signIn()
        enterWeight("182.5")
        waitFor<JourneyFragment>(home)
        assertEquals("182.5", AppTestSupport.server.lastParams("/api/v1/weights")["value"])
    }

    @Test
    fun keyboardDoneLogsTheWeight() {
        AppTestSupport.signIn()
        click(home.findViewById(R.id.fab_log))
        click(home.findViewById(R.id.fab_weight))
        val input = waitFor<LogWeightFragment>(home).requireView().findViewById<EditText>(R.id.text_view_log_weight_value)
        input.setText("181.5")
        // The keyboard's done action submits the weight just as the log button does.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor<JourneyFragment>(home)
        assertEquals("181.5", AppTestSupport.server.lastParams("/api/v1/weights")["value"])
    }

    @Test
    fun weightsListDetailAndDelete() {
        val user = AppTestSupport.signIn()
        // Four weights on consecutive days. The newest, 183.5, is listed first and its detail
        // shows it in pounds; -3.3 is 183.5 minus the earliest 186.8.
        for ((day, value) in listOf("186.8", "185.0", "184.2", "183.5").withIndex()) {
            serverPost(user, "/api/v1/weights", "value" to value, "creation_date_time" to "2024-03-0${day + 1}T08:00:00.000Z")
        }
        home.navigate(R.id.action_journey_weights)

        val list = weightsList().rows(4)
        assertEquals("183.5", list.getChildAt(0).findViewById<TextView>(R.id.text_view_weight_value).text.toString())
        click(list.getChildAt(0))

        val rows = waitFor<WeightFragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { rows.childCount > 5 }
        assertEquals("183.5 lbs", rows.getChildAt(3).findViewById<TextView>(R.id.text_view_row).text.toString())
        assertEquals("-3.3", rows.getChildAt(5).findViewById<TextView>(R.id.text_view_row).text.toString())
        shadowOf(home).clickMenuItem(R.id.menu_delete_weight)
        weightsList().rows(3)
        assertTrue(AppTestSupport.server.requests().any { it.startsWith("DELETE /api/v1/weights/") })
    }

    @Test
    fun weightMustBeGivenAndInRangeAndMetricIsSentInPounds() {
        val user = AppTestSupport.signIn()
        // Switches this user to metric on the server before home first opens, so the form takes
        // kilograms.
        server(user, "PUT", "/api/v1/users/self", json("""{"settings": {"weight_unit": "metric"}}"""))
        val posts = AppTestSupport.server.requests().count { it == "POST /api/v1/weights" }

        // An empty entry and 600.5 are each refused with their own error, and no new POST is sent.
        val empty = enterWeight("").findViewById<EditText>(R.id.text_view_log_weight_value)
        assertEquals(home.getString(R.string.error_field_required), empty.error.toString())
        empty.setText("600.5")
        click(waitFor<LogWeightFragment>(home).requireView().findViewById(R.id.button_log_weight))
        assertEquals(home.getString(R.string.error_invalid_weight_value), empty.error.toString())
        assertEquals(posts, AppTestSupport.server.requests().count { it == "POST /api/v1/weights" })

        empty.setText("80")
        click(waitFor<LogWeightFragment>(home).requireView().findViewById(R.id.button_log_weight))
        waitFor<JourneyFragment>(home)
        // 80 kg is about 176.37 lb, so a 0.001 tolerance around 176.4 holds only if the sent value
        // is rounded to tenths.
        assertEquals(176.4, AppTestSupport.server.lastParams("/api/v1/weights")["value"]!!.toDouble(), 0.001)
    }

    @Test
    fun deleteOfAWeightGoneFromTheServerKeepsTheDetail() {
        val user = AppTestSupport.signIn()
        // The server's reply to the POST gives the new weight's id for the later DELETE.
        val id = com.google.gson.JsonParser.parseString(serverPost(user, "/api/v1/weights", "value" to "181")).asJsonObject["id"].asString
        home.navigate(R.id.action_journey_weights)
        click(weightsList().rows(1).getChildAt(0))
        val detail = waitFor<WeightFragment>(home)

        // The weight is removed on the server first, so the app's delete fails. A snackbar shows
        // the delete error, and the same detail fragment stays with its list visible.
        server(user, "DELETE", "/api/v1/weights/$id")
        shadowOf(home).clickMenuItem(R.id.menu_delete_weight)
        waitUntil { home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(home.getString(R.string.error_delete_weight), home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertEquals(View.VISIBLE, detail.requireView().findViewById<View>(R.id.recycler_view).visibility)
        assertTrue(waitFor<WeightFragment>(home) === detail)
    }
}
