/*
 * Shows the advanced settings as a list of preference items held by a view model scoped to the
 * host activity. It passes weight-unit and push-notification changes back to that view model.
 * Injection in onCreate has to run before the view model lookup, which reads viewModelFactory.
 * Each emission of viewModel.items refills the fragment's list in place and redraws the adapter.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package com.dalvano.android.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.binding.AdvancedSettingsBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.WeightUnit
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory

class SettingsAdvancedFragment : Fragment(), LogTagged,
    PreferencesAdapter.PreferenceListener {

    lateinit var viewModelFactory: ViewModelFactory<SettingsAdvancedViewModel>
    private lateinit var viewModel: SettingsAdvancedViewModel
    lateinit var appContext: Context

    private var _binding: AdvancedSettingsBinding? = null
    private val binding get() = _binding!!

    private val items = mutableListOf<Any>()

    /**
     * Clears and refills the same list object handed to PreferencesAdapter rather than swapping in
     * a new one, then redraws everything, since old and new items are not compared.
     */
    private val itemsObserver = Observer<List<Any>> { items ->
        items?.let {
            this.items.clear()
            this.items.addAll(items)

            // If the fragment has no activity, activity is null and the redraw is skipped.
            activity?.runOnUiThread {
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment {
            it.injectSettingsAdvancedFragment(this)
        }

        // Scoped to the activity, so any other lookup of this class on the same activity gets this
        // instance, and its items outlive the fragment's view.
        viewModel = ViewModelProvider(activity as AppCompatActivity,
            viewModelFactory).get(SettingsAdvancedViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tied to the view's lifecycle, so updates stop once the view is destroyed and resume for
        // a recreated view.
        viewModel.items.observe(viewLifecycleOwner, itemsObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AdvancedSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = PreferencesAdapter(appContext, items).apply {
            listener = this@SettingsAdvancedFragment
            // With PREVENT_WHEN_EMPTY, scroll state is not restored while the adapter is empty,
            // which matters because the list starts empty and is filled later by the observer.
            stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        // Runs on every view creation, so the items are built again whenever the view is
        // recreated.
        viewModel.buildItems(appContext)
    }

    override fun onResume() {
        super.onResume()

        ScreenViewTracker(appContext, "Settings - Advanced")
            .logScreenView()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the old view hierarchy. Reading binding after this point throws.
        _binding = null
    }

    /**
     * Called back by PreferencesAdapter as its listener, and the chosen unit goes straight to the
     * view model along with appContext.
     */
    override fun onWeightUnitChanged(unit: WeightUnit) {
        viewModel.setWeightUnit(unit, appContext)
    }

    override fun onSwitchChanged(enabled: Boolean) {
        viewModel.setPushNotifications(enabled, appContext)
    }
}
