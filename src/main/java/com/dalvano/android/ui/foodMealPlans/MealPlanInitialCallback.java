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
 * Delivers the first page with no previous key, so no earlier pages are ever requested. The next
 * key is 2, so the first loadAfter asks for page "2".
 */
public final class MealPlanInitialCallback implements Callback<List<MealPlan>> {
    final PageKeyedDataSource.LoadInitialCallback callback;

    /**
     * Ctor
     */
    MealPlanInitialCallback(PageKeyedDataSource.LoadInitialCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(@NonNull Call<List<MealPlan>> call,
                           @NonNull Response<List<MealPlan>> response) {
        if (response.isSuccessful()) {
            List<MealPlan> body = response.body();
            // A successful response with no body delivers an empty first page.
            if (body == null) {
                callback.onResult(new ArrayList<MealPlanDecorator>(), null, null);
                return;
            }

            // Build a MealPlanDecorator list from the response list and
            // pass it to the callback
            List<MealPlanDecorator> decorated = new ArrayList<>();
            Collection<MealPlanDecorator> mapped = new ArrayList<>(body.size());
            for (MealPlan meal : body) {
                mapped.add(new MealPlanDecorator(meal));
            }
            decorated.addAll(mapped);

            callback.onResult(decorated, null, 2l);
        } else {
            callback.onResult(new ArrayList<MealPlanDecorator>(), null, null);
        }
    }

    /**
     * A network failure completes the initial load with an empty page.
     */
    @Override
    public void onFailure(@NonNull Call<List<MealPlan>> call,
                          @NonNull Throwable t) {
        callback.onResult(new ArrayList<MealPlanDecorator>(), null, null);
    }
}
