package com.dalvano.android.ui.device

import android.widget.EditText
import android.widget.TextView
import com.dalvano.android.AppTestSupport
import com.dalvano.android.AppTestSupport.waitUntil
import com.dalvano.android.DeviceStandIn
import com.dalvano.android.R
import com.dalvano.android.ui.home.StartUpActivity
import com.dalvano.android.ui.logSession.LogSessionDetailsFragment
import com.dalvano.android.ui.logSession.LogSessionFragment
import com.dalvano.android.ui.logSession.LogSessionResultsFragment
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.ui.sessions.SessionFragment
import com.dalvano.android.ui.sessions.SessionsFragment
import androidx.appcompat.app.AlertDialog
import com.dalvano.android.ui.logSession.LogSessionTestFragment
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() = AppTestSupport.startServer()
    }

    @Test
    fun breathSessionWithThePairedDeviceGivesResultsDetailsAndUpload() {
        val user = AppTestSupport.signIn()
        val standIn = DeviceStandIn()
        serverPost(user, "/api/v1/devices", "name" to standIn.name)
        bluetoothReady(standIn)
        serveDeviceService()
        val flow = openLogSession()

        waitFor<LogSessionFragment>(flow)
        waitUntil { standIn.scans().isNotEmpty() }
        standIn.advertise()
        waitUntil { standIn.connecting() && "GET /api/v2/devices/${standIn.name}" in AppTestSupport.server.requests() }
        standIn.acceptConnection()
        standIn.send(DeviceStandIn.session)

        val results = waitFor<LogSessionResultsFragment>(flow).requireView()
        assertEquals("5", results.findViewById<TextView>(R.id.text_view_value).text.toString())
        click(results.findViewById(R.id.button_log_session_continue))

        val details = waitFor<LogSessionDetailsFragment>(flow).requireView()
        click(details.findViewById(R.id.button_feel_4))
        details.findViewById<EditText>(R.id.edit_text_log_session_content).setText("after a run")
        click(details.findViewById(R.id.button_log_session_continue))
        AppTestSupport.follow(flow, StartUpActivity::class.java)
        waitUntil { "POST /api/v1/sessions" in AppTestSupport.server.requests() }
        val sent = AppTestSupport.server.lastParams("/api/v1/sessions")
        assertEquals(standIn.name, sent["device_name"])
        assertEquals("5.0", sent["value"])
        assertEquals("4", sent["feel"])
        assertEquals("after a run", sent["content"])
        assertEquals("-0.0195", sent["device_calibrated_modifier"])
        assertTrue(sent["raw_data"]!!.startsWith("EAE517437B06F60000000A\n"))
    }

    @Test
    fun failedBreathSessionIsReportedAndEndsTheFlow() {
        val user = AppTestSupport.signIn()
        val standIn = DeviceStandIn()
        serverPost(user, "/api/v1/devices", "name" to standIn.name)
        bluetoothReady(standIn)
        serveDeviceService()
        val flow = openLogSession()

        waitFor<LogSessionFragment>(flow)
        waitUntil { standIn.scans().isNotEmpty() }
        standIn.advertise()
        waitUntil { standIn.connecting() }
        standIn.acceptConnection()
        standIn.send(listOf("EAE516003E00000000000A", "EAE51F000000000000000A"))

        waitUntil { "POST /api/v1/failed_sessions" in AppTestSupport.server.requests() }
        assertEquals("no_kp", AppTestSupport.server.lastParams("/api/v1/failed_sessions")["reason"])
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(flow.getString(R.string.log_session_failure_no_kp_detail), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { flow.isFinishing }
    }

    @Test
    fun simulatedSessionOnAnEmulatorGivesResults() {
        ShadowBuild.setFingerprint("generic/sdk_phone_x86/generic_x86:11/RSR1/eng:userdebug/test-keys")
        AppTestSupport.signIn()
        val flow = openLogSession()
        waitFor<LogSessionTestFragment>(flow)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        val results = waitFor<LogSessionResultsFragment>(flow).requireView()
        assertEquals("5", results.findViewById<TextView>(R.id.text_view_value).text.toString())
    }

    @Test
    fun sessionsListDetailAndDelete() {
        val user = AppTestSupport.signIn()
        for (day in 1..4) serverPost(user, "/api/v1/sessions", "value" to "$day", "feel" to "3", "creation_date_time" to "2024-03-0${day}T08:00:00.000Z")
        val home = homeOnJourney()
        home.navigate(R.id.action_journey_sessions)

        val list = waitFor<SessionsFragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler_view).rows(4)
        assertEquals("4", list.getChildAt(0).findViewById<TextView>(R.id.text_view_session_value).text.toString())
        click(list.getChildAt(0))

        val rows = waitFor<SessionFragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { rows.childCount > 5 }
        assertEquals("4", rows.getChildAt(3).findViewById<TextView>(R.id.text_view_row).text.toString())
        shadowOf(home).clickMenuItem(R.id.menu_delete_session)
        waitFor<SessionsFragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler_view).rows(3)
        assertTrue(AppTestSupport.server.requests().any { it.startsWith("DELETE /api/v1/sessions/") })
    }
}
