/*
 * Shows one weight's details as list rows and lets the user delete it from the options menu.
 * onCreate stores the weightId argument on the activity-scoped view model. When weight emits, the
 * view model builds rows, which return through itemsLiveData and are copied into items before the
 * adapter is notified. Deleting shows progress and calls deleteLog. The one-shot result then
 * navigates up on success, or restores the list and shows a snackbar on error.
 */
package com.dalvano.android.ui.weights

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.binding.WeightBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Weight
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.google.android.material.snackbar.Snackbar

// Fragment that displays a single weight log.
class WeightFragment : Fragment(), LogTagged {

    lateinit var appContext: Context
    /**
     * Must be set by the injection call before the ViewModelProvider call in onCreate uses it.
     */
    lateinit var viewModelFactory: com.dalvano.android.viewmodel.ViewModelFactory<WeightViewModel>

    private lateinit var viewModel: WeightViewModel
    private var _binding: WeightBinding? = null
    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * This is the list given to WeightDetailAdapter. itemsObserver refills this same instance in
     * place rather than replacing it.
     */
    private val items = mutableListOf<Any>()

    /**
     * A weight emission only starts row building; the rows come back through itemsLiveData.
     */
    private val weightObserver = Observer<Weight?> { weight ->
        weight?.let { viewModel.buildRows(appContext) }
    }

    private val itemsObserver = Observer<List<Any>?> { items ->
        items?.let {
            this.items.clear()
            this.items.addAll(items)
            // If the fragment is detached, activity is null and the notify is skipped, although
            // items is already updated.
            activity?.runOnUiThread {
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only results returned by getContentIfNotHandled are acted on, so navigation is not repeated on
     * re-observing.
     */
    private val stateObserver = Observer<com.dalvano.android.data.Event<com.dalvano.android.models.Result<Weight>>> { state ->
        state.getContentIfNotHandled()?.let { result ->
            when (result) {
                is com.dalvano.android.models.Result.EmptyDataResult -> {
                    // Progress stays visible, as deleteWeight left it.
                    logger.v("loading")
                }
                is com.dalvano.android.models.Result.DataResult -> with(binding) {
                    // This is the same binding as the with receiver.
                    val b = this@WeightFragment.binding
                    b.recyclerView.visibility = View.VISIBLE
                    b.progressBar.visibility = View.GONE
                    // On a successful delete the fragment leaves the screen; with no view, it
                    // stays put.
                    view?.let { Navigation.findNavController(it).navigateUp() }
                }
                is com.dalvano.android.models.Result.ErrorResult -> showMessage(result.messageRef, result.messageString)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_delete_weight -> {
                deleteWeight()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from other screens.
        ScreenViewTracker(appContext, "Weight").logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.setHasFixedSize(true)
            LinearLayoutManager(appContext).also {
                recyclerView.layoutManager = it
            }
            WeightDetailAdapter(items).also {
                // Scroll-state restoration waits until the adapter has rows.
                it.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                recyclerView.adapter = it
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.apply {
            weight.observe(viewLifecycleOwner, weightObserver)
            itemsLiveData.observe(viewLifecycleOwner, itemsObserver)
            deleteLogResult.observe(viewLifecycleOwner, stateObserver)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment {
            it.injectWeightFragment(this@WeightFragment)
        }
        val args: WeightFragmentArgs by navArgs()
        ViewModelProvider(activity as AppCompatActivity, viewModelFactory)
            .get(WeightViewModel::class.java).let { viewModel ->
                if (viewModel.selectedId != args.weightId) {
                    viewModel.selectedId = args.weightId
                }
                this@WeightFragment.viewModel = viewModel
            }
        // Without this, onCreateOptionsMenu is not called and the delete item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.weight, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = WeightBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun deleteWeight() {
        with(binding) {
            // This is reverted by the DataResult or ErrorResult branch of stateObserver.
            recyclerView.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        }
        viewModel.deleteLog()
    }

    private fun showMessage(messageRef: Int?, messageString: String?) = with(binding) {
        recyclerView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        // A resource id wins over a string: messageRef set with messageString "x" shows the
        // resource text. If both are null, no snackbar is shown, but the views are still restored.
        val message = when {
            messageRef != null -> appContext.getString(messageRef)
            messageString != null -> messageString
            else -> null
        }
        message?.let { Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show() }
    }

}
