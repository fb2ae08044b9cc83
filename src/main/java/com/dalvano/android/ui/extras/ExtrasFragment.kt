/*
 * Shows an extras settings list backed by an activity-scoped ExtrasViewModel and reacts to taps on
 * its rows. Dependencies are injected in onCreate, and the view model is fetched from the host
 * activity. onViewCreated wires a SettingAdapter to the shared items list, then asks the view
 * model to load. Observers attached in onActivityCreated copy each new item list into that same
 * list and launch any intent the view model publishes. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.dalvano.android.ui.extras

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.binding.ExtrasBinding
import com.dalvano.android.data.AppDatabase
import com.dalvano.android.decorators.SettingDecorator
import com.dalvano.android.di.injectFragment
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import com.google.android.material.snackbar.Snackbar
import androidx.fragment.app.Fragment
import javax.inject.Inject

/**
 * A [Fragment] subclass for extras.
 */
class ExtrasFragment : Fragment(), LogTagged, SettingAdapter.OnSettingClickListener {

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ExtrasViewModel>

    @Inject
    lateinit var database: AppDatabase

    private lateinit var viewModel: ExtrasViewModel

    private var binding: ExtrasBinding? = null
    /**
     * Throws when read outside that window, for example after onDestroyView has cleared binding.
     */
    private val requireBinding get() = binding!!

    /**
     * The adapter holds this exact list, so it is mutated in place rather than replaced.
     */
    private val items = mutableListOf<Any>()
    private val itemsObserver = Observer<List<Any>> {
        it?.let {
            items.apply {
                clear()
                addAll(it)
            }

            // The refresh is skipped when the fragment has no activity. The observer is bound to
            // viewLifecycleOwner, so it stops before binding is nulled.
            activity?.runOnUiThread { requireBinding.recyclerView.adapter?.notifyDataSetChanged() }
        }
    }

    override fun onResume() {
        super.onResume()

        ScreenViewTracker(appContext, "Settings - Extra").logScreenView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before viewModelFactory is read below, because reading an unset lateinit field
        // throws.
        injectFragment { it.injectExtrasFragment(this) }

        // Scoped to the activity, so the same instance and its loaded items survive recreation of
        // this fragment.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory)[ExtrasViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExtrasBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(activity)
        requireBinding.recyclerView.layoutManager = layoutManager

        val adapter = SettingAdapter(appContext, items)
        adapter.listener = this
        // Scroll position restoration waits until items holds at least one row.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        requireBinding.recyclerView.adapter = adapter

        viewModel.loadItems(appContext)
    }

    override fun onSettingClicked(decorator: SettingDecorator) {
        // Rows are matched by their displayed title against localized strings. A title that
        // matches no branch does nothing.
        when (decorator.title) {
            appContext.getString(R.string.action_clear_cache) -> {
                database.clearAllTables()
                Snackbar.make(requireBinding.recyclerView, appContext.getString(R.string.settings_cache_cleared), Snackbar.LENGTH_SHORT).show()
            }
            // Thrown from the click callback, with nothing here to catch it.
            appContext.getString(R.string.action_trigger_crash) -> throw RuntimeException("Test Crash")
            appContext.getString(R.string.action_contact_support) -> {
                logger.d("Starting support intent")
                viewModel.sendSupportEmail(appContext)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.items.observe(viewLifecycleOwner, itemsObserver)
        viewModel.intent.observe(viewLifecycleOwner, Observer {
            it?.let {
                startActivity(it)
                // LiveData replays its last value to new observers, so clearing it stops a
                // recreated view from launching the same intent again.
                viewModel.clearIntent()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }
}
