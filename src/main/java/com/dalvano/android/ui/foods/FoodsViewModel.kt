/*
 * Supplies the foods screen with its list items and the featured recipe and meal plans, reading
 * them from repositories and refreshing them from the server. The vegan or default variant of each
 * featured source is chosen once, at construction, from the dietary preference. Each server
 * request runs asynchronously, and its callback writes the recipes, meal ideas and meal plans back
 * into the repositories through coroutines. loadItems then builds the mixed item list from
 * whatever values the featured LiveData hold at the moment it is called. A section whose data has
 * not yet arrived is left out until loadItems is called again.
 */
package com.dalvano.android.ui.foods

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.R
import com.dalvano.android.access.PaidCheck
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.MealIdeaRepository
import com.dalvano.android.data.MealPlanRepository
import com.dalvano.android.data.RecipeRepository
import com.dalvano.android.decorators.food.FoodCard
import com.dalvano.android.decorators.food.FoodCardPair
import com.dalvano.android.decorators.food.RecipeDecorator
import com.dalvano.android.decorators.EmptyMarkerFour
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.models.DietaryPreference
import com.dalvano.android.models.FeaturedContent
import com.dalvano.android.models.MealPlan
import com.dalvano.android.models.Recipe
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * ViewModel for the foods screen.
 *
 * ## Data Flow
 * 1. **Repository LiveData** - Featured recipe and meal plans
 * 2. **Network refresh** - On creation and on [refresh]; stores the results in the repositories
 * 3. **loadItems()** - Builds the list items from the current data
 */
class FoodsViewModel(
    private val keytoApi: ApiService,
    private val recipeRepository: RecipeRepository,
    private val mealIdeaRepository: MealIdeaRepository,
    private val mealPlanRepository: MealPlanRepository,
    dietaryPreference: DietaryPreference,
    subscriptionLevel: SubscriptionLevel
) : ViewModel(), LogTagged {

    /**
     * Subscription status drives locking: every card built with !isPaid() is marked locked for
     * unpaid users, while cards built with a literal false are never locked.
     */
    private val subscriptionChecker: PaidCheck = PaidCheck(subscriptionLevel)

    // Vegan users get the vegan variant of the featured content
    private val featuredRecipeSource = if (dietaryPreference.dietaryPreference == "vegan") {
        // The match is exact and case-sensitive: "vegan" selects number 1, and any other value,
        // such as "Vegan" or "keto", selects number 0.
        recipeRepository.getByNumber(1)
    } else {
        recipeRepository.getByNumber(0)
    }

    /**
     * This uses the same test as the recipe source, so the featured recipe and meal plans always
     * come from the same variant.
     */
    private val featuredMealPlansSource = if (dietaryPreference.dietaryPreference == "vegan") {
        mealPlanRepository.getByNumber(1)
    } else {
        mealPlanRepository.getByNumber(0)
    }

    /**
     * The repository LiveData are exposed as they are, so observers see repository updates without
     * any further step here.
     */
    val featuredRecipe: LiveData<Recipe> = featuredRecipeSource
    val featuredMealPlans: LiveData<List<MealPlan>> = featuredMealPlansSource

    // Loading state
    private val _loading = MutableLiveData<Boolean>()
    /**
     * The shown code sets this only to false, once a response or failure arrives.
     */
    val loading: LiveData<Boolean> = _loading

    // Derived adapter items - use loadItems(context) to populate
    private val _items = MutableLiveData<List<Any>>()
    /**
     * The element type is Any because the list mixes markers, labels, single cards, card pairs and
     * recipe decorators, so the adapter must dispatch on each element's runtime type.
     */
    val items: LiveData<List<Any>> = _items

    /**
     * The request starts as soon as the ViewModel is built. Its result arrives later, so an early
     * call to loadItems can run before any server data is stored.
     */
    init {
        loadFromServer()
    }

    /**
     * Triggers a refresh from the server.
     */
    fun refresh() {
        // Each call enqueues a new request, and nothing cancels an earlier one that is still in
        // flight.
        loadFromServer()
    }

    /**
     * Loads/refreshes the items list from current data sources.
     */
    fun loadItems(appContext: Context) {
        // Items are added in display order, so reordering these calls reorders the screen.
        val list = mutableListOf<Any>()

        // Leading empty marker
        list.add(EmptyMarkerFour())

        // Database hero section
        list.add(LabeledItem(appContext.getString(R.string.food_database)))
        list.add(buildDatabaseCard(appContext))

        // Featured recipe
        featuredRecipe.value?.let { recipe ->
            list.add(LabeledItem(appContext.getString(R.string.section_title_featured_recipe)))
            // The header is added only together with the recipe, so no section header appears
            // without content when the value is null.
            list.add(RecipeDecorator(recipe))
        }

        // Program section
        list.add(LabeledItem(appContext.getString(R.string.section_title_keyto_program)))
        list.add(buildProgramCards(appContext))

        // Featured meal plans (need exactly 2)
        featuredMealPlans.value?.let { plans ->
            if (plans.size == 2) {
                // The section appears only for exactly two plans: three plans drop the whole
                // section rather than showing the first two, and one plan drops it too.
                list.add(LabeledItem(appContext.getString(R.string.section_title_featured_meal_plan)))
                list.add(buildMealPlanCards(plans[0], plans[1]))
            }
        }

        // Great food options
        list.add(LabeledItem(appContext.getString(R.string.section_title_great_food_options)))
        // These four cards are always appended, whatever data has loaded, and each is locked when
        // the user is not paid.
        list.add(buildRecipesCard(appContext))
        list.add(buildMealPlansCard(appContext))
        list.add(buildMealIdeasCard(appContext))
        list.add(buildShoppingListCard(appContext))

        // setValue must run on the main thread, so loadItems has to be called from it.
        _items.value = list
    }

    // region Card builders

    private fun buildProgramCards(context: Context): FoodCardPair {
        // This pair is never locked, whatever the subscription level.
        val code = FoodCard(
            FoodAction.PostCode,
            null,
            context.getString(R.string.food_database),
            context.getString(R.string.food_program_subtitle),
            "https://cdn.example/assets/images/food/keyto_code.jpg",
            false
        )
        val howMuch = FoodCard(
            FoodAction.PostHowMuch,
            null,
            context.getString(R.string.food_how_much_title),
            context.getString(R.string.food_how_much_subtitle),
            "https://cdn.example/assets/images/food/how_much.jpg",
            false
        )
        return FoodCardPair(code, howMuch)
    }

    /**
     * A null name or teaser falls back to a fixed English text, but a null thumbnail is passed on
     * as null. Both cards share the same lock flag.
     */
    private fun buildMealPlanCards(first: MealPlan, second: MealPlan): FoodCardPair {
        val card1 = FoodCard(
            FoodAction.MealPlan,
            first.id,
            first.name ?: "Meal Plan",
            first.teaser ?: "Check out this meal plan",
            first.thumbnail?.l,
            !subscriptionChecker.isPaid()
        )
        val card2 = FoodCard(
            FoodAction.MealPlan,
            second.id,
            second.name ?: "Meal Plan",
            second.teaser ?: "Check out this meal plan",
            second.thumbnail?.l,
            !subscriptionChecker.isPaid()
        )
        return FoodCardPair(card1, card2)
    }

    private fun buildRecipesCard(context: Context): FoodCard {
        return FoodCard(
            FoodAction.Recipes,
            null,
            context.getString(R.string.food_recipes_title),
            context.getString(R.string.food_recipes_subtitle),
            "https://cdn.example/assets/images/food/recipes.jpg",
            !subscriptionChecker.isPaid()
        )
    }

    private fun buildMealPlansCard(context: Context): FoodCard {
        return FoodCard(
            FoodAction.MealPlans,
            null,
            context.getString(R.string.food_meal_plans_title),
            context.getString(R.string.food_meal_plans_subtitle),
            "https://cdn.example/assets/images/food/meal_plans.jpg",
            !subscriptionChecker.isPaid()
        )
    }

    private fun buildMealIdeasCard(context: Context): FoodCard {
        return FoodCard(
            FoodAction.MealIdeas,
            null,
            context.getString(R.string.food_meal_ideas_title),
            context.getString(R.string.food_meal_ideas_subtitle),
            "https://cdn.example/assets/images/food/meal_ideas.jpg",
            !subscriptionChecker.isPaid()
        )
    }

    private fun buildShoppingListCard(context: Context): FoodCard {
        return FoodCard(
            FoodAction.StarterShoppingList,
            null,
            context.getString(R.string.food_starter_shopping_list_guide_title),
            context.getString(R.string.food_starter_shopping_list_guide_subtitle),
            "https://cdn.example/assets/images/food/food_shopping_list.jpeg",
            !subscriptionChecker.isPaid()
        )
    }

    /**
     * The database card is never locked, unlike the cards in the great food options group.
     */
    private fun buildDatabaseCard(context: Context): FoodCard {
        return FoodCard(
            FoodAction.Code,
            null,
            context.getString(R.string.food_database_title),
            context.getString(R.string.food_database_subtitle),
            "https://cdn.example/assets/images/food/code_search.jpg",
            false
        )
    }

    // endregion
    // region Network

    private fun loadFromServer() {
        // Retrofit on Android delivers enqueue callbacks on the main thread by default, which the
        // callback's direct LiveData writes depend on.
        keytoApi.getFoodTab().enqueue(ServerCallback())
    }

    /**
     * Handles server response. Stores the featured content in the repositories.
     */
    private inner class ServerCallback : Callback<FeaturedContent> {
        /**
         * As an inner class, the callback reaches the ViewModel's loading state, repositories and
         * viewModelScope.
         */
        override fun onResponse(call: Call<FeaturedContent>, response: Response<FeaturedContent>) {
            _loading.value = false

            // For a non-2xx response or a null body nothing is stored, but loading has already
            // been cleared.
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    val insertRecipes = body.featured_recipes

                    // The three inserts run in separate coroutines. viewModelScope uses a
                    // supervisor job, so a failing insert does not cancel the other two.
                    viewModelScope.launch {
                        recipeRepository.insert(insertRecipes)
                    }

                    val insertMealIdeas = body.featured_meal_ideas
                    viewModelScope.launch {
                        mealIdeaRepository.insert(insertMealIdeas)
                    }
                    val insertMealPlans = body.featured_meal_plans
                    viewModelScope.launch {
                        mealPlanRepository.insert(insertMealPlans)
                    }
                }
            }
        }

        /**
         * The throwable is dropped, and the repositories keep whatever they held before.
         */
        override fun onFailure(call: Call<FeaturedContent>, t: Throwable) {
            _loading.value = false
        }
    }

    // endregion

    override fun onCleared() {
        super.onCleared()
        // After cancellation, any coroutine launched in this scope, including one from a late
        // server callback, does not run.
        viewModelScope.cancel()
    }
}
