package com.dalvano.android.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dalvano.android.models.User;
import com.dalvano.android.utils.AppConfig;

public abstract class AppDatabase extends RoomDatabase {
    public abstract CategoryDao getCategoryDao();
    public abstract SeriesDao getCategoryDao2();
    public abstract CoursesDataDao getNoteDao();
    public abstract CategoriesPostsDao getCourseDao();
    public abstract CourseDao2 getIngredientDao();
    public abstract EpisodeDao getShoppingDao();
    public abstract NoteDao getRecipeDao();
    public abstract ProgramChoiceDao getTagDao();
    public abstract RecordDao getChoiceDao();
    public abstract ProgramLessonDao getSettingsDao();
    public abstract EntryDao getRuleDao();
    public abstract ProductDao getCartDao();
    public abstract SessionDao getFoodDao();
    public abstract SettingDao getReminderDao();
    public abstract ItemDao getPlanDao();
    public abstract ProgramStepDao getUserDao();
    public abstract Item2Dao getProgramStepDao();
    public abstract WeightDao getProfileDao();
    public abstract CategoryDao2 getMealDao();
    public abstract ProgramItem2Dao getFavoriteDao();
    public abstract SuggestionDao getSuggestionDao();
    public static final AppDatabase.Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Builds a new database instance on every call. Each user gets a separate database: ID
         * "42" opens APP_SLUG + "-42".
         */
        public final AppDatabase getDatabase(Context context) {
            // NOTE: the user's ID is appended to the database name
            // user's ID
            String path = User.Companion.getCurrentUser().getId();
            // fall back to the app slug when there is no user ID
            if (path == null) {
                // With no user ID the name becomes APP_SLUG + "-" + APP_SLUG, so all sessions
                // without an ID share one database.
                path = AppConfig.APP_SLUG;
            }

            // Room generates the concrete subclass, so the cast from RoomDatabase always holds.
            RoomDatabase instance = Room.databaseBuilder(context, AppDatabase.class, AppConfig.APP_SLUG + "-" + path).c().a().build();
            return (AppDatabase)instance;
        }

        private Companion() {
        }
    }

}
