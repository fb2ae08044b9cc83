package com.dalvano.android.lib

import android.app.Application
import android.bluetooth.BluetoothManager
import android.os.Looper
import com.dalvano.android.DeviceStandIn
import com.dalvano.android.api.ApiService
import com.dalvano.android.ble.KeytoDeviceController
import com.dalvano.android.lib.log.ControllerListener
import com.dalvano.android.lib.log.DeviceSession
import com.dalvano.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.time.Duration

/** The BLE link (KeytoDeviceController → KeytoConnection → GattConnection) on Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GattLinkTest {

    /**
     * JUnit builds a fresh instance for every test, so each test gets its own server, and stop
     * shuts it down after the test.
     */
    private val server = StubServer.start(0)
    /**
     * Converter order matters: Retrofit asks the factories in turn, so the scalars factory handles
     * String bodies as plain text before Gson would try to parse them as JSON.
     */
    private val api = Retrofit.Builder().baseUrl(server.url())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(ApiService::class.java)
    private val context = RuntimeEnvironment.getApplication()
    private val adapter = context.getSystemService(BluetoothManager::class.java).adapter
    private val standIn = DeviceStandIn(adapter = adapter)
    /**
     * Holds callback names in the order they fire, so assertions compare whole sequences rather
     * than single flags.
     */
    private val events = mutableListOf<String>()
    private val data = mutableListOf<ByteArray>()
    private val listener = object : ControllerListener {
        override fun onConnected() { events += "connected" }
        override fun onData(bytes: ByteArray) { data += bytes }
        override fun onDisconnected() { events += "disconnected" }
    }

    @After
    fun stop() = server.stop()

    /**
     * idleFor moves the main looper's virtual clock forward and runs every task due within that
     * span, so long timeouts pass without real waiting.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun notificationsReachTheSessionAndGiveTheScore() {
        val controller = KeytoDeviceController(adapter, standIn.device, context, api, 0)
        controller.addListener(listener)
        controller.connect()
        idle(1)
        standIn.acceptConnection()
        assertEquals(listOf("connected"), events)

        standIn.send(DeviceStandIn.session)
        val session = DeviceSession(DeviceSessionTest.Recorder())
        // Set before any value is handled, so the whole recorded stream is scored with this slope
        // and threshold.
        session.slope = -0.0195
        session.threshold = -1024.0
        data.forEach { session.handleValue(it) }
        // Expects one onData call for each element of the recorded session.
        assertEquals(DeviceStandIn.session.size, data.size)
        assertEquals(5, session.kpLevel)
        assertNull(session.blowState)
    }

    @Test
    fun unansweredConnectTimesOutFourTimesThenReportsAndDisconnects() {
        val controller = KeytoDeviceController(adapter, standIn.device, context, api, 0)
        controller.addListener(listener)
        controller.connect()
        // Seventy seconds of virtual time with no acceptance; the test expects the retries to run
        // out and produce a single disconnect.
        idle(70)
        assertEquals(listOf("disconnected"), events)

        // The report reaches the server on real time rather than on the looper, so the test polls
        // the recorded requests every 20 ms for up to 5 s.
        val deadline = System.currentTimeMillis() + 5000
        while ("POST /api/v1/events" !in server.requests() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val body = server.lastBody("/api/v1/events")
        assertTrue(body, body.contains("\"key\":\"failed_connection\""))
        // Requires four timeout entries, joined by commas and in a row.
        assertTrue(body, body.contains(List(4) { "TIMEOUT (CONNECTING)" }.joinToString(",")))
    }

    @Test
    fun aListenerMayConnectAgainFromItsDisconnectCallback() {
        val controller = KeytoDeviceController(adapter, standIn.device, context, api, 0)
        // Registered before the recording listener, so connect is called again while the
        // disconnect is still being dispatched; the expected events show that the later listener
        // still hears the disconnect and then the new connection.
        controller.addListener(object : ControllerListener {
            override fun onConnected() {}
            override fun onData(bytes: ByteArray) {}
            override fun onDisconnected() = controller.connect()
        })
        controller.addListener(listener)
        controller.connect()
        idle(70)
        standIn.acceptConnection()
        assertEquals(listOf("disconnected", "connected"), events)
    }
}
