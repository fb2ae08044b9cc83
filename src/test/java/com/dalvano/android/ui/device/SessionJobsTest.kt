/*
 * Exercises logging a breath session with a paired device: from the journey's log button through
 * scanning, connecting, results and details to the upload. It also covers the failure, firmware
 * and emulator paths and the sessions list. DeviceStandIn supplies the frames the app reads over
 * the connection. Outcomes are checked in the fragments shown and in the last parameters the
 * server received.
 */
package com.dalvano.android.ui.device

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.AppTestSupport
import com.dalvano.android.AppTestSupport.waitUntil
import com.dalvano.android.DeviceStandIn
import com.dalvano.android.R
import com.dalvano.android.services.DeviceService
import com.dalvano.android.ui.home.StartUpActivity
import com.dalvano.android.ui.logSession.LogSessionBaseActivity
import com.dalvano.android.ui.logSession.LogSessionDetailsFragment
import com.dalvano.android.ui.logSession.LogSessionFragment
import com.dalvano.android.ui.logSession.LogSessionResultsFragment
import com.dalvano.android.ui.logSession.LogSessionTestFragment
import com.dalvano.android.ui.sessions.SessionFragment
import com.dalvano.android.ui.sessions.SessionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() = AppTestSupport.startServer()
    }

    /**
     * One per test instance; connectedSession registers its name on the server so the app treats
     * it as this user's device.
     */
    private val standIn = DeviceStandIn()

    /** A user whose device is paired opens "log session"; the device is found and connected. */
    private fun connectedSession(): LogSessionBaseActivity {
        // The order matters. The device is posted for the new user and Bluetooth is made ready
        // before the flow opens, so the flow starts scanning at once instead of asking for
        // permissions.
        serverPost(AppTestSupport.signIn(), "/api/v1/devices", "name" to standIn.name)
        bluetoothReady(standIn)
        serveDeviceService()
        val flow = openLogSession()
        val session = waitFor<LogSessionFragment>(flow)
        waitUntil { standIn.scans().isNotEmpty() }
        assertEquals(flow.getString(R.string.text_view_log_session_scanning_for_keyto_device),
            session.requireView().findViewById<TextView>(R.id.text_view_log_session_title).text.toString())
        standIn.advertise()
        // The connection is accepted only after the app has asked the server about this device.
        waitUntil { standIn.connecting() && "GET /api/v2/devices/${standIn.name}" in AppTestSupport.server.requests() }
        standIn.acceptConnection()
        return flow
    }

    @Test
    fun breathSessionWithThePairedDeviceGivesResultsDetailsAndUpload() {
        val flow = connectedSession()
        standIn.send(DeviceStandIn.session)

        val results = waitFor<LogSessionResultsFragment>(flow).requireView()
        // The results page shows 5. The upload below carries it as 5.0, together with feel 4, the
        // note and the device's calibration modifier.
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
        // Only the first line of raw_data is checked, including its trailing newline.
        assertTrue(sent["raw_data"]!!.startsWith("EAE517437B06F60000000A\n"))
    }

    @Test
    fun failedBreathSessionIsReportedAndEndsTheFlow() {
        val flow = connectedSession()
        // Two frames that the app treats as a failed session: it shows the no_kp dialog, finishes,
        // and reports the device name and reason to the server.
        standIn.send(listOf("EAE516003E00000000000A", "EAE51F000000000000000A"))

        answerDialog(flow.getString(R.string.log_session_failure_no_kp_detail))
        waitUntil { flow.isFinishing }
        waitUntil { "POST /api/v1/failed_sessions" in AppTestSupport.server.requests() }
        assertEquals(standIn.name, AppTestSupport.server.lastParams("/api/v1/failed_sessions")["device_name"])
        assertEquals("no_kp", AppTestSupport.server.lastParams("/api/v1/failed_sessions")["reason"])
    }

    @Test
    fun unsupportedFirmwareStopsTheSession() {
        val flow = connectedSession()
        // A firmware frame sent ahead of a full session stops the flow before results: the
        // firmware dialog appears, then DeviceService is stopped.
        standIn.send(listOf("EBE4152017010100000A") + DeviceStandIn.session)

        answerDialog(flow.getString(R.string.log_session_invalid_device_firmware_message))
        waitUntil { flow.isFinishing }
        assertEquals(DeviceService::class.java.name, shadowOf(flow.application).nextStoppedService.component!!.className)
        waitFor<LogSessionFragment>(flow)
    }

    @Test
    fun simulatedSessionOnAnEmulatorGivesResults() {
        // This fingerprint sends the app down its emulator path to LogSessionTestFragment.
        // Advancing the main looper 12 seconds lets it reach results with no device at all.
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
        // Four sessions with values 1 to 4 on consecutive days. The list puts the newest, 4,
        // first, and its detail shows 4 in its fourth row.
        for (day in 1..4) serverPost(user, "/api/v1/sessions", "value" to "$day", "creation_date_time" to "2024-03-0${day}T08:00:00.000Z")
        val home = homeOnJourney()
        home.navigate(R.id.action_journey_sessions)

        val list = waitFor<SessionsFragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler_view).rows(4)
        assertEquals("4", list.getChildAt(0).findViewById<TextView>(R.id.text_view_session_value).text.toString())
        click(list.getChildAt(0))

        val rows = waitFor<SessionFragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { rows.childCount > 3 }
        assertEquals("4", rows.getChildAt(3).findViewById<TextView>(R.id.text_view_row).text.toString())
        // Deleting from the detail menu returns to a list of 3 and sends a DELETE for the session.
        shadowOf(home).clickMenuItem(R.id.menu_delete_session)
        waitFor<SessionsFragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler_view).rows(3)
        assertTrue(AppTestSupport.server.requests().any { it.startsWith("DELETE /api/v1/sessions/") })
    }
}
