/*
 * Drives the breath-measurement screen from the device service's LiveData. On start the fragment
 * binds to DeviceService; once connected, it starts a log on the service's DeviceManager and
 * attaches one observer per LiveData to the view lifecycle. The state observer swaps whole screen
 * layouts through the apply*Ui helpers. The other observers push heating percentages, a countdown,
 * battery level, chart samples and steps of the primary progress ring. A navigating flag, set by
 * the error and finished-session observers, freezes the UI so late updates cannot overwrite a
 * dialog or results navigation.
 */
package com.dalvano.android.ui.logSession

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.dalvano.android.R
import com.dalvano.android.api.ApiService
import com.dalvano.android.binding.LogSessionBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.lib.DonutProgress
import com.dalvano.android.lib.log.DeviceManager
import com.dalvano.android.lib.log.DeviceManager.State
import com.dalvano.android.lib.log.DeviceSession
import com.dalvano.android.lib.log.FailedSession
import com.dalvano.android.lib.log.FailedSessionReporter
import com.dalvano.android.lib.log.LogSample
import com.dalvano.android.lib.log.SessionIssue
import com.dalvano.android.models.DeviceErrorCode
import com.dalvano.android.services.DeviceService
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

class LogSessionFragment : Fragment(), LogTagged, DeviceManager.DeviceListener {
    /**
     * Last state seen, kept only for the transition log; the matching UI is reapplied on every
     * emission, changed or not.
     */
    private var deviceState : State? = null
    /**
     * Set by errorObserver or sessionObserver and never cleared. After that, every observer except
     * errorObserver returns at once, so late device updates cannot repaint the screen under a
     * dialog or during navigation to results.
     */
    private var navigating : Boolean = false
    /**
     * Limits startTipAnimations to one run per fragment instance, although both the measure-start
     * and measuring states call it.
     */
    private var animationStarted : Boolean = false

    @Inject lateinit var keytoApi : ApiService

    @Inject lateinit var appContext : Context

    @Inject lateinit var viewModelFactory: ViewModelFactory<LogSessionViewModel>
    private lateinit var viewModel: LogSessionViewModel

    private var _binding: LogSessionBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so it may only be read while the view
     * exists.
     */
    private val binding get() = _binding!!
    /**
     * The same view as binding.circleProgressPrimary, found by id in onCreateView. The delayed
     * Handler callbacks use this nullable reference instead of the binding getter, which would
     * throw once _binding is null.
     */
    private var primaryProgressView : DonutProgress?= null
    /**
     * The same instance goes to bind in onStart and unbind in onStop, so both calls refer to one
     * connection.
     */
    private val serviceConnection = DeviceConnection()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment { it.injectLogSessionFragment(this) }
        // Scoped to the host activity rather than the fragment, so the instance outlives this
        // fragment; the cast fails if the host is not an AppCompatActivity.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory).get(LogSessionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LogSessionBinding.inflate(inflater, container, false)
        primaryProgressView = binding.root.findViewById(R.id.circle_progress_primary)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chart gets its fixed axes here even though the searching state keeps it invisible,
        // so updateChart only has to supply data.
        configureChart()
        // The screen starts in the searching state and stays there until the service connects and
        // the state LiveData emits.
        applySearchingUi()
    }

    override fun onStart() {
        super.onStart()
        activity?.let {
            // Binding here and unbinding in onStop ties the device connection to the started
            // state; the observers are attached later, in DeviceConnection.onServiceConnected.
            DeviceService.Companion.bindService(it, serviceConnection)
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext, "Log - Session").logScreenView()
    }

    override fun onStop() {
        super.onStop()
        activity?.let {
            DeviceService.Companion.unbindService(it, serviceConnection)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDeviceFound(name: String) {
        // Discovery is only logged; the screen reacts to DeviceManager.state, not to these
        // listener callbacks.
        logger.i("Discovered $name")
    }

    override fun onConnected() {
        // not used
    }

    override fun onDisconnected(saveData: Boolean) {
        // not used
    }

    /**
     * Maps each state to one screen layout. Null is handled like SEARCHING, and any state not
     * listed leaves the current screen as it is.
     */
    private val deviceStateObserver = Observer<State?> {
        if (navigating) return@Observer
        if (it != deviceState) {
            logger.i("deviceStateObserver: new state $it (was $deviceState)")
            deviceState = it
        }
        when (it) {
            null, State.SEARCHING -> applySearchingUi()
            State.CONNECTING -> applyConnectingUi()
            State.CONNECTED -> {
                // CONNECTED is the only state that starts DeviceService; errorObserver and
                // handleSession are where it is stopped.
                DeviceService.Companion.startService(appContext)
                applyConnectedUi()
            }
            State.HEATING -> applyHeatingUi()
            State.MEASURE_START -> applyMeasureStartUi()
            State.MEASURING -> applyMeasuringUi()
            State.MEASURE_END -> applyCalculatingUi()
            else -> {}
        }
    }

    /**
     * Drives the heating ring from the cold-heating ratio. For a ratio of 0.5, percent is 50.0 and
     * ipercent is 50: the ring and number show 50, the title is the calibrating string (33 up to
     * 66), and the detail is the inhale-normally string (the next bound is 54).
     */
    private val measurementObserver = Observer<DeviceManager.ColdHeatingValue?> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        val percent = it.heatingProgressRatio * 100
        val ipercent = percent.toInt()
        binding.circleProgressHeating.progress = ipercent.toFloat()
        binding.textViewLogSessionPercentValue.text = ipercent.toString()
        binding.textViewLogSessionTitle.text = when {
            percent < 33 -> getString(R.string.text_view_log_session_warming_up)
            percent < 66 -> getString(R.string.text_view_log_session_calibrating)
            else -> getString(R.string.text_view_log_session_stabilizing)
        }
        // The detail moves through five bands of 18 points: below 18, 18 to 35, 36 to 53, 54 to
        // 71, and 72 and up.
        binding.textViewLogSessionDetail.text = when {
            ipercent < 18 -> getString(R.string.text_view_log_session_detail_do_not_blow_yet)
            ipercent < 36 -> getString(R.string.text_view_log_session_detail_the_keyto_detects_acetone)
            ipercent < 54 -> getString(R.string.text_view_log_session_detail_inhale_normally)
            ipercent < 72 -> getString(R.string.text_view_log_session_detail_exhale_naturally)
            else -> getString(R.string.text_view_log_session_detail_end_of_breath)
        }
    }

    /**
     * Hot heating reuses the heating ring and number with fixed prepare-to-blow texts; a ratio of
     * 0.42 shows 42.
     */
    private val percentObserver = Observer<DeviceManager.HotHeatingValue?> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        val ipercent = (it.heatingProgressRatio * 100).toInt()
        binding.circleProgressHeating.progress = ipercent.toFloat()
        binding.textViewLogSessionPercentValue.text = ipercent.toString()
        binding.textViewLogSessionTitle.text = getString(R.string.text_view_log_session_prepare_to_blow)
        binding.textViewLogSessionDetail.text = getString(R.string.text_view_log_session_detail_away_from_mouth)
    }

    /**
     * Steps of the primary ring across the measurement: 10 when countdown emits, 20 on
     * temperature, 40 then at least 60 on adcValue, 80 then at least 94 on a true deviceAlert, 98
     * on a true deviceNotice, and 100 when the session finishes. Apart from the delayed raises,
     * each step overwrites whatever the ring showed before.
     */
    private val startObserver = Observer<Int?> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        binding.circleProgressPrimary.progress = 10F
    }

    private val preparingObserver = Observer<Int?> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        binding.circleProgressPrimary.progress = 20F
    }

    private val warmupObserver = Observer<Int?> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        binding.circleProgressPrimary.progress = 40F
        // Half a second later the ring is raised to at least 60 but never lowered, so a higher
        // value set in between is kept.
        Handler().postDelayed({
            primaryProgressView?.run {
                if (progress < 60.0f) {
                    progress = 60.0f
                }
            }
        }, 500)
    }

    /**
     * Picks the battery icon from the voltage value using strict bounds: 131 and up gives
     * battery_100, exactly 130 gives battery_90, 112 gives battery_60, and 100 or less falls to
     * battery_10.
     */
    private val batteryObserver = Observer<Int?> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        binding.imageViewBattery.visibility = View.VISIBLE
        when {
            it > 130 -> binding.imageViewBattery.setImageResource(R.drawable.battery_100)
            it > 120 -> binding.imageViewBattery.setImageResource(R.drawable.battery_90)
            it > 115 -> binding.imageViewBattery.setImageResource(R.drawable.battery_80)
            it > 110 -> binding.imageViewBattery.setImageResource(R.drawable.battery_60)
            it > 108 -> binding.imageViewBattery.setImageResource(R.drawable.battery_50)
            it > 105 -> binding.imageViewBattery.setImageResource(R.drawable.battery_30)
            it > 100 -> binding.imageViewBattery.setImageResource(R.drawable.battery_20)
            else -> binding.imageViewBattery.setImageResource(R.drawable.battery_10)
        }
    }

    private val countdownObserver = Observer<DeviceManager.MeasuringValueWithTotal?> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        // Counts down from the sample step. Step 30 gives (110 - 30) / 10 = 8 and the gently-empty
        // hint; step 40 gives 7 and the get-your-highest hint; step 80 gives 3 and the stop-after
        // hint.
        val countdown = (110 - it.measuringValue.step) / 10
        binding.textViewLogSessionCircle.text = countdown.toString()
        when {
            countdown <= 3 -> binding.textViewLogSessionDetail.text = getString(R.string.text_view_log_session_detail_stop_after)
            countdown <= 7 -> binding.textViewLogSessionDetail.text = getString(R.string.text_view_log_session_detail_to_get_your_highest)
            else -> binding.textViewLogSessionDetail.text = getString(R.string.text_view_log_session_detail_gently_empty_your_lungs)
        }
        // The chart is rebuilt from the full sample list on every emission, not appended to.
        updateChart(it.measuringValues, it.adcNoGasValue, it.deviceCalibratedCAdc)
    }

    private val nearlyDoneObserver = Observer<Boolean?> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        if (!it) return@Observer
        binding.circleProgressPrimary.progress = 80F
        // As in warmupObserver, the half-second raise to 94 never lowers a higher value.
        Handler().postDelayed({
            primaryProgressView?.run {
                if (progress < 94.0f) {
                    progress = 94.0f
                }
            }
        }, 500)
    }

    private val completionObserver = Observer<Boolean?> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        if (!it) return@Observer
        binding.circleProgressPrimary.progress = 98F
    }

    /**
     * Reacts to any non-null error even after navigating is set: it stops the device service and
     * shows a dialog whose only button closes the host activity.
     */
    private val errorObserver = Observer<DeviceErrorCode?> {
        if (it == null) return@Observer
        // Set before the activity check, so updates stop even when the fragment is already
        // detached and no dialog can be shown.
        navigating = true
        DeviceService.stopService(appContext)
        val activity = activity ?: return@Observer
        var title: String? = null
        var message: String? = null
        // Codes other than the three listed still show the dialog, with neither title nor message
        // set.
        when(it) {
            DeviceErrorCode.FirmwareUnsupported -> {
                title = getString(R.string.log_session_invalid_device_firmware_title)
                message = getString(R.string.log_session_invalid_device_firmware_message)
            }
            DeviceErrorCode.NoInternet -> {
                title = getString(R.string.log_session_invalid_device_no_internet_title)
                message = getString(R.string.log_session_invalid_device_no_internet_message)
            }
            DeviceErrorCode.DeviceInUse -> {
                title = getString(R.string.log_session_invalid_device_in_use_title)
                message = getString(R.string.log_session_invalid_device_in_use_message)
            }
            else -> {}
        }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { _, _ -> activity.finish() }
            .show()
    }

    private val sessionObserver = Observer<DeviceSession?> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        logger.i("session complete")
        // Set before handleSession, so further emissions of this or any other LiveData are ignored
        // while the result is handled.
        navigating = true
        binding.circleProgressPrimary.progress = 100F
        handleSession(it)
    }

    /**
     * Every observer is tied to viewLifecycleOwner and drops off when the view is destroyed. After
     * a stop and start, onServiceConnected calls this again with the same observer objects and
     * owner, which LiveData treats as already registered rather than adding duplicates.
     */
    private fun observeDeviceManager(deviceManager: DeviceManager) {
        deviceManager.state.observe(viewLifecycleOwner, deviceStateObserver)
        deviceManager.coldHeatingValue.observe(viewLifecycleOwner, measurementObserver)
        deviceManager.hotHeatingValue.observe(viewLifecycleOwner, percentObserver)
        deviceManager.countdown.observe(viewLifecycleOwner, startObserver)
        deviceManager.temperature.observe(viewLifecycleOwner, preparingObserver)
        deviceManager.adcValue.observe(viewLifecycleOwner, warmupObserver)
        deviceManager.voltage.observe(viewLifecycleOwner, batteryObserver)
        deviceManager.measuringValue.observe(viewLifecycleOwner, countdownObserver)
        deviceManager.deviceAlert.observe(viewLifecycleOwner, nearlyDoneObserver)
        deviceManager.deviceNotice.observe(viewLifecycleOwner, completionObserver)
        deviceManager.errorCode.observe(viewLifecycleOwner, errorObserver)
        deviceManager.finishedSession.observe(viewLifecycleOwner, sessionObserver)
    }

    private fun handleSession(session: DeviceSession) {
        DeviceService.stopService(appContext)
        val reason = session.blowState
        // A null blowState is the success case; any SessionIssue means the measurement failed.
        if (reason == null) {
            navigateToResults(session)
        } else {
            showFailureDialog(reason, session)
        }
    }

    private fun navigateToResults(session: DeviceSession) {
        logger.i("didSuccessfullyCalculateKp")
        val action = LogSessionResultsFragmentDirections
            .toLogSessionResults(viewModel.createSession(session))
        view?.let {
            Navigation.findNavController(it)
        }?.navigate(action)
    }

    private fun showFailureDialog(reason: SessionIssue, session: DeviceSession) {
        // The failure is reported before the activity checks below, so it is sent even when no
        // dialog can be shown.
        FailedSessionReporter(keytoApi)
            .report(FailedSession.factory.create(reason, session))
        logger.w("didUnsuccessfullyCalculateKp: ${reason.value}")
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val message = when(reason) {
            SessionIssue.NO_BLOW -> getString(R.string.log_session_failure_no_blow_detail)
            SessionIssue.NO_KP -> getString(R.string.log_session_failure_no_kp_detail)
            SessionIssue.LOW_NO_GAS_RATIO -> getString(R.string.log_session_failure_low_no_gas_ratio)
            SessionIssue.LOW_BATTERY -> getString(R.string.log_session_failure_low_battery)
            SessionIssue.HIGH_BATTERY -> getString(R.string.log_session_failure_high_battery)
            else -> {
                logger.w("Unhandled reason ${reason.value}")
                return
            }
        }
        // Only NO_BLOW has its own title; every other handled reason uses the generic oops title.
        val title = if (reason == SessionIssue.NO_BLOW) getString(R.string.log_session_failure_no_blow) else getString(R.string.oops)
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { _, _ -> activity.finish() }
            .show()
    }

    /**
     * First scales the pulsator and its content from 1.0 to 1.05. It then scales them to 0.5,
     * lifts them by 90 px and lowers the log content by 30 px, all three together. The scale jumps
     * from 1.05 back to 1.0 when the second phase begins, because scaleOut starts at 1.0.
     */
    private fun startTipAnimations() {
        if (animationStarted) return
        animationStarted = true
        val scaleOut = ValueAnimator.ofFloat(1.0f, 0.5f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.pulsator.scaleX = scale
                binding.pulsator.scaleY = scale
                binding.logAnimationContent.scaleX = scale
                binding.logAnimationContent.scaleY = scale
            }
            interpolator = AccelerateDecelerateInterpolator()
        }
        val moveUp = ValueAnimator.ofFloat(0f, -90f).apply {
            addUpdateListener {
                val y = it.animatedValue as Float
                binding.pulsator.translationY = y
                binding.logAnimationContent.translationY = y
            }
            interpolator = AccelerateDecelerateInterpolator()
        }
        val moveDown = ValueAnimator.ofFloat(0f, 30f).apply {
            addUpdateListener {
                binding.layoutLogContent.translationY = it.animatedValue as Float
            }
            interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleAndMove = AnimatorSet().apply {
            play(scaleOut).with(moveUp).with(moveDown)
            duration = 500
        }
        val scaleIn = ValueAnimator.ofFloat(1.0f, 1.05f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.pulsator.scaleX = scale
                binding.pulsator.scaleY = scale
                binding.logAnimationContent.scaleX = scale
                binding.logAnimationContent.scaleY = scale
            }
            interpolator = AccelerateDecelerateInterpolator()
        }
        AnimatorSet().apply {
            play(scaleIn).before(scaleAndMove)
            duration = 300
        }.start()
    }

    /**
     * Maps each sample to a point with x = step / 10, so step 100 lands on the x-axis maximum of
     * 10. y is the raw ADC value when adcNoGas is null, the drop below adcNoGas when only that is
     * known, or a scaled rise clamped to 0..Y_LIMIT when both calibration values are present.
     */
    private fun updateChart(values: List<LogSample>, adcNoGas: Int?, deviceC: Double?) {
        val entries: MutableList<Entry> = ArrayList()
        for (it in values) {
            val x = (it.step / 10.0).toFloat()
            var y: Double = it.adc.toDouble()
            if (adcNoGas != null) {
                if (deviceC != null) {
                    // Example: adc 1200, adcNoGas 1000 and deviceC 100 give (1200 - 1000) / 100 *
                    // 20 = 40. adc 1400 would give 80, clamped to 55; adc 900 gives a negative
                    // value, clamped to 0.
                    y = max(min((y - adcNoGas) / deviceC * 20, Y_LIMIT), 0.0)
                    // Once scaled values are plotted, the left-axis ceiling drops from 2500 to 55;
                    // with an empty sample list it stays unchanged.
                    binding.chartLog.axisLeft.axisMaximum = Y_LIMIT.toFloat()
                } else {
                    // Without deviceC the plot shows how far the reading fell below the no-gas
                    // baseline: adc 800 against 1000 gives 200, and readings above the baseline
                    // give 0.
                    y = max(adcNoGas - y, 0.0)
                }
            }
            entries.add(Entry(x, y.toFloat()))
        }
        val set1 = LineDataSet(entries, "ADC")
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.color = ContextCompat.getColor(appContext, R.color.colorSecondary)
        set1.setCircleColor(ContextCompat.getColor(appContext, R.color.colorSecondary))
        set1.lineWidth = 2f
        set1.circleRadius = 1f
        set1.setDrawFilled(true)
        set1.fillColor = ContextCompat.getColor(appContext, R.color.colorRingUnfilled)
        set1.fillAlpha = 255
        set1.setDrawValues(false)
        set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        set1.highLightColor = ContextCompat.getColor(appContext, R.color.colorSecondary)
        set1.highlightLineWidth = 0F

        val dataSets: MutableList<ILineDataSet> = ArrayList()
        // An empty sample list leaves the chart with no data sets.
        if (set1.entryCount > 0) dataSets.add(set1)
        val data = LineData(dataSets)
        data.setValueTextColor(Color.WHITE)
        data.setValueTextSize(9f)

        binding.chartLog.data = data
        binding.chartLog.invalidate()
    }

    private fun configureChart() {
        binding.chartLog.legend.isEnabled = false
        binding.chartLog.description.isEnabled = false

        binding.chartLog.axisRight.isEnabled = false
        binding.chartLog.isDragEnabled = false
        binding.chartLog.setScaleEnabled(false)
        binding.chartLog.setPinchZoom(false)
        binding.chartLog.setNoDataText("")

        binding.chartLog.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textSize = 10f
            textColor = ContextCompat.getColor(appContext, R.color.colorSecondaryText)
            setDrawAxisLine(true)
            setDrawGridLines(true)
            axisLineColor = ContextCompat.getColor(appContext, R.color.colorSeparator)
            gridColor = ContextCompat.getColor(appContext, R.color.colorBackground)
            axisMinimum = 0f
            // x runs from 0 to 10, matching step / 10 for steps 0 to 100.
            axisMaximum = 10f
        }
        binding.chartLog.axisLeft.apply {
            textColor = ContextCompat.getColor(appContext, R.color.colorSecondary)
            axisLineColor = ContextCompat.getColor(appContext, R.color.colorSeparator)
            // 2500 is the ceiling for raw and baseline-relative values; updateChart lowers it to
            // Y_LIMIT only for scaled values.
            axisMaximum = 2500f
            axisMinimum = 0f
            setDrawAxisLine(true)
            setDrawGridLines(false)
            isGranularityEnabled = true
            setDrawLabels(false)
            setDrawZeroLine(false)
        }
    }

    /**
     * Sets one whole screen state at once. In parameter order: the circle colour, a title (null
     * leaves it unchanged), a detail (null clears it), and the visibility of the heating ring,
     * primary ring, percent row, circle text and chart.
     */
    private fun applyStateUi(
        circleColor: Int,
        title: String?,
        detail: String?,
        heating: Int,
        primary: Int,
        percent: Int,
        circleText: Int,
        chart: Int
    ) {
        (binding.imageViewLogSessionCircle.background as GradientDrawable).setColor(ContextCompat.getColor(appContext, circleColor))
        if (title != null) binding.textViewLogSessionTitle.text = title
        binding.textViewLogSessionDetail.text = detail
        binding.circleProgressHeating.visibility = heating
        binding.circleProgressPrimary.visibility = primary
        binding.linearLayoutLogSessionPercent.visibility = percent
        binding.textViewLogSessionCircle.visibility = circleText
        binding.chartLog.visibility = chart
    }

    private fun showPulsator(visible: Boolean) {
        if (visible) binding.pulsator.start() else binding.pulsator.stop()
        binding.pulsator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showIcon(icon: Int?) {
        // A null icon hides the image and leaves the previous resource in place.
        icon?.let { binding.imageViewLogSessionIcon.setImageResource(it) }
        binding.imageViewLogSessionIcon.visibility = if (icon != null) View.VISIBLE else View.GONE
    }

    private fun applySearchingUi() {
        showPulsator(true)
        showIcon(R.drawable.acetone_icon_orange)
        applyStateUi(R.color.colorDark, getString(R.string.text_view_log_session_scanning_for_keyto_device),
            getString(R.string.text_view_log_session_turn_on_your_keyto), View.GONE, View.GONE, View.GONE, View.GONE, View.INVISIBLE)
    }

    private fun applyConnectingUi() {
        showPulsator(false)
        showIcon(R.drawable.acetone_icon_orange)
        applyStateUi(R.color.colorDark, getString(R.string.text_view_log_session_connecting),
            null, View.GONE, View.GONE, View.GONE, View.GONE, View.INVISIBLE)
    }

    private fun applyConnectedUi() {
        showPulsator(false)
        showIcon(R.drawable.acetone_icon_orange)
        applyStateUi(R.color.colorDark, getString(R.string.text_view_log_session_connected),
            null, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.INVISIBLE)
    }

    /**
     * applyStateUi always writes the detail, so the heating state passes the current text back in
     * to keep what the heating observers last set.
     */
    private fun applyHeatingUi() {
        showPulsator(false)
        showIcon(null)
        applyStateUi(R.color.colorDark, null, binding.textViewLogSessionDetail.text?.toString(),
            View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.INVISIBLE)
    }

    private fun applyMeasureStartUi() {
        showPulsator(true)
        showIcon(null)
        applyStateUi(R.color.colorPrimary, getString(R.string.text_view_log_session_measuring),
            getString(R.string.text_view_log_session_detail_gently_empty_your_lungs), View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE)
        binding.textViewLogSessionCircle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
        binding.textViewLogSessionCircle.setTextColor(ContextCompat.getColor(appContext, R.color.colorPrimaryText))
        binding.textViewLogSessionCircle.text = getString(R.string.text_view_log_session_blow)
        startTipAnimations()
    }

    private fun applyMeasuringUi() {
        // The pulsator is made visible without calling start or stop, so it keeps whatever running
        // state the measure-start screen left.
        binding.pulsator.visibility = View.VISIBLE
        showIcon(null)
        // Passes the current detail back in so countdownObserver's hint survives the state change.
        applyStateUi(R.color.colorPrimary, getString(R.string.text_view_log_session_measuring),
            binding.textViewLogSessionDetail.text?.toString(), View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE)
        binding.textViewLogSessionCircle.setTextColor(ContextCompat.getColor(appContext, R.color.colorPrimaryText))
        binding.textViewLogSessionCircle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50f)
        startTipAnimations()
    }

    private fun applyCalculatingUi() {
        // The primary ring restarts from 0 as it becomes visible; the observers then step it up
        // toward 100.
        binding.circleProgressPrimary.progress = 0F
        showPulsator(false)
        showIcon(R.drawable.acetone_icon_black)
        applyStateUi(R.color.colorPrimary, getString(R.string.text_view_log_session_calculating_your_score),
            null, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE)
    }

    /**
     * On connection, it registers this fragment as the DeviceManager's listener through startLog
     * and then attaches all the LiveData observers; disconnection does nothing.
     */
    inner class DeviceConnection : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            logger.i("onServiceConnected")
            // The cast throws if the binder is not a DeviceService.DeviceBinder.
            val deviceManager = (service as DeviceService.DeviceBinder).service.deviceManager
            deviceManager.startLog(this@LogSessionFragment)
            observeDeviceManager(deviceManager)
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    companion object {
        /**
         * Upper bound for scaled chart values, and the left-axis maximum that updateChart sets for
         * them.
         */
        private const val Y_LIMIT = 55.0
    }
}
