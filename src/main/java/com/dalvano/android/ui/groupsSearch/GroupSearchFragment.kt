/*
 * Lets the user type a query, debounces it and lists the matching groups, opening a group's screen
 * when one is tapped. Text changes pass through DebouncingQueryTextWatcher into performSearch,
 * which asks the activity-scoped GroupSearchViewModel to search. Its groups LiveData feeds
 * resultsObserver, which refills the searchResults list that GroupListAdapter reads. Injection
 * runs in onCreate before the view model is fetched. The binding exists only from onCreateView to
 * onDestroyView, so requireBinding must not be used outside that span.
 */
package com.dalvano.android.ui.groupsSearch

import android.content.Context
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
import com.dalvano.android.binding.FragmentGroupSearchBinding
import com.dalvano.android.view.group.GroupInfo
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.utils.DebouncingQueryTextWatcher
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.utils.hideKeyboard
import com.dalvano.android.utils.showKeyboard
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class GroupSearchFragment : Fragment(), GroupListAdapter.OnGroupClickListener {

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var preferences: SubscriptionLevel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<GroupSearchViewModel>

    private lateinit var viewModel: GroupSearchViewModel

    private var binding: FragmentGroupSearchBinding? = null
    /**
     * Throws a NullPointerException when used before onCreateView or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    /**
     * This same list instance is given to the adapter and changed in place, so the adapter sees
     * new rows once notified; assigning a new list would leave the adapter on the old one.
     */
    private val searchResults: MutableList<GroupInfo> = mutableListOf()

    private val resultsObserver: Observer<List<GroupInfo>> = object : Observer<List<GroupInfo>> {
        // A null emission is ignored, and the previous results stay on screen.
        override fun onChanged(wrappedLiveData: List<GroupInfo>?) {
            wrappedLiveData?.let {
                searchResults.clear()
                searchResults.addAll(it)
                // If the fragment has no activity, the list has already changed but the adapter is
                // not notified.
                activity?.runOnUiThread { requireBinding.recyclerView.adapter?.notifyDataSetChanged() }
            }
        }
    }

    /**
     * The list becomes visible on every change, even a short one: "ab" shows the old results
     * without searching, while "abc" triggers a search.
     */
    private fun performSearch(query: String) {
        requireBinding.recyclerView.visibility = View.VISIBLE
        // Only search once the query has more than two characters
        if (query.length > 2) viewModel.search(query)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        // Cleared so the destroyed view is not held; requireBinding throws after this point.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // onPause runs before onDestroyView, so the binding is still set here.
        requireBinding.searchView.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including a return from a group screen.
        ScreenViewTracker(appContext, "Groups - Search").logScreenView()
    }

    override fun onStart() {
        super.onStart()
        requireBinding.searchView.showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept hidden until the first text change reaches performSearch.
        requireBinding.recyclerView.visibility = View.GONE
        val groupLayoutManager = LinearLayoutManager(appContext)
        requireBinding.recyclerView.layoutManager = groupLayoutManager

        requireBinding.searchView.addTextChangedListener(
                DebouncingQueryTextWatcher(viewLifecycleOwner.lifecycle) { this.performSearch(it) }
        )
        val groupListAdapter = GroupListAdapter(appContext, searchResults)
        groupListAdapter.listener = this
        // Restores the saved scroll position only once the adapter has rows, so the position
        // survives until results arrive.
        groupListAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        requireBinding.recyclerView.adapter = groupListAdapter
    }

    override fun onGroupClick(decorator: GroupInfo) {
        // Dropping focus and the keyboard first keeps the keyboard from staying over the next
        // screen.
        requireBinding.searchView.clearFocus()
        requireBinding.searchView.hideKeyboard()
        val action =
                GroupSearchFragmentDirections.actionGroup(decorator.groupId, decorator.groupName)
        // After the view is destroyed, view is null and the tap does nothing.
        view?.apply { Navigation.findNavController(this).navigate(action) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to the view lifecycle, so the observer is removed with the view; because the view
        // model is activity-scoped, a recreated view receives the last results again.
        viewModel.groups.observe(viewLifecycleOwner, resultsObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment { it.injectGroupSearchFragment(this) }
        // Scoped to the activity, so results outlive this fragment; this must follow injection
        // because viewModelFactory is lateinit.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory).get(GroupSearchViewModel::class.java)

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentGroupSearchBinding.inflate(inflater, container, false)
        return requireBinding.root
    }
}
