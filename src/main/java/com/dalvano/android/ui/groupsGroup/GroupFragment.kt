/*
 * Shows one group's items in a swipe-to-refresh list and lets a paid user join, leave, request
 * membership or withdraw a request from a button in that list. onCreate reads the navigation
 * arguments, takes a GroupViewModel scoped to the host activity, gives it the group id and then
 * resets and refreshes it. Observers registered in onActivityCreated copy each items emission into
 * the list the adapter reads, ask the view model to update its items when a group arrives, turn
 * event keys into snackbars and mirror loading into the refresh spinner. Button taps come back
 * through onCtaClick, which either starts a view model action or opens the premium screen.
 */
package com.dalvano.android.ui.groupsGroup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.access.LevelGate
import com.dalvano.android.binding.FragmentGroupBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.ActivationStatus
import com.dalvano.android.models.Group
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.view.group.GroupStatus
import com.dalvano.android.viewmodel.ViewModelFactory
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Implements the adapter's listener, so list button taps arrive in onCtaClick.
 */
class GroupFragment: Fragment(), LogTagged, GroupAdapter.GroupCtaClickListener {
    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<GroupViewModel>

    @Inject
    lateinit var subscriptionLevel: SubscriptionLevel

    private lateinit var viewModel: GroupViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws.
     */
    private var _binding: FragmentGroupBinding? = null

    private val binding get() = this._binding!!

    /**
     * This one instance is handed to GroupAdapter, so itemsObserver changes its contents in place
     * instead of replacing it.
     */
    private val items: MutableList<Any> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectFragment { it.injectGroupFragment(this) }

        // The arguments are read from the fragment's bundle, and requireArguments throws if no
        // bundle was set.
        val args : GroupFragmentArgs by NavArgsLazy(GroupFragmentArgs::class) { requireArguments() }

        (activity as AppCompatActivity).supportActionBar?.title = args.groupName

        // The view model is scoped to the activity, so the same instance can come back when this
        // fragment is created again.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory).get(GroupViewModel::class.java)

        // Because an activity-scoped view model may still hold an earlier group's state, the id is
        // set first and reset and refresh run after it.
        viewModel.setGroupId(args.groupId)
        viewModel.reset()
        viewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentGroupBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.setHasFixedSize(true)

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner shows at once, and the loading observer turns it off later.
            binding.swipeRefreshLayout.isRefreshing = true
            viewModel.refresh()
        }

        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager

        val adapter = GroupAdapter(appContext, items)
        adapter.ctaClickListener = this

        // Items start empty and fill in from LiveData, so scroll-state restoration waits until the
        // adapter has rows.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tying the observers to viewLifecycleOwner detaches them at onDestroyView, before binding
        // is set to null.
        viewModel.items.observe(viewLifecycleOwner, itemsObserver)
        viewModel.group.observe(viewLifecycleOwner, refreshObserver)
        viewModel.event.observe(viewLifecycleOwner, messageObserver)

        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            loading?.let {
                binding.swipeRefreshLayout.isRefreshing = it
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the premium screen.
        ScreenViewTracker(appContext, "Group").logScreenView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the view hierarchy be released while the fragment itself stays alive.
        _binding = null
    }

    /**
     * Like the other three action helpers, this shows an in-progress label and does not set the
     * label back; results come back through the event and items observers.
     */
    private fun joinGroup(button: Button) {
        button.text = getString(R.string.button_joining)
        viewModel.joinGroup()
    }

    private fun leaveGroup(button: Button) {
        button.text = getString(R.string.button_leaving)
        viewModel.leaveGroup()
    }

    private fun requestMembership(button: Button) {
        button.text = getString(R.string.button_requesting)
        viewModel.requestMembership()
    }

    private fun requestLeave(button: Button) {
        button.text = getString(R.string.button_leaving)
        viewModel.unrequestGroup()
    }

    private fun showSnackbar(message: String) {
        Snackbar.make(binding.recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    private fun showLeaveDialog(button: Button) {
        val appCompatActivity = activity as? AppCompatActivity

        appCompatActivity?.let {
            AlertDialog.Builder(appCompatActivity)
                .setTitle(appContext.getString(R.string.group_leave_group_header))
                .setMessage(appContext.getString(R.string.group_leave_group_confirmation))
                .setPositiveButton(appContext.getString(R.string.group_leave_group_leave)) { _, _ ->
                    leaveGroup(button)
                }
                .setNegativeButton(appContext.getString(R.string.cancel)) { _, _ -> }
                .show()
        }
    }

    private fun showLeaveRequestDialog(button: Button) {
        val appCompatActivity = activity as? AppCompatActivity

        appCompatActivity?.let {
            AlertDialog.Builder(appCompatActivity)
                .setTitle(appContext.getString(R.string.group_leave_group_header))
                .setMessage(appContext.getString(R.string.group_leave_group_request_confirmation))
                .setPositiveButton(appContext.getString(R.string.group_leave_group_leave)) { _, _ ->
                    requestLeave(button)
                }
                .setNegativeButton(appContext.getString(R.string.cancel)) { _, _ -> }
                .show()
        }
    }

    /**
     * For paid levels the membership status picks the action. Active opens the leave dialog unless
     * the role is moderator, Requested opens the withdraw dialog, and Inactive or any other status
     * requests membership for a private group or joins a public one. For example, Inactive with
     * isPrivate true calls requestMembership, and the button then reads the requesting text.
     */
    override fun onCtaClick(button: Button, decorator: GroupStatus) {
        val appLevel = LevelGate(subscriptionLevel)

        // unpaid levels are sent to the premium upsell screen
        if (appLevel.isPaid()) {
            if (decorator.membershipStatus == ActivationStatus.Active) {
                // For an active moderator no branch runs, so the tap does nothing.
                if (decorator.role != "moderator") {
                    showLeaveDialog(button)
                }
            } else if (decorator.membershipStatus == ActivationStatus.Requested) {
                showLeaveRequestDialog(button)
            } else if (decorator.membershipStatus == ActivationStatus.Inactive) {
                if (decorator.isPrivate) {
                    requestMembership(button)
                } else {
                    joinGroup(button)
                }

            } else {
                // Statuses other than the three named above take the same path as Inactive.
                if (decorator.isPrivate) {
                    requestMembership(button)
                } else {
                    joinGroup(button)
                }
            }
        } else {
            // Membership status is not checked for unpaid levels.
            startActivity(Intent(appContext, FreemiumPremiumActivity::class.java))
        }
    }

    private val itemsObserver: Observer<List<Any>> = object: Observer<List<Any>> {
        override fun onChanged(itemList: List<Any>?) {
            itemList?.let {
                // The list is cleared first, so the new list replaces the old rows and is not
                // appended to them.
                items.clear()
                items.addAll(it)

                // The adapter is read from the binding here, and notifyDataSetChanged redraws
                // every row.
                activity?.runOnUiThread(object: Runnable {
                    override fun run() {
                        val adapter = binding.recyclerView.adapter
                        adapter?.notifyDataSetChanged()
                    }
                })
            }
        }
    }

    private val refreshObserver: Observer<Group> = object: Observer<Group> {
        // Every non-null group emission rebuilds the items.
        override fun onChanged(trustedParty: Group?) {
            trustedParty?.let {
                viewModel.updateItems()
            }
        }
    }

    private val messageObserver: Observer<String> = object: Observer<String> {
        override fun onChanged(message: String?) {
            message?.let {
                // Any key not listed below shows no snackbar.
                when (message) {
                    "join_group_failure" -> {
                        showSnackbar(appContext.getString(R.string.group_join_failure))
                    }
                    "join_group_confirmation" -> {
                        showSnackbar(appContext.getString(R.string.group_join_success))
                    }
                    "leave_group_confirmation" -> {
                        showSnackbar(appContext.getString(R.string.group_leave_group_success))
                    }
                    "leave_group_failure" -> {
                        showSnackbar(appContext.getString(R.string.group_leave_group_failure))
                    }
                    "request_membership_confirmation" -> {
                        showSnackbar(appContext.getString(R.string.group_request_success))
                    }
                }
            }
        }
    }
}
