/*
 * Keeps recipe categories in a local repository that the UI reads, and syncs that repository from
 * the API. On creation it exposes the repository's LiveData and starts a network fetch. A
 * successful response deletes stored categories whose ids are missing from the response and then
 * inserts the response. The UI never reads the response directly. The loading value is only ever
 * set to false, when a request ends either way.
 */
package com.dalvano.android.ui.foodRecipes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.RecipeCategoryRepository
import com.dalvano.android.models.RecipeCategory
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecipeCategoriesViewModel(
    private var keytoApi: ApiService,
    private val recipeCategoryRepository: RecipeCategoryRepository
) : ViewModel(), LogTagged {
    private val categoriesLiveData: LiveData<List<RecipeCategory>>

    val categories: LiveData<List<RecipeCategory>>
        get() = categoriesLiveData

    var loading = MutableLiveData<Boolean>()
        private set

    init {
        // Assigned before the fetch starts, so observers get stored data even when the network
        // call fails.
        categoriesLiveData = recipeCategoryRepository.getAll()
        fetchCategories()
    }

    private fun handleServerSuccess(categories: List<RecipeCategory>) {
        viewModelScope.launch {
            // Fire the database call in a non-blocking co-routine
            val ids = categories.map { it.id }
            // Deletion runs before insert; for example, with stored ids a, b, c and a response of
            // b, d, it removes a and c, then inserts b and d.
            recipeCategoryRepository.deleteWithNonIds(ids)
            recipeCategoryRepository.insert(categories)
        }
    }

    private fun fetchCategories() {
        // Each call builds a new request, so a refresh while one is pending sends another.
        val recipeCategories = keytoApi.getFoodRecipeCategories()
        recipeCategories.enqueue(
            object : Callback<List<RecipeCategory>> {
                override fun onResponse(
                    call: Call<List<RecipeCategory>>,
                    response: Response<List<RecipeCategory>>
                ) {
                    // Set on any HTTP response; a non-2xx status or a null body leaves stored data
                    // unchanged.
                    loading.value = false
                    if (response.isSuccessful) {
                        response.body()?.let {
                            handleServerSuccess(it)
                        }
                    }
                }

                override fun onFailure(call: Call<List<RecipeCategory>>, t: Throwable) {
                    // A network failure only clears the spinner; nothing else is reported to the
                    // UI.
                    loading.value = false
                }
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    fun refreshCategories() {
        fetchCategories()
    }
}
