/*
 * Loads one recipe, stores it, and turns it into an ordered list of display items. setRecipeId
 * feeds both a plain field, which the network load reads, and a LiveData that switchMap turns into
 * the repository's recipe stream. A successful fetch is saved to the repository, and the screen
 * sees the change through the recipe LiveData, not the response. buildItems reads the current
 * recipe and publishes the items. loading only tracks when a request ends.
 */
package com.dalvano.android.ui.foodRecipes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.RecipeRepository
import com.dalvano.android.decorators.food.RecipeInstructionsDecorator
import com.dalvano.android.decorators.food.RecipeDecorator
import com.dalvano.android.decorators.food.RecipeHeaderDecorator
import com.dalvano.android.decorators.food.RecipeNutritionalInformationDecorator
import com.dalvano.android.decorators.food.RecipeTitleDecorator
import com.dalvano.android.decorators.food.RecipeIngredientsDecorator
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.models.Recipe
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecipeViewModel(
    private val keytoApi: ApiService,
    private val recipeRepository: RecipeRepository
): ViewModel(), LogTagged {
    // Recipe
    private var recipeId: String? = null
    private val mutableRecipeId = MutableLiveData<String>()
    /**
     * Each new id switches the source to the repository's LiveData for that id.
     */
    val recipe: LiveData<Recipe> = Transformations.switchMap(mutableRecipeId) { id ->
        recipeRepository.find(id)
    }

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableItems = MutableLiveData<List<Any>>()
    val items: LiveData<List<Any>> = mutableItems

    init {
        loadRecipe()
    }

    private fun loadRecipe() {
        // Does nothing while recipeId is null, so no request is sent until setRecipeId has
        // supplied an id.
        this.recipeId?.let { recipeId ->
            keytoApi.getFoodRecipe(recipeId).enqueue(object : Callback<Recipe> {
                override fun onResponse(call: Call<Recipe>, response: Response<Recipe>) {
                    // Set to false on both success and failure. This class never sets loading to
                    // true.
                    mutableLoading.value = false
                    if (response.isSuccessful) {
                        // A non-2xx response or an empty body only clears loading and leaves the
                        // stored recipe as it was.
                        response.body()?.let { loadRecipeSuccess(it) }
                    }
                }

                override fun onFailure(call: Call<Recipe>, t: Throwable) {
                    mutableLoading.value = false
                }
            })
        }
    }

    private fun loadRecipeSuccess(recipe: Recipe) {
        viewModelScope.launch {
            // Saving to the repository is how the new data reaches the UI, through recipe.
            recipeRepository.upsert(recipe)
        }
    }

    // Internal API

    internal fun reload() = loadRecipe()
    internal fun setRecipeId(recipeId: String?) {
        // The plain field is read by loadRecipe. The LiveData drives switchMap.
        this.recipeId = recipeId
        this.mutableRecipeId.value = recipeId
    }

    internal fun clearItems() {
        this.mutableItems.value = listOf()
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    /**
     * Builds the items in a fixed order: header, title, nutrition label and block, ingredients
     * label and block only if there are ingredients, instructions label and block only if there
     * are instructions, then EmptyState. Example: a recipe with ingredients but an empty
     * instructions list gives seven items.
     */
    internal fun buildItems() {
        val newItems = mutableListOf<Any>()
        this.recipe.value?.let { recipe ->
            RecipeDecorator(recipe).apply {
                this@RecipeViewModel.run {
                    newItems.add(RecipeHeaderDecorator(this@apply))
                    newItems.add(RecipeTitleDecorator(this@apply))
                    newItems.add(LabeledItem("NUTRITIONAL INFORMATION"))
                    newItems.add(RecipeNutritionalInformationDecorator(this@apply))
                    this@apply.ingredients?.let { ingredients ->
                        if (ingredients.isNotEmpty()) {
                            newItems.add(LabeledItem("INGREDIENTS"))
                            newItems.add(RecipeIngredientsDecorator(this@apply))
                        }
                    }
                    this@apply.instructions?.let { instructions ->
                        if (instructions.isNotEmpty()) {
                            newItems.add(LabeledItem("INSTRUCTIONS"))
                            newItems.add(RecipeInstructionsDecorator(this@apply))
                        }
                    }
                    newItems.add(EmptyState())
                }
            }
        }
        // If recipe has no value yet, this publishes an empty list.
        this.mutableItems.value = newItems
    }
}
