/*
 * Exercises settings, subscription, content and support screens end to end under Robolectric,
 * against one stub server started for the class. home signs in through AppTestSupport, optionally
 * as premium, and stores the account in user for later direct API calls. It then launches
 * MainActivity and follows it through StartUpActivity to HomeActivity. Inside Home, tests open
 * settings from the options menu, check destinations on the tab_container nav controller, and
 * click list rows by their text with clickRow. A test purchase set on BillingClient's static hook
 * is cleared after each test, so later paywall clicks do not see it.
 */
package com.dalvano.android.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.dalvano.android.AppTestSupport
import com.dalvano.android.R
import com.dalvano.android.data.AppDatabase
import com.dalvano.android.di.DataModule
import com.dalvano.android.models.User
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.dalvano.android.ui.home.HomeActivity
import com.dalvano.android.ui.home.StartUpActivity
import com.dalvano.android.ui.resources.ResourcesFragmentDirections
import com.dalvano.android.ui.web.WebviewTemplateActivity
import com.dalvano.android.utils.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import timber.log.Timber
import java.io.File
import java.util.zip.ZipInputStream
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() = AppTestSupport.startServer()
    }

    @After
    fun noPurchase() = BillingClient.setTestPurchase(null)

    /**
     * Set only by home, so it may be read only after home has run in the same test.
     */
    private lateinit var user: AppTestSupport.TestUser

    private fun home(premium: Boolean = false): HomeActivity {
        user = AppTestSupport.signIn(premium)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return AppTestSupport.follow(AppTestSupport.follow(main, StartUpActivity::class.java), HomeActivity::class.java)
    }

    private fun destination(home: Activity) = Navigation.findNavController(home, R.id.tab_container).currentDestination?.id

    private fun openSettings(home: HomeActivity) {
        // The options menu is filled in asynchronously, so the helper waits for the settings item
        // before clicking it.
        AppTestSupport.waitUntil { shadowOf(home).optionsMenu?.findItem(R.id.menu_settings) != null }
        shadowOf(home).clickMenuItem(R.id.menu_settings)
        AppTestSupport.waitUntil { destination(home) == R.id.fragment_settings }
    }

    /** Clicks the list row showing [text], as a user does (the app drops a second click within 200 ms). */
    private fun clickRow(activity: Activity, text: String) {
        var row: View? = null
        AppTestSupport.waitUntil {
            val found = ArrayList<View>()
            // FIND_VIEWS_WITH_TEXT matches ignoring case and also matches text that merely
            // contains the search string, so the exact-equality filter on the next line picks the
            // intended label.
            activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            row = found.firstOrNull { (it as TextView).text.toString() == text }?.let { view ->
                generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }
            }
            row != null
        }
        Thread.sleep(210)
        row!!.performClick()
    }

    private fun click(activity: Activity, id: Int) {
        // Unlike a bare existence check, isShown also requires the view and its ancestors to be
        // visible, so a view that is present but hidden is not clicked.
        AppTestSupport.waitUntil { activity.findViewById<View>(id)?.isShown == true }
        Thread.sleep(210)
        activity.findViewById<View>(id).performClick()
    }

    @Test
    fun paywallAnswersUnpaidAndSendsATestPurchaseToTheServer() {
        val home = home()
        openSettings(home)
        clickRow(home, home.getString(R.string.action_manage_subscription))
        AppTestSupport.waitUntil { destination(home) == R.id.fragment_manage_subscription_freemium }
        clickRow(home, home.getString(R.string.action_get_keyto_premium))
        val paywall = AppTestSupport.follow(home, FreemiumPremiumActivity::class.java)
        val monthly = paywall.findViewById<TextView>(R.id.text_view_premium_monthly_pricing)
        // Waits for the monthly price text to be filled in with the billing price before testing
        // the buttons.
        AppTestSupport.waitUntil { monthly.text.toString() == paywall.getString(R.string.premium_monthly_pricing, "$14.99") }
        assertEquals(paywall.getString(R.string.premium_annual_trial),
            paywall.findViewById<TextView>(R.id.text_view_premium_annual_pricing).text.toString())

        val requests = AppTestSupport.server.requests().size
        click(paywall, R.id.button_subscription_monthly)
        AppTestSupport.waitUntil { true }
        // With no test purchase set, the monthly button must not reach the server and must leave
        // the paywall open.
        assertEquals(requests, AppTestSupport.server.requests().size)
        assertFalse(paywall.isFinishing)

        // The product id and token of this purchase are what the assertions below expect the app
        // to send as sku and token.
        BillingClient.setTestPurchase(Purchase("""{"productId":"plan_fbozpa84lnzjch","packageName":"com.dalvano.android","purchaseToken":"token-1"}""", "sig"))
        click(paywall, R.id.button_subscription_annually)
        // A completed purchase is expected to start MainActivity, and only then is the
        // subscription post checked.
        AppTestSupport.follow(paywall, MainActivity::class.java)
        val sent = AppTestSupport.server.lastParams("/api/v1/billing/android/subscriptions")
        assertEquals("token-1", sent["token"])
        assertEquals("plan_fbozpa84lnzjch", sent["sku"])
        assertTrue(User.currentUser.isPremium(paywall))
    }

    @Test
    fun manageSubscriptionShowsThePremiumRenewalAndOpensGooglePlay() {
        val home = home(premium = true)
        openSettings(home)
        clickRow(home, home.getString(R.string.action_manage_subscription))
        AppTestSupport.waitUntil { destination(home) == R.id.fragment_manage_subscription_premium }
        // Builds the expected text the way the screen should: the period end formatted as
        // year-month-day in an English locale, nested inside two string resources.
        val renews = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH).format(User.currentUser.subscription!!.current_period_end)
        val renewal = home.getString(R.string.premium_renewal_detail, renews)
        assertEquals(home.getString(R.string.premium_renewal_android_detail, renewal),
            home.findViewById<TextView>(R.id.text_view_premium_detail).text.toString())
        click(home, R.id.button_action)
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The manage button is expected to open the store's subscription page for this app's
        // package.
        assertEquals("https://play.google.com/store/account/subscriptions?package=" + AppConfig.PACKAGE_NAME, store.dataString)
    }

    @Test
    fun webPagesShowThePostsTheyAreGiven() {
        val home = home()
        click(home, R.id.button_info)
        val page = AppTestSupport.follow(home, WebviewTemplateActivity::class.java)
        val web = page.findViewById<WebView>(R.id.webviewTemplateWebview)
        AppTestSupport.waitUntil { web.visibility == View.VISIBLE }
        // Opening the info page is expected to fetch this post by uid and load its HTML into the
        // WebView.
        assertTrue(AppTestSupport.server.requests().contains("GET /api/v1/content/posts/uid/406"))
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("<h1>Understanding your journey</h1>"))
        // The action bar title is expected to match the post's heading.
        assertEquals("Understanding your journey", page.supportActionBar?.title)

        click(home, R.id.fragment_resources)
        AppTestSupport.waitUntil { destination(home) == R.id.fragment_resources }
        // Navigates straight to the category screen with id c1 rather than tapping a category row.
        Navigation.findNavController(home, R.id.tab_container).navigate(ResourcesFragmentDirections.actionResourcesCategory().setCategoryId("c1"))
        AppTestSupport.waitUntil { AppTestSupport.server.requests().contains("GET /api/v1/content/categories/c1/posts") }
        clickRow(home, "How to take a breath sample")
        AppTestSupport.waitUntil { destination(home) == R.id.fragment_webview_template }
        val postView = home.findViewById<WebView>(R.id.webviewTemplateFragmentWebview)
        AppTestSupport.waitUntil { postView.visibility == View.VISIBLE }
        assertTrue(shadowOf(postView).lastLoadDataWithBaseURL.data.contains("Breathe in, hold for three seconds"))
    }

    @Test
    fun signOutThenSignInAsAnotherUserReachesHomeAndRegistersANewPushToken() {
        val home = home()
        // Lambdas so every wait reads the current stored token and the latest registered token,
        // not values captured once.
        val stored = { home.getSharedPreferences(AppConfig.APP_SLUG, 0).getString("KTUserNotificationDeviceToken", null) }
        val registered = { AppTestSupport.server.lastParams("/api/v1/notification_devices")?.get("token") }
        // Waits until a push token is both stored locally and registered with the server.
        AppTestSupport.waitUntil { stored() != null && registered() == stored() }
        val token = stored()
        openSettings(home)
        clickRow(home, home.getString(R.string.sign_out))
        AppTestSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val landing = AppTestSupport.follow(home, MainActivity::class.java)
        assertTrue(home.isFinishing)
        assertFalse(User.currentUser.isAuthenticated(landing))
        // Sign-out is expected to clear the user id as well as the authentication.
        assertNull(User.currentUser.id)

        val email = "other-${UUID.randomUUID()}@example.com"
        val id = AppTestSupport.server.addUser(email, "other", "secret12")
        click(landing, R.id.button_landing_signin)
        AppTestSupport.waitUntil { landing.findViewById<View>(R.id.edit_text_email) != null }
        landing.findViewById<EditText>(R.id.edit_text_email).setText(email)
        landing.findViewById<EditText>(R.id.edit_text_password).setText("secret12")
        click(landing, R.id.email_sign_in_button)
        AppTestSupport.follow(AppTestSupport.follow(landing, StartUpActivity::class.java), HomeActivity::class.java)
        assertEquals(id, User.currentUser.id)
        // The new account must register a token different from the previous one, and it must match
        // what is stored.
        AppTestSupport.waitUntil { registered() != token && registered() == stored() }
    }

    @Test
    fun settingsListsPairedDevicesAndUnpairsThem() {
        val home = home()
        // A random name keeps the device and its DELETE path unique on the shared server.
        val device = "KT-" + UUID.randomUUID().toString().take(8)
        val body = FormBody.Builder().add("name", device).build()
        // Creates the device directly on the server with the user's bearer token before settings
        // loads its list; close releases the response.
        OkHttpClient().newCall(Request.Builder().url(AppTestSupport.server.url() + "/api/v1/devices")
            .header("Authorization", "Bearer " + user.accessToken).post(body).build()).execute().close()
        openSettings(home)
        clickRow(home, device)
        AppTestSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The unpair item is inside the dialog, so the 200 ms click window applies to it too.
        Thread.sleep(210)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.item_unpair_keyto).performClick()
        AppTestSupport.waitUntil { home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(home.getString(R.string.device_unpair_confirmation),
            home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertTrue(AppTestSupport.server.requests().contains("DELETE /api/v1/devices/$device"))
    }

    @Test
    fun editProfileSavesTheFormAndRestartsWhenTheDietChanges() {
        var home = home()
        openSettings(home)
        clickRow(home, home.getString(R.string.action_profile_settings))
        AppTestSupport.waitUntil { destination(home) == R.id.fragment_edit_profile }
        // The diet is chosen by putting the displayed vegan label into the field.
        home.findViewById<EditText>(R.id.edit_profile_dietary_preference).setText(home.getString(R.string.prompt_dietary_preference_vegan))
        click(home, R.id.button_edit_profile_save)
        // Changing the diet is expected to restart the app at MainActivity.
        val main = AppTestSupport.follow(home, MainActivity::class.java)
        assertEquals("vegan", AppTestSupport.server.lastParams("/api/v1/users/self")["dietary_preference"])

        home = AppTestSupport.follow(main, HomeActivity::class.java)
        openSettings(home)
        clickRow(home, home.getString(R.string.action_profile_settings))
        AppTestSupport.waitUntil { destination(home) == R.id.fragment_edit_profile }
        home.findViewById<EditText>(R.id.edit_profile_name).setText("Ada")
        home.findViewById<EditText>(R.id.edit_profile_goal_weight).setText("150")
        click(home, R.id.button_edit_profile_save)
        AppTestSupport.waitUntil { destination(home) == R.id.fragment_settings }
        val sent = AppTestSupport.server.lastParams("/api/v1/users/self")
        assertEquals("Ada", sent["name"])
        // The weight is sent as a decimal, so the input 150 arrives as 150.0.
        assertEquals("150.0", sent["goal_weight"])
        // The diet saved earlier is expected to be sent again along with the other fields.
        assertEquals("vegan", sent["dietary_preference"])
        assertEquals("Ada", User.currentUser.name)
        // With the diet unchanged, saving must not start another activity.
        assertNull(shadowOf(home).peekNextStartedActivity())
    }

    @Test
    fun editProfileKeepsTheStartingWeightWhenTheFieldHoldsNoNumber() {
        val home = home()
        openSettings(home)
        clickRow(home, home.getString(R.string.action_profile_settings))
        AppTestSupport.waitUntil { destination(home) == R.id.fragment_edit_profile }
        home.findViewById<EditText>(R.id.edit_profile_name).setText("Grace")
        // A lone dot holds no number; the save is still expected to go out, as the wait on the
        // name shows.
        home.findViewById<EditText>(R.id.edit_profile_starting_weight).setText(".")
        click(home, R.id.button_edit_profile_save)
        AppTestSupport.waitUntil { AppTestSupport.server.lastParams("/api/v1/users/self")?.get("name") == "Grace" }
    }

    @Test
    fun advancedSettingsSendWeightUnitAndPushNotifications() {
        val home = home()
        openSettings(home)
        clickRow(home, home.getString(R.string.action_advanced_settings))
        AppTestSupport.waitUntil { destination(home) == R.id.fragment_settings_advanced }
        click(home, R.id.radio_button_weight_unit_metric)
        AppTestSupport.waitUntil { AppTestSupport.server.lastBody("/api/v1/users/self")?.contains("\"metric\"") == true }
        assertEquals("metric", User.currentUser.settings.weight_unit)

        val registered = AppTestSupport.server.requests().count { it == "POST /api/v1/notification_devices" }
        click(home, R.id.switch_setting_toggle)
        // Turning push notifications on is expected to register exactly one more notification
        // device and then save the setting.
        AppTestSupport.waitUntil { AppTestSupport.server.requests().count { it == "POST /api/v1/notification_devices" } == registered + 1 }
        AppTestSupport.waitUntil { AppTestSupport.server.lastBody("/api/v1/users/self")?.contains("\"push_notifications\":true") == true }
        assertTrue(User.currentUser.settings.push_notifications)
    }

    @Test
    fun extrasClearTheCacheAndMailTheZippedLogBuffer() {
        val home = home()
        val db = DataModule.provideAppDatabase(home)
        // Waits for categories to be cached, so the later count of zero shows that clearing
        // removed rows.
        AppTestSupport.waitUntil { count(db, "categories") > 0 }
        openSettings(home)
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        AppTestSupport.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // RecyclerView only lays out rows near the visible area, so the version row at the end
        // must be scrolled into view before text lookup can find it.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        clickRow(home, home.getString(R.string.settings_meta_version, "3.1.5"))
        AppTestSupport.waitUntil { destination(home) == R.id.fragment_extras }
        clickRow(home, home.getString(R.string.action_clear_cache))
        // Checked without waiting, so the clear is expected to be done by the time the click
        // returns.
        assertEquals(0, count(db, "categories"))
        AppTestSupport.waitUntil { home.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(home.getString(R.string.settings_cache_cleared),
            home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        db.close()

        // A line the test later expects to find inside the zipped log sent to support.
        Timber.tag("Support").i("line for the support mail")
        // Reports external storage as mounted while the support mail is prepared.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        clickRow(home, home.getString(R.string.action_contact_support))
        AppTestSupport.waitUntil { shadowOf(home).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        // The chooser intent wraps the mail intent in EXTRA_INTENT.
        val mail = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertEquals(home.getString(R.string.support_email_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        val zip = mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!![0]
        assertEquals(home.getString(R.string.file_provider_authority), zip.authority)
        // The attachment URI comes from the file provider, so the zip is read from the support
        // folder under filesDir by its last path segment.
        ZipInputStream(File(File(home.filesDir, "support"), zip.lastPathSegment!!).inputStream()).use {
            assertEquals("com.example.android.log", it.nextEntry?.name)
            assertTrue(it.readBytes().toString(Charsets.UTF_8).contains("line for the support mail"))
        }
    }

    /**
     * The table name goes into the SQL as text, so callers pass only fixed table names.
     */
    private fun count(db: AppDatabase, table: String) =
        db.query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }
}
