/*
 * Runs the device search step of pairing. While the fragment is started it registers itself with
 * DeviceManager as listener, and each found name goes to the activity-scoped
 * PairingSearchingViewModel through createDevice. The view model answers on two observed streams:
 * a device result, which navigates to the setup screen, and an error string, which picks one of
 * three dialogs. Both navigation helpers also stop the search. The secondary button instead
 * restarts the app at the start-up screen, and some dialog buttons finish the host activity.
 */
package com.dalvano.android.ui.pairing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.dalvano.android.R
import com.dalvano.android.binding.FragmentPairingSearchingBinding
import com.dalvano.android.data.Event
import com.dalvano.android.di.injectFragment
import com.dalvano.android.lib.log.DeviceManager
import com.dalvano.android.models.Device
import com.dalvano.android.ui.home.StartUpActivity
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.utils.setOnSingleClickListener
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class PairingSearchingFragment : Fragment(), LogTagged, DeviceManager.DeviceListener {

    /**
     * Injected in onCreate; used for screen tracking, dialog strings and the start-up intent.
     */
    @Inject
    lateinit var appContext: Context
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<PairingSearchingViewModel>
    @Inject
    lateinit var deviceManager: DeviceManager
    /**
     * Set in onCreate from the host activity's ViewModelProvider, so the instance is shared with
     * other fragments of that activity and outlives this view.
     */
    private lateinit var viewModel: PairingSearchingViewModel
    private var binding: FragmentPairingSearchingBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binder get() = binding!!

    /**
     * Navigates only when getContentIfNotHandled yields content; a null result returns early and
     * nothing happens.
     */
    private val setupObserver = Observer<Event<Device>> { event ->
        event.getContentIfNotHandled() ?: return@Observer
        navigateToSetup()
    }

    /**
     * Maps the error key to a dialog; null content or any key other than these three matches no
     * branch and is ignored.
     */
    private val errorObserver = Observer<Event<String>> { event ->
        when (event.getContentIfNotHandled()) {
            "device_in_use_error" -> {
                showDeviceInUseDialog()
            }
            "no_internet_connection" -> {
                showNoInternetDialog()
            }
            "unknown_error" -> {
                showUnableToPairDialog()
            }
        }
    }

    /**
     * Called by DeviceManager while searching; the outcome of createDevice arrives later through
     * the two observers, not as a return value.
     */
    override fun onDeviceFound(name: String) {
        logger.d(name)
        viewModel.createDevice(name)
    }

    override fun onConnected() {
        // not used
    }

    override fun onDisconnected(bonded: Boolean) {
        // not used
    }

    /**
     * Dropping the binding lets the old view be collected while the fragment itself may stay alive
     * on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext, "Pairing - Searching").logScreenView()
    }

    /**
     * Searching is tied to the started state: it begins here with this fragment as listener and
     * ends in onStop, so a hidden screen does not keep scanning.
     */
    override fun onStart() {
        super.onStart()
        deviceManager.startSearching(this)
    }

    override fun onStop() {
        super.onStop()
        deviceManager.stopSearching()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPairingSearchingBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.buttonPairingSecondary.setOnSingleClickListener {
            launchStartUpAndFinish()
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner so they detach when the view is destroyed;
     * viewModel is already set because onCreate runs first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.getDeviceResult().observe(viewLifecycleOwner, setupObserver)
        viewModel.getErrorResult().observe(viewLifecycleOwner, errorObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before viewModelFactory is read below, otherwise the lateinit
        // property throws.
        injectFragment { it.injectPairingSearchingFragment(this) }

        // The host must be an AppCompatActivity; any other activity makes this cast throw
        // ClassCastException.
        val activity = this.activity as AppCompatActivity
        viewModel = ViewModelProvider(activity, viewModelFactory)
            .get(PairingSearchingViewModel::class.java)
    }

    /**
     * Navigation only happens while a view exists, but the search is stopped in either case.
     */
    private fun navigateToNoKeyto() {
        val direction = PairingSetupDirections.pairingNoKeytoAction()
        view?.let {
            Navigation.findNavController(it).navigate(direction)
        }
        deviceManager.stopSearching()
    }

    private fun navigateToSetup() {
        val direction = PairingSetupDirections.pairingSetupAction()
        view?.let {
            Navigation.findNavController(it).navigate(direction)
        }
        deviceManager.stopSearching()
    }

    /**
     * Replaces the whole task with StartUpActivity, then finishes the host activity as well.
     */
    private fun launchStartUpAndFinish() {
        val startUpActivityIntent = Intent(appContext, StartUpActivity::class.java)
        // start the start-up screen as the only activity of a fresh task
        startUpActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(startUpActivityIntent)
        activity?.finish()
    }

    /**
     * The isFinishing and isDestroyed checks keep a dialog from being shown on a closing activity;
     * OK leads to the pairingNoKeytoAction destination.
     */
    private fun showDeviceInUseDialog() {
        (activity as? AppCompatActivity)?.apply {
            if (!isFinishing && !isDestroyed) {
                AlertDialog.Builder(this)
                    .setTitle("Acme Paired to Another Account")
                    .setMessage("This device is already linked to an account. Please have the member unlink it from their account.")
                    .setPositiveButton(appContext.getString(R.string.ok)) { dialogInterface, _ ->
                        navigateToNoKeyto()
                    }
                    .show()
            }
        }
    }

    /**
     * OK closes the host activity rather than retrying the search.
     */
    private fun showNoInternetDialog() {
        (activity as? AppCompatActivity)?.apply {
            if (!isFinishing && !isDestroyed) {
                AlertDialog.Builder(this)
                    .setTitle(appContext.getString(R.string.pairing_unable_to_pair))
                    .setMessage(appContext.getString(R.string.pairing_no_internet))
                    .setPositiveButton(appContext.getString(R.string.ok)) { dialogInterface, _ ->
                        this@PairingSearchingFragment.activity?.finish()
                    }
                    .show()
            }
        }
    }

    /**
     * The positive button opens the troubleshooting article without finishing the activity; the
     * negative one finishes it.
     */
    private fun showUnableToPairDialog() {
        (activity as? AppCompatActivity)?.apply {
            if (!isFinishing && !isDestroyed) {
                AlertDialog.Builder(this)
                    .setTitle(appContext.getString(R.string.pairing_unable_to_pair))
                    .setMessage(appContext.getString(R.string.pairing_unable_to_pair_detail))
                    .setPositiveButton(appContext.getString(R.string.view_faq)) { dialogInterface, _ ->
                        openTroubleshootingArticle()
                    }
                    .setNegativeButton(appContext.getString(R.string.close)) { dialogInterface, _ ->
                        this@PairingSearchingFragment.activity?.finish()
                    }
                    .show()
            }
        }
    }

    /**
     * Hands the article URL to whichever app handles ACTION_VIEW for it.
     */
    private fun openTroubleshootingArticle() {
        val url = "https://support.acme.example/hc/en-us/articles/1260806463589-Device-Troubleshooting"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }
}
