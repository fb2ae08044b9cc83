/*
 * Shows the paged list of weight entries and opens the detail screen for a tapped entry. onCreate
 * injects dependencies, obtains the activity-scoped WeightsViewModel and starts a refresh;
 * onCreateView inflates the binding, onViewCreated wires the RecyclerView and pull-to-refresh, and
 * onActivityCreated starts observing the paged list. Each emitted list is handed to the adapter
 * and ends the refresh spinner. The binding exists only between onCreateView and onDestroyView.
 */
package com.dalvano.android.ui.weights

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
import com.dalvano.android.binding.WeightsBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Weight
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class WeightsFragment : Fragment(), WeightsAdapter.OnWeightClickListener {

    private var binding: WeightsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView has cleared binding.
     */
    private val requireBinding get() = binding!!

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached when the
     * view is recreated.
     */
    private val listAdapter = WeightsAdapter()

    @Inject
    lateinit var appContext: Context
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<WeightsViewModel>

    private lateinit var viewModel : WeightsViewModel

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext, "Weights").logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.recyclerView.setHasFixedSize(true)

        requireBinding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }

        val layoutManager = LinearLayoutManager(appContext)
        requireBinding.recyclerView.layoutManager = layoutManager

        listAdapter.setListener(this)
        // Defers restoring the saved scroll position until the adapter holds items, since the
        // paged data arrives after the view is set up.
        listAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        requireBinding.recyclerView.adapter = listAdapter
    }

    override fun onItemClick(itemView: View, weight: Weight) {
        // Only the weight's id is passed as the navigation argument; navigation is skipped if the
        // fragment has no view.
        WeightFragmentDirections.actionJourneyWeight(weight.id).let { directions ->
            view?.let { v -> Navigation.findNavController(v).navigate(directions) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WeightsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tying the observer to viewLifecycleOwner stops it before onDestroyView clears binding,
        // so requireBinding stays valid inside it.
        viewModel.weights.observe(viewLifecycleOwner, Observer { weights ->
                listAdapter.submitList(weights)
                requireBinding.swipeRefreshLayout.isRefreshing = false
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectFragment { component ->
            component.injectWeightsFragment(this@WeightsFragment)
        }

        // Scoped to the activity, so the ViewModel and its paged list outlive this fragment and
        // are returned to any fragment of that activity that requests the same class.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory).get(WeightsViewModel::class.java)
        // Runs on every new fragment instance, so the stored weights are cleared and paging
        // restarts even when the activity-scoped ViewModel already holds data.
        viewModel.refresh()
    }

}
