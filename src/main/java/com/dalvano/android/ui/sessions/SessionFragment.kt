/*
 * Shows one session's details as a list and lets the user delete it. onCreate takes the
 * activity-scoped SessionViewModel and gives it the session id from the navigation arguments.
 * onActivityCreated subscribes to its LiveData. A session emission triggers loadItems, whose rows
 * are copied into the list the adapter was built with. Deleting from the menu shows a progress bar
 * until the delete result pops the back stack or an error restores the list.
 */
package com.dalvano.android.ui.sessions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.binding.SessionBinding
import com.dalvano.android.data.Event
import com.dalvano.android.di.injectFragment
import com.dalvano.android.viewmodel.ViewModelFactory
import com.dalvano.android.models.Session
import com.dalvano.android.utils.ScreenViewTracker
import com.google.android.material.snackbar.Snackbar
import java.util.ArrayList
import javax.inject.Inject
import androidx.appcompat.app.AppCompatActivity

class SessionFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory<SessionViewModel>

    @Inject
    lateinit var appContext: Context

    private var _binding: SessionBinding? = null
    private lateinit var viewModel: SessionViewModel
    /**
     * The same instance is handed to SessionsAdapter in onViewCreated, and itemsObserver clears
     * and refills it in place rather than reassigning it.
     */
    private val items: MutableList<Any> = ArrayList()

    // Only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Each time the session resolves to a non-null value, the view model rebuilds the rows, which
     * then arrive through itemsObserver.
     */
    private val sessionObserver = Observer<Session?> { session ->
        if (session != null) {
            viewModel.loadItems()
        }
    }

    private val itemsObserver = Observer<List<Any>> { items ->
        if (items != null) {
            this@SessionFragment.items.clear()
            this@SessionFragment.items.addAll(items)
            // A full data-set notification is needed because the list was changed in place, so the
            // adapter has no finer change information.
            activity?.runOnUiThread { binding.recyclerView.adapter?.notifyDataSetChanged() }
        }
    }

    /**
     * Hides the list and shows progress before the request starts; deleteResultObserver or
     * errorObserver must undo this later.
     */
    private fun deleteSession() {
        binding.recyclerView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        viewModel.deleteLog(appContext)
    }

    private val deleteResultObserver = Observer<Event<Session>> {
        // Acts only when getContentIfNotHandled yields content, then restores the list and goes
        // back to the previous screen.
        it.getContentIfNotHandled()?.let {
            binding.recyclerView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            view?.findNavController()?.popBackStack()
        }
    }

    private val errorObserver = Observer<Event<String>> { event ->
        event.getContentIfNotHandled()?.let { message ->
            Snackbar.make(binding.recyclerView, message, Snackbar.LENGTH_SHORT).show()
            binding.recyclerView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handle =  when (item.itemId) {
            // Returning true marks the delete item as handled; every other item goes to the
            // default handling.
            R.id.menu_delete_session -> {
                deleteSession()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
        return handle
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext, "Session").logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(appContext)

        binding.recyclerView.layoutManager = layoutManager

        val adapter = SessionsAdapter(items)
        // PREVENT_WHEN_EMPTY delays restoring the scroll position until the adapter has items,
        // since rows only arrive after the session loads.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.adapter = adapter

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop with the view and do not touch
        // binding after _binding is cleared.
        viewModel.session.observe(viewLifecycleOwner, sessionObserver)
        viewModel.items.observe(viewLifecycleOwner, itemsObserver)
        viewModel.deleteResult.observe(viewLifecycleOwner, deleteResultObserver)
        viewModel.errorMessage.observe(viewLifecycleOwner, errorObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectFragment {
            it.injectSessionFragment(this@SessionFragment)
        }

        val args by navArgs<SessionFragmentArgs>()

        // The view model is scoped to the activity, so it can outlive this fragment and still hold
        // an earlier session id.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory)
            .get(SessionViewModel::class.java)

        // Setting the same id again would push the value through the switchMap again and rerun the
        // lookup, so the id is set only when it differs.
        if (viewModel.sessionId != args.sessionId) {
            viewModel.setSessionId(args.sessionId)
        }

        // Without this, onCreateOptionsMenu is never called and the delete item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.session, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SessionBinding.inflate(inflater, container, false)
        return binding.root
    }

}
