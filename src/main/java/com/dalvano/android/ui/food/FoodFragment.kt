/*
 * Displays nutrition rows for the food passed in navigation arguments, using an activity-scoped
 * FoodViewModel. onCreate injects dependencies, compares the argument with the food the view model
 * already holds, and starts a load only when they differ. The recycler view is backed by a local
 * list that the items observer refills in place. The binding lives only from onCreateView to
 * onDestroyView.
 */
package com.dalvano.android.ui.food

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.binding.FoodBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class FoodFragment : Fragment() {

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<FoodViewModel>

    private lateinit var viewModel: FoodViewModel

    private var binding: FoodBinding? = null
    private val requireBinding get() = binding!!

    private val items = mutableListOf<Any>()
    /**
     * Copies each non-null emission into the list the adapter holds, then redraws every row.
     */
    private val itemsObserver = Observer<List<Any>> {
        it?.let {
            items.apply {
                clear()
                addAll(it)
            }

            activity?.runOnUiThread { requireBinding.recyclerView.adapter?.notifyDataSetChanged() }
        }
    }

    override fun onResume() {
        super.onResume()

        ScreenViewTracker(appContext, "Food Item").logScreenView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the injected fields; this must happen before viewModelFactory is read below.
        injectFragment { it.injectFoodFragment(this) }

        // Evaluated on first access, and requireArguments throws if the fragment has no arguments.
        val args: FoodFragmentArgs by NavArgsLazy(FoodFragmentArgs::class) { requireArguments() }

        val viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory).get(FoodViewModel::class.java)
        // Equality decides reuse. If the view model holds food A and args carry A, the loaded
        // items are kept. If args carry B, it stores B and reloads.
        if (viewModel.food != args.food) {
            viewModel.food = args.food
            viewModel.loadNutritionItems(args.food, appContext)
        }

        // Assigned last, because the local val shadows this field while the check above runs.
        this.viewModel = viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FoodBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(activity)
        requireBinding.recyclerView.layoutManager = layoutManager

        val adapter = FoodAdapter(appContext, items)
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        requireBinding.recyclerView.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again for each new view.
        viewModel.items.observe(viewLifecycleOwner, itemsObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }
}
