/*
 * Loads meal plans page by page for the paging library and turns each page into MealPlanDecorator
 * items. loadInitial and loadAfter send requests through the API client and pass the responses to
 * separate callbacks, which supply the next page key. Pages before the first are never loaded
 * because loadBefore does nothing.
 */
package com.dalvano.android.ui.foodMealPlans;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.decorators.food.MealPlanDecorator;
import com.dalvano.android.models.MealPlan;

import java.util.List;

import retrofit2.Call;

public final class MealPlanDataSource extends PageKeyedDataSource<Long, MealPlanDecorator> {

    /**
     * Null when the no-argument constructor is used; both load methods then make no request and
     * leave the callback uncalled.
     */
    private ApiService client;

    public MealPlanDataSource() {
    }

    public MealPlanDataSource(@NonNull ApiService client) {
        super();
        this.client = client;
    }

    @Override
    public void loadInitial(@NonNull PageKeyedDataSource.LoadInitialParams<Long> params,
                            @NonNull PageKeyedDataSource.LoadInitialCallback<Long, MealPlanDecorator> callback) {

        Call<List<MealPlan>> call = client == null ? null :
                ApiService.ApiDefaults.getFoodMealPlans(client, null, null, 3, null);

        if (call != null)
            call.enqueue(new MealPlanInitialCallback(callback));
    }


    @Override
    public void loadBefore(@NonNull PageKeyedDataSource.LoadParams<Long> params,
                           @NonNull PageKeyedDataSource.LoadCallback<Long, MealPlanDecorator> callback) {
        // nothing to do.
    }


    @Override
    public void loadAfter(@NonNull PageKeyedDataSource.LoadParams<Long> params,
                          @NonNull PageKeyedDataSource.LoadCallback<Long, MealPlanDecorator> callback) {

        // The key comes from the previous callback: the initial page reports 2 and each later page
        // reports its key plus one, so the keys sent are "2", "3" and so on.
        Call<List<MealPlan>> call = client == null ? null :
                ApiService.ApiDefaults.getFoodMealPlans(client,
                        String.valueOf(params.key.longValue()), null, 2, null);
        if (call != null) {
            call.enqueue(new MealPlanAfterCallback(params, callback));
        }
    }
}
