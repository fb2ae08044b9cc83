/*
 * Feeds hex-encoded frames, turned into bytes with hexToBytes, to DeviceSession.handleValue one by
 * one. It then checks what the session stores and which listener callbacks fire, in order. A
 * Recorder turns each callback into a string, and the session helper builds a session, optionally
 * sets its calibration, and replays the frames.
 */
package com.dalvano.android.lib

import com.dalvano.android.lib.log.DeviceSession
import com.dalvano.android.lib.log.HeatingValue
import com.dalvano.android.lib.log.LogSample
import com.dalvano.android.lib.log.SessionIssue
import com.dalvano.android.utils.BleUuids
import com.dalvano.android.utils.hexToBytes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Device frames through DeviceSession.handleValue: the score, the frame rules, the failure states, heating. */
class DeviceSessionTest {

    /**
     * Records only the callback names, plus the text for onStatus; all other arguments are
     * ignored.
     */
    class Recorder : DeviceSession.SessionListener {
        val events = mutableListOf<String>()
        override fun onError(i: Int) { events += "error" }
        override fun onLevelsUpdated(list: List<Int>) { events += "levels" }
        override fun onSampleAdded(logSample: LogSample, d: Double, list: List<LogSample>, num: Int?, d2: Double?) { events += "sample" }
        override fun onMark(i: Int) { events += "mark" }
        override fun onPulse(i: Int) { events += "pulse" }
        override fun onMeasureStart(i: Int) { events += "measureStart" }
        override fun onStep(heatingValue: HeatingValue, d: Double, d2: Double) { events += "step" }
        override fun onStepDone(heatingValue: HeatingValue, d: Double, d2: Double, step: Int) { events += "stepDone" }
        override fun onCount(i: Int) { events += "count" }
        override fun onStatus(str: String) { events += "status $str" }
        override fun onStarted() { events += "started" }
        override fun onReset() { events += "reset" }
        override fun onCompleted() { events += "completed" }
        override fun onSessionComplete(deviceSession: DeviceSession) { events += "sessionComplete" }
    }

    private fun session(vararg frames: String, calibrated: Boolean = true): Pair<DeviceSession, Recorder> {
        val recorder = Recorder()
        val session = DeviceSession(recorder)
        if (calibrated) {
            // Set before any frame is handled; with calibrated = false the session keeps
            // DeviceSession's own values.
            session.slope = -0.0195
            session.threshold = -1024.0
        }
        frames.forEach { session.handleValue(hexToBytes(it)) }
        return session to recorder
    }

    @Test
    fun replayGivesLevelFiveAndNoIssue() {
        // Replays the payload list from BleUuids and expects 100 points, a tag, a Kp of about
        // 18.906 at level 5, no issue and a completed status.
        val (session, recorder) = session(*BleUuids.INSTANCE.commandPayloads)
        assertEquals(100, session.points.size)
        assertEquals(2546, session.adcNoGas)
        assertEquals("201811071405", session.tag)
        assertEquals(1533.1, session.moving10!!, 0.01)
        assertEquals(18.906, session.kp!!, 0.001)
        assertEquals(5, session.kpLevel)
        assertNull(session.blowState)
        assertEquals("completed", session.status)
        // Sample events are filtered out so the order of the other callbacks can be compared
        // exactly.
        assertEquals(listOf("levels", "measureStart", "status 201811071405", "levels", "completed", "count", "pulse",
            "mark", "error", "started", "reset", "sessionComplete"), recorder.events.filter { it != "sample" })

        // Without calibration Kp drops to about 16.463, yet the level stays 5.
        val (raw, _) = session(*BleUuids.INSTANCE.commandPayloads, calibrated = false)
        assertEquals(16.463, raw.kp!!, 0.001)
        assertEquals(5, raw.kpLevel)
    }

    @Test
    fun badShortDeprecatedAndUnknownFrames() {
        // These three frames are expected to produce a single completed event and leave status
        // null.
        val (session, recorder) = session("EAE5", "EBE4184B4559313030303138313141303439300A", "EAE51A000000000000000A")
        assertEquals(listOf("completed"), recorder.events)
        assertNull(session.status)

        // After one more frame, repeating the last frame adds only sessionComplete and sets status
        // to completed.
        session.handleValue(hexToBytes("EAE599000000000000000A"))
        session.handleValue(hexToBytes("EAE51A000000000000000A"))
        assertEquals(listOf("completed", "sessionComplete"), recorder.events)
        assertEquals("completed", session.status)
    }

    @Test
    fun failedSessionStates() {
        assertEquals(SessionIssue.LOW_BATTERY, session("EAE517435A06F60000000A").first.blowState)
        assertEquals(SessionIssue.NO_KP, session("EAE516003E00000000000A", "EAE51F000000000000000A").first.blowState)
        // Swaps the frames matching the prefix for one fixed frame, which the session is expected
        // to flag as LOW_NO_GAS_RATIO.
        val lowNoGas = BleUuids.INSTANCE.commandPayloads.map {
            if (it.startsWith("EAE51080")) "EAE5108000081E01C404008100081E027B09D70A" else it
        }
        assertEquals(SessionIssue.LOW_NO_GAS_RATIO, session(*lowNoGas.toTypedArray()).first.blowState)
        // Sets the sixth and fourteenth bytes (hex characters 10–11 and 26–27) of every frame
        // starting with EAE510 to zero. The result is expected to be NO_BLOW.
        val noBlow = BleUuids.INSTANCE.commandPayloads.map {
            if (it.startsWith("EAE510")) it.substring(0, 10) + "00" + it.substring(12, 26) + "00" + it.substring(28) else it
        }
        assertEquals(SessionIssue.NO_BLOW, session(*noBlow.toTypedArray()).first.blowState)
    }

    @Test
    fun heatingReportsColdThenHotSteps() {
        // These three frames are expected to give one step callback followed by one stepDone.
        val (_, recorder) = session(
            "EAE5310000000000001000080A0000000000000A",
            "EAE530001E00006E002000000000000A0040000A",
            "EAE530006900006E002000000000000A0040000A")
        assertEquals(listOf("step", "stepDone"), recorder.events)
    }
}
