package com.dalvano.android.ui.device

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dalvano.android.AppTestSupport
import com.dalvano.android.AppTestSupport.waitUntil
import com.dalvano.android.DeviceStandIn
import com.dalvano.android.R
import com.dalvano.android.ui.logSession.LogSessionBaseActivity
import com.dalvano.android.ui.logSession.LogSessionPermissionsBluetoothFragment
import com.dalvano.android.ui.logSession.LogSessionPermissionsLocationFragment
import com.dalvano.android.ui.pairing.PairingConnectFragment
import com.dalvano.android.ui.pairing.PairingConnectedFragment
import com.dalvano.android.ui.pairing.PairingSearchingFragment
import com.dalvano.android.ui.pairing.PairingSetupFragment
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
        serveDeviceService()

        val enable = waitFor<LogSessionPermissionsBluetoothFragment>(flow).let { shadowOf(flow).nextStartedActivityForResult }
        assertEquals("android.bluetooth.adapter.action.REQUEST_ENABLE", enable.intent.action)
        shadowOf(standIn.adapter).setEnabled(true)
        shadowOf(flow).receiveResult(enable.intent, Activity.RESULT_OK, null)

        val location = waitFor<LogSessionPermissionsLocationFragment>(flow)
        click(location.requireView().findViewById(R.id.button_permission_location_cta))
        grantLocation(flow)

        val connect = waitFor<PairingConnectFragment>(flow)
        assertTrue("GET /api/v1/devices" in AppTestSupport.server.requests())
        click(connect.requireView().findViewById(R.id.button_pairing_primary))

        waitFor<PairingSearchingFragment>(flow)
        waitUntil { standIn.scans().isNotEmpty() }
        standIn.advertise()
        waitFor<PairingSetupFragment>(flow)
        assertEquals(mapOf("name" to standIn.name), AppTestSupport.server.lastParams("/api/v1/devices"))

        waitUntil { standIn.scans().isNotEmpty() }
        standIn.advertise()
        waitUntil { standIn.connecting() }
        standIn.acceptConnection()
        standIn.send(DeviceStandIn.session)
        waitFor<PairingConnectedFragment>(flow)
        assertTrue("GET /api/v2/devices/${standIn.name}" in AppTestSupport.server.requests())
    }
}
