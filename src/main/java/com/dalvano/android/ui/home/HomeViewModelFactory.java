/*
 * A javax.inject Provider that constructs a new HomeViewModel on every get(), asking each of its
 * nine providers for a value at that moment. The factory keeps only the providers, never resolved
 * objects, so the lifetime of an ApiService or repository is decided by whatever bindings supplied
 * those providers. create and the constructor are interchangeable. newInstance skips the providers
 * for callers that already hold all nine values.
 */
package com.dalvano.android.ui.home;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.CategoryRepository;
import com.dalvano.android.data.MealIdeaRepository;
import com.dalvano.android.data.MealPlanRepository;
import com.dalvano.android.data.ProgramCourseRepository;
import com.dalvano.android.data.ProgramLessonRepository;
import com.dalvano.android.data.RecipeRepository;
import com.dalvano.android.data.SeriesRepository;
import com.dalvano.android.data.SessionRepository;

import javax.inject.Provider;

public final class HomeViewModelFactory implements Provider<HomeViewModel> {
   /**
    * One provider per HomeViewModel dependency; each is read only inside get(), never in the
    * constructor, so building the factory creates no repository.
    */
   private final Provider<ApiService> keytoApiProvider;
   private final Provider<CategoryRepository> categoryRepositoryProvider;
   private final Provider<MealIdeaRepository> mealIdeaRepositoryProvider;
   private final Provider<MealPlanRepository> mealPlanRepositoryProvider;
   private final Provider<ProgramCourseRepository> programCourseRepositoryProvider;
   private final Provider<ProgramLessonRepository> programLessonRepositoryProvider;
   private final Provider<RecipeRepository> recipeRepositoryProvider;
   private final Provider<SeriesRepository> seriesRepositoryProvider;
   private final Provider<SessionRepository> sessionRepositoryProvider;

   @Override
   public HomeViewModel get() {
      // Arguments are passed positionally, in the order newInstance and the HomeViewModel
      // constructor declare. Because all nine parameter types differ, swapping two of them fails
      // to compile rather than wiring the wrong repository. The providers are called left to
      // right, so any provider that builds its object on demand does so in this order.
      return newInstance(this.keytoApiProvider.get(), this.categoryRepositoryProvider.get(), this.mealIdeaRepositoryProvider.get(), this.mealPlanRepositoryProvider.get(), this.programCourseRepositoryProvider.get(), this.programLessonRepositoryProvider.get(), this.recipeRepositoryProvider.get(), this.seriesRepositoryProvider.get(), this.sessionRepositoryProvider.get());
   }

   /**
    * Stores the providers without calling them; a null provider only shows up when get()
    * dereferences it.
    */
   public HomeViewModelFactory(Provider<ApiService> keytoApiProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<MealIdeaRepository> mealIdeaRepositoryProvider, Provider<MealPlanRepository> mealPlanRepositoryProvider, Provider<ProgramCourseRepository> programCourseRepositoryProvider, Provider<ProgramLessonRepository> programLessonRepositoryProvider, Provider<RecipeRepository> recipeRepositoryProvider, Provider<SeriesRepository> seriesRepositoryProvider, Provider<SessionRepository> sessionRepositoryProvider) {
      this.keytoApiProvider = keytoApiProvider;
      this.categoryRepositoryProvider = categoryRepositoryProvider;
      this.mealIdeaRepositoryProvider = mealIdeaRepositoryProvider;
      this.mealPlanRepositoryProvider = mealPlanRepositoryProvider;
      this.programCourseRepositoryProvider = programCourseRepositoryProvider;
      this.programLessonRepositoryProvider = programLessonRepositoryProvider;
      this.recipeRepositoryProvider = recipeRepositoryProvider;
      this.seriesRepositoryProvider = seriesRepositoryProvider;
      this.sessionRepositoryProvider = sessionRepositoryProvider;
   }

   /**
    * Static equivalent of the constructor, adding nothing beyond it.
    */
   public static HomeViewModelFactory create(Provider<ApiService> keytoApiProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<MealIdeaRepository> mealIdeaRepositoryProvider, Provider<MealPlanRepository> mealPlanRepositoryProvider, Provider<ProgramCourseRepository> programCourseRepositoryProvider, Provider<ProgramLessonRepository> programLessonRepositoryProvider, Provider<RecipeRepository> recipeRepositoryProvider, Provider<SeriesRepository> seriesRepositoryProvider, Provider<SessionRepository> sessionRepositoryProvider) {
      return new HomeViewModelFactory(keytoApiProvider, categoryRepositoryProvider, mealIdeaRepositoryProvider, mealPlanRepositoryProvider, programCourseRepositoryProvider, programLessonRepositoryProvider, recipeRepositoryProvider, seriesRepositoryProvider, sessionRepositoryProvider);
   }

   /**
    * Plain construction from ready values, with no caching: two calls return two distinct
    * HomeViewModel instances.
    */
   public static HomeViewModel newInstance(ApiService keytoApi, CategoryRepository categoryRepository, MealIdeaRepository mealIdeaRepository, MealPlanRepository mealPlanRepository, ProgramCourseRepository programCourseRepository, ProgramLessonRepository programLessonRepository, RecipeRepository recipeRepository, SeriesRepository seriesRepository, SessionRepository sessionRepository) {
      return new HomeViewModel(keytoApi, categoryRepository, mealIdeaRepository, mealPlanRepository, programCourseRepository, programLessonRepository, recipeRepository, seriesRepository, sessionRepository);
   }
}
