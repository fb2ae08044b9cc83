/*
 * Tests the groups tab of HomeActivity against the shared test server: the lists, search, group
 * detail, membership, settings, the new-group wizard and the paywall for unpaid users. The
 * top-level helpers below are shared with ChatJobsTest. home() first sets up server state as a
 * signed-in user and only then launches the app through MainActivity and StartUpActivity, so the
 * app sees that state at start-up. openGroups() then selects the tab. Every test finds the current
 * screen with screen(), reads rows by scrolling them into view with rowTexts(), and taps through
 * clickRow() or clickView(), which wait out the app's click debounce first. serverCall() changes
 * server state as the same user, from outside the app.
 */
package com.dalvano.android.ui.groups

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvano.android.AppTestSupport
import com.dalvano.android.AppTestSupport.waitUntil
import com.dalvano.android.R
import com.dalvano.android.ui.MainActivity
import com.dalvano.android.ui.groupsChat.ChatActivity
import com.dalvano.android.ui.groupsGroup.GroupFragment
import com.dalvano.android.ui.groupsMembership.GroupMembershipFragment
import com.dalvano.android.ui.groupsMembership.GroupSettingsFragment
import com.dalvano.android.ui.groupsSearch.GroupSearchFragment
import com.dalvano.android.ui.home.HomeActivity
import com.dalvano.android.ui.home.StartUpActivity
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GroupsJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = AppTestSupport.startServer()
    }

    private val server get() = AppTestSupport.server

    @Test
    fun groupsTabShowsMyGroupsAndFeaturedGroups() {
        val home = openGroups(premium = true, joined = "g1")
        val list = list(home)
        // Waits until both section headers and a featured group have been loaded.
        waitUntil { rowTexts(list).containsAll(listOf("My groups", "Featured groups", "Keto Cooks")) }
        val rows = rowTexts(list)
        // The joined group g1 (Morning Walkers) must appear between the "My groups" header and the
        // "Featured groups" header.
        assertTrue(rows.indexOf("Morning Walkers") in rows.indexOf("My groups")..rows.indexOf("Featured groups"))
        assertTrue(rows.contains("Find a group"))
    }

    @Test
    fun groupSearchFindsAndOpensAGroup() {
        val home = openGroups(premium = true)
        clickRow(list(home), "Find a group")
        waitUntil { screen(home) is GroupSearchFragment }
        val searchView = screen(home).requireView().findViewById<EditText>(R.id.search_view)
        // Counts searches before typing, so that a two-character query can be shown to send no
        // request.
        val searches = server.requests().count { it == "GET /api/v1/groups/search" }
        searchView.setText("si")
        // Settles so that a delayed search, if there were one, would already have been sent before
        // the count is compared.
        settle()
        assertEquals(searches, server.requests().count { it == "GET /api/v1/groups/search" })
        searchView.setText("six")
        settle()
        waitUntil { rowTexts(list(home)).contains("Level Six Club") }
        assertEquals("six", server.lastParams("/api/v1/groups/search")["q"])
        clickRow(list(home), "Level Six Club")
        waitUntil { screen(home) is GroupFragment && rowTexts(list(home)).contains("Request to join") }
        assertEquals("Level Six Club", home.supportActionBar!!.title)
    }

    @Test
    fun groupDetailJoinsLeavesRequestsAndWithdraws() {
        val home = openGroups(premium = true)
        clickRow(list(home), "Keto Cooks")
        waitUntil { screen(home) is GroupFragment && rowTexts(list(home)).contains("Join group") }
        clickRow(list(home), "Join group")
        waitUntil { rowTexts(list(home)).contains("Joined") }
        // The join POST carries the group id, which shows that Keto Cooks is g2.
        assertEquals("g2", server.lastParams("/api/v1/group_memberships")["group_id"])
        clickRow(list(home), "Joined")
        confirmDialog()
        waitUntil { rowTexts(list(home)).contains("Join group") }
        // The membership path is taken from the latest PUT request line (the text after the method
        // and the space), and its last parameters must set status to inactive.
        assertEquals("inactive", server.lastParams(server.requests().last { it.startsWith("PUT ") }.substringAfter(' '))["status"])

        home.onBackPressed()
        waitUntil { screen(home) is GroupsFragment }
        // Goes straight to g3 through the generated directions, with its id and title, instead of
        // going through search.
        findNavController(home).navigate(GroupsFragmentDirections.actionGroup("g3", "Level Six Club"))
        waitUntil { screen(home) is GroupFragment && rowTexts(list(home)).contains("Request to join") }
        // Records the member-count row so the test can check that withdrawing the request restores
        // the same count.
        val members = rowTexts(list(home)).first { it.endsWith(" members") }
        clickRow(list(home), "Request to join")
        waitUntil { rowTexts(list(home)).contains("Requested") }
        clickRow(list(home), "Requested")
        confirmDialog()
        waitUntil { rowTexts(list(home)).contains("Request to join") }
        assertTrue(rowTexts(list(home)).contains(members))
    }

    @Test
    fun membershipShowsChatAndLeaderboardAndSharesTheGroup() {
        val home = openGroups(premium = true, joined = "g1")
        waitUntil { rowTexts(list(home)).contains("My groups") }
        clickRow(list(home), "Morning Walkers")
        waitUntil { screen(home) is GroupMembershipFragment && rowTexts(list(home)).contains("Leaderboard") }
        assertTrue(rowTexts(list(home)).containsAll(listOf("Group Chat", "Coach is the new leader.", "1.")))
        clickRow(list(home), "Invite friends")
        // The share is started wrapped in another intent under EXTRA_INTENT, as a chooser does, so
        // the inner intent carries the text.
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/groups/morning-walkers"))
        clickRow(list(home), "Group Chat")
        // The chat launch is read from the application's queue of started activities, not from the
        // activity's queue.
        val chat = shadowOf(home.application).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("g1", chat.getStringExtra("group.id"))
    }

    @Test
    fun groupSettingsTogglePushAndLeave() {
        val home = openGroups(premium = true, joined = "g2")
        waitUntil { rowTexts(list(home)).contains("My groups") }
        clickRow(list(home), "Keto Cooks")
        waitUntil { screen(home) is GroupMembershipFragment && rowTexts(list(home)).contains("Group Chat") }
        shadowOf(home).clickMenuItem(R.id.menu_group_settings)
        waitUntil { screen(home) is GroupSettingsFragment && rowTexts(list(home)).contains("Notifications") }
        // The membership path is taken from the latest membership GET, so that the later PUTs for
        // the toggle and the leave can be read under it.
        val membershipPath = server.requests().last { it.startsWith("GET /api/v1/group_memberships/") }.substringAfter(' ')
        beforeClick()
        rowView(list(home), "Notifications").findViewById<CompoundButton>(R.id.switch_setting_toggle).performClick()
        waitUntil { server.lastParams(membershipPath)?.get("push_notifications") == "false" }
        clickRow(list(home), "Leave group")
        confirmDialog()
        waitUntil { screen(home) is GroupMembershipFragment }
        assertEquals("inactive", server.lastParams(membershipPath)["status"])
    }

    /**
     * Goes through the first two wizard steps (friendly mode, then private privacy) up to the name
     * step, waiting for each step's view because each step shows up only after a fragment
     * transition.
     */
    private fun newGroupName(home: HomeActivity) {
        clickRow(list(home), "Create a group")
        waitUntil { screen(home).view?.findViewById<View>(R.id.button_new_group_mode_friendly) != null }
        clickView(home, R.id.button_new_group_mode_friendly)
        waitUntil { screen(home).view?.findViewById<View>(R.id.button_new_group_privacy_private) != null }
        clickView(home, R.id.button_new_group_privacy_private)
        waitUntil { screen(home).view?.findViewById<View>(R.id.edit_text_new_group_name) != null }
    }

    @Test
    fun newGroupWizardCreatesTheGroup() {
        val home = openGroups(premium = true)
        newGroupName(home)
        screen(home).requireView().findViewById<EditText>(R.id.edit_text_new_group_name).setText("Night Owls")
        clickView(home, R.id.button_new_group_next)
        waitUntil { screen(home).view?.findViewById<View>(R.id.edit_text_new_group_details) != null }
        screen(home).requireView().findViewById<EditText>(R.id.edit_text_new_group_details).setText("Late walks.")
        clickView(home, R.id.button_new_group_next)
        waitUntil { screen(home).view?.findViewById<View>(R.id.button_new_group_mode_heart) != null }
        clickView(home, R.id.button_new_group_mode_heart)
        waitUntil { screen(home) is GroupsFragment }
        // Checks the wizard's choices in the order they were made, against the parameters of the
        // create POST.
        val sent = server.lastParams("/api/v1/groups")
        assertEquals(listOf("Night Owls", "Late walks.", "friendly", "private", "heart"),
            listOf("name", "details", "mode", "privacy", "logo_type").map { sent[it] })
    }

    // Rules the group jobs rest on

    @Test
    fun unpaidUsersGetNoMyGroupsAndThePaywallForSearchAndJoin() {
        // The user has joined g1 but is unpaid, so the "My groups" and "Create a group" rows must
        // not appear at all.
        val home = openGroups(premium = false, joined = "g1")
        waitUntil { rowTexts(list(home)).contains("Featured groups") }
        assertFalse(rowTexts(list(home)).any { it == "My groups" || it == "Create a group" })
        clickRow(list(home), "Find a group")
        assertEquals(FreemiumPremiumActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        clickRow(list(home), "Keto Cooks")
        waitUntil { screen(home) is GroupFragment && rowTexts(list(home)).contains("Join group") }
        val joins = server.requests().count { it == "POST /api/v1/group_memberships" }
        clickRow(list(home), "Join group")
        assertEquals(FreemiumPremiumActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Lets any request the click might have started reach the server before the join count is
        // compared.
        settle()
        assertEquals(joins, server.requests().count { it == "POST /api/v1/group_memberships" })
    }

    @Test
    fun membershipsLeftElsewhereLeaveMyGroupsOnRefresh() {
        // Filled in by the before callback so the test can later call the server as the same user.
        lateinit var user: AppTestSupport.TestUser
        val home = openGroups(premium = true, joined = "g2") { user = it }
        waitUntil { rowTexts(list(home)).contains("My groups") }
        // Leaves g2 from outside the app, by finding its membership and setting that membership
        // inactive, so that only a refresh can show the change.
        val membership = serverCall(user, "GET", "/api/v1/group_memberships").asJsonArray.first { it.asJsonObject["group_id"].asString == "g2" }
        serverCall(user, "PUT", "/api/v1/group_memberships/${membership.asJsonObject["id"].asString}?status=inactive")
        pullToRefresh(home)
        waitUntil { !rowTexts(list(home)).contains("My groups") }
        // After the refresh, g2 is still listed under the featured groups, but the "My groups"
        // section is gone.
        assertTrue(rowTexts(list(home)).contains("Keto Cooks"))
    }

    @Test
    fun moderatorsCannotLeaveTheirGroup() {
        // The user creates Early Birds through the server before the app starts; the test then
        // expects the creator's settings to have no Leave row.
        val home = openGroups(premium = true) {
            serverCall(it, "POST", "/api/v1/groups?name=Early+Birds&details=Dawn&mode=friendly&privacy=public&logo_type=fire")
        }
        waitUntil { rowTexts(list(home)).contains("Early Birds") }
        clickRow(list(home), "Early Birds")
        waitUntil { screen(home) is GroupMembershipFragment && rowTexts(list(home)).contains("Group Chat") }
        shadowOf(home).clickMenuItem(R.id.menu_group_settings)
        waitUntil { screen(home) is GroupSettingsFragment && rowTexts(list(home)).contains("Notifications") }
        assertFalse(rowTexts(list(home)).contains("Leave group"))
    }

    @Test
    fun newGroupNeedsANameUpTo40CharactersAndDetailsUpTo500() {
        val home = openGroups(premium = true)
        newGroupName(home)
        val name = screen(home).requireView().findViewById<EditText>(R.id.edit_text_new_group_name)
        clickView(home, R.id.button_new_group_next)
        // An empty name is rejected with an error message, and the wizard stays on the name step.
        waitUntil { texts(home.window.decorView).contains("Name cannot be blank.") }
        name.setText("n".repeat(41))
        clickView(home, R.id.button_new_group_next)
        waitUntil { texts(home.window.decorView).contains("Name must be less than 40 characters.") }
        // Exactly 40 characters is accepted, while 41 is rejected.
        name.setText("n".repeat(40))
        clickView(home, R.id.button_new_group_next)
        waitUntil { screen(home).view?.findViewById<View>(R.id.edit_text_new_group_details) != null }
        screen(home).requireView().findViewById<EditText>(R.id.edit_text_new_group_details).setText("d".repeat(501))
        clickView(home, R.id.button_new_group_next)
        // With 501 characters of details, an error message is shown and the wizard stays on the
        // details step.
        waitUntil { texts(home.window.decorView).contains("Could not create the group") }
        assertTrue(screen(home).view?.findViewById<View>(R.id.edit_text_new_group_details) != null)
    }
}

/**
 * One client is shared by every serverCall.
 */
private val http = OkHttpClient()

/** A call to the server as [user] from elsewhere (another device). */
fun serverCall(user: AppTestSupport.TestUser, method: String, path: String): JsonElement {
    // Parameters travel in the query string. Non-GET requests get an empty body because OkHttp
    // requires a body for methods such as POST and PUT.
    val request = Request.Builder().url(AppTestSupport.server.url() + path)
        .method(method, if (method == "GET") null else ByteArray(0).toRequestBody())
        .header("Authorization", "Bearer ${user.accessToken}").build()
    http.newCall(request).execute().use {
        // A failed call stops the test, with the path as the failure message; use closes the
        // response on both paths.
        assertTrue(path, it.isSuccessful)
        return JsonParser.parseString(it.body!!.string())
    }
}

/**
 * Signs in, optionally joins the given group, then runs the before callback, and only then
 * launches MainActivity, so every server change happens before the app's first load.
 */
fun home(premium: Boolean, joined: String? = null, before: (AppTestSupport.TestUser) -> Unit = {}): HomeActivity {
    val user = AppTestSupport.signIn(premium)
    if (joined != null) serverCall(user, "POST", "/api/v1/group_memberships?group_id=$joined")
    before(user)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val startUp = AppTestSupport.follow(main, StartUpActivity::class.java)
    return AppTestSupport.follow(startUp, HomeActivity::class.java)
}

/**
 * Settles the start-up work before switching to the groups tab, then waits until GroupsFragment is
 * shown and has a view.
 */
fun openGroups(premium: Boolean, joined: String? = null, before: (AppTestSupport.TestUser) -> Unit = {}): HomeActivity {
    val home = home(premium, joined, before)
    settle()
    home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.fragment_groups
    waitUntil { screen(home) is GroupsFragment && screen(home).view != null }
    return home
}

/**
 * The visible screen is the primary navigation fragment of the fragment held in tab_container; !!
 * throws while navigation is not yet ready.
 */
fun screen(home: HomeActivity): Fragment =
    home.supportFragmentManager.findFragmentById(R.id.tab_container)!!.childFragmentManager.primaryNavigationFragment!!

fun list(home: HomeActivity): RecyclerView = screen(home).requireView().findViewById(R.id.recycler_view)

/**
 * Advances only Robolectric's main-looper clock by 300 ms and runs what becomes due; wall-clock
 * time is not affected.
 */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

/**
 * Collects text depth-first in child order; Buttons and EditTexts are TextViews, so their text is
 * included as well.
 */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Scrolls to each position and settles so that its holder gets bound; positions that are still
 * unbound are dropped. Every row costs one settle.
 */
private fun rowViews(list: RecyclerView): List<View> = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { i ->
    list.scrollToPosition(i)
    settle()
    list.findViewHolderForAdapterPosition(i)?.itemView
}

fun rowTexts(list: RecyclerView): List<String> = rowViews(list).flatMap { texts(it) }

/** The row showing [text], once the list shows it. */
fun rowView(list: RecyclerView, text: String): View {
    var row: View? = null
    // The whole list is scanned again on each pass until some row contains the text.
    waitUntil {
        row = rowViews(list).firstOrNull { texts(it).contains(text) }
        row != null
    }
    return row!!
}

fun findNavController(home: HomeActivity) = Navigation.findNavController(home, R.id.tab_container)

/** Waits out the app's click debounce (200 ms of wall-clock time) and the main looper. */
fun beforeClick() {
    // settle() moves only the looper's clock, so a real sleep of 250 ms is also needed to get past
    // the 200 ms debounce.
    settle()
    Thread.sleep(250)
}

/** Taps the row showing [text] (or the button in it), as a user would. */
fun clickRow(list: RecyclerView, text: String) {
    val row = rowView(list, text)
    beforeClick()
    // Uses the row itself if it is a Button, otherwise its first direct child that is a Button,
    // and otherwise the whole row.
    val button = (row as? Button) ?: (row as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.firstOrNull { it is Button } }
    assertTrue((button ?: row).performClick())
}

/**
 * Looks the id up in the current screen's view after the debounce, and fails if the view does not
 * take the click.
 */
fun clickView(home: HomeActivity, id: Int) {
    beforeClick()

    assertTrue(screen(home).requireView().findViewById<View>(id).performClick())
}

/** Calls the screen's pull-to-refresh listener, as the layout does at the end of a user's pull (its animation does not run here). */
fun pullToRefresh(home: HomeActivity) {
    // The listener is read by reflection from a private field, since the layout offers no getter
    // for it.
    val layout = screen(home).requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

fun confirmDialog() {
    // Settles so the dialog is showing first; the cast throws if the latest dialog is not an
    // AlertDialog.
    settle()
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}
