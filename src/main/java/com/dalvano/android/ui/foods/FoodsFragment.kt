/*
 * Shows food content from a FoodsViewModel in a RecyclerView and turns taps on cards, meal ideas,
 * recipes and search into navigation, web pages or the premium screen. onCreate injects
 * dependencies and gets the view model scoped to the host activity. onCreateView and onDestroyView
 * set and clear the binding. onViewCreated wires the adapter to foodItems and starts a load, and
 * onActivityCreated observes the view model: item emissions refill foodItems in place, and
 * featured recipe or meal plan emissions trigger another load.
 */
package com.dalvano.android.ui.foods

import android.content.Context
import android.content.Intent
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
import com.dalvano.android.binding.FragmentFoodsBinding
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.decorators.food.FoodCard
import com.dalvano.android.decorators.food.FoodMealIdeaDecorator
import com.dalvano.android.decorators.food.RecipeDecorator
import com.dalvano.android.di.injectFragment
import com.dalvano.android.models.DietaryPreference
import com.dalvano.android.models.MealPlan
import com.dalvano.android.models.Recipe
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity
import com.dalvano.android.ui.web.WebPageType
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.ScreenViewTracker
import com.dalvano.android.viewmodel.ViewModelFactory
import javax.inject.Inject

/** Fragment listing the food content. */
class FoodsFragment : Fragment(), FoodAdapter.FoodClickListener, LogTagged {

  /** Application context injected through the DI component. */
  @Inject lateinit var appContext: Context

  @Inject lateinit var userPreferences: DietaryPreference

  /** A factory for the [FoodsViewModel] injected through the DI component. */
  @Inject lateinit var viewModelFactory: ViewModelFactory<FoodsViewModel>

  /**
   * Assigned in onCreate right after injection, because the factory it needs is only set by then.
   */
  private lateinit var viewModel: FoodsViewModel

  /**
   * Non-null only between onCreateView and onDestroyView, so views are not held after the view is
   * destroyed.
   */
  private var binding: FragmentFoodsBinding? = null

  /**
   * The same list instance is passed to FoodAdapter, so observers must mutate it in place;
   * assigning a new list would leave the adapter showing stale items.
   */
  private val foodItems: MutableList<Any> = ArrayList()

  /**
   * Throws IllegalStateException when called while binding is null, such as after onDestroyView.
   */
  private fun getBinding() = checkNotNull(binding)

  /**
   * Used for highlighted cards: only PostCode and PostHowMuch open a web page, and every other id,
   * MealPlans included, opens the premium screen.
   */
  private fun openFoodPostPage(foodCardDecorator: FoodCard) {
    val foodId = foodCardDecorator.foodId
    when (foodId) {
      FoodAction.PostCode -> WebPageType.FOOD_POST_FOOD_DATABASE.open(appContext)
      FoodAction.PostHowMuch -> WebPageType.FOOD_POST_HOW_MUCH.open(appContext)
      else -> openPremium()
    }
  }

  private fun navigateForFoodCard(foodCardDecorator: FoodCard) {
    val foodCardId = foodCardDecorator.foodId
    when (foodCardId) {
      FoodAction.Code -> {
        val directions = FoodsFragmentDirections.actionFoodSearch()
        // If the fragment has no view, the navigation is skipped without error.
        view?.let { Navigation.findNavController(it) }?.navigate(directions)
      }
      FoodAction.MealIdeas -> {
        val directions = FoodsFragmentDirections.actionMealIdeas()
        view?.let { Navigation.findNavController(it) }?.navigate(directions)
      }
      FoodAction.MealPlan -> {
        // The card's image value is passed as the meal plan id; when it is null, nothing happens.
        val id = foodCardDecorator.image
        if (id != null) {
          val directions =
              FoodsFragmentDirections.actionFeaturedMealPlan().also { it.setMealPlanId(id) }
          view?.let { Navigation.findNavController(it) }?.navigate(directions)
        }
      }
      FoodAction.MealPlans -> {
        val directions = FoodsFragmentDirections.actionMealPlans()
        view?.let { Navigation.findNavController(it) }?.navigate(directions)
      }
      FoodAction.Recipes -> {
        val directions = FoodsFragmentDirections.actionRecipeCategories()
        view?.let { Navigation.findNavController(it) }?.navigate(directions)
      }
      FoodAction.PostCode -> WebPageType.FOOD_POST_FOOD_DATABASE.open(appContext)
      FoodAction.PostHowMuch -> WebPageType.FOOD_POST_HOW_MUCH.open(appContext)
      FoodAction.StarterShoppingList -> WebPageType.FOOD_POST_FOOD_SHOPPING_LIST.open(appContext)
      else -> {}
    }
  }

  private fun openPremium() {
    val intent = Intent(appContext, FreemiumPremiumActivity::class.java)
    startActivity(intent)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    /* Replaces the listed items with each emission and redraws the list. */
    val foodItemsObserver =
        Observer<List<Any>> { items ->
          items
              ?.let {
                foodItems.clear()
                foodItems.addAll(it)
                // The whole list is redrawn on each emission, since no item-level change is
                // computed.
                activity?.runOnUiThread { getBinding().recyclerView.adapter?.notifyDataSetChanged() }
              }
        }

    val foodPlanObserver =
        Observer<Recipe> { recipe ->
          if (recipe != null) {
            // A non-null featured recipe triggers a reload so the list can include it; null
            // emissions are ignored.
            viewModel.loadItems(appContext)
          }
        }

    val foodCardsObserver =
        Observer<List<MealPlan>> { mealPlans ->
          if (mealPlans != null) {
            // Same reload rule as for the featured recipe, applied to featured meal plans.
            viewModel.loadItems(appContext)
          }
        }

    // Observing with viewLifecycleOwner stops delivery at onDestroyView, before binding is
    // cleared, so getBinding in the observers does not hit null.
    viewModel.items.observe(viewLifecycleOwner, foodItemsObserver)
    viewModel.featuredRecipe.observe(viewLifecycleOwner, foodPlanObserver)
    viewModel.featuredMealPlans.observe(viewLifecycleOwner, foodCardsObserver)

    /* Mirror the loading state in the refresh indicator. */
    viewModel.loading.observe(viewLifecycleOwner) {
      // A null loading value leaves the indicator as it is.
      it?.let { getBinding().swipeRefreshLayout.isRefreshing = it }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    /* Inject dependencies. */
    injectFragment { it.injectFoodsFragment(this) }

    /* The view model is shared with the host activity. */
    viewModel =
        ViewModelProvider(activity as AppCompatActivity, viewModelFactory)
            .get(FoodsViewModel::class.java)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager attaches the returned root itself.
    binding = FragmentFoodsBinding.inflate(inflater, container, false)
    return getBinding().root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onResume() {
    super.onResume()
    ScreenViewTracker(appContext, "Food").logScreenView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    /* The recycler view's size does not depend on the adapter contents. */
    getBinding().recyclerView.setHasFixedSize(true)

    /* Upon pull down, refresh. */
    getBinding().swipeRefreshLayout.setOnRefreshListener {
      // Shows the indicator at once; the loading observer turns it off when the view model reports
      // loading as false.
      getBinding().swipeRefreshLayout.isRefreshing = true
      viewModel.refresh()
    }

    /* Restore the scroll position only once the adapter has items. */
    val layoutManager = LinearLayoutManager(appContext)

    getBinding().recyclerView.layoutManager = layoutManager
    getBinding()
        .recyclerView
        .adapter = FoodAdapter(appContext, foodItems, this
    ).apply { stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY }
    // Runs each time the view is created, including when the fragment returns from the back stack.
    viewModel.loadItems(appContext)
  }

  override fun onFoodCardClick(foodCardDecorator: FoodCard) {
    // A highlighted card with an id other than PostCode or PostHowMuch opens premium, while a
    // non-highlighted card with an unknown id does nothing.
    if (foodCardDecorator.isHighlighted) {
      openFoodPostPage(foodCardDecorator)
    } else {
      navigateForFoodCard(foodCardDecorator)
    }
  }

  override fun onMealIdeaClick(foodMealIdeaDecorator: FoodMealIdeaDecorator) {
    // Heart-healthy meal ideas open the premium screen instead of the meal idea page.
    if (foodMealIdeaDecorator.isHeartHealthy) {
      openPremium()
      return
    }

    val directions =
        FoodsFragmentDirections.actionFeaturedMealIdea()
            .also { it.setMealIdeaId(foodMealIdeaDecorator.item.mealIdea.id) }
    view?.let { Navigation.findNavController(it) }?.navigate(directions)
  }

  override fun onRecipeClick(recipeDecorator: RecipeDecorator) {
    // The recipe id is a required argument of this action, while the meal idea and meal plan ids
    // are set on the directions object afterward.
    val directions = FoodsFragmentDirections.actionFeaturedRecipe(recipeDecorator.recipe.id)
    view?.let { Navigation.findNavController(it) }?.navigate(directions)
  }

  override fun onSearchClick() {
    val directions = FoodsFragmentDirections.actionFoodSearch()
    view?.let { Navigation.findNavController(it) }?.navigate(directions)
  }

  override fun onSectionTitleClick(sectionTitleDecorator: LabeledItem) {
    // Taps on section titles are ignored.
    return
  }
}
