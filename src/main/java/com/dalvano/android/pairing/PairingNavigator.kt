package com.dalvano.android.pairing

import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.DeviceRepository
import com.dalvano.android.models.Device
import com.dalvano.android.models.LogSessionNavDirections
import com.dalvano.android.models.User
import com.dalvano.android.utils.AppConfig
import com.dalvano.android.utils.LocationPermissionUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pairing state manager to adjust the state of the UI when
 * pairing complete. All pairing is dependent upon Internet
 * access.
 * @param activity The [FragmentActivity] that hosts navController.
 * @param navController The nav graph [NavController] determines navigation state.
 * @param logSessionNavDirections The [LogSessionNavDirections] which navigates to current device session.
 * @param keytoApi The Retrofit [ApiService].
 * @param deviceRepository The local store of [Device] entries.
 */
internal class PairingNavigator(
    private val activity: FragmentActivity,
    private val navController: NavController?,
    private val logSessionNavDirections: LogSessionNavDirections,
    private val keytoApi: ApiService,
    private val deviceRepository: DeviceRepository
) {

    /**
     * The current application state following the result of the state
     * logic within this class.
     */
    enum class SessionState(private val code: Int) {
        LogSessionPermissionsBluetooth(0),
        LogSessionPermissionsLocation(1),
        LogSessionLog(2)
    }

    /**
     * Determines application session launch state based on system
     * conditions such as bluetooth manager, permission state, and
     * current emulator flag.
     * @return The [SessionState] current result state.
     */
    private fun resolveSessionState(): SessionState {
        val context = activity.applicationContext

        // Launching the application in an emulator environment
        if (AppConfig.INSTANCE.isEmulator()) {
            // On an emulator, the Bluetooth and location checks are skipped entirely.
            return SessionState.LogSessionLog
        }

        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // The adapter is null when the device has no Bluetooth. That case is treated like
        // Bluetooth being off.
        val bluetoothAdapter = bluetoothManager.adapter

        // Launching the application with Bluetooth off
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            return SessionState.LogSessionPermissionsBluetooth
        }

        // At this point we know they have Bluetooth setup,
        // check if they need location permissions
        return if (LocationPermissionUtil.needsLocationPermission(context)) {
            SessionState.LogSessionPermissionsLocation
        } else {
            SessionState.LogSessionLog
        }
    }

    /**
     * Fetches the user's devices from the API and stores them
     * in the local repository.
     */
    private fun loadSessionsIntoRepository() {
        // Only refreshes the repository in the background. An HTTP error is ignored, but a network
        // failure still shows the dialog even though navigation already happened.
        keytoApi.getDevices()
            .enqueue(object : Callback<List<Device>> {
                override fun onResponse(
                    call: Call<List<Device>>,
                    response: Response<List<Device>>
                ) {
                    if (response.isSuccessful) {
                        // A null body saves nothing.
                        response.body()?.forEach { device ->
                            deviceRepository.save(device)
                        }
                    }
                }

                override fun onFailure(call: Call<List<Device>>, t: Throwable) {
                    showUnableToPairDialog()
                }
            })
    }

    /**
     * Navigates to the log session fragment.
     */
    private fun navigateToLogSession() {
        // An emulator gets the test session destination.
        val sessionNavDirections = if (AppConfig.INSTANCE.isEmulator()) {
            logSessionNavDirections.logSessionTestNavDirection
        } else {
            logSessionNavDirections.logSessionNavDirection
        }

        navigateTo(sessionNavDirections)
    }

    /**
     * Fetches the user's devices from the API and stores them.
     * Routes to the log session when devices exist, otherwise to
     * pairing connect. Shows the unable-to-pair dialog on failure.
     */
    private fun fetchSessionsAndRoute() {
        keytoApi.getDevices()
            .enqueue(object : Callback<List<Device>> {
                override fun onResponse(
                    call: Call<List<Device>>,
                    response: Response<List<Device>>
                ) {
                    if (response.isSuccessful) {
                        // A successful response with a null body neither navigates nor shows the
                        // dialog.
                        val responseBody = response.body() ?: return

                        responseBody.forEach { device ->
                            deviceRepository.save(device)
                        }

                        // An empty list means the user has no devices yet, so the flow goes to
                        // pairing connect.
                        if (responseBody.isNotEmpty()) {
                            navigateToLogSession()
                        } else {
                            navigateToPairingConnect()
                        }
                    } else {
                        showUnableToPairDialog()
                    }
                }

                override fun onFailure(call: Call<List<Device>>, t: Throwable) {
                    showUnableToPairDialog()
                }

            })
    }

    /**
     * Starts log session flow based on current session
     * state. If devices are stored locally, navigate right away
     * and refresh them in the background.
     */
    private fun startLogSessionFlow() {
        if (AppConfig.INSTANCE.isEmulator()) {
            navigateToLogSession()
            return
        }

        val localSessions = deviceRepository.getDevices()

        // Both the user's session count and the local store must be non-empty to skip waiting for
        // the network.
        if (User.currentUser.sessionsCount > 0 && localSessions.isNotEmpty()) {
            // Navigates first so the UI doesn't wait on the request, then refreshes the stored
            // devices.
            navigateToLogSession()
            loadSessionsIntoRepository()
        } else {
            fetchSessionsAndRoute()
        }
    }

    /**
     * Navigate to the pairing connect fragment,
     * or finish the activity on an emulator.
     */
    fun navigateToPairingConnect() {
        // Pairing can't happen on an emulator, so the activity is closed instead.
        if (AppConfig.INSTANCE.isEmulator()) {
            activity.finish()
        } else {
            navigateTo(logSessionNavDirections.pairingConnectNavDirections)
        }
    }

    /**
     * Navigates with the given directions if the graph knows the action.
     * Finishes activity if there is no nav controller or no directions.
     * @param directions [NavDirections] to navigate.
     */
    private fun navigateTo(directions: NavDirections?) {
        if (navController == null || directions == null) {
            activity.finish()
        } else {
            // When the current destination has no such action, nothing happens and the activity
            // stays open.
            if (navController.currentDestination?.getAction(directions.actionId) != null) {
                navController.navigate(directions)
            }
        }
    }

    /**
     * Shows a dialog that the user cannot continue pairing due
     * to a lack of Internet connection.
     */
    private fun showUnableToPairDialog() {
        // Network callbacks can arrive after the activity has gone. Showing a dialog on a finished
        // or destroyed window would fail.
        if (activity.isFinishing || activity.isDestroyed) return // Safety check

        AlertDialog.Builder(activity).setTitle("Unable to Pair")
            .setMessage("Cannot start the pairing process without an Internet connection. Please check your connection and try again.")
            .setPositiveButton("OK", NoOpClickListener())
            .show()
    }

    /**
     * Starts the pairing flow.
     */
    fun start() {
        // Bluetooth is checked first, then location permission, and only then the session flow.
        val sessionState = resolveSessionState()

        // Without a nav controller nothing can be shown, so the activity ends before any
        // navigation.
        if (navController == null || sessionState == null) {
            // Assume cannot operate if no nav controller or state.
            activity.finish()
            return
        }

        // Navigate to fragment based on required post-pairing
        // navigation flow
        when (sessionState) {
            SessionState.LogSessionPermissionsBluetooth -> {
                navigateTo(logSessionNavDirections.permissionsBluetoothNavDirections)
            }

            SessionState.LogSessionPermissionsLocation -> {
                navigateTo(logSessionNavDirections.permissionsLocationNavDirections)
            }

            SessionState.LogSessionLog -> {
                startLogSessionFlow()
            }
        }
    }
}
