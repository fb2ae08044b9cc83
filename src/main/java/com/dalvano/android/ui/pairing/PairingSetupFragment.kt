/*
 * Shows setup progress after a device is found. While started, the fragment binds to
 * DeviceService; on connection it takes the service's DeviceManager, starts setup with itself as
 * listener and observes four LiveData values against the view lifecycle. Three progress streams
 * all feed updateProgress, which drives the circular bar, the percentage text and a tip. The state
 * stream starts DeviceService on CONNECTED and moves to the connected screen at MEASURE_END. The
 * service is unbound again in onStop.
 */
package com.dalvano.android.ui.pairing

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.dalvano.android.R
import com.dalvano.android.binding.FragmentPairingSetupBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.lib.log.DeviceManager
import com.dalvano.android.models.TipRotator
import com.dalvano.android.services.DeviceService
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import javax.inject.Inject

class PairingSetupFragment : Fragment(), LogTagged, DeviceManager.DeviceListener {

    @Inject
    lateinit var appContext: Context

    /**
     * Built in onCreateView from the pairingTips string array, so it exists before any observer
     * can call updateProgress.
     */
    private lateinit var pairingTips: TipRotator
    private var binding: FragmentPairingSetupBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it elsewhere throws
     * NullPointerException.
     */
    private val binder get() = binding!!
    private val serviceConnection = DeviceConnection()
    /**
     * Holds the binder from the most recent onServiceConnected call.
     */
    private var deviceBinder: DeviceService.DeviceBinder? = null

    /**
     * Hot, cold and measuring values each carry a totalProgressRatio; whichever arrives last sets
     * the display, and null values are skipped.
     */
    private val progressObserver = Observer<DeviceManager.HotHeatingValue?> { measuringValue ->
        measuringValue?.let { value ->
            updateProgress(value.totalProgressRatio)
        }
    }

    private val measurementObserver = Observer<DeviceManager.ColdHeatingValue?> { measurementValue ->
        measurementValue?.let { value ->
            updateProgress(value.totalProgressRatio)
        }
    }

    private val setupProgressObserver = Observer<DeviceManager.MeasuringValueWithTotal?> { setupValue ->
        setupValue?.let { value ->
            updateProgress(value.totalProgressRatio)
        }
    }

    /**
     * CONNECTED calls startService on top of the existing binding; MEASURE_END navigates on; null
     * or any other state does nothing.
     */
    private val stateObserver = Observer<DeviceManager.State?> { state ->
        state?.let {
            when(it) {
                DeviceManager.State.CONNECTED -> {
                    DeviceService.Companion.startService(appContext)
                }
                DeviceManager.State.MEASURE_END -> {
                    navigateToConnected()
                }
                else -> {
                }
            }
        }
    }

    private fun navigateToConnected() {
        val direction = PairingConnectedDirections.pairingConnectedAction()
        view?.let {
            Navigation.findNavController(it).navigate(direction)
        }
    }

    /**
     * Scales the ratio to percent and truncates it for the bar and label, while the tip lookup
     * gets the unrounded value: a ratio of 0.427 gives percent 42.7, shows 42 and asks
     * stringAtState for 42.7.
     */
    private fun updateProgress(ratio: Double) {
        val percent = ratio * 100.0
        val percentInt = percent.toInt()
        binder.circleProgressPrimary.setProgress(percentInt)
        binder.textViewPairingSetupPercentValue.text = percentInt.toString()
        binder.textViewPairingDetail.text = pairingTips.stringAtState(percent)
    }

    override fun onDeviceFound(name: String) {
        logger.i("Discovered $name")
    }

    override fun onConnected() {
        // not used
    }

    override fun onDisconnected(bonded: Boolean) {
        // not used
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext, "Pairing - Setup").logScreenView()
    }

    /**
     * Binding in onStart and unbinding in onStop holds the connection only while the screen is
     * visible; the view exists by now, so viewLifecycleOwner is usable in the connection callback.
     */
    override fun onStart() {
        super.onStart()
        activity?.let {
            DeviceService.Companion.bindService(it, serviceConnection)
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.let {
            DeviceService.Companion.unbindService(it, serviceConnection)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        pairingTips = TipRotator(resources.getStringArray(R.array.pairingTips))
        binding = FragmentPairingSetupBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment { it.injectPairingSetupFragment(this) }
    }

    inner class DeviceConnection : ServiceConnection {

        /**
         * The service binder must be a DeviceService.DeviceBinder, otherwise the cast throws
         * ClassCastException.
         */
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            logger.i("onServiceConnected")
            deviceBinder = service as DeviceService.DeviceBinder
            try {
                val deviceManager = (service as DeviceService.DeviceBinder).service.deviceManager
                // startSetup runs before any observer is attached; only a RemoteException from
                // these calls is caught and logged, and the remaining observers are then skipped.
                deviceManager.startSetup(this@PairingSetupFragment)
                deviceManager.hotHeatingValue.observe(viewLifecycleOwner, progressObserver)
                deviceManager.coldHeatingValue.observe(viewLifecycleOwner, measurementObserver)
                deviceManager.measuringValue.observe(viewLifecycleOwner, setupProgressObserver)
                deviceManager.state.observe(viewLifecycleOwner, stateObserver)
            } catch (e: RemoteException) {
                logger.e(e, "failed to start setup session")
            }
        }

        /**
         * Nothing is reset here, so deviceBinder keeps the old binder after the service goes away.
         */
        override fun onServiceDisconnected(name: ComponentName?) {}
    }
}
