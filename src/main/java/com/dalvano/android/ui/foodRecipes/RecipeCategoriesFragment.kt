/*
 * Shows a swipe-to-refresh list of recipe categories backed by a RecipeCategoriesViewModel scoped
 * to the hosting activity, so the same instance outlives this fragment's views. onCreate injects
 * dependencies and obtains the view model, onCreateView and onViewCreated build the binding and
 * RecyclerView, and onActivityCreated subscribes to the categories and loading LiveData. Each
 * category emission replaces the contents of the list given to the adapter, which is then told to
 * redraw. Tapping a row navigates to the category screen with its id and name.
 */
package com.dalvano.android.ui.foodRecipes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.binding.RecipeCategoriesBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.RecipeCategory
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class RecipeCategoriesFragment : Fragment(), RecipeCategoriesAdapter.OnCategoryClickListener {
    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<RecipeCategoriesViewModel>

    private lateinit var viewModel: RecipeCategoriesViewModel
    /**
     * This one instance is handed to the adapter in onViewCreated; the observer clears and refills
     * it rather than assigning a new list.
     */
    private val recipeCategories = mutableListOf<RecipeCategory>()

    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    private var binding: RecipeCategoriesBinding? = null
    /**
     * checkNotNull throws IllegalStateException if read before onCreateView or after
     * onDestroyView.
     */
    private val requireBinding get() = checkNotNull(binding)

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the binding is
        // dropped to release the old view hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracker(appContext, "Recipes").logScreenView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecipeCategoriesBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.recyclerView.setHasFixedSize(true)
        requireBinding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is cleared by the loading observer once the view model's request
            // finishes.
            requireBinding.swipeRefreshLayout.isRefreshing = true
            viewModel.refreshCategories()
        }

        val layoutManager = LinearLayoutManager(activity)
        requireBinding.recyclerView.layoutManager = layoutManager

        val recipeCategoriesAdapter = RecipeCategoriesAdapter(recipeCategories)
        recipeCategoriesAdapter.setClickListener(this)
        // Scroll position is restored only after the adapter has items, so a restored position is
        // not lost while the list is still empty.
        recipeCategoriesAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        requireBinding.recyclerView.adapter = recipeCategoriesAdapter
    }

    override fun onCategoryClick(recipeCategory: RecipeCategory) {
        val navigationDirection = RecipeCategoriesFragmentDirections.actionRecipeCategory()
        navigationDirection.setCategoryId(recipeCategory.id)
        // A null name falls back to the literal "Category" as the title argument.
        navigationDirection.setCategoryName(recipeCategory.name ?: "Category")

        // If the view is already gone, the tap is ignored.
        view?.findNavController()?.navigate(navigationDirection)
    }

    /**
     * Runs after onCreate, so viewModel is set; observers tied to viewLifecycleOwner are removed
     * at onDestroyView and added again for each new view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Live data in the viewmodel will automatically call the UI if there is an update.
        viewModel.categories.observe(viewLifecycleOwner, categoriesObserver)

        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer { loading ->
                if (loading != null) {
                    // Null values are skipped; an emitted false stops the pull-to-refresh spinner.
                    requireBinding.swipeRefreshLayout.isRefreshing = loading
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectFragment { it.injectRecipeCategoriesFragment(this) }

        // Scoping to the activity shares one view model with any other fragment of that activity
        // that asks for it the same way.
        val sharedActivity = activity as AppCompatActivity
        viewModel = ViewModelProvider(sharedActivity, viewModelFactory)
            .get(RecipeCategoriesViewModel::class.java)
    }

    private val categoriesObserver =
        Observer<List<RecipeCategory>> { categories ->
            if (categories != null) {
                // The whole list is replaced on every emission; an empty list empties the screen.
                recipeCategories.clear()
                recipeCategories.addAll(categories)

                activity?.runOnUiThread {
                    requireBinding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
}
