/*
 * Shows the settings of one group membership as a RecyclerView list, where the user can toggle
 * push notifications and leave the group. onCreate injects dependencies, takes the membership id
 * from navigation arguments and passes it to an activity-scoped view model. Once the view exists,
 * observers react to the view model. A new membership asks the view model to build items, and new
 * items are copied into a list the adapter shares. Leave events show a snackbar, and on success
 * the screen navigates up.
 */
package com.dalvano.android.ui.groupsMembership

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.binding.GroupSettingsBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.GroupMembership
import com.dalvano.android.ui.adapters.ToggleListener
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import com.google.android.material.snackbar.Snackbar

class GroupSettingsFragment : Fragment(), ToggleListener, GroupMembershipAdapter.GroupLeaveListener, LogTagged {
    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that activity
     * and outlives this fragment.
     */
    private lateinit var viewModel: GroupSettingsViewModel

    private var _binding: GroupSettingsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Both are set by injectFragment in onCreate and must not be read before that call.
     */
    lateinit var appContext: Context
    lateinit var viewModelFactory: ViewModelFactory<GroupSettingsViewModel>

    /**
     * The adapter is given this same list instance, and the items observer refills it in place.
     * Replacing the reference would leave the adapter showing a stale list.
     */
    private val items: MutableList<Any> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment { it.injectGroupSettingsFragment(this) }
        // Arguments are read lazily through requireArguments, which throws if the fragment has no
        // arguments bundle.
        val args: GroupSettingsFragmentArgs by NavArgsLazy(GroupSettingsFragmentArgs::class) { requireArguments() }
        viewModelFactory.let { viewModelFactory ->
            viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory).get(GroupSettingsViewModel::class.java)
            // The id is set before clearState, so the cleared view model already knows which
            // membership to load.
            viewModel.setGroupMembershipId(args.groupMembershipId)
            viewModel.clearState()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = GroupSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // RecyclerView
        val layoutManager = LinearLayoutManager(appContext)
        binding.recyclerView.layoutManager = layoutManager
        val adapter = GroupMembershipAdapter(appContext, items)
        adapter.toggleListener = this
        adapter.clickListener = this
        // PREVENT_WHEN_EMPTY defers restoring the saved scroll position until the adapter has
        // items, because the list starts empty and is filled later.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Listen to data
        viewModel.membershipItems.observe(viewLifecycleOwner, itemsObserver)
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so the
        // observers never touch the binding after it is nulled.
        viewModel.group.observe(viewLifecycleOwner, membershipObserver)
        viewModel.leaveEvent.observe(viewLifecycleOwner, messageObserver)
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext, "Group - Settings").logScreenView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private val itemsObserver = Observer<List<Any>> { items ->
        if (items != null) {
            // Clears and refills in place because the adapter holds this exact list. The full
            // notifyDataSetChanged follows because no per-item change information is tracked.
            this.items.clear()
            this.items.addAll(items)
            // If the fragment is detached, activity is null and the refresh is skipped.
            activity?.runOnUiThread {
                binding.recyclerView.apply {
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private val membershipObserver = Observer<GroupMembership?> { membership: GroupMembership? ->
        if (membership != null) {
            // Every non-null membership emission rebuilds the whole item list.
            viewModel.loadMembershipItems(appContext)
        }
    }

    private val messageObserver = Observer<String?> { eventKey: String? ->
        eventKey?.let {
            // Event keys are matched as literal strings, and any other key is ignored.
            when (it) {
                "leave_group_confirmation" -> showMessage(appContext.getString(R.string.group_leave_group_success))
                "leave_group_failure" -> showMessage(appContext.getString(R.string.group_leave_group_failure))
            }
        }
    }

    // == ToggleListener ===========================================================================

    override fun onToggled(value: Boolean) {
        // The new switch state is passed straight through to the view model.
        viewModel.updatePushNotifications(value)
    }

    // == GroupLeaveListener =======================================================================

    override fun onLeaveGroup() {
        // Leaving always goes through a confirmation dialog. Only the positive button calls
        // leaveGroup, and cancel just dismisses.
        showLeaveDialog()
    }

    // == Helpers ==================================================================================

    private fun showLeaveDialog() {
        (activity as? AppCompatActivity)?.let { activity ->
            AlertDialog.Builder(activity)
                .setTitle(appContext.getString(R.string.group_leave_group_header))
                .setMessage(appContext.getString(R.string.group_leave_group_confirmation))
                .setPositiveButton(appContext.getString(R.string.group_leave_group_leave)) { _, _ ->
                    leaveGroup()
                }
                .setNegativeButton(appContext.getString(R.string.cancel)) { _, _ ->
                    // this space intentionally left blank
                }
                .show()
        }
    }

    private fun leaveGroup() {
        viewModel.leaveGroup()
    }

    private fun showMessage(message: String) {
        // The snackbar is anchored to the RecyclerView, so the binding must still be alive when an
        // event arrives.
        val snackbar = Snackbar.make(binding.recyclerView, message, Snackbar.LENGTH_SHORT)
        snackbar.show()
        // Success is detected by comparing the message text with the success string, so only a
        // successful leave navigates up. If the view is already gone, nothing happens.
        if (message == appContext.getString(R.string.group_leave_group_success)) {
            view?.let {
                val navController = Navigation.findNavController(it)
                navController.navigateUp()
            }
        }
    }
}
