/*
 * Walks the pairing flow of the log-session activity started from the journey screen. At each
 * system step the test gives the answer the app waits for: the Bluetooth enable request, the
 * location permission, scans and connection through DeviceStandIn, and the bound DeviceService.
 * The helpers in DeviceJobs open the flow, wait for each fragment, tap and answer dialogs.
 */
package com.dalvano.android.ui.device

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import com.dalvano.android.AppTestSupport
import com.dalvano.android.AppTestSupport.waitUntil
import com.dalvano.android.DeviceStandIn
import com.dalvano.android.R
import com.dalvano.android.ui.home.StartUpActivity
import com.dalvano.android.ui.logSession.LogSessionPermissionsBluetoothFragment
import com.dalvano.android.ui.logSession.LogSessionPermissionsLocationFragment
import com.dalvano.android.ui.pairing.PairingConnectFragment
import com.dalvano.android.ui.pairing.PairingConnectedFragment
import com.dalvano.android.ui.pairing.PairingNoKeytoFragment
import com.dalvano.android.ui.pairing.PairingSearchingFragment
import com.dalvano.android.ui.pairing.PairingSetupFragment
import com.dalvano.android.services.DeviceService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PairingJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() = AppTestSupport.startServer()
    }

    @Test
    fun pairingFromJourneyThroughPermissionsSearchAndSetup() {
        AppTestSupport.signIn()
        val flow = openLogSession()
        val standIn = DeviceStandIn()
        val service = serveDeviceService()

        waitFor<LogSessionPermissionsBluetoothFragment>(flow)
        // The Bluetooth page asks the system to enable Bluetooth. The adapter is switched on
        // before the OK result arrives, so the app finds it enabled.
        val enable = shadowOf(flow).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.action)
        shadowOf(standIn.adapter).setEnabled(true)
        shadowOf(flow).receiveResult(enable.intent, Activity.RESULT_OK, null)

        click(waitFor<LogSessionPermissionsLocationFragment>(flow).requireView().findViewById(R.id.button_permission_location_cta))
        answerLocation(flow, allow = true)

        click(waitFor<PairingConnectFragment>(flow).requireView().findViewById(R.id.button_pairing_primary))
        waitFor<PairingSearchingFragment>(flow)
        // The first scan and advertisement register the device: the setup page follows, and the
        // server received only its name.
        waitUntil { standIn.scans().isNotEmpty() }
        standIn.advertise()
        waitFor<PairingSetupFragment>(flow)
        assertEquals(mapOf("name" to standIn.name), AppTestSupport.server.lastParams("/api/v1/devices"))

        // The setup page scans again and connects. The connection must start DeviceService, and
        // startCommand then brings it to the foreground with a notification on the device channel.
        waitUntil { standIn.scans().isNotEmpty() }
        standIn.advertise()
        waitUntil { standIn.connecting() }
        standIn.acceptConnection()
        assertEquals(DeviceService::class.java.name, shadowOf(flow.application).nextStartedService.component!!.className)
        service.startCommand(0, 1)
        assertEquals(flow.getString(R.string.device_service_notification_title),
            shadowOf(service.get()).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(flow.getString(R.string.device_channel_name), flow.getSystemService(NotificationManager::class.java)
            .getNotificationChannel(shadowOf(service.get()).lastForegroundNotification.channelId).name)
        // A full session from the device ends pairing on the connected page, after the app has
        // asked the server about this device.
        standIn.send(DeviceStandIn.session)
        val connected = waitFor<PairingConnectedFragment>(flow)
        assertTrue("GET /api/v2/devices/${standIn.name}" in AppTestSupport.server.requests())
        click(connected.requireView().findViewById(R.id.button_pairing_primary))
        AppTestSupport.follow(flow, StartUpActivity::class.java)
    }

    @Test
    fun refusingBluetoothOrLocationEndsTheFlow() {
        AppTestSupport.signIn()
        val noBluetooth = openLogSession()
        waitFor<LogSessionPermissionsBluetoothFragment>(noBluetooth)
        // Cancelling the enable request shows the Bluetooth refusal dialog, and dismissing it
        // finishes the activity.
        shadowOf(noBluetooth).receiveResult(shadowOf(noBluetooth).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        answerDialog(noBluetooth.getString(R.string.log_session_permission_denied_bluetooth_detail))
        waitUntil { noBluetooth.isFinishing }

        // With Bluetooth now on, the second run skips the Bluetooth page and stops at the location
        // one.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        AppTestSupport.signIn()
        val noLocation = openLogSession()
        click(waitFor<LogSessionPermissionsLocationFragment>(noLocation).requireView().findViewById(R.id.button_permission_location_cta))
        answerLocation(noLocation, allow = false)
        answerDialog(noLocation.getString(R.string.log_session_permission_denied_location_detail))
        waitUntil { noLocation.isFinishing }
    }

    @Test
    fun deviceOfAnotherAccountLeadsToTheNoDevicePage() {
        val standIn = DeviceStandIn()
        // The device is registered under a first account, and the second sign-in makes another
        // user current. Finding that device then gives the already-linked dialog and the no-device
        // page, whose secondary button leads to StartUpActivity.
        serverPost(AppTestSupport.signIn(), "/api/v1/devices", "name" to standIn.name)
        AppTestSupport.signIn()
        // With Bluetooth and location ready, the flow opens directly on the connect page.
        bluetoothReady(standIn)
        val flow = openLogSession()

        click(waitFor<PairingConnectFragment>(flow).requireView().findViewById(R.id.button_pairing_primary))
        waitFor<PairingSearchingFragment>(flow)
        waitUntil { standIn.scans().isNotEmpty() }
        standIn.advertise()
        answerDialog("This device is already linked to an account. Please have the member unlink it from their account.")

        click(waitFor<PairingNoKeytoFragment>(flow).requireView().findViewById(R.id.button_pairing_secondary))
        AppTestSupport.follow(flow, StartUpActivity::class.java)
        assertTrue(flow.isFinishing)
    }
}
