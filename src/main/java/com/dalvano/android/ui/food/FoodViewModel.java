/*
 * Turns a Food into an ordered list of display rows (header, title, net carbs, then labelled
 * nutrition amounts) and publishes it through items. The food passed to loadNutritionItems is
 * separate from the food held by setFood and getFood. onCleared cancels the coroutine scope tied
 * to this model.
 */
package com.dalvano.android.ui.food;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.dalvano.android.R;
import com.dalvano.android.api.ApiService;
import com.dalvano.android.decorators.food.FoodDecorator;
import com.dalvano.android.decorators.food.FoodItemTitleDecorator;
import com.dalvano.android.decorators.food.FoodItemHeaderDecorator;
import com.dalvano.android.decorators.food.FoodDecoratorUtils;
import com.dalvano.android.decorators.food.TitledAmount;
import com.dalvano.android.decorators.food.FoodRowDecorator;
import com.dalvano.android.decorators.LabeledItem;
import com.dalvano.android.models.Food;
import com.dalvano.android.utils.LogTagged;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScopeKt;

public final class FoodViewModel extends ViewModel implements LogTagged {
    private ApiService api;
    private final MutableLiveData<List<Object>> mutableItems;
    private final LiveData<List<Object>> items;
    /**
     * Written only by setFood; loadNutritionItems neither reads nor changes it.
     */
    private Food food;

    public FoodViewModel(ApiService api) {
        super();
        this.api = api;
        this.mutableItems = new MutableLiveData<>();
        this.items = this.mutableItems;
    }

    @Override
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancel the coroutine scope bound to this model.
        CoroutineScopeKt.cancel(ViewModelKt.getViewModelScope(this), null);
    }

    public final Food getFood() {
        return this.food;
    }

    public final LiveData<List<Object>> getItems() {
        return this.items;
    }

    /**
     * A FoodDecorator formats each value, and rows are added in a fixed order, with
     * FoodDecoratorUtils always last. The base list has 16 entries: 5 header and section rows, 9
     * amounts, protein and the trailing utils. Each optional value present adds one row, so both
     * present gives 18. setValue means this must run on the main thread.
     */
    public final void loadNutritionItems(Food food, Context appContext) {
        FoodDecorator decorator = new FoodDecorator(food);
        List<Object> list = new ArrayList<>();
        list.add(new FoodItemHeaderDecorator(decorator));
        list.add(new FoodItemTitleDecorator(decorator));
        String netCarbsTitle = appContext.getString(R.string.food_net_carbs);
        list.add(new LabeledItem(netCarbsTitle, null, null, null, 14, null));
        list.add(new FoodRowDecorator(decorator.describeNetCarbs(), "@drawable/cell_info", "carbs"));
        String detailsTitle = appContext.getString(R.string.food_nutritional_details);
        list.add(new LabeledItem(detailsTitle, null, null, null, 14, null));
        String title = appContext.getString(R.string.food_nutrition_serving_size);
        list.add(new TitledAmount(title, decorator.formatServingSize()));
        title = appContext.getString(R.string.food_nutrition_calories);
        list.add(new TitledAmount(title, decorator.formatCalories()));
        title = appContext.getString(R.string.food_nutrition_fat);
        list.add(new TitledAmount(title, decorator.formatTotalFat()));
        title = appContext.getString(R.string.food_nutrition_saturated_fat);
        list.add(new TitledAmount(title, decorator.formatSaturatedFat()));
        title = appContext.getString(R.string.food_nutrition_cholesterol);
        list.add(new TitledAmount(title, decorator.formatCholesterol()));
        title = appContext.getString(R.string.food_nutrition_sodium);
        list.add(new TitledAmount(title, decorator.formatSodium()));
        title = appContext.getString(R.string.food_nutrition_total_carbohydrate);
        list.add(new TitledAmount(title, decorator.formatTotalCarbohydrate()));
        title = appContext.getString(R.string.food_nutrition_dietary_fiber);
        list.add(new TitledAmount(title, decorator.formatDietaryFiber()));
        title = appContext.getString(R.string.food_nutrition_sugars);
        list.add(new TitledAmount(title, decorator.formatSugars()));
        // The allulose and sugar-alcohol rows appear only when the value is non-null, so a zero
        // value still gets a row.
        if (food.getAllulose() != null) {
            title = appContext.getString(R.string.food_nutrition_allulose);
            list.add(new TitledAmount(title, decorator.formatAllulose()));
        }
        if (food.getSugar_alcohols() != null) {
            title = appContext.getString(R.string.food_nutrition_sugar_alcohol);
            list.add(new TitledAmount(title, decorator.formatSugarAlcohols()));
        }
        title = appContext.getString(R.string.food_nutrition_protein);
        list.add(new TitledAmount(title, decorator.formatProtein()));
        list.add(new FoodDecoratorUtils());
        this.mutableItems.setValue(list);
    }

    public final void setFood(Food food) {
        this.food = food;
    }
}
