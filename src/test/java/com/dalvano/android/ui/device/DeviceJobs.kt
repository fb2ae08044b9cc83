package com.dalvano.android.ui.device

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalvano.android.AppTestSupport
import com.dalvano.android.AppTestSupport.waitUntil
import com.dalvano.android.R
import com.dalvano.android.services.DeviceService
import com.dalvano.android.ui.MainActivity
import com.dalvano.android.ui.home.HomeActivity
import com.dalvano.android.ui.home.StartUpActivity
import com.dalvano.android.ui.logSession.LogSessionBaseActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** From the app's start to the home screen of the signed-in user. */
fun home(): HomeActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val startUp = AppTestSupport.follow(main, StartUpActivity::class.java)
    return AppTestSupport.follow(startUp, HomeActivity::class.java)
}

/** Journey's log button, then "log session": the log-session activity. */
fun openLogSession(): LogSessionBaseActivity {
    val home = homeOnJourney()
    click(home.findViewById(R.id.fab_log))
    click(home.findViewById(R.id.fab_session))
    return AppTestSupport.follow(home, LogSessionBaseActivity::class.java)
}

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

/** The system's part of a bound service: it creates DeviceService and hands its binder to whoever binds. */
fun serveDeviceService(): DeviceService {
    val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    val service = Robolectric.buildService(DeviceService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DeviceService::class.java),
        service.onBind(Intent(app, DeviceService::class.java)))
    return service
}

/** The user allows the location permission the activity asked for. */
fun grantLocation(activity: Activity) {
    val request = shadowOf(activity).lastRequestedPermission
    shadowOf(activity).grantPermissions(*request.requestedPermissions)
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        IntArray(request.requestedPermissions.size))
    waitUntil { true }
}

/** Server-side data made for the user before the test (as another phone of theirs would have made it). */
fun serverPost(user: AppTestSupport.TestUser, path: String, vararg fields: Pair<String, String>): String {
    val body = okhttp3.FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
    val request = okhttp3.Request.Builder().url(AppTestSupport.server.url() + path).post(body)
        .header("Authorization", "Bearer ${user.accessToken}").build()
    okhttp3.OkHttpClient().newCall(request).execute().use {
        check(it.isSuccessful) { "$path: ${it.code}" }
        return it.body!!.string()
    }
}

/** Bluetooth on and location allowed, as on a phone that has logged sessions before. */
fun bluetoothReady(standIn: com.dalvano.android.DeviceStandIn) {
    shadowOf(standIn.adapter).setEnabled(true)
    shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}

/** The home screen after its journey tab has come up. */
fun homeOnJourney(): HomeActivity = home().also { waitUntil { it.findViewById<View>(R.id.fab_log) != null } }

/** Goes where the journey screen's action leads (its sections and buttons use these actions). */
fun HomeActivity.navigate(actionId: Int) = androidx.navigation.Navigation.findNavController(this, R.id.tab_container).navigate(actionId)

/** The list once it shows [count] rows. */
fun RecyclerView.rows(count: Int): RecyclerView {
    waitUntil { adapter?.itemCount == count && childCount > 0 }
    return this
}
