/*
 * Page-keyed source of recipes for one category. Each page is fetched from ApiService, each recipe
 * is wrapped in a RecipeDecorator, and the list goes to the paging callback with the key of the
 * next page.
 */
package com.dalvano.android.ui.foodRecipes

import androidx.paging.PageKeyedDataSource
import com.dalvano.android.api.ApiService
import com.dalvano.android.decorators.food.RecipeDecorator
import com.dalvano.android.models.Recipe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecipeDataSource(
    private val client: ApiService,
    private val categoryId: String
) : PageKeyedDataSource<Long, RecipeDecorator>() {

    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, RecipeDecorator>
    ) {
        // The first request sends no page number. Any delivered list, even an empty one, sets the
        // next key to 2, so later calls fetch pages "2", "3" and onward.
        load(null) { callback.onResult(it.orEmpty(), null, it?.let { 2L }) }
    }

    /**
     * The initial load gives no previous key, so the list only grows forward.
     */
    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, RecipeDecorator>) {}

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, RecipeDecorator>) {
        // Key 2 requests page "2" and yields next key 3.
        load(params.key.toString()) { callback.onResult(it.orEmpty(), it?.let { params.key + 1 }) }
    }

    /** A failed request hands on null, which ends the list with no next key. */
    private fun load(page: String?, onResult: (List<RecipeDecorator>?) -> Unit) {
        client.getFoodRecipeCategoryRecipes(categoryId, page, null).enqueue(object : Callback<List<Recipe>> {
            override fun onResponse(call: Call<List<Recipe>>, response: Response<List<Recipe>>) {
                if (response.isSuccessful) {
                    response.body()?.let { recipes -> onResult(recipes.map { RecipeDecorator(it) }) }
                } else {
                    onResult(null)
                }
            }

            override fun onFailure(call: Call<List<Recipe>>, t: Throwable) = onResult(null)
        })
    }
}
