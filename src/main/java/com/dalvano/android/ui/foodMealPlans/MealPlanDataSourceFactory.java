/*
 * Creates a new MealPlanDataSource on each create call and publishes it, so the screen can find
 * the current source and invalidate it.
 */
package com.dalvano.android.ui.foodMealPlans;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.decorators.food.MealPlanDecorator;

/**
 * Data source factory for paged meal plans.
 */
public final class MealPlanDataSourceFactory
        extends DataSource.Factory<Long, MealPlanDecorator> {

    private ApiService apiClient;
    private MutableLiveData<MealPlanDataSource> liveData;

    public MealPlanDataSourceFactory(ApiService client) {
        apiClient = client;
        liveData = new MutableLiveData<>();
    }

    @Override
    public DataSource<Long, MealPlanDecorator> create() {
        MealPlanDataSource source = new MealPlanDataSource(apiClient);
        // Each call replaces the holder, so callers have to re-read getSourceLiveData. postValue
        // sets the value later on the main thread, so getValue can briefly be null.
        liveData = new MutableLiveData<>();
        liveData.postValue(source);
        return source;
    }

    public MutableLiveData<MealPlanDataSource> getSourceLiveData() {
        return liveData;
    }
}
