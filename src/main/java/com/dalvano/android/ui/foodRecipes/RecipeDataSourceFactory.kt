/*
 * Paging data source factory: every create() builds a new RecipeDataSource for the same category
 * and publishes it through sourceLiveData. It uses postValue, which may be called from any thread.
 */
package com.dalvano.android.ui.foodRecipes

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.dalvano.android.api.ApiService
import com.dalvano.android.decorators.food.RecipeDecorator

class RecipeDataSourceFactory(
    private val client: ApiService,
    private val categoryId: String
) : DataSource.Factory<Long, RecipeDecorator>() {
    val sourceLiveData = MutableLiveData<RecipeDataSource>()

    override fun create(): DataSource<Long, RecipeDecorator> {
        val source = RecipeDataSource(client, categoryId)
        sourceLiveData.postValue(source)
        return source
    }
}
