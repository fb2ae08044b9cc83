/*
 * Shows one meal plan as a pull-to-refresh list whose rows are built by a `MealPlanViewModel`
 * shared across the activity. `onCreate` must run first: it injects dependencies, fetches the
 * shared view model and, if the navigation argument names a different plan, switches the model to
 * it and refreshes. `onViewCreated` wires the swipe layout and RecyclerView to the fragment-owned
 * `items` list. `onActivityCreated` then observes the model. A change to either the meal plan or
 * its items rebuilds the rows, and the rebuilt list is copied into `items`. Recipe and food clicks
 * navigate away through the fragment's nav controller.
 */
package com.dalvano.android.ui.foodMealPlans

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
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.binding.FragmentMealPlanBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Food
import com.dalvano.android.models.MealPlan
import com.dalvano.android.models.MealPlanItem
import com.dalvano.android.models.Recipe
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class MealPlanFragment : Fragment(), MealPlanAdapter.OnMealPlanItemClickListener {

    private var _binding: FragmentMealPlanBinding? = null
    /**
     * Non-null only between `onCreateView` and `onDestroyView`, so any access outside that window
     * throws.
     */
    private val requireBinding get() = _binding!!

    @Inject lateinit var appContext: Context
    @Inject lateinit var viewModelFactory: ViewModelFactory<MealPlanViewModel>

    private lateinit var viewModel: MealPlanViewModel
    /**
     * The same list object is handed to `MealPlanAdapter` and later refilled in place by the items
     * observer, so it must never be reassigned.
     */
    private val items = mutableListOf<Any>()
    private val args by NavArgsLazy(MealPlanFragmentArgs::class) { requireArguments() }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext, "Meal Plan").logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireBinding) {
            // The spinner is turned on here, and the `loadingState` observer turns it off once the
            // fetch completes or fails.
            swipeRefreshLayout.setOnRefreshListener {
                swipeRefreshLayout.isRefreshing = true
                viewModel.refresh()
            }

            recyclerView.layoutManager = LinearLayoutManager(appContext)

            recyclerView.adapter = MealPlanAdapter(appContext, items, this@MealPlanFragment).apply {
                // With `PREVENT_WHEN_EMPTY`, a saved scroll position is restored only after the
                // list has rows, not against the empty list shown before data arrives.
                stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }
        }
    }

    override fun onRecipeClicked(recipe: Recipe) {
        val action = MealPlanActionDirections.actionRecipe(recipe.id)
        view?.findNavController()?.navigate(action)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Null emissions are ignored. Otherwise the shared list is replaced wholesale and the
        // whole adapter redrawn, since no per-row diff is computed.
        val itemsObserver = Observer<List<Any>> {
            it?.also {
                items.run {
                    clear()
                    addAll(it)
                }

                activity?.runOnUiThread {
                    requireBinding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }

        // The plan and its items arrive from separate sources, so `buildItems` reruns whenever
        // either changes and reads the latest value of both.
        val mealPlanObserver = Observer<MealPlan> {
            it?.also { viewModel.buildItems() }
        }

        val mealPlanItemsObserver = Observer<List<MealPlanItem>> {
            it?.also { viewModel.buildItems() }
        }

        with(viewModel) {
            itemsState.observe(viewLifecycleOwner, itemsObserver)
            mealPlanLive.observe(viewLifecycleOwner, mealPlanObserver)
            mealPlanItemsSource.observe(viewLifecycleOwner, mealPlanItemsObserver)

            loadingState.observe(viewLifecycleOwner, {
                it?.also {
                    requireBinding.swipeRefreshLayout.isRefreshing = it
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectFragment { it.injectMealPlanFragment(this) }
        // Scoping to the activity keeps the model, and its `mealPlanId`, alive across fragment
        // instances, which is why the id is compared below.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory).get(MealPlanViewModel::class.java)

        // When the meal plan id changes, clear state and reload items.
        if (viewModel.mealPlanId != args.mealPlanId) {
            viewModel.mealPlanId = args.mealPlanId
            // Clearing before refreshing stops the previous plan's rows from showing while the new
            // one loads. For example, with the model holding "a" and the argument "b", the list is
            // emptied and "b" fetched; reopening "b" later skips both steps.
            viewModel.clearItems()
            viewModel.refresh()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentMealPlanBinding.inflate(inflater, container, false)
        return requireBinding.rootView
    }

    override fun onFoodClicked(food: Food) {
        // Unlike recipes, which are passed by id, the whole `Food` object is passed to the
        // destination.
        val action = MealPlanActionDirections.actionFood(food)
        view?.findNavController()?.navigate(action)
    }
}
