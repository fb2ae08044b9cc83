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
import androidx.core.app.n
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.s
import androidx.navigation.b0
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.access.TokenCheck
import com.dalvano.android.binding.SettingsBinding
import com.dalvano.android.data.Event
import com.dalvano.android.decorators.SettingDecorator
import com.dalvano.android.di.inject
import com.dalvano.android.models.DeviceCalibration
import com.dalvano.android.models.Result
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.models.User
import com.dalvano.android.services.DeviceService
import com.dalvano.android.ui.MainActivity
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.utils.setOnSingleClickListener
import com.dalvano.android.viewmodel.ViewModelFactory
import com.google.android.gms.tasks.g_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.installations.h_2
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

  override fun x1(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
    binding = SettingsBinding.inflate(inflater, group, false)
    return requireBinding().root
  }

  override fun t1(bundle: Bundle?) {
    super.t1(bundle)
    // Injection must run before viewModelFactory is read on the next line.
    inject { it.injectSettingsFragment(this) }
    // The view model is scoped to the hosting AppCompatActivity, and the cast throws for any other
    // host.
    viewModel = ViewModelProvider(i0() as AppCompatActivity, viewModelFactory).get(SettingsViewModel::class.java)
  }

  override fun n1(bundle: Bundle?) {
    super.n1(bundle)
    viewModel.getDevices().h(W0(), deviceListObserver)
    viewModel.getMenuItems().h(W0(), itemsObserver)
    viewModel.getResults().h(W0(), statusObserver)
  }

  override fun O1() {
    super.O1()
    ScreenViewTracker(appContext, "Settings").logScreenView()
  }

  override fun S1(view: View, bundle: Bundle?) {
    super.S1(view, bundle)
    val layout = LinearLayoutManager(i0())
    requireBinding().recyclerView.layoutManager = layout
    SettingsAdapter(appContext, items).apply {
      setListener(this@SettingsFragment)
      // Restoring the saved scroll position waits until the adapter holds items, since the menu is
      // filled asynchronously.
      setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
    }.also { requireBinding().recyclerView.setAdapter(it) }
    // The menu is built once here and again by deviceListObserver each time the device list
    // changes.
    viewModel.buildMenu(appContext)
    viewModel.loadDevices()
  }

  override fun A1() {
    super.A1()
    // After this, requireBinding() throws until a new binding is inflated.
    binding = null
  }

  @SuppressLint("CheckResult")
  private fun signOut() {
    logger.i("signOut()")
    // The device service is stopped and notifications cleared before the user is signed out.
    DeviceService.stopService(appContext)
    n.d(appContext).c()
    User.currentUser.signOut(appContext)
    // Instance ID removal runs in the background; its failure is only logged and does not block
    // sign-out.
    f.a.a
      .b(
        /* callableTask = */ Callable<g_2<Void>> { h_2.m().e() })
      .f(
        f.a.i.a.a()
      )
      .c(
        { logger.a("Instance ID removed") },
        { t -> logger.e(t, "Failed to remove instance ID") }
      )
    // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, so Back cannot return
    // to signed-in screens.
    Intent(appContext, MainActivity::class.java)
      .apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
          Intent.FLAG_ACTIVITY_CLEAR_TASK
      }
      .also { L2(it) }
      .also { i0()?.finish() }
  }

  private fun unpairDevice(device: DeviceCalibration) {
    // The service is stopped before the device record is deleted.
    DeviceService.stopService(appContext)
    logger.i("Unpairing device ${device.name}")
    viewModel.deleteDevice(device)
  }

  private fun openSubscriptionPage() {
    val navController = V0()?.let { b0.a(it) }
    val subscription = User.currentUser.subscription
    // A null subscription passes a null status to TokenCheck; only a true canView() leads to the
    // premium page.
    val directions = when (TokenCheck(subscription?.status).canView()) {
      true -> SettingsFragmentDirections.actionManageSubscriptionPremium()
      else -> SettingsFragmentDirections.actionManageSubscriptionFreemium()
    }
    navController?.r(directions)
  }

  /**
   * Shows a snackbar with the given resource ID or string.
   *
   * If the `messageRef` is given, it takes precedence over the
   * `messageString`.
   */
  private fun showMessage(@StringRes messageRef: Int?, messageString: String?) {
    when {
      // A resource ID wins over the string; when both are null no snackbar is shown.
      messageRef != null -> appContext.getString(messageRef)
      messageString == null -> null
      else -> messageString
    }?.also {
      Snackbar.a0(
        requireBinding().recyclerView,
        it,
        -1 /* short duration */
      ).Q()
    }
  }

  private fun showSignOutDialog() {
    (i0() as? AppCompatActivity)?.also { activity ->
      AlertDialog.Builder(activity)
        .setTitle(appContext.getString(R.string.sign_out))
        .e(appContext.getString(R.string.sign_out_confirmation))
        .k(appContext.getString(R.string.sign_out)) { _, _ -> signOut() }
        .f(appContext.getString(R.string.cancel)) { _, _ -> }
        .n()
    }
  }

  override fun onSettingClicked(decorator: SettingDecorator) {
    val navController = V0()?.let { b0.a(it) }
    // Clicks are routed by comparing the entry title with localized strings, so titles must stay
    // unique; an unmatched title does nothing.
    when (decorator.getTitle()) {
      appContext.getString(R.string.action_profile_settings) -> {
        navController?.r(SettingsFragmentDirections.actionEditProfile())
      }
      appContext.getString(R.string.action_advanced_settings) -> {
        navController?.r(SettingsFragmentDirections.actionSettingsAdvanced())
      }
      appContext.getString(R.string.action_support) -> {
        Intent(Intent.ACTION_VIEW, Uri.parse("https://support.appvendor.example"))
          .also { L2(it) }
      }
      appContext.getString(R.string.action_manage_subscription) -> {
        openSubscriptionPage()
      }
      appContext.getString(R.string.sign_out) -> {
        showSignOutDialog()
      }
    }
  }

  override fun onMetaClicked() {
    /* Not implemented */
  }

  override fun onDeviceClicked(device: DeviceCalibration) {
    (i0() as? AppCompatActivity)?.also { activity ->
      val view = A0().inflate(R.layout.bottom_sheet_settings_device, null)
      val dialog = BottomSheetDialog(activity).also { it.setContentView(view) }
      view.findViewById<LinearLayoutCompat>(R.id.item_unpair_keyto)
        .setOnSingleClickListener {
          unpairDevice(device)
          // The sheet closes only after the unpair request has been issued.
          dialog.dismiss()
        }
      dialog.show()
    }
  }

  /** Rebuilds the settings menu whenever the device list changes. */
  private val deviceListObserver = s<List<DeviceCalibration>> { devices ->
    devices?.apply { viewModel.buildMenu(appContext) }
  }

  /** Replaces the items of the settings adapter and refreshes the list. */
  private val itemsObserver = s<List<Any>> { newItems ->
    newItems?.also {
      // The list handed to the adapter is refilled in place rather than reassigned, so the adapter
      // keeps reading the same instance.
      items.clear()
      items.addAll(it)
      // The refresh is skipped when there is no activity to post to; the items above are still
      // replaced.
      i0()?.runOnUiThread {
        requireBinding().recyclerView.adapter?.j()
      }
    }
  }

  /** Shows an appropriate status message for each view model result. */
  private val statusObserver = s<Event<Result<Int>>> { event ->
    event.getContentIfNotHandled()?.also { result ->
      when (result) {
        is Result.DataResult -> showMessage(result.data, null)
        is Result.ErrorResult -> showMessage(result.messageRef, result.messageString)
        is Result.EmptyDataResult -> logger.a("loading")
      }
    }
  }
}
