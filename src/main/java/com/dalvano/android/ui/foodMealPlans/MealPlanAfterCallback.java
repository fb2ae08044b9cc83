package com.dalvano.android.ui.foodMealPlans;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.dalvano.android.decorators.food.MealPlanDecorator;
import com.dalvano.android.models.MealPlan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Converts a follow-up page into decorators and hands it to paging together with the next key.
 */
public final class MealPlanAfterCallback implements Callback<List<MealPlan>> {
    final PageKeyedDataSource.LoadParams params;

    final PageKeyedDataSource.LoadCallback callback;

    /**
     * Ctor
     */
    MealPlanAfterCallback(PageKeyedDataSource.LoadParams params,
                                 PageKeyedDataSource.LoadCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onResponse(@NonNull Call<List<MealPlan>> call,
                           @NonNull Response<List<MealPlan>> response) {

        // On an unsuccessful status, onResult is never called for this page.
        if (response.isSuccessful()) {
            // key has to match the one given in LoadParam
            long nextKey = ((Number) params.key).longValue() + 1L;
            List<MealPlan> body = response.body();
            if (body == null) {
                // No body: the callback is not called and no further page is loaded.
                return;
            }

            // Build a MealDecorator list from the response list and pass it to the
            // callback
            List<MealPlanDecorator> decorated = new ArrayList<>();
            // Presized to the response length.
            Collection<MealPlanDecorator> mapped = new ArrayList<>(body.size());
            for (MealPlan meal : body) {
                mapped.add(new MealPlanDecorator(meal));
            }
            decorated.addAll(mapped);

            callback.onResult(decorated, nextKey);
        }
    }

    /**
     * Failures are ignored, so this page never reports a result.
     */
    @Override
    public void onFailure(@NonNull Call<List<MealPlan>> call,
                          @NonNull Throwable t) { }
}
