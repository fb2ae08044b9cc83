/*
 * Shows one recipe as a scrolling list and reloads it on pull-to-refresh. onCreate injects
 * dependencies, gets a RecipeViewModel scoped to the host activity, sets the recipe id from the
 * navigation arguments, then clears and reloads. The view methods set up the list and attach
 * observers. When the recipe LiveData emits, the fragment asks the view model to build display
 * items. Those items come back through the items LiveData and are copied into the list the adapter
 * reads.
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
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.binding.RecipeBinding
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.Recipe
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

class RecipeFragment : Fragment() {

    /**
     * Set by injectFragment in onCreate, so it cannot be read before onCreate has run.
     */
    @Inject lateinit var appContext: Context
    @Inject lateinit var viewModelFactory: ViewModelFactory<RecipeViewModel>
    private lateinit var viewModel: RecipeViewModel

    /**
     * Non-null only between onCreateView and onDestroyView. requireBinding throws if it is read
     * outside that window.
     */
    private var binding: RecipeBinding? = null
    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecipeBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view every time the fragment resumes, not just the first time.
        ScreenViewTracker(appContext, "Recipe").logScreenView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the ViewModelProvider call below, which reads the injected
        // viewModelFactory.
        injectFragment {
            it.injectRecipeFragment(this)
        }

        val args: RecipeFragmentArgs by NavArgsLazy(RecipeFragmentArgs::class) { requireArguments() }
        // The view model is scoped to the activity, not this fragment, so it can still hold a
        // previous recipe's state when a new fragment starts.
        viewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory)
            .get(RecipeViewModel::class.java).apply {
                setRecipeId(args.recipeId)
            }

        // Empties any items left from earlier use of the shared view model, so the list starts
        // blank instead of showing stale rows.
        viewModel.clearItems()
        viewModel.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.recyclerView.setHasFixedSize(true)

        requireBinding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is switched on here. The loading observer switches it off when the
            // request ends.
            requireBinding.swipeRefreshLayout.isRefreshing = true
            viewModel.reload()
        }

        // Layout Manager
        val layoutManager = LinearLayoutManager(activity)
        requireBinding.recyclerView.layoutManager = layoutManager

        // The adapter keeps a reference to the same items list. itemsObserver changes that list in
        // place instead of giving the adapter a new one.
        requireBinding.recyclerView.adapter = RecipeDetailAdapter(appContext, items).apply {
            this.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner stops the updates at onDestroyView, before binding is
        // set to null.
        viewModel.items.observe(this.viewLifecycleOwner, itemsObserver)
        viewModel.recipe.observe(this.viewLifecycleOwner, recipeObserver)
        viewModel.loading.observe(this.viewLifecycleOwner, object: Observer<Boolean> {
            override fun onChanged(isLoading: Boolean?) {
                isLoading?.let {
                    requireBinding.swipeRefreshLayout.isRefreshing = it
                }
            }
        })
    }

    private val items = mutableListOf<Any>()
    private val itemsObserver: Observer<List<Any>?> = object : Observer<List<Any>?> {
        override fun onChanged(items: List<Any>?) {
            items?.let {
                // Clearing and refilling this list, rather than replacing it, keeps the adapter's
                // reference valid.
                this@RecipeFragment.items.clear()
                this@RecipeFragment.items.addAll(items)
                activity?.runOnUiThread {
                    requireBinding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private val recipeObserver = object : Observer<Recipe?> {
        override fun onChanged(recipe: Recipe?) {
            // Each non-null recipe emission rebuilds the items. The result comes back through
            // itemsObserver.
            recipe?.let { viewModel.buildItems() }
        }
    }
}
