package com.dalvano.android.ui.device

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

    @Test
    fun logWeightFromJourney() {
        AppTestSupport.signIn()
        val home = homeOnJourney()
        click(home.findViewById(R.id.fab_log))
        click(home.findViewById(R.id.fab_weight))

        val form = waitFor<LogWeightFragment>(home).requireView()
        form.findViewById<EditText>(R.id.text_view_log_weight_value).setText("182.5")
        click(form.findViewById(R.id.button_log_weight))
        waitFor<JourneyFragment>(home)
        assertEquals("182.5", AppTestSupport.server.lastParams("/api/v1/weights")["value"])
    }

    @Test
    fun weightsListDetailAndDelete() {
        val user = AppTestSupport.signIn()
        for (day in 1..4) serverPost(user, "/api/v1/weights", "value" to "${180 + day}", "creation_date_time" to "2024-03-0${day}T08:00:00.000Z")
        val home = homeOnJourney()
        home.navigate(R.id.action_journey_weights)

        val list = waitFor<WeightsFragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler_view).rows(4)
        assertEquals("184.0", list.getChildAt(0).findViewById<TextView>(R.id.text_view_weight_value).text.toString())
        click(list.getChildAt(0))

        val rows = waitFor<WeightFragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { rows.childCount > 3 }
        assertEquals("184.0 lbs", rows.getChildAt(3).findViewById<TextView>(R.id.text_view_row).text.toString())
        shadowOf(home).clickMenuItem(R.id.menu_delete_weight)
        waitFor<WeightsFragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler_view).rows(3)
        assertTrue(AppTestSupport.server.requests().any { it.startsWith("DELETE /api/v1/weights/") })
    }
}
