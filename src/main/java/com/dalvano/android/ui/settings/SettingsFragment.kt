/*
 * Shows the settings menu as a RecyclerView list and routes taps on its entries to navigation, a
 * support web page, subscription pages, device unpairing or sign-out. Menu items, the device list
 * and action results come from an activity-scoped SettingsViewModel through three observers tied
 * to the view lifecycle. A device change triggers buildMenu, new menu items refill the adapter's
 * list, and results appear as snackbars. onViewCreated sets up the adapter and asks the view model
 * for the menu and devices. onActivityCreated, which runs after it, attaches the observers.
 */
package com.dalvano.android.ui.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.access.TokenCheck
import com.dalvano.android.binding.SettingsBinding
import com.dalvano.android.data.Event
import com.dalvano.android.decorators.SettingDecorator
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Device
import com.dalvano.android.models.Result
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.models.User
import com.dalvano.android.services.DeviceService
import com.dalvano.android.ui.MainActivity
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.utils.setOnSingleClickListener
import com.dalvano.android.viewmodel.ViewModelFactory
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.installations.FirebaseInstallations
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import javax.inject.Inject

/**
 * Settings feature - Lists the main menu items.
 */
class SettingsFragment : Fragment(), SettingsAdapter.SettingsListener, LogTagged {

  /** View model factory. */
  @Inject
  lateinit var viewModelFactory: ViewModelFactory<SettingsViewModel>

  /** Application context. */
  @Inject
  lateinit var appContext: Context

  @Inject
  lateinit var sessionPolicy: SubscriptionLevel

  /** View binding - null outside scope. */
  private var binding: SettingsBinding? = null

  /** Gets the non-null binding. */
  private fun requireBinding(): SettingsBinding = binding!!

  /** View model for this view. */
  private lateinit var viewModel: SettingsViewModel

  /** Model for the settings list. */
  private val items: MutableList<Any> = mutableListOf()

  override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
    // The binding is valid only from here until onDestroyView; requireBinding throws outside that
    // window.
    binding = SettingsBinding.inflate(inflater, group, false)
    return requireBinding().root
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    // Injection must run before the next line reads viewModelFactory, or the lateinit access
    // throws.
    injectFragment { it.injectSettingsFragment(this) }
    // The view model is scoped to the hosting activity, so it outlives this fragment's view. The
    // cast assumes the host is an AppCompatActivity and throws if it is not.
    viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory).get(SettingsViewModel::class.java)
  }

  override fun onActivityCreated(bundle: Bundle?) {
    super.onActivityCreated(bundle)
    // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
    // before the binding is cleared. Results of the calls made in onViewCreated are not lost,
    // because LiveData hands its latest value to a newly active observer.
    viewModel.devices.observe(viewLifecycleOwner, deviceListObserver)
    viewModel.menuItems.observe(viewLifecycleOwner, itemsObserver)
    viewModel.results.observe(viewLifecycleOwner, statusObserver)
  }

  override fun onResume() {
    super.onResume()
    // Logged on every resume, including returns from screens opened from this menu.
    ScreenViewTracker(appContext, "Settings").logScreenView()
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    val layout = LinearLayoutManager(activity)
    requireBinding().recyclerView.layoutManager = layout
    SettingsAdapter(appContext, items).apply {
      listener = this@SettingsFragment
      // Scroll position is restored only once the adapter has items, which arrive later through
      // itemsObserver.
      setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
    }.also { requireBinding().recyclerView.setAdapter(it) }
    // Built here and again on every device-list emission, so the menu reflects the devices once
    // loadDevices delivers them.
    viewModel.buildMenu(appContext)
    viewModel.loadDevices()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the destroyed view hierarchy; any later requireBinding call fails.
    binding = null
  }

  @SuppressLint("CheckResult")
  private fun signOut() {
    logger.i("signOut()")
    // Teardown order: stop the device service, clear shown notifications, then sign the user out
    // locally.
    DeviceService.stopService(appContext)
    NotificationManagerCompat.from(appContext).cancelAll()
    User.currentUser.signOut(appContext)
    // Runs on the IO scheduler and is not disposed, so it continues after the activity finishes.
    // The callable only starts the deletion Task, so the success log means delete() returned, not
    // that the Task completed.
    Completable
      .fromCallable(
        /* callableTask = */ Callable<Task<Void>> { FirebaseInstallations.getInstance().delete() })
      .subscribeOn(
        Schedulers.io()
      )
      .subscribe(
        { logger.d("Instance ID removed") },
        { t -> logger.e(t, "Failed to remove instance ID") }
      )
    Intent(appContext, MainActivity::class.java)
      .apply {
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back cannot return to a
        // signed-in screen.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
          Intent.FLAG_ACTIVITY_CLEAR_TASK
      }
      .also { startActivity(it) }
      .also { activity?.finish() }
  }

  private fun unpairDevice(device: Device) {
    // The device service is stopped before the view model deletes the device. The outcome comes
    // back through results and is shown by statusObserver.
    DeviceService.stopService(appContext)
    logger.i("Unpairing device ${device.name}")
    viewModel.deleteDevice(device)
  }

  private fun openSubscriptionPage() {
    val navController = view?.let { Navigation.findNavController(it) }
    val subscription = User.currentUser.subscription
    // A null subscription passes a null status to TokenCheck; only a true hasToken() leads to the
    // premium page.
    val directions = when (TokenCheck(subscription?.status).hasToken()) {
      true -> SettingsNavDirections.actionManageSubscriptionPremium()
      else -> SettingsNavDirections.actionManageSubscriptionFreemium()
    }
    // If the view is already gone, navController is null and nothing happens.
    navController?.navigate(directions)
  }

  /**
   * Shows a snackbar with the given resource ID or string.
   *
   * If the `messageRef` is given, it takes precedence over the
   * `messageString`.
   */
  private fun showMessage(@StringRes messageRef: Int?, messageString: String?) {
    // For example, (R.string.x, "text") shows the resource text, (null, "text") shows "text", and
    // (null, null) yields null, so no snackbar appears.
    when {
      messageRef != null -> appContext.getString(messageRef)
      messageString == null -> null
      else -> messageString
    }?.also {
      Snackbar.make(
        requireBinding().recyclerView,
        it,
        -1 /* short duration */
      ).show()
    }
  }

  private fun showSignOutDialog() {
    (activity as? AppCompatActivity)?.also { activity ->
      AlertDialog.Builder(activity)
        .setTitle(appContext.getString(R.string.sign_out))
        .setMessage(appContext.getString(R.string.sign_out_confirmation))
        .setPositiveButton(appContext.getString(R.string.sign_out)) { _, _ -> signOut() }
        .setNegativeButton(appContext.getString(R.string.cancel)) { _, _ -> }
        .show()
    }
  }

  override fun onSettingClicked(decorator: SettingDecorator) {
    val navController = view?.let { Navigation.findNavController(it) }
    // Matching is on localized title text. The first branch whose string equals the title wins,
    // and a title matching none of them does nothing.
    when (decorator.getTitle()) {
      appContext.getString(R.string.action_profile_settings) -> {
        navController?.navigate(SettingsNavDirections.actionEditProfile())
      }
      appContext.getString(R.string.action_advanced_settings) -> {
        navController?.navigate(SettingsNavDirections.actionSettingsAdvanced())
      }
      appContext.getString(R.string.action_support) -> {
        // Opens the support page in whatever app handles ACTION_VIEW for that URI.
        Intent(Intent.ACTION_VIEW, Uri.parse("https://support.appvendor.example"))
          .also { startActivity(it) }
      }
      appContext.getString(R.string.action_manage_subscription) -> {
        openSubscriptionPage()
      }
      appContext.getString(R.string.sign_out) -> {
        // Sign-out happens only after the user confirms in the dialog. Cancel does nothing.
        showSignOutDialog()
      }
    }
  }

  override fun onMetaClicked() {
    // Navigates by destination id, unlike the other entries, which use SettingsNavDirections.
    view?.let { Navigation.findNavController(it).navigate(R.id.fragment_extras) }
  }

  override fun onDeviceClicked(device: Device) {
    (activity as? AppCompatActivity)?.also { activity ->
      val view = layoutInflater.inflate(R.layout.bottom_sheet_settings_device, null)
      // The sheet is built for each tap, and its layout is inflated without a parent.
      val dialog = BottomSheetDialog(activity).also { it.setContentView(view) }
      view.findViewById<LinearLayoutCompat>(R.id.item_unpair_keyto)
        .setOnSingleClickListener {
          // The sheet is closed right after the unpair request. The request's result is reported
          // later as a snackbar.
          unpairDevice(device)
          dialog.dismiss()
        }
      dialog.show()
    }
  }

  /** Rebuilds the settings menu whenever the device list changes. */
  private val deviceListObserver = Observer<List<Device>> { devices ->
    devices?.apply { viewModel.buildMenu(appContext) }
  }

  /** Replaces the items of the settings adapter and refreshes the list. */
  private val itemsObserver = Observer<List<Any>> { newItems ->
    newItems?.also {
      // Refills the same list object that was passed to SettingsAdapter instead of assigning a new
      // one, then redraws the whole list.
      items.clear()
      items.addAll(it)
      // If the fragment has no activity, the list is still refilled but not redrawn.
      activity?.runOnUiThread {
        requireBinding().recyclerView.adapter?.notifyDataSetChanged()
      }
    }
  }

  /** Shows an appropriate status message for each view model result. */
  private val statusObserver = Observer<Event<Result<Int>>> { event ->
    event.getContentIfNotHandled()?.also { result ->
      when (result) {
        is Result.DataResult -> showMessage(result.data, null)
        is Result.ErrorResult -> showMessage(result.messageRef, result.messageString)
        is Result.EmptyDataResult -> logger.d("loading")
      }
    }
  }
}
