/*
 * Holds the state of the meal plan screen. Setting `mealPlanId` pushes the id into a trigger, and
 * `switchMap` makes `mealPlanLive` follow the repository's record for that id. A fetch asks the
 * API for the plan. On success it writes the plan and its recipes to the repositories in a
 * coroutine and publishes the plan's items straight to `mealPlanItemsLive`. `buildItems` flattens
 * the plan and items into one ordered list of row decorators on `itemsState`; the observing
 * fragment calls it whenever either source emits.
 */
package com.dalvano.android.ui.foodMealPlans

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.MealPlanRepository
import com.dalvano.android.data.RecipeRepository
import com.dalvano.android.decorators.food.MealPlanDayDecorator
import com.dalvano.android.decorators.food.MealPlanDecorator
import com.dalvano.android.decorators.food.MealPlanTitleDecorator
import com.dalvano.android.decorators.food.MealPlanHeaderDecorator
import com.dalvano.android.decorators.food.MealPlanItemDecorator
import com.dalvano.android.decorators.food.MealPlanCategoryDecorator
import com.dalvano.android.models.MealPlan
import com.dalvano.android.models.MealPlanItem
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MealPlanViewModel(
    private val keytoApi: ApiService,
    private val mealPlanRepository: MealPlanRepository,
    private val recipeRepository: RecipeRepository
): ViewModel(), LogTagged {

    /**
     * Each new id swaps the source of `mealPlanLive` to `mealPlanRepository.find` for that id,
     * dropping the previous one.
     */
    private var mealPlanIdTrigger = MutableLiveData<String>()
    val mealPlanLive: LiveData<MealPlan> =
            Transformations.switchMap(mealPlanIdTrigger) { mealPlanRepository.find(it) }

    private var mealPlanItemsLive = MutableLiveData<List<MealPlanItem>>()
    val mealPlanItemsSource: LiveData<List<MealPlanItem>> = mealPlanItemsLive

    private val loadingLive = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loadingLive

    private val itemsLive = MutableLiveData<List<Any>>()
    val itemsState: LiveData<List<Any>> = itemsLive

    var mealPlanId: String? = null
        set(value) {
            field = value
            // Assigning `.value` is only allowed on the main thread, so the id must be set from
            // there.
            mealPlanIdTrigger.value = field
        }

    init {
        // At construction `mealPlanId` is still null, so this only publishes an empty row list and
        // no request is made.
        reload()
    }

    private fun reload() {
        buildItems()
        fetchMealPlan()
    }

    /**
     * Nothing happens while no id is set. A failed call, an unsuccessful status or an empty body
     * only clears the loading flag.
     */
    private fun fetchMealPlan() {
        mealPlanId?.also {
            keytoApi.getFoodMealPlan(it)
                .enqueue(object : Callback<MealPlan> {
                    override fun onResponse(call: Call<MealPlan>, response: Response<MealPlan>) {
                        loadingLive.value = false
                        if (response.isSuccessful) {
                            response.body()?.also { loadSuccess(it) }
                        }
                    }
                    override fun onFailure(call: Call<MealPlan>, t: Throwable) {
                        loadingLive.value = false
                    }
                })
        }
    }

    private fun loadSuccess(mealPlan: MealPlan) {
        viewModelScope.launch {
            // The repository writes run in `viewModelScope`, so `onCleared` cancels any that are
            // unfinished.
            mealPlanRepository.upsert(mealPlan)

            mealPlan.meal_plan_items?.also { mpis ->
                val recipes = mpis.mapNotNull { it.recipe }
                recipes.forEach { recipe ->
                    recipeRepository.upsert(recipe)
                }
            } ?: return@launch
        }

        // Set initial state of meal plan items immediately, do not wait for database insertions
        // to finish.
        mealPlan.meal_plan_items ?.also { mealPlanItemsLive.value = it }
    }

    fun refresh() {
        reload()
    }

    // When the meal plan id changes, we need to clear state
    fun clearItems() {
        // Only the built rows are emptied; `mealPlanItemsLive` keeps its last value until a later
        // successful fetch replaces it.
        itemsLive.value = emptyList()
    }
    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    fun buildItems() {
        val items = mutableListOf<Any>()

        // Without a loaded plan nothing is added, and an empty list is still published below.
        mealPlanLive.value?.also { mealPlan ->
            val mealPlanDecorator = MealPlanDecorator(mealPlan)
            items.addAll(arrayOf(
                MealPlanHeaderDecorator(mealPlanDecorator),
                MealPlanTitleDecorator(mealPlanDecorator),
                EmptyState()
            ))

            mealPlanItemsSource.value?.also { mealPlanItems ->
                mealPlanItems
                    .groupBy { it.day }
                    .run {
                        // Items with a null day are left out. Days come out in their natural
                        // ascending order, and each day's block starts with a day row, then, per
                        // sorted non-null category, a category row followed by its items. Example:
                        // items on days 2 and 1 give header, title, EmptyState, day 1 block,
                        // EmptyState, day 2 block, EmptyState.
                        keys
                            .filterNotNull()
                            .sorted()
                            .forEach { day ->
                                items.add(MealPlanDayDecorator(day))

                                (get(day) ?: listOf())
                                    .groupBy { it.category }
                                    .run {
                                        keys
                                            .filterNotNull()
                                            .sorted()
                                            .forEach { meal ->
                                                items.add(MealPlanCategoryDecorator(meal))

                                                (get(meal) ?: listOf()).forEach {
                                                    // `groupBy` keeps source order, so items within a
                                                    // category appear as the API listed them.
                                                    items.add(MealPlanItemDecorator(it))
                                                }
                                            }
                                    }
                                // Each day's block is closed by its own `EmptyState` row.
                                items.add(EmptyState())
                            }
                    }
            }
        }
        // Published even when empty, which is how `clearItems` and a missing plan both end up
        // showing no rows.
        itemsLive.value = items
    }
}
