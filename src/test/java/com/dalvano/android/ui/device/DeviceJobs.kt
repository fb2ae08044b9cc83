package com.dalvano.android.ui.device

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalvano.android.AppTestSupport
import com.dalvano.android.AppTestSupport.waitUntil
import com.dalvano.android.DeviceStandIn
import com.dalvano.android.R
import com.dalvano.android.services.DeviceService
import com.dalvano.android.ui.MainActivity
import com.dalvano.android.ui.home.HomeActivity
import com.dalvano.android.ui.home.StartUpActivity
import com.dalvano.android.ui.logSession.LogSessionBaseActivity
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

private val app get() = ApplicationProvider.getApplicationContext<Application>()

/** From the app's start to the home screen of the signed-in user, its journey tab up. */
fun homeOnJourney(): HomeActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val startUp = AppTestSupport.follow(main, StartUpActivity::class.java)
    val home = AppTestSupport.follow(startUp, HomeActivity::class.java)
    waitUntil { home.findViewById<View>(R.id.fab_log) != null }
    return home
}

/** Journey's log button, then "log session": the log-session activity. */
fun openLogSession(): LogSessionBaseActivity {
    val home = homeOnJourney()
    click(home.findViewById(R.id.fab_log))
    click(home.findViewById(R.id.fab_session))
    return AppTestSupport.follow(home, LogSessionBaseActivity::class.java)
}

/** Goes where the journey screen's action leads (its sections use these actions). */
fun HomeActivity.navigate(actionId: Int) = Navigation.findNavController(this, R.id.tab_container).navigate(actionId)

/** A user's tap (the app ignores taps closer than 200 ms). */
fun click(view: View) {
    Thread.sleep(250)
    view.performClick()
    waitUntil { true }
}

/** The fragment of type T once it is the one shown in the activity's nav host. */
inline fun <reified T : Fragment> waitFor(activity: FragmentActivity): T {
    var found: Fragment? = null
    waitUntil {
        found = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
            ?.childFragmentManager?.primaryNavigationFragment
        found is T && found!!.view != null
    }
    return found as T
}

/** The list once it shows [count] rows. */
fun RecyclerView.rows(count: Int): RecyclerView {
    waitUntil { adapter?.itemCount == count && childCount > 0 }
    return this
}

/** The dialog now shown says [message]; the user taps its only button. */
fun answerDialog(message: String) {
    waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    assertEquals(message, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map { dialog.getButton(it) }
        .first { it.visibility == View.VISIBLE }.performClick()
    waitUntil { true }
}

/** The system's part of a bound service: it creates DeviceService and hands its binder to whoever binds. */
fun serveDeviceService(): ServiceController<DeviceService> {
    val service = Robolectric.buildService(DeviceService::class.java).create()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DeviceService::class.java),
        service.get().onBind(Intent(app, DeviceService::class.java)))
    return service
}

/** The user answers the location permission the activity asked for. */
fun answerLocation(activity: Activity, allow: Boolean) {
    val request = shadowOf(activity).lastRequestedPermission
    if (allow) shadowOf(activity).grantPermissions(*request.requestedPermissions)
    val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        IntArray(request.requestedPermissions.size) { result })
    waitUntil { true }
}

/** Bluetooth on and location allowed, as on a phone that has logged sessions before. */
fun bluetoothReady(standIn: DeviceStandIn) {
    shadowOf(standIn.adapter).setEnabled(true)
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}

/** Server-side data of the user, made before the test as another phone of theirs would have made it. */
fun serverPost(user: AppTestSupport.TestUser, path: String, vararg fields: Pair<String, String>) =
    server(user, "POST", path, FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build())

fun server(user: AppTestSupport.TestUser, method: String, path: String, body: RequestBody? = null): String {
    val request = Request.Builder().url(AppTestSupport.server.url() + path).method(method, body)
        .header("Authorization", "Bearer ${user.accessToken}").build()
    OkHttpClient().newCall(request).execute().use {
        check(it.isSuccessful) { "$path: ${it.code}" }
        return it.body!!.string()
    }
}

fun json(text: String) = text.toRequestBody("application/json".toMediaType())
