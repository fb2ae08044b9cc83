/*
 * Shows groups and memberships in a swipe-refreshable RecyclerView, fed by a GroupsViewModel
 * scoped to the host activity. onCreate injects dependencies and obtains the view model,
 * onCreateView inflates the binding, onViewCreated wires the adapter and refresh gesture, and
 * onActivityCreated attaches the observers. A change to featured groups or memberships asks the
 * view model to rebuild its display items, and each new item list is copied into the list the
 * adapter reads before the adapter is notified. Click callbacks navigate through the navigation
 * graph, with search open only to paid subscription levels.
 */
package com.dalvano.android.ui.groups

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.access.LevelGate
import com.dalvano.android.binding.GroupsBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Group
import com.dalvano.android.models.GroupMembership
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.view.group.GroupInfo
import com.dalvano.android.decorators.groups.GroupMembershipDecorator
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class GroupsFragment : Fragment(), GroupsAdapter.ClickListener {

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<GroupsViewModel>

    @Inject
    lateinit var subscriptionLevel: SubscriptionLevel

    private lateinit var viewModel: GroupsViewModel

    private var _binding: GroupsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * The adapter keeps this exact list instance, so updates must change it in place; assigning a
     * new list would leave the adapter showing stale data.
     */
    private val items = mutableListOf<Any>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = GroupsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance lives on, for example on the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext, "Groups").logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The loading observer later sets this back to false when the view model reports
            // loading has finished.
            binding.swipeRefreshLayout.isRefreshing = true
            viewModel.refresh()
        }

        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        val adapter = GroupsAdapter(appContext, items, this)
        // Scroll position is restored only once the adapter has items, so a restore attempted
        // before data arrives is not lost.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.adapter = adapter
    }

    private val itemsObserver: Observer<List<Any>> = object : Observer<List<Any>> {
        override fun onChanged(it: List<Any>?) {
            if (it != null) {
                items.clear()
                items.addAll(it)
                // If the fragment is detached and activity is null, the notification is skipped.
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    }
                })
            }
        }
    }

    // Rebuild the display list whenever the groups or memberships change.
    private val groupsObserver: Observer<List<Group>> = object : Observer<List<Group>> {
        override fun onChanged(it: List<Group>?) {
            // Null emissions are ignored; the emitted list itself is not passed on, it only
            // triggers the rebuild, which then arrives through itemsObserver.
            if (it != null) viewModel.buildDisplayItems(appContext)
        }
    }

    private val invitesObserver: Observer<List<GroupMembership>> =
        object : Observer<List<GroupMembership>> {
            override fun onChanged(it: List<GroupMembership>?) {
                if (it != null) viewModel.buildDisplayItems(appContext)
            }
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tying observers to viewLifecycleOwner removes them in onDestroyView, so they never touch
        // the nulled binding. Because the view model outlives the view, LiveData redelivers its
        // current values on re-attach and the list is rebuilt.
        viewModel.featuredGroups.observe(viewLifecycleOwner, groupsObserver)
        viewModel.memberships.observe(viewLifecycleOwner, invitesObserver)
        viewModel.items.observe(viewLifecycleOwner, itemsObserver)
        viewModel.loading.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(loading: Boolean?) {
                if (loading != null) binding.swipeRefreshLayout.isRefreshing = loading
            }
        })
    }

    override fun onCreateClick() {
        // Navigation is skipped when the fragment has no view.
        view?.let { Navigation.findNavController(it) }
            ?.navigate(GroupsFragmentDirections.actionGroupNew())
    }

    override fun onSearchClick() {
        // Unpaid levels get the premium screen instead of search.
        if (LevelGate(subscriptionLevel).isPaid()) {
            view?.let { Navigation.findNavController(it) }
                ?.navigate(GroupsFragmentDirections.actionGroupSearch())
        } else {
            openFreemiumPremium()
        }
    }

    override fun onGroupClick(decorator: GroupInfo) {
        val action = GroupsFragmentDirections.actionGroup(decorator.groupId, decorator.groupName)
        view?.let { Navigation.findNavController(it) }?.navigate(action)
    }

    override fun onGroupMembershipClick(decorator: GroupMembershipDecorator) {
        val action = GroupsFragmentDirections.actionGroupMembership(
            decorator.membership.id,
            decorator.groupId,
            decorator.groupSlug,
            decorator.groupName
        )
        view?.let { Navigation.findNavController(it) }?.navigate(action)
    }

    private fun openFreemiumPremium() {
        val intent = Intent(appContext, FreemiumPremiumActivity::class.java)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment { it.injectGroupsFragment(this) }
        // Must run after injection, since viewModelFactory is filled in by the line above; the
        // activity scope keeps the data across recreation of this fragment's view.
        viewModel = ViewModelProvider(
            activity as AppCompatActivity,
            viewModelFactory
        ).get(GroupsViewModel::class.java)
    }

}
