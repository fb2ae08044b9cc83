/*
 * Declares the app's Room database, which lists twenty entity tables, converts column types with
 * JsonConverters and hands out one DAO per data area. Most DAO getters are abstract, and Room
 * generates them. Four getters instead construct a concrete DAO class directly.
 * Companion.getDatabase builds a database file named for the current user, so each user's data
 * goes to a separate file.
 */
package com.dalvano.android.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.dalvano.android.models.CategoriesPosts;
import com.dalvano.android.models.Category;
import com.dalvano.android.models.Device;
import com.dalvano.android.models.Episode;
import com.dalvano.android.models.Group;
import com.dalvano.android.models.GroupMembership;
import com.dalvano.android.models.MealIdea;
import com.dalvano.android.models.MealPlan;
import com.dalvano.android.models.PendingMessage;
import com.dalvano.android.models.Post;
import com.dalvano.android.models.Recipe;
import com.dalvano.android.models.RecipeCategory;
import com.dalvano.android.models.Series;
import com.dalvano.android.models.Session;
import com.dalvano.android.models.User;
import com.dalvano.android.models.Weight;
import com.dalvano.android.models.program.ProgramChoice;
import com.dalvano.android.models.program.ProgramCourse;
import com.dalvano.android.models.program.ProgramLesson;
import com.dalvano.android.models.program.ProgramStep;
import com.dalvano.android.models.program.ProgramStepNavigationRule;
import com.dalvano.android.utils.AppConfig;

/**
 * Schema version 1 with schema export turned off. Any change to these entities or the version,
 * without a migration, falls to the destructive fallback set in getDatabase.
 */
@Database(entities = {
        Category.class, CategoriesPosts.class, Device.class, Episode.class, Group.class,
        GroupMembership.class, MealIdea.class, MealPlan.class, PendingMessage.class, Post.class,
        ProgramChoice.class, ProgramCourse.class, ProgramLesson.class, ProgramStep.class,
        ProgramStepNavigationRule.class, Recipe.class, RecipeCategory.class, Series.class,
        Session.class, Weight.class}, version = 1, exportSchema = false)
@TypeConverters(JsonConverters.class)
public abstract class AppDatabase extends RoomDatabase {
    public abstract CategoriesPostsDao categoriesPostsDao();
    public abstract PostDao postDao();
    // A new CourseDaoImpl is created on each call rather than returned from a Room-generated
    // getter. The same pattern holds for the lesson, session and recipe DAOs below.
    public ProgramCourseDao programCourseDao() { return new CourseDaoImpl(this); }
    public abstract GroupDao groupDao();
    public abstract GroupMembershipDao groupMembershipDao();
    public abstract EpisodeDao episodeDao();
    public abstract PendingMessageDao pendingMessageDao();
    public abstract ProgramChoiceDao programChoiceDao();
    public abstract MealIdeaDao mealIdeaDao();
    public ProgramLessonDao programLessonDao() { return new LessonDaoImpl(this); }
    public abstract MealPlanDao mealPlanDao();
    public abstract SeriesDao seriesDao();
    public SessionDao sessionDao() { return new SessionDao_Impl(this); }
    public RecipeDao recipeDao() { return new RecipeDaoImpl(this); }
    public abstract DeviceDao deviceDao();
    public abstract ProgramStepWithChoicesAndRulesDao programStepWithChoicesAndRulesDao();
    public abstract ProgramStepDao programStepDao();
    public abstract WeightDao weightDao();
    public abstract CategoryDao categoryDao();
    public abstract ProgramStepNavigationRuleDao programStepNavigationRuleDao();
    public abstract RecipeCategoryDao recipeCategoryDao();
    // A single static Companion instance is the only route to getDatabase, because the Companion
    // constructor is private.
    public static final AppDatabase.Companion Companion = new Companion();

    public static final class Companion {
        /**
         * A new database instance is built on every call; this method keeps no cached instance.
         */
        public final AppDatabase getDatabase(Context context) {
            // NOTE: the user's ID is appended to the database name
            // user's ID
            String path = User.Companion.getCurrentUser().getId();
            // fall back to the app slug when there is no user ID
            if (path == null) {
                path = AppConfig.APP_SLUG;
            }

            // The file name is APP_SLUG, a hyphen and the user ID. A user ID of 42 gives
            // APP_SLUG-42, and with no ID the slug appears twice. fallbackToDestructiveMigration
            // makes Room drop and recreate tables when no migration exists, which loses stored
            // rows. allowMainThreadQueries lets blocking DAO calls run on the UI thread.
            RoomDatabase instance = Room.databaseBuilder(context, AppDatabase.class, AppConfig.APP_SLUG + "-" + path).fallbackToDestructiveMigration().allowMainThreadQueries().build();
            return (AppDatabase)instance;
        }

        /**
         * Private, so only the static Companion field above creates an instance.
         */
        private Companion() {
        }
    }

}
