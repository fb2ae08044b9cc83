/*
 * Runs food searches against the API and exposes the grouped results as LiveData. search records
 * the query, logs an analytics event and enqueues an asynchronous request. Its callback stores the
 * four result lists from the returned catalog and calls publishResults, which flattens them into
 * one list of section headers and decorated items. The current query is state shared between
 * search and the callbacks: it suppresses repeated searches and lets a callback drop replies that
 * belong to an older query.
 */
package com.dalvano.android.ui.foodSearch;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvano.android.R;
import com.dalvano.android.api.ApiService;
import com.dalvano.android.decorators.food.FoodDecorator;
import com.dalvano.android.decorators.food.MealIdeaDecorator;
import com.dalvano.android.decorators.food.MealPlanDecorator;
import com.dalvano.android.decorators.food.RecipeDecorator;
import com.dalvano.android.decorators.LabeledItem;
import com.dalvano.android.models.ContentCatalog;
import com.dalvano.android.models.Food;
import com.dalvano.android.models.MealIdea;
import com.dalvano.android.models.MealPlan;
import com.dalvano.android.models.Recipe;
import com.dalvano.android.utils.LogTagged;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FoodSearchViewModel extends ViewModel implements LogTagged {
   /**
    * Used to read the section title strings and to obtain the analytics instance.
    */
   private final Context context;
   private ApiService api;
   /**
    * The last query sent. It is null before the first search and after a failed one.
    */
   private String query;
   private List<Food> foods;
   private List<Recipe> recipes;
   private List<MealPlan> mealPlans;
   private List<MealIdea> mealIdeas;
   private final MutableLiveData<List<Object>> results;
   /**
    * The same object as results, typed as read-only LiveData for observers.
    */
   private final LiveData<List<Object>> liveResults;

   public FoodSearchViewModel(Context appContext, ApiService keytoApi) {
      this.context = appContext;
      this.api = keytoApi;
      this.foods = new ArrayList<>();
      this.recipes = new ArrayList<>();
      this.mealPlans = new ArrayList<>();
      this.mealIdeas = new ArrayList<>();
      this.results = new MutableLiveData<>();
      this.liveResults = this.results;
   }

   /**
    * Sections go in the fixed order foods, recipes, meal plans, meal ideas, each as a header
    * followed by its items, and empty sections are left out. Example: two foods and one meal plan
    * give five items: foods header, two foods, meal plans header, one plan.
    */
   private void publishResults() {
      List<Object> items = new ArrayList<>();
      if(this.foods.size() > 0) {
         String title = this.context.getString(R.string.title_foods);
         // 14 leaves the last three label arguments at their defaults
         items.add(new LabeledItem(title, null, null, null, 14, null));
         for (Food food : this.foods) {
            items.add(new FoodDecorator(food));
         }
      }

      if(this.recipes.size() > 0) {
         String title = this.context.getString(R.string.title_recipes);
         items.add(new LabeledItem(title, null, null, null, 14, null));
         for (Recipe recipe : this.recipes) {
            items.add(new RecipeDecorator(recipe));
         }
      }

      if(this.mealPlans.size() > 0) {
         String title = this.context.getString(R.string.title_meal_plans);
         items.add(new LabeledItem(title, null, null, null, 14, null));
         for (MealPlan mealPlan : this.mealPlans) {
            items.add(new MealPlanDecorator(mealPlan));
         }
      }

      if(this.mealIdeas.size() > 0) {
         String title = this.context.getString(R.string.title_meal_ideas);
         items.add(new LabeledItem(title, null, null, null, 14, null));
         for (MealIdea mealIdea : this.mealIdeas) {
            items.add(new MealIdeaDecorator(mealIdea));
         }
      }

      // setValue must run on the main thread. This method is called from the Retrofit enqueue
      // callback, which Retrofit delivers on the main thread on Android.
      this.results.setValue(items);
   }

   public final void search(String query) {
      // Skip repeated searches for the same query
      if(Intrinsics.areEqual(query, this.query)) {
         return;
      }

      // The query is stored before the request finishes; a failed request clears it again so the
      // same query can be retried.
      this.query = query;
      FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
      Bundle bundle = new Bundle();
      bundle.putString("q", query);
      // Logged for each search that is sent and before the request, so it counts even when the
      // request fails.
      firebaseAnalytics.logEvent("search_food", bundle);
      this.api.searchFood(query).enqueue(new Callback<ContentCatalog>() {
         @Override
         public void onResponse(Call<ContentCatalog> call, Response<ContentCatalog> response) {
            // A reply for a query that is no longer current is ignored.
            if(!Intrinsics.areEqual(query, FoodSearchViewModel.this.query)) {
               return;
            }

            if(response.isSuccessful()) {
               ContentCatalog catalog = response.body();
               // A successful reply with no body keeps the query set. Nothing is published, and
               // searching the same text again is skipped.
               if(catalog != null) {
                  FoodSearchViewModel.this.foods = catalog.getFoods();
                  FoodSearchViewModel.this.recipes = catalog.getRecipes();
                  FoodSearchViewModel.this.mealPlans = catalog.getMeal_plans();
                  FoodSearchViewModel.this.mealIdeas = catalog.getMeal_ideas();
                  FoodSearchViewModel.this.publishResults();
               }
            } else {
               FoodSearchViewModel.this.query = null;
            }

         }

         @Override
         public void onFailure(Call<ContentCatalog> call, Throwable throwable) {
            if(!Intrinsics.areEqual(query, FoodSearchViewModel.this.query)) {
               return;
            }
            // The lists are reset but results is not set here, so observers keep the last
            // published list.
            FoodSearchViewModel.this.query = null;
            FoodSearchViewModel.this.foods = new ArrayList<>();
            FoodSearchViewModel.this.recipes = new ArrayList<>();
            FoodSearchViewModel.this.mealPlans = new ArrayList<>();
            FoodSearchViewModel.this.mealIdeas = new ArrayList<>();
         }
      });
   }

   @Override
   public String getLogTag() {
      return LogTagged.DefaultImpls.getLogTag(this);
   }

   public final LiveData<List<Object>> getResults() {
      return this.liveResults;
   }
}
