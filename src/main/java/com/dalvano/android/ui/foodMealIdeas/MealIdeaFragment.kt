/*
 * Shows one meal idea as a pull-to-refresh list whose data comes from a view model shared by the
 * hosting activity. onCreate injects dependencies and reloads that view model only when the
 * navigation argument names a different meal idea. The view methods then create the binding and
 * attach an adapter that is given this fragment's items list, and onActivityCreated subscribes to
 * the view model. Non-null emissions of the meal idea or its entries ask the view model to rebuild
 * its items. Each list it emits is copied into items before the adapter is notified.
 */
package com.dalvano.android.ui.foodMealIdeas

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
import com.dalvano.android.binding.MealIdeaBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Food
import com.dalvano.android.models.MealEntry
import com.dalvano.android.models.MealIdea
import com.dalvano.android.models.Recipe
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class MealIdeaFragment : Fragment(), MealIdeaAdapter.MealIdeaClickListener {

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<MealIdeaViewModel>

    private lateinit var viewModel: MealIdeaViewModel
    /**
     * The binding exists only between onCreateView and onDestroyView. requireBinding throws
     * outside that window.
     */
    private var binding: MealIdeaBinding? = null
    private val requireBinding get() = binding!!
    private val items = mutableListOf<Any>()
    /**
     * The same list object is refilled in place because that object was handed to the adapter. A
     * null emission leaves it untouched, and the notify is skipped when there is no activity.
     */
    private val listObserver = Observer<List<Any>?> { it?.also {
        items.clear()
        items.addAll(it)
        activity?.runOnUiThread {
            requireBinding.recyclerView.adapter?.notifyDataSetChanged()
        }
    } }

    private val eventObserver = Observer<MealIdea?> {
        if (it != null) {
            viewModel.buildItems()
        }
    }

    private val refreshObserver = Observer<List<MealEntry>?> {
        if (it != null) {
            viewModel.buildItems()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext,"Meal - Idea").logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner turns on at once, and the loading observer turns it off.
        requireBinding.swipeRefreshLayout.setOnRefreshListener {
            requireBinding.swipeRefreshLayout.isRefreshing = true
            viewModel.reload()
        }

        val layoutManager = LinearLayoutManager(appContext)
        requireBinding.recyclerView.run {
            this.layoutManager = layoutManager
            val mealAdapter = MealIdeaAdapter(appContext, items, this@MealIdeaFragment)
            adapter = mealAdapter.apply {
                // Holds back scroll-state restoration while the adapter is empty, since items
                // starts empty.
                stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }
        }
    }

    override fun onFoodClicked(food: Food) {
        val action = MealIdeaFoodDirections.actionFood(food)
        view?.findNavController()?.navigate(action)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tying the observers to viewLifecycleOwner stops them with the view, so a recreated view
        // does not get duplicate observers.
        viewModel.items.observe(viewLifecycleOwner, listObserver)
        viewModel.mealIdea.observe(viewLifecycleOwner, eventObserver)
        viewModel.mealIdeaItems.observe(viewLifecycleOwner, refreshObserver)
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it != null) requireBinding.swipeRefreshLayout.isRefreshing = it
        })
    }

    override fun onRecipeClicked(recipe: Recipe) {
        val action = MealIdeaFoodDirections.actionRecipe(recipe.id)
        view?.findNavController()?.navigate(action)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment { it.injectMealIdeaFragment(this) }

        val args: MealIdeaFragmentArgs by NavArgsLazy(MealIdeaFragmentArgs::class) { requireArguments() }

        // Get the shared view model
        val viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory)
            .get(MealIdeaViewModel::class.java)
        // The activity-scoped view model outlives this fragment, so returning to the same meal
        // idea keeps its items. A new id clears the old items first so they are not shown for the
        // new idea.
        if (viewModel.mealIdeaId != args.mealIdeaId) {
            viewModel.apply {
                setMealIdeaId(args.mealIdeaId)
                clearItems()
                reload()
            }
        }

        this.viewModel = viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MealIdeaBinding.inflate(inflater, container, false)

        return requireBinding.root
    }
}
