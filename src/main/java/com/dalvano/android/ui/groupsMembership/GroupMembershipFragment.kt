/*
 * Shows a user's membership in one group as a list with pull-to-refresh, a settings menu entry and
 * sharing. onCreate injects dependencies, copies the navigation arguments into a view model scoped
 * to the host activity and starts a fresh load. onViewCreated wires a GroupSettingsAdapter over
 * the local members list and makes this fragment its chat and CTA listener, and onActivityCreated
 * then observes the view model. Changes to the membership or leaderboard data call buildItems, and
 * each new item list is copied into members before the adapter is told to redraw.
 */
package com.dalvano.android.ui.groupsMembership

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.binding.FragmentGroupMembershipBinding
import com.dalvano.android.view.group.GroupStatus
import com.dalvano.android.decorators.groups.GroupChatDecorator
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.GroupMembership
import com.dalvano.android.ui.groupsChat.ChatActivity
import com.dalvano.android.utils.AppConfig
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class GroupMembershipFragment : Fragment(), LogTagged, GroupSettingsAdapter.ChatClickListener, GroupSettingsAdapter.CtaClickListener {
    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<GroupMembershipViewModel>

    /**
     * Set only between onCreateView and onDestroyView; requireBinding throws outside that window,
     * so it belongs only in view-lifecycle callbacks.
     */
    private var binding: FragmentGroupMembershipBinding? = null
    private val requireBinding get() = binding!!

    private lateinit var viewModel: GroupMembershipViewModel
    /**
     * This same list object is handed to the adapter, so itemsObserver refills it in place instead
     * of replacing it.
     */
    private val members = mutableListOf<Any>()

    private fun openSettings() {
        // Does nothing until the view model has a membershipId, or when the fragment has no view
        // to find a NavController from.
        viewModel.membershipId?.let {
            GroupMembershipFragmentDirections.actionGroupSettings(it).let { navDirections ->
                view?.let { currentView ->
                    Navigation.findNavController(currentView).navigate(navDirections)
                }
            }
        }
    }

    /**
     * Every CTA tap shares the group, whatever the button shows or the status is.
     */
    override fun onCtaClick(button: Button, decorator: GroupStatus) {
        shareGroup()
    }

    override fun onChatClick(itemView: View, decorator: GroupChatDecorator) {
        val groupId = decorator.groupMembership.group_id
        ChatActivity.start(appContext, groupId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_group_settings -> {
                openSettings()
                true
            }
            R.id.menu_group_share -> {
                shareGroup()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from chat or settings logs the screen again.
        ScreenViewTracker(appContext, "Group - Membership").logScreenView()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the destroyed view hierarchy isn't held while the fragment itself
        // lives on, for example on the back stack.
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated, so the binding and adapter already exist; observing with
        // viewLifecycleOwner stops these observers once the view is destroyed.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, itemsObserver)
        viewModel.membershipLiveData.observe(viewLifecycleOwner, groupObserver)
        viewModel.leaderboardLiveData.observe(viewLifecycleOwner, groupListObserver)
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                requireBinding.swipeRefreshLayout.isRefreshing = it
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come first because viewModelFactory is lateinit and is read a few lines
        // below.
        injectFragment { it.injectGroupMembershipFragment(this) }

        // requireArguments throws if the fragment was opened without arguments.
        val args: GroupMembershipFragmentArgs by NavArgsLazy(GroupMembershipFragmentArgs::class) { requireArguments() }
        (activity as AppCompatActivity).supportActionBar?.title = args.groupName
        // Scoped to the activity, so the view model outlives this fragment and may still hold
        // items from an earlier group; the cast throws if the host isn't an AppCompatActivity.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory).get(GroupMembershipViewModel::class.java).apply {
            membershipId = args.groupMembershipId
            groupId = args.groupId
            groupName = args.groupSlug
            groupSlug = args.groupName
        }

        viewModel.clearItems()  // Reset any previously loaded items
        viewModel.refresh()     // And refresh again

        // Without this, onCreateOptionsMenu is not called and the settings and share items never
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates the menu whose items onOptionsItemSelected handles; any other item goes to the
        // superclass.
        inflater.inflate(R.menu.group_settings, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGroupMembershipBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tells the RecyclerView that its own size doesn't depend on adapter contents, so item
        // changes don't make it re-measure itself.
        requireBinding.recyclerView.setHasFixedSize(true)
        requireBinding.swipeRefreshLayout.setOnRefreshListener {
            // Shows the spinner at once; loadingLiveData turns it off again when the view model
            // reports false.
            requireBinding.swipeRefreshLayout.isRefreshing = true
            viewModel.refresh()
        }

        val layoutManager = LinearLayoutManager(activity)
        requireBinding.recyclerView.layoutManager = layoutManager

        val adapter = GroupSettingsAdapter(appContext, members).apply {
            chatListener = this@GroupMembershipFragment

            ctaListener = this@GroupMembershipFragment
            // Holds back the saved scroll position until the adapter has items, so a position
            // restored before the first load still applies once data arrives.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        requireBinding.recyclerView.adapter = adapter
    }

    private val itemsObserver = object : Observer<List<Any>> {
        override fun onChanged(data: List<Any>?) {
            // A null list is ignored and leaves the current rows in place.
            data?.let { items ->
                members.clear()
                members.addAll(items)

                // If the fragment is detached, activity is null and no redraw happens, although
                // members has already been refilled.
                activity?.runOnUiThread {
                    requireBinding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private val groupListObserver = object : Observer<List<GroupMembership>> {
        // Only the arrival of a non-null list matters here; the list itself isn't passed on to
        // buildItems.
        override fun onChanged(list: List<GroupMembership>?) {
            list?.let {
                // Rebuild the items whenever the membership list changes
                viewModel.buildItems(appContext)
            }
        }
    }

    private val groupObserver = object : Observer<GroupMembership> {
        override fun onChanged(groupMembership: GroupMembership?) {
            groupMembership?.let {
                // Rebuild the items whenever the membership changes
                viewModel.buildItems(appContext)
            }
        }
    }

    /**
     * Shares only when both groupSlug and groupName are set; otherwise nothing happens. The text
     * goes out as a plain-text ACTION_SEND through a chooser, and groupName forms the path after
     * /groups/ under AppConfig.BASE_URL.
     */
    private fun shareGroup() {
        (viewModel.groupSlug)?.let { groupSlug ->
            (viewModel.groupName)?.let { groupName ->
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"

                val subject = "Join $groupSlug on Circlet"
                val body = "Join me in $groupSlug on Circlet! ${AppConfig.BASE_URL}/groups/$groupName"

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                sendIntent.putExtra(Intent.EXTRA_TEXT, body)
                startActivity(Intent.createChooser(sendIntent, "Share via"))
            }
        }
    }
}
