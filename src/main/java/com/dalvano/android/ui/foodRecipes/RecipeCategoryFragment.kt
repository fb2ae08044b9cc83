/*
 * Shows the recipes of one category as a paged, swipe-to-refresh list fetched from the API.
 * onCreate reads the category id from navigation arguments, builds the data source factory and
 * adapter, and wraps them in a LivePagedListBuilder with 25-item pages. onViewCreated observes
 * that paged LiveData with the view lifecycle and attaches the adapter. Refresh invalidates the
 * current data source, so the paged list rebuilds from a new source and loads from the start.
 * onCreateView sets the action bar title from the category name argument, and tapping a recipe
 * navigates to it by id.
 */
package com.dalvano.android.ui.foodRecipes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavArgsLazy
import androidx.navigation.findNavController
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.api.ApiService
import com.dalvano.android.binding.RecipeCategoryBinding
import com.dalvano.android.decorators.food.RecipeDecorator
import com.dalvano.android.di.injectFragment
import com.dalvano.android.utils.ScreenViewTracker
import javax.inject.Inject

class RecipeCategoryFragment
    : Fragment(), RecipeListAdapter.OnRecipeClickListener {
        @Inject
        lateinit var appContext: Context

        @Inject
        lateinit var keytoApi: ApiService

        private var binding: RecipeCategoryBinding? = null
        private val requireBinding get() = checkNotNull(binding)
        // Built once per fragment instance in onCreate, so a recreated view observes the same
        // paged list instead of starting a new load.
        private var pagedCategories: LiveData<PagedList<RecipeDecorator>>? = null
        private var categoryId: String? = null
        private lateinit var adapter: RecipeListAdapter
        private var dataSourceFactory: RecipeDataSourceFactory? = null

        override fun onDestroyView() {
            super.onDestroyView()
            // The adapter field outlives the view, so it is detached from the RecyclerView before
            // the binding is dropped, letting the old view be released.
            binding?.recyclerView?.adapter = null
            binding = null
        }

        override fun onResume() {
            super.onResume()
            ScreenViewTracker(appContext, "Recipes - Category").logScreenView()
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // Reads the same fragment arguments as onCreate; the title is set on every view
            // creation.
            val args by NavArgsLazy(RecipeCategoryFragmentArgs::class) { requireArguments() }

            val toolbar = (activity as AppCompatActivity).supportActionBar
            toolbar?.title = args.categoryName
            binding = RecipeCategoryBinding.inflate(inflater, container, false)
            return requireBinding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Every emission, including the one after a refresh, turns the spinner off, even when
            // the list is null.
            pagedCategories?.observe(
                viewLifecycleOwner,
                { categories ->
                    categories?.let {
                        adapter.submitList(it)
                    }
                    requireBinding.swipeRefreshLayout.isRefreshing = false
                }
            )

            requireBinding.swipeRefreshLayout.setOnRefreshListener {
                // Invalidating the current source makes the builder request a fresh one from the
                // factory; if no source exists yet, nothing happens.
                dataSourceFactory?.sourceLiveData?.value?.invalidate()
            }

            val layoutManager = LinearLayoutManager(appContext)
            requireBinding.recyclerView.layoutManager = layoutManager
            requireBinding.recyclerView.adapter = adapter
        }

        override fun onRecipeClick(recipeDecorator: RecipeDecorator) {
            // Only the recipe's id travels to the next screen.
            val directions =
                RecipeCategoryFragmentDirections.actionRecipe(
                    recipeDecorator.recipe.id
                )
            view?.findNavController()?.navigate(directions)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            injectFragment { it.injectRecipeCategoryFragment(this) }

            val args by NavArgsLazy(RecipeCategoryFragmentArgs::class) { requireArguments() }
            categoryId = args.categoryId

            // The factory and adapter are built here, once per fragment instance rather than per
            // view.
            categoryId?.let {
                dataSourceFactory = RecipeDataSourceFactory(keytoApi, it)
                adapter = RecipeListAdapter(appContext)
                adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                adapter.listener = this
            }

            // With only the page size set, the initial load hint defaults to three pages, 75
            // items.
            val config = PagedList.Config.Builder().setPageSize(25).build()
            pagedCategories = LivePagedListBuilder(dataSourceFactory!!, config).build()
        }
    }
