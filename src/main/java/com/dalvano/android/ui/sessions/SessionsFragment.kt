/*
 * Lists the user's sessions and opens one when tapped. It shares an activity-scoped
 * SessionsViewModel and asks it to refresh when the fragment is created and on each
 * swipe-to-refresh. Each emitted list goes to a single SessionListAdapter that lives as long as
 * the fragment. Tapping a row navigates to the detail screen with that session's id.
 */
package com.dalvano.android.ui.sessions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.binding.SessionsBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.viewmodel.ViewModelFactory
import com.dalvano.android.models.Session
import com.dalvano.android.utils.ScreenViewTracker
import javax.inject.Inject
import androidx.appcompat.app.AppCompatActivity

class SessionsFragment : Fragment(), SessionListAdapter.SessionClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<SessionsViewModel>

    @Inject
    lateinit var appContext: Context

    private var _binding: SessionsBinding? = null
    private lateinit var viewModel: SessionsViewModel
    private var pagedSessions: LiveData<PagedList<Session>>? = null
    /**
     * Created once per fragment instance, so it survives view recreation and is reattached in
     * onViewCreated.
     */
    private val adapter = SessionListAdapter()

    // Only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached here. This must happen before _binding
        // is cleared, because binding throws afterwards.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext, "Sessions").logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pulling down asks the view model to reload; the spinner is cleared when the sessions
        // observer next receives a value.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.onRefresh() }

        val layoutManager = LinearLayoutManager(appContext)

        binding.recyclerView.layoutManager = layoutManager

        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        adapter.setClickListener(this)
        binding.recyclerView.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        pagedSessions?.observe(viewLifecycleOwner, {
            if (it != null) {
                adapter.submitList(it)
            }
            binding.swipeRefreshLayout.isRefreshing = false
        })

        // Every emission, including a null one, stops the refresh spinner, so any value from a
        // reload ends the loading state.
        viewModel.sessions.observe(viewLifecycleOwner, {
            adapter.submitList(it)
            binding.swipeRefreshLayout.isRefreshing = false
        })
    }

    override fun onSessionClick(itemView: View, session: Session) {
        // The session id is passed as the navigation argument for the detail screen.
        val action =
            SessionFragmentDirections.actionJourneySession(session.id)
        view?.findNavController()?.navigate(action)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectFragment {
            it.injectSessionsFragment(this@SessionsFragment)
        }

        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory)
            .get(SessionsViewModel::class.java)

        // Requests a load once per fragment instance; later reloads come from swipe-to-refresh.
        viewModel.onRefresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SessionsBinding.inflate(inflater, container, false)
        return binding.root
    }

}
