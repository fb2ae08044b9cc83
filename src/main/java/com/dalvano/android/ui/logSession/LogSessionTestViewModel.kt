/*
 * Replays a fixed list of hex payloads into a DeviceSession in place of a live device link, and
 * republishes each listener callback through LiveData for the UI. startTest creates the session
 * with this view model as its listener, waits 2000 ms, sets CONNECTED, and then pollRunnable
 * passes one payload to handleValue every 100 ms through sendNextPayload. The session's callbacks
 * set the state and the measurement LiveData. Polling stops when the payloads run out, on pause,
 * when the session completes, or when the view model is cleared.
 */
package com.dalvano.android.ui.logSession

import android.content.Context
import android.os.Handler
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.SessionRepository
import com.dalvano.android.lib.log.DeviceManager
import com.dalvano.android.lib.log.DeviceSession
import com.dalvano.android.lib.log.HeatingValue
import com.dalvano.android.lib.log.LogSample
import com.dalvano.android.models.DeviceErrorCode
import com.dalvano.android.models.Session
import com.dalvano.android.models.User
import com.dalvano.android.utils.BleUuids
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.hexToBytes
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LogSessionTestViewModel(
    private val appContext: Context,
    private var keytoApi: ApiService,
    private val sessionRepository: SessionRepository
) : ViewModel(), LogTagged, DeviceSession.SessionListener {

    private val stateLive = MutableLiveData<State>()

    private val coldHeatingLive = MutableLiveData<DeviceManager.ColdHeatingValue>()

    private val hotHeatingLive = MutableLiveData<DeviceManager.HotHeatingValue>()

    private val countLive = MutableLiveData<Int>()

    private val markLive = MutableLiveData<Int>()

    private val voltageLive = MutableLiveData<Int>()

    private val errorLive = MutableLiveData<Int>()

    private val measuringValueLive = MutableLiveData<DeviceManager.MeasuringValueWithTotal>()

    private val measureDoneLive = MutableLiveData<Boolean>()

    private val readyLive = MutableLiveData<Boolean>()

    private val firmwareErrorLive = MutableLiveData<DeviceErrorCode>()

    private val sessionLive = MutableLiveData<DeviceSession>()

    /**
     * Every post goes to the main looper, so pollRunnable, the CONNECTED step and each handleValue
     * call run on the main thread, where LiveData.value may be assigned.
     */
    private val mainHandler = Handler(appContext.mainLooper)
    /**
     * Index of the next payload to send. startTest resets it to 0, and it advances only after a
     * payload is passed on, so with 3 payloads it goes 0, 1, 2, 3, and the fourth tick stops
     * polling.
     */
    private var sampleIndex = 0
    /**
     * Null until startTest runs; while it is null, the safe call in sendNextPayload skips
     * handleValue.
     */
    private var deviceSession: DeviceSession? = null
    private val pollRunnable = object : Runnable {
        override fun run() {
            // Reposts itself before sending, so ticks come every 100 ms; the stop branch in
            // sendNextPayload relies on this order, because its removeCallbacks cancels the post
            // already queued here.
            mainHandler.postDelayed(this, 100)
            sendNextPayload()
        }
    }

    /**
     * Each getter returns the backing MutableLiveData itself, so observers and this class share
     * one instance.
     */
    val errors: MutableLiveData<Int>
        get() = errorLive

    val mark: MutableLiveData<Int>
        get() = markLive

    val coldHeating: MutableLiveData<DeviceManager.ColdHeatingValue>
        get() = coldHeatingLive

    val session: MutableLiveData<DeviceSession>
        get() = sessionLive

    val ready: MutableLiveData<Boolean>
        get() = readyLive

    val hotHeating: MutableLiveData<DeviceManager.HotHeatingValue>
        get() = hotHeatingLive

    val measureDone: MutableLiveData<Boolean>
        get() = measureDoneLive

    val firmwareError: MutableLiveData<DeviceErrorCode>
        get() = firmwareErrorLive

    val measuringValue: MutableLiveData<DeviceManager.MeasuringValueWithTotal>
        get() = measuringValueLive

    val state: MutableLiveData<State>
        get() = stateLive

    val count: MutableLiveData<Int>
        get() = countLive

    val voltage: MutableLiveData<Int>
        get() = voltageLive

    // Feeds the next test payload to the simulated session, stopping once all are sent
    private fun sendNextPayload() {
        val payloads = BleUuids.INSTANCE.commandPayloads
        if (sampleIndex < payloads.size) {
            val hex = payloads[sampleIndex]
            logger.d(hex)
            val bytes = hexToBytes(hex)
            deviceSession?.handleValue(bytes)
            sampleIndex += 1
        } else {
            mainHandler.removeCallbacks(pollRunnable)
        }
    }

    fun startTest() {
        // Clearing the state first means observers see no stale state from an earlier run during
        // the 2000 ms wait.
        stateLive.value = null
        val session = DeviceSession(this)
        session.deviceName = "KEY1000"
        deviceSession = session
        // Restarting from 0 replays the whole payload list into the new session.
        sampleIndex = 0


        // Posted on the main looper. CONNECTED is posted 2000 ms after the
        // session is created, and the first payload follows on the next main-loop pass.
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                stateLive.value = State.CONNECTED
                mainHandler.postDelayed(pollRunnable, 0)
            }
        }, 2000)
    }

    fun pause() {
        // Only stops the ticks; sampleIndex and deviceSession are kept, and a pending CONNECTED
        // runnable from startTest is not removed, so it can still start polling again.
        mainHandler.removeCallbacks(pollRunnable)
    }

    override fun onCleared() {
        super.onCleared()
        // Passing null drops every pending post on this handler, including the delayed CONNECTED
        // runnable, so nothing writes LiveData after the view model is cleared.
        mainHandler.removeCallbacksAndMessages(null)
        viewModelScope.cancel()
    }

    fun createSession(deviceSession: DeviceSession): Session {
        // Persistence runs in viewModelScope and is not awaited, so the Session is returned before
        // upsert finishes, and the cancel in onCleared can stop an unfinished upsert.
        val session = Session.CREATOR.newFromDeviceSession(deviceSession)
        viewModelScope.launch {
            sessionRepository.upsert(session)
        }
        // The user's session count rises at once, whether or not the upsert later completes.
        User.currentUser.apply {
            sessionsCount++
        }
        return session
    }

    override fun onLevelsUpdated(voltageData: List<Int>) {
        // Only the newest reading is published; an empty list leaves voltage unchanged.
        voltageData.lastOrNull()?.let { voltage ->
            voltageLive.value = voltage
        }
    }

    override fun onStarted() {
        measureDoneLive.value = true
    }

    override fun onCount(count: Int) {
        countLive.value = count
    }

    override fun onSampleAdded(
        measuringValue: LogSample,
        coldHeating: Double,
        measuringValues: List<LogSample>,
        rawLevels: Int?,
        delta: Double?
    ) {
        // Every sample forces MEASURING and republishes all five arguments as one
        // MeasuringValueWithTotal.
        stateLive.value = State.MEASURING
        measuringValueLive.value = DeviceManager.MeasuringValueWithTotal(
            measuringValue,
            coldHeating,
            measuringValues,
            rawLevels,
            delta
        )
    }

    override fun onCompleted() {
        stateLive.value = State.MEASURE_END
    }

    override fun onReset() {
        readyLive.value = true
    }

    override fun onMeasureStart(value: Int) {
        stateLive.value = State.MEASURE_START
    }

    override fun onMark(mark: Int) {
        markLive.value = mark
    }

    override fun onStep(heatingValue: HeatingValue, c: Double, tValue: Double) {
        // onStep and onStepDone both report HEATING; they differ in which LiveData receives the
        // heating values.
        stateLive.value = State.HEATING
        coldHeatingLive.value = DeviceManager.ColdHeatingValue(heatingValue, c, tValue)
    }

    override fun onStatus(firmwareVersion: String) {
        logger.d(firmwareVersion)
        // A supported version sets nothing, so a FirmwareUnsupported value set earlier stays until
        // something replaces it.
        if (!BleUuids.INSTANCE.firmwareVersions.contains(firmwareVersion)) {
            firmwareErrorLive.value = DeviceErrorCode.FirmwareUnsupported
        }
    }

    override fun onStepDone(
        heatingValue: HeatingValue,
        coldTemp: Double,
        tValue: Double,
        delay: Int
    ) {
        stateLive.value = State.HEATING
        hotHeatingLive.value = DeviceManager.HotHeatingValue(
            heatingValue,
            coldTemp,
            tValue,
            delay
        )
    }

    override fun onPulse(pulse: Int) {

    }

    override fun onError(code: Int) {
        errorLive.value = code
    }

    override fun onSessionComplete(session: DeviceSession) {
        // Completion stops polling even if payloads remain, and the finished session is published
        // for observers.
        stateLive.value = State.FIRMWARE_END
        sessionLive.value = session
        mainHandler.removeCallbacks(pollRunnable)
    }

    @Keep
    enum class State {
        SEARCHING,
        CONNECTING,
        CONNECTED,
        HEATING,
        MEASURE_START,
        MEASURING,
        MEASURE_END,
        FIRMWARE_END,
    }
}
