/*
 * Runs the food search screen. Typed text goes through a debouncing watcher to handleQuery, which
 * asks the activity-scoped FoodSearchViewModel to search, and that view model's results LiveData
 * refills the list FoodSearchAdapter reads. The fragment owns this items list and the adapter
 * holds only a reference, so the observer swaps the contents and then calls notifyDataSetChanged.
 * The view binding exists from onCreateView to onDestroyView, and nonNullBinding throws outside
 * that span. A tapped result opens its food, recipe, meal plan or meal idea screen for paid users,
 * and the premium activity for everyone else.
 */
package com.dalvano.android.ui.foodSearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.access.PaidCheck
import com.dalvano.android.binding.FoodSearchBinding
import com.dalvano.android.decorators.food.FoodDecorator
import com.dalvano.android.decorators.food.MealIdeaDecorator
import com.dalvano.android.decorators.food.MealPlanDecorator
import com.dalvano.android.decorators.food.RecipeDecorator
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.dalvano.android.utils.DebouncingQueryTextWatcher
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.utils.hideKeyboard
import com.dalvano.android.utils.showKeyboard
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

/**
 * handleQuery searches only when the query is longer than this. For example, "ab" (length 2) does
 * nothing and "abc" triggers a search.
 */
private const val MIN_QUERY_LENGTH = 2

class FoodSearchFragment : Fragment(), FoodSearchAdapter.OnItemClickListener {

    @Inject lateinit var appContext: Context
    /**
     * Shared with the adapter for rating visibility and read again in onItemClick to decide where
     * a tap leads.
     */
    @Inject lateinit var subscriptionLevel: SubscriptionLevel
    @Inject lateinit var viewModelFactory: ViewModelFactory<FoodSearchViewModel>

    private lateinit var viewModel: FoodSearchViewModel
    private var binding: FoodSearchBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when binding is null.
     */
    private val nonNullBinding: FoodSearchBinding get() = binding!!
    /**
     * Handed to the adapter by reference; only the observer below changes it.
     */
    private val items = mutableListOf<Any>()
    private val itemsObserver = object: Observer<List<Any>?> {
        override fun onChanged(items: List<Any>?) {
            // A null result is ignored, so the previous list stays on screen.
            items?.let {
                this@FoodSearchFragment.items.clear()
                this@FoodSearchFragment.items.addAll(it)
                // runOnUiThread runs at once when already on the main thread, otherwise it posts
                // the refresh there.
                activity?.runOnUiThread {
                    nonNullBinding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment { it.injectFoodSearchFragment(this@FoodSearchFragment) }
        // Scoping to the activity keeps the view model and its latest results alive across
        // re-creation of this fragment's view.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory).get(FoodSearchViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FoodSearchBinding.inflate(inflater, container, false)
        return nonNullBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hidden until handleQuery sees a query long enough to search.
        nonNullBinding.recyclerView.visibility = View.GONE

        val viewManager = LinearLayoutManager(appContext)
        nonNullBinding.recyclerView.layoutManager = viewManager

        // Tied to the view lifecycle, so the watcher stops delivering queries once the view is
        // destroyed.
        nonNullBinding.searchView.addTextChangedListener(DebouncingQueryTextWatcher(viewLifecycleOwner.lifecycle) {
            handleQuery(it)
        })

        val adapter = FoodSearchAdapter(appContext, items, subscriptionLevel)
        adapter.listener = this
        // RecyclerView holds back restoring the saved scroll position until the adapter has items,
        // so the position is not lost while results are still empty.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        nonNullBinding.recyclerView.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with the view's lifecycle removes the observer in onDestroyView; on a new
        // view, LiveData redelivers the last results.
        viewModel.results.observe(viewLifecycleOwner, itemsObserver)
    }

    override fun onStart() {
        super.onStart()
        // Logged on each onStart, including each return to this screen.
        ScreenViewTracker(appContext, "Food - Search").logScreenView()
    }

    override fun onResume() {
        super.onResume()
        // Opens the keyboard on the search field each time the screen resumes.
        nonNullBinding.searchView.showKeyboard()
    }


    override fun onPause() {
        super.onPause()
        // Hides the keyboard before the screen is paused.
        nonNullBinding.searchView.hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        // Dropping the binding after the view is torn down releases its views; nonNullBinding
        // throws from here on.
        binding = null
    }

    /**
     * Empty text hides the list and shows the empty-state view. One or two characters change
     * nothing. Longer text shows the list and starts a search, so earlier results stay visible
     * until the observer receives new ones.
     */
    private fun handleQuery(query: String) {
        if (query.isEmpty()) {
            nonNullBinding.recyclerView.visibility = View.GONE
            nonNullBinding.searchFoodNoContent.visibility = View.VISIBLE
        } else if (query.length > MIN_QUERY_LENGTH) {
            nonNullBinding.recyclerView.visibility = View.VISIBLE
            nonNullBinding.searchFoodNoContent.visibility = View.GONE
            viewModel.search(query)
        }
    }

    /*
     ***********************************************************************************************
     * FoodSearchAdapter.OnItemClickListener overrides
     ***********************************************************************************************
     */

    override fun onItemClick(viewModel: Any) {
        // Drops focus and hides the keyboard before leaving the screen.
        nonNullBinding.searchView.clearFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(nonNullBinding.searchView.windowToken, 0)
        // Checked at tap time, so access follows the current subscription level.
        if (PaidCheck(subscriptionLevel).isPaid()) {
            when (viewModel) {
                is FoodDecorator -> {
                    // Foods pass the whole food object, while the other types pass only an id.
                    val action = FoodSearchFragmentDirections.actionFood(viewModel.food)
                    view?.findNavController()?.navigate(action)
                }
                is RecipeDecorator -> {
                    val action = FoodSearchFragmentDirections.actionRecipe(viewModel.recipe.id)
                    view?.findNavController()?.navigate(action)
                }
                is MealPlanDecorator -> {
                    // These directions take no required argument; the id is set on the action
                    // afterward.
                    val action = FoodSearchFragmentDirections.actionMealPlan()
                    action.setMealPlanId(viewModel.mealPlan.id)
                    view?.findNavController()?.navigate(action)
                }
                is MealIdeaDecorator -> {
                    val action = FoodSearchFragmentDirections.actionMealIdea()
                    action.setMealIdeaId(viewModel.mealIdea.id)
                    view?.findNavController()?.navigate(action)
                }
            }
        } else {
            // Non-paid users get the premium activity instead of any navigation.
            startActivity(Intent(appContext, FreemiumPremiumActivity::class.java))
        }
    }
}
