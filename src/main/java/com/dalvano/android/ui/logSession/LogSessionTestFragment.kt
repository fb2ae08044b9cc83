/*
 * Runs one breath-test screen. On first creation it asks a view model shared with the host
 * activity to start a test, then turns that view model's live values into progress rings, status
 * texts, a battery icon, a countdown and a live line chart. The state observer chooses one of
 * seven layouts, and the other observers fill in values inside whichever layout is showing. When a
 * finished session arrives, the device service is stopped and the code either goes to the results
 * screen or shows a failure dialog that closes the activity. A device error stops the service,
 * sets `navigating` so the other observers ignore every later update, and shows its own closing
 * dialog.
 */
package com.dalvano.android.ui.logSession

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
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
import com.dalvano.android.lib.log.DeviceSession
import com.dalvano.android.lib.log.FailedSession
import com.dalvano.android.lib.log.FailedSessionReporter
import com.dalvano.android.lib.log.LogSample
import com.dalvano.android.lib.log.SessionIssue
import com.dalvano.android.models.DeviceErrorCode
import com.dalvano.android.services.DeviceService
import com.dalvano.android.ui.logSession.LogSessionTestViewModel.State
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

/**
 * Implements LogTagged; the `logger` used in the observers and helpers is not declared in this
 * class.
 */
class LogSessionTestFragment : Fragment(), LogTagged {
    /**
     * 状态数据
     */
    private var deviceState : State? = null
    /**
     * Set to true only by errorObserver and never reset here; once set, every observer except
     * errorObserver returns at once, so the screen stops changing behind the error dialog.
     */
    private var navigating : Boolean = false
    /**
     * Lets startTipAnimations run once per fragment instance, although both MEASURE_START and
     * MEASURING call it and a state can be emitted more than once.
     */
    private var animationStarted : Boolean = false

    /**
     * 依赖注入
     */
    @Inject lateinit var keytoApi : ApiService

    /**
     * Used for colours, stopping DeviceService and screen tracking; getString calls still go
     * through the fragment.
     */
    @Inject lateinit var appContext : Context

    /**
     * Factory that builds LogSessionTestViewModel; it is read in onCreate once injection has
     * filled it.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory<LogSessionTestViewModel>
    private lateinit var viewModel: LogSessionTestViewModel

    /**
     * ui控件
     */
    private var _binding: LogSessionBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView, so
     * every observer that uses it must run only while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Same view as binding.circleProgressPrimary, found by id; the delayed callbacks in
     * warmupObserver and nearlyDoneObserver use this nullable reference instead of binding.
     */
    private var primaryProgressView : DonutProgress?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, because it fills viewModelFactory.
        injectFragment { it.injectLogSessionTestFragment(this) }
        // The provider is keyed on the activity, so the same view model instance outlives this
        // fragment and is returned to any fragment of that activity that asks for this class.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory).get(LogSessionTestViewModel::class.java)
        // The test starts only when there is no saved state; after recreation the test is not
        // started again from here.
        if (savedInstanceState == null) viewModel.startTest()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = LogSessionBinding.inflate(inflater, container, false)
        primaryProgressView = binding.root.findViewById(R.id.circle_progress_primary)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so configureChart has set up the axes before the first chart
        // update arrives; viewLifecycleOwner removes all observers when the view is destroyed.
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureChart()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, not only the first one.
        ScreenViewTracker(appContext, "Log - Session - Test").logScreenView()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the view model on every pause of this fragment.
        viewModel.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held; from here on any use of `binding`
        // throws.
        _binding = null
    }

    /**
     * Chooses the layout for each state. Null and SEARCHING both show the searching layout, and
     * states not listed leave the screen as it is. The layout is reapplied even when the same
     * state repeats; only the log line depends on a change.
     */
    private val deviceStateObserver = Observer<State> {
        if (navigating) return@Observer
        if (it != deviceState) {
            logger.i("deviceStateObserver: new state $it (was $deviceState)")
            deviceState = it
        }
        when (it) {
            null, State.SEARCHING -> applySearchingUi()
            State.CONNECTING -> applyConnectingUi()
            State.CONNECTED -> applyConnectedUi()
            State.HEATING -> applyHeatingUi()
            State.MEASURE_START -> applyMeasureStartUi()
            State.MEASURING -> applyMeasuringUi()
            State.MEASURE_END -> applyCalculatingUi()
            else -> {}
        }
    }

    /**
     * Fills the heating ring during the first heating phase. The title uses the unrounded percent
     * and the detail uses the truncated integer, for example ratio 0.5 gives 50.0, so the title is
     * the calibrating string (33 ≤ 50 < 66) and the detail is the inhale_normally string (36 ≤ 50
     * < 54).
     */
    private val measurementObserver = Observer<DeviceManager.ColdHeatingValue> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        val percent = it.heatingProgressRatio * 100
        // toInt truncates toward zero, so a ratio of 0.999 shows 99, not 100.
        val ipercent = percent.toInt()
        binding.circleProgressHeating.progress = ipercent.toFloat()
        binding.textViewLogSessionPercentValue.text = ipercent.toString()
        binding.textViewLogSessionTitle.text = when {
            percent < 33 -> getString(R.string.text_view_log_session_warming_up)
            percent < 66 -> getString(R.string.text_view_log_session_calibrating)
            else -> getString(R.string.text_view_log_session_stabilizing)
        }
        binding.textViewLogSessionDetail.text = when {
            ipercent < 18 -> getString(R.string.text_view_log_session_detail_do_not_blow_yet)
            ipercent < 36 -> getString(R.string.text_view_log_session_detail_the_keyto_detects_acetone)
            ipercent < 54 -> getString(R.string.text_view_log_session_detail_inhale_normally)
            ipercent < 72 -> getString(R.string.text_view_log_session_detail_exhale_naturally)
            else -> getString(R.string.text_view_log_session_detail_end_of_breath)
        }
    }

    /**
     * Second heating phase: same ring and percent label as measurementObserver, but with fixed
     * title and detail texts.
     */
    private val percentObserver = Observer<DeviceManager.HotHeatingValue> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        val ipercent = (it.heatingProgressRatio * 100).toInt()
        binding.circleProgressHeating.progress = ipercent.toFloat()
        binding.textViewLogSessionPercentValue.text = ipercent.toString()
        binding.textViewLogSessionTitle.text = getString(R.string.text_view_log_session_prepare_to_blow)
        binding.textViewLogSessionDetail.text = getString(R.string.text_view_log_session_detail_away_from_mouth)
    }

    /**
     * Only the arrival of a non-null value matters; its number is ignored and the primary ring is
     * set to 10.
     */
    private val startObserver = Observer<Int> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        binding.circleProgressPrimary.progress = 10F
    }

    /**
     * Like startObserver, any non-null value sets the primary ring to 20.
     */
    private val preparingObserver = Observer<Int> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        binding.circleProgressPrimary.progress = 20F
    }

    /**
     * Wired to viewModel.errors in observeViewModel. It sets the ring to 40, then after 500 ms
     * raises it to 60 only if it is still below 60, so a higher value set in between is not pulled
     * back.
     */
    private val warmupObserver = Observer<Int> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        binding.circleProgressPrimary.progress = 40F
        // Handler() with no argument uses the current thread's looper; LiveData observers run on
        // the main thread, so the callback runs there too.
        Handler().postDelayed({
            primaryProgressView?.run {
                if (progress < 60.0f) {
                    progress = 60.0f
                }
            }
        }, 500)
    }

    /**
     * Thresholds are checked from high to low and the first match wins, with strict comparisons,
     * for example 112 matches `> 110` and shows battery_60, and exactly 100 falls through to
     * battery_10.
     */
    private val batteryObserver = Observer<Int> {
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

    /**
     * Shows a countdown from the step count using integer division: step 0 gives 11, step 40 gives
     * 7 (to_get_your_highest detail), step 80 gives 3 (stop_after detail); a step above 110 gives
     * a negative number.
     */
    private val countdownObserver = Observer<DeviceManager.MeasuringValueWithTotal?> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        val countdown = (110 - it.measuringValue.step) / 10
        binding.textViewLogSessionCircle.text = countdown.toString()
        when {
            countdown <= 3 -> binding.textViewLogSessionDetail.text = getString(R.string.text_view_log_session_detail_stop_after)
            countdown <= 7 -> binding.textViewLogSessionDetail.text = getString(R.string.text_view_log_session_detail_to_get_your_highest)
            else -> binding.textViewLogSessionDetail.text = getString(R.string.text_view_log_session_detail_gently_empty_your_lungs)
        }
        // Redraws the whole chart from the full sample list on every update, not just the newest
        // sample.
        updateChart(it.measuringValues, it.adcNoGasValue, it.deviceCalibratedCAdc)
    }

    /**
     * Only a true value counts. It sets the ring to 80, then after 500 ms raises it to 94 only if
     * it is still lower.
     */
    private val nearlyDoneObserver = Observer<Boolean> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        if (!it) return@Observer
        binding.circleProgressPrimary.progress = 80F
        Handler().postDelayed({
            primaryProgressView?.run {
                if (progress < 94.0f) {
                    progress = 94.0f
                }
            }
        }, 500)
    }

    /**
     * Only a true value counts; it moves the primary ring to 98, one step below the 100 set when
     * the session arrives.
     */
    private val completionObserver = Observer<Boolean> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        if (!it) return@Observer
        binding.circleProgressPrimary.progress = 98F
    }

    /**
     * Not gated by `navigating`. It sets the flag first, so the other observers go quiet even when
     * the activity is already gone and no dialog can be shown.
     */
    private val errorObserver = Observer<DeviceErrorCode> {
        if (it == null) return@Observer
        navigating = true
        DeviceService.stopService(appContext)
        val activity = activity ?: return@Observer
        var title: String? = null
        var message: String? = null
        // Codes not listed leave title and message null, so the dialog still appears, with only
        // the OK button.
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
        // Pressing OK finishes the whole activity, not just this fragment.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { _, _ -> activity.finish() }
            .show()
    }

    /**
     * Passes the finished session to handleSession, which stops the service and then navigates or
     * shows a dialog; the ring is set to 100 only after that.
     */
    private val sessionObserver = Observer<DeviceSession?> {
        if (it == null) return@Observer
        if (navigating) return@Observer
        logger.i("session complete")
        handleSession(it)
        binding.circleProgressPrimary.setProgress(100F)
    }

    /**
     * Plays once per fragment instance: the pulsator and animation content first grow from 1.0 to
     * 1.05, then shrink toward 0.5 and move up while the content layout moves down. The
     * translations are in pixels.
     */
    private fun startTipAnimations() {
        if (animationStarted) return
        animationStarted = true
        // Starts at 1.0, not at the 1.05 that scaleIn ends on, so the views step back to 1.0 when
        // the second phase begins.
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
                val y = it.animatedValue as Float
                binding.layoutLogContent.translationY = y
            }
            interpolator = AccelerateDecelerateInterpolator()
        }
        // The three animators play together as one group, which runs only after scaleIn.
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
        // play(scaleIn).before(scaleAndMove) sets the order: scaleIn first, then the grouped
        // shrink and moves.
        AnimatorSet().apply {
            play(scaleIn).before(scaleAndMove)
            duration = 300
        }.start()
    }

    /**
     * Builds the results argument through the view model and passes it with a generated navigation
     * action; if the view is already gone, navigation is skipped without an error.
     */
    private fun navigateToResults(session: DeviceSession){
        logger.i("didSuccessfullyCalculateKp")
        val sessionData = viewModel.createSession(session)
        val action = LogSessionResultsFragmentDirections
            .toLogSessionResults(sessionData)
        view?.let {
            Navigation.findNavController(it)
        }?.navigate(action)
    }

    /**
     * Reports the failed session before any check, so the report is sent even when no dialog can
     * be shown. Reasons not listed are logged and return without a dialog, so the activity stays
     * open.
     */
    private fun showFailureDialog(
        reason: SessionIssue,
        session: DeviceSession?
    ){
        FailedSessionReporter(keytoApi)
            .report(FailedSession.factory.create(reason, session))
        logger.w("didUnsuccessfullyCalculateKp: ${reason.value}")
        val activity = activity ?: return
        // A dialog cannot be shown on a finishing or destroyed activity, so it returns after
        // reporting.
        if (activity.isFinishing || activity.isDestroyed) return
        var title: String? = null
        var message: String? = null
        when(reason) {
            SessionIssue.NO_BLOW -> {
                title = getString(R.string.log_session_failure_no_blow)
                message = getString(R.string.log_session_failure_no_blow_detail)
            }
            SessionIssue.NO_KP -> {
                title = getString(R.string.oops)
                message = getString(R.string.log_session_failure_no_kp_detail)
            }
            SessionIssue.LOW_NO_GAS_RATIO -> {
                title = getString(R.string.oops)
                message = getString(R.string.log_session_failure_low_no_gas_ratio)
            }
            SessionIssue.LOW_BATTERY -> {
                title = getString(R.string.oops)
                message = getString(R.string.log_session_failure_low_battery)
            }
            SessionIssue.HIGH_BATTERY -> {
                title = getString(R.string.oops)
                message = getString(R.string.log_session_failure_high_battery)
            }
            else -> {
                logger.w("Unhandled reason ${reason.value}")
                return
            }
        }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { _, _ -> activity.finish() }
            .show()
    }

    /**
     * Plots x = step / 10, so step 55 lands at 5.5 on the 0 to 10 axis. Y has three modes: raw ADC
     * when adcNoGas is null, adcNoGas minus ADC (floored at 0) when only deviceC is null, and a
     * scaled value clamped to 0..Y_LIMIT when both are present.
     */
    private fun updateChart(
        values: List<LogSample>,
        adcNoGas: Int?,
        deviceC: Double?
    ){
        val entries: MutableList<Entry> = ArrayList()
        for (it in values){
            val x = (it.step / 10.0).toFloat()
            var y: Double = it.adc.toDouble()
            if (adcNoGas != null) {
                if (deviceC != null) {
                    // For example adc 1200, adcNoGas 1000 and deviceC 100 give 200 / 100 * 20 =
                    // 40; adc 1500 gives 100, which is clamped to 55. A deviceC of 0 with a
                    // nonzero difference gives an infinite quotient that the clamp turns into 55
                    // or 0.
                    val adjusted = (y - adcNoGas) / deviceC * 20
                    y = max(min(adjusted, Y_LIMIT), 0.0)
                    // Replaces the 2500 maximum from configureChart; this method never restores
                    // it, so 55 stays for later calls.
                    binding.chartLog.axisLeft.axisMaximum = Y_LIMIT.toFloat()
                    entries.add(Entry(x, y.toFloat()))
                } else {
                    // Inverted difference: adc 900 with adcNoGas 1000 gives 100, and an adc above
                    // adcNoGas gives 0.
                    y = max(adcNoGas - y, 0.0)
                    entries.add(Entry(x, y.toFloat()))
                }
            } else {
                entries.add(Entry(x, y.toFloat()))
            }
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
        // An empty entry list is not added, so the chart gets a LineData with no data sets.
        if (set1.entryCount > 0) dataSets.add(set1)
        val data = LineData(dataSets)
        data.setValueTextColor(Color.WHITE)
        data.setValueTextSize(9f)

        binding.chartLog.data = data
        // invalidate makes the chart redraw with the new data.
        binding.chartLog.invalidate()
    }

    /**
     * Each view model value is tied to one observer; the pairs are not matched by name (count to
     * startObserver, mark to preparingObserver, errors to warmupObserver, firmwareError to
     * errorObserver).
     */
    private fun observeViewModel(){
        viewModel.state.observe(this.viewLifecycleOwner, deviceStateObserver)
        viewModel.coldHeating.observe(this.viewLifecycleOwner, measurementObserver)
        viewModel.hotHeating.observe(this.viewLifecycleOwner, percentObserver)
        viewModel.count.observe(this.viewLifecycleOwner, startObserver)
        viewModel.mark.observe(this.viewLifecycleOwner, preparingObserver)
        viewModel.errors.observe(this.viewLifecycleOwner, warmupObserver)
        viewModel.voltage.observe(this.viewLifecycleOwner, batteryObserver)
        viewModel.measuringValue.observe(this.viewLifecycleOwner, countdownObserver)
        viewModel.measureDone.observe(this.viewLifecycleOwner, nearlyDoneObserver)
        viewModel.ready.observe(this.viewLifecycleOwner, completionObserver)
        viewModel.firmwareError.observe(this.viewLifecycleOwner, errorObserver)
        viewModel.session.observe(this.viewLifecycleOwner, sessionObserver)
    }

    /**
     * Fixed axes: x from 0 to 10 to match step / 10 in updateChart, left y from 0 to 2500 for raw
     * values until updateChart lowers it. The right axis, legend, description, dragging and zoom
     * are all turned off.
     */
    private fun configureChart(){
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
            axisMaximum = 10f
        }
        binding.chartLog.axisLeft.apply {
            textColor = ContextCompat.getColor(appContext, R.color.colorSecondary)
            axisLineColor = ContextCompat.getColor(appContext, R.color.colorSeparator)
            axisMaximum = 2500f
            axisMinimum = 0f
            setDrawAxisLine(true)
            setDrawGridLines(false)
            isGranularityEnabled = true

            // The left axis keeps its line but draws no labels.
            setDrawLabels(false)
            setDrawZeroLine(false)
        }
    }

    //状态ui -------------------------------------------------------
    private fun applySearchingUi() {
        (binding.imageViewLogSessionCircle.background as GradientDrawable).setColor(ContextCompat.getColor(appContext, R.color.colorDark))
        // Searching layout: the pulsator runs and the icon shows, while the rings, percent label
        // and circle text are removed. The chart is INVISIBLE, not GONE, so it keeps its place in
        // the layout.
        binding.pulsator.start()
        binding.pulsator.visibility = View.VISIBLE
        binding.textViewLogSessionTitle.text = getString(R.string.text_view_log_session_scanning_for_keyto_device)
        binding.textViewLogSessionDetail.text = getString(R.string.text_view_log_session_turn_on_your_keyto)
        binding.imageViewLogSessionIcon.setImageResource(R.drawable.acetone_icon_orange)
        binding.imageViewLogSessionIcon.visibility = View.VISIBLE
        binding.circleProgressHeating.visibility = View.GONE
        binding.circleProgressPrimary.visibility = View.GONE
        binding.linearLayoutLogSessionPercent.visibility = View.GONE
        binding.textViewLogSessionCircle.visibility = View.GONE
        binding.chartLog.visibility = View.INVISIBLE
    }

    private fun applyConnectingUi() {
        (binding.imageViewLogSessionCircle.background as GradientDrawable).setColor(ContextCompat.getColor(appContext, R.color.colorDark))
        // Connecting layout: the pulsator stops and the detail text is cleared, with the other
        // views hidden as in the searching layout.
        binding.pulsator.stop()
        binding.pulsator.visibility = View.GONE
        binding.textViewLogSessionTitle.text = getString(R.string.text_view_log_session_connecting)
        binding.textViewLogSessionDetail.text = null
        binding.imageViewLogSessionIcon.setImageResource(R.drawable.acetone_icon_orange)
        binding.imageViewLogSessionIcon.visibility = View.VISIBLE
        binding.circleProgressHeating.visibility = View.GONE
        binding.circleProgressPrimary.visibility = View.GONE
        binding.linearLayoutLogSessionPercent.visibility = View.GONE
        binding.textViewLogSessionCircle.visibility = View.GONE
        binding.chartLog.visibility = View.INVISIBLE
    }

    private fun applyConnectedUi() {
        (binding.imageViewLogSessionCircle.background as GradientDrawable).setColor(ContextCompat.getColor(appContext, R.color.colorDark))
        // Connected layout differs from connecting in the title and in showing the heating ring,
        // which the two heating observers then fill.
        binding.pulsator.stop()
        binding.pulsator.visibility = View.GONE
        binding.textViewLogSessionTitle.text = getString(R.string.text_view_log_session_connected)
        binding.textViewLogSessionDetail.text = null
        binding.imageViewLogSessionIcon.setImageResource(R.drawable.acetone_icon_orange)
        binding.imageViewLogSessionIcon.visibility = View.VISIBLE
        binding.circleProgressHeating.visibility = View.VISIBLE
        binding.circleProgressPrimary.visibility = View.GONE
        binding.linearLayoutLogSessionPercent.visibility = View.GONE
        binding.textViewLogSessionCircle.visibility = View.GONE
        binding.chartLog.visibility = View.INVISIBLE
    }

    private fun applyHeatingUi() {
        (binding.imageViewLogSessionCircle.background as GradientDrawable).setColor(ContextCompat.getColor(appContext, R.color.colorDark))
        // Heating layout sets no title or detail; measurementObserver and percentObserver write
        // those along with the percent label shown here.
        binding.pulsator.stop()
        binding.pulsator.visibility = View.GONE
        binding.imageViewLogSessionIcon.visibility = View.GONE
        binding.circleProgressHeating.visibility = View.VISIBLE
        binding.circleProgressPrimary.visibility = View.GONE
        binding.linearLayoutLogSessionPercent.visibility = View.VISIBLE
        binding.textViewLogSessionCircle.visibility = View.GONE
        binding.chartLog.visibility = View.INVISIBLE
    }

    /**
     * Measure-start layout switches the circle to the primary colour, shows the chart, and writes
     * the blow text into the circle at 40 sp; it also triggers the one-time tip animation.
     */
    private fun applyMeasureStartUi() {
        (binding.imageViewLogSessionCircle.background as GradientDrawable).setColor(ContextCompat.getColor(appContext, R.color.colorPrimary))
        binding.textViewLogSessionTitle.text = getString(R.string.text_view_log_session_measuring)
        binding.textViewLogSessionDetail.text = getString(R.string.text_view_log_session_detail_gently_empty_your_lungs)
        binding.imageViewLogSessionIcon.visibility = View.GONE
        binding.pulsator.start()
        binding.pulsator.visibility = View.VISIBLE
        binding.circleProgressHeating.visibility = View.GONE
        binding.circleProgressPrimary.visibility = View.GONE
        binding.linearLayoutLogSessionPercent.visibility = View.GONE
        binding.textViewLogSessionCircle.visibility = View.VISIBLE
        binding.textViewLogSessionCircle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
        binding.textViewLogSessionCircle.setTextColor(ContextCompat.getColor(appContext, R.color.colorPrimaryText))
        binding.textViewLogSessionCircle.text = getString(R.string.text_view_log_session_blow)
        binding.chartLog.visibility = View.VISIBLE
        startTipAnimations()
    }

    /**
     * Measuring layout writes no circle text, because countdownObserver fills it, and only makes
     * the pulsator visible without starting it. The circle text grows to 50 sp.
     */
    private fun applyMeasuringUi() {
        (binding.imageViewLogSessionCircle.background as GradientDrawable).setColor(ContextCompat.getColor(appContext, R.color.colorPrimary))
        binding.textViewLogSessionTitle.text = getString(R.string.text_view_log_session_measuring)
        binding.imageViewLogSessionIcon.visibility = View.GONE
        binding.pulsator.visibility = View.VISIBLE
        binding.circleProgressHeating.visibility = View.GONE
        binding.circleProgressPrimary.visibility = View.GONE
        binding.linearLayoutLogSessionPercent.visibility = View.GONE
        binding.textViewLogSessionCircle.visibility = View.VISIBLE
        binding.textViewLogSessionCircle.setTextColor(ContextCompat.getColor(appContext, R.color.colorPrimaryText))
        binding.textViewLogSessionCircle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50f)
        binding.chartLog.visibility = View.VISIBLE
        startTipAnimations()
    }

    private fun applyCalculatingUi() {
        // Each MEASURE_END emission resets the primary ring to 0, and the progress observers move
        // it up from there.
        binding.circleProgressPrimary.progress = 0F
        (binding.imageViewLogSessionCircle.background as GradientDrawable).setColor(ContextCompat.getColor(appContext, R.color.colorPrimary))
        binding.textViewLogSessionTitle.text = getString(R.string.text_view_log_session_calculating_your_score)
        binding.textViewLogSessionDetail.text = null
        binding.imageViewLogSessionIcon.setImageResource(R.drawable.acetone_icon_black)
        binding.imageViewLogSessionIcon.visibility = View.VISIBLE
        binding.pulsator.stop()
        binding.pulsator.visibility = View.GONE
        binding.circleProgressHeating.visibility = View.GONE
        binding.circleProgressPrimary.visibility = View.VISIBLE
        binding.linearLayoutLogSessionPercent.visibility = View.GONE
        binding.textViewLogSessionCircle.visibility = View.GONE
        binding.chartLog.visibility = View.VISIBLE
    }

    /**
     * Stops the device service before deciding. A null blowState means success and leads to the
     * results screen; any other value is passed as the reason to the failure dialog.
     */
    private fun handleSession(session: DeviceSession){
        DeviceService.stopService(appContext)

        val reason = session.blowState
        if (reason == null) {
            navigateToResults(session)
        } else {
            showFailureDialog(reason, session)
        }
    }

    companion object {
        /**
         * Upper bound for calibrated chart values in updateChart, also used there as the left-axis
         * maximum.
         */
        private const val Y_LIMIT = 55.0
    }
}
