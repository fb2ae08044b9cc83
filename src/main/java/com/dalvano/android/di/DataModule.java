/*
 * Maps the app database to each DAO and each DAO to a repository, as static methods that the
 * Provider factories in this package call and null-check. Every DAO method reads one accessor of
 * the AppDatabase it is given, and every repository method wraps the DAO it is given in a new
 * object; none keep state. provideAppDatabase is the only source of AppDatabase here, so the chain
 * runs from Context to database to DAO to repository. Each repository method pairs with the DAO
 * method that returns its parameter type, whatever order the methods appear in.
 */
package com.dalvano.android.di;

import android.content.Context;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.CategoriesPostsDao;
import com.dalvano.android.data.CategoriesPostsRepository;
import com.dalvano.android.data.CategoryDao;
import com.dalvano.android.data.CategoryRepository;
import com.dalvano.android.data.DeviceDao;
import com.dalvano.android.data.DeviceRepository;
import com.dalvano.android.data.EpisodeDao;
import com.dalvano.android.data.EpisodeRepository;
import com.dalvano.android.data.GroupDao;
import com.dalvano.android.data.GroupMembershipDao;
import com.dalvano.android.data.GroupMembershipRepository;
import com.dalvano.android.data.GroupRepository;
import com.dalvano.android.data.MealIdeaDao;
import com.dalvano.android.data.MealIdeaRepository;
import com.dalvano.android.data.MealPlanDao;
import com.dalvano.android.data.MealPlanRepository;
import com.dalvano.android.data.PendingMessageDao;
import com.dalvano.android.data.PendingMessageRepository;
import com.dalvano.android.data.PostDao;
import com.dalvano.android.data.PostRepository;
import com.dalvano.android.data.ProgramChoiceDao;
import com.dalvano.android.data.ProgramChoiceRepository;
import com.dalvano.android.data.ProgramCourseDao;
import com.dalvano.android.data.ProgramCourseRepository;
import com.dalvano.android.data.ProgramLessonDao;
import com.dalvano.android.data.ProgramLessonRepository;
import com.dalvano.android.data.ProgramStepDao;
import com.dalvano.android.data.ProgramStepNavigationRuleDao;
import com.dalvano.android.data.ProgramStepNavigationRuleRepository;
import com.dalvano.android.data.ProgramStepRepository;
import com.dalvano.android.data.ProgramStepWithChoicesAndRulesDao;
import com.dalvano.android.data.ProgramStepWithChoicesAndRulesRepository;
import com.dalvano.android.data.RecipeCategoryDao;
import com.dalvano.android.data.RecipeCategoryRepository;
import com.dalvano.android.data.RecipeDao;
import com.dalvano.android.data.RecipeRepository;
import com.dalvano.android.data.SeriesDao;
import com.dalvano.android.data.SeriesRepository;
import com.dalvano.android.data.SessionDao;
import com.dalvano.android.data.SessionRepository;
import com.dalvano.android.data.WeightDao;
import com.dalvano.android.data.WeightRepository;

/**
 * Module for persistence dependencies
 */
public final class DataModule {
    /**
     * The only instance, made through the private constructor. Every provider is static, so
     * callers use the class directly and never need this object.
     */
    public static final DataModule INSTANCE = new DataModule();

    /**
     * Private so that INSTANCE stays the only object of this class.
     */
    private DataModule() {
    }

    /**
     * Builds a new ProgramLessonRepository on every call around the given ProgramLessonDao, the type
     * provideProgramLessonDao at the bottom of this class supplies.
     */
    public static final ProgramLessonRepository provideProgramLessonRepository(ProgramLessonDao programLessonDao) {
        // Returns a new object per call, so any sharing of one repository between consumers has to
        // be arranged by whoever calls this.
        return new ProgramLessonRepository(programLessonDao);
    }

    /**
     * This supplies ProgramStepDao, the type provideProgramStepRepository takes.
     */
    public static final ProgramStepDao provideProgramStepDao(AppDatabase appDatabase) {
        // ProgramStepDaoFactory passes the result through checkNotNullFromProvides, so a null DAO
        // from AppDatabase fails there with NullPointerException.
        return appDatabase.programStepDao();
    }

    /**
     * The ProgramStepNavigationRuleDao returned here is what provideProgramStepNavigationRuleRepository
     * receives, so the two signatures must keep the same type.
     */
    public static final ProgramStepNavigationRuleDao provideProgramStepNavigationRuleDao(AppDatabase appDatabase) {
        // Whether repeated calls return one DAO or several is decided inside AppDatabase, not
        // here.
        return appDatabase.programStepNavigationRuleDao();
    }

    /**
     * Called by ProgramStepNavigationRuleRepositoryFactory with whatever DAO its provider yields.
     * The result is freshly constructed, so it is never null.
     */
    public static final ProgramStepNavigationRuleRepository provideProgramStepNavigationRuleRepository(ProgramStepNavigationRuleDao programStepNavigationRuleDao) {
        return new ProgramStepNavigationRuleRepository(programStepNavigationRuleDao);
    }

    /**
     * Takes ProgramStepDao, so it pairs with provideProgramStepDao.
     */
    public static final ProgramStepRepository provideProgramStepRepository(ProgramStepDao programStepDao) {
        // Like every repository method here, returns a fresh object and caches nothing between
        // calls.
        return new ProgramStepRepository(programStepDao);
    }

    /**
     * Supplies ProgramStepWithChoicesAndRulesDao, which only
     * provideProgramStepWithChoicesAndRulesRepository consumes here.
     */
    public static final ProgramStepWithChoicesAndRulesDao provideProgramStepWithChoicesAndRulesDao(AppDatabase appDatabase) {
        // ProgramStepWithChoicesAndRulesDaoFactory calls this and rejects a null return.
        return appDatabase.programStepWithChoicesAndRulesDao();
    }

    public static final ProgramStepWithChoicesAndRulesRepository provideProgramStepWithChoicesAndRulesRepository(ProgramStepWithChoicesAndRulesDao programStepWithChoicesAndRulesDao) {
        return new ProgramStepWithChoicesAndRulesRepository(programStepWithChoicesAndRulesDao);
    }

    /**
     * The recipe-category pair follows the common shape: one AppDatabase accessor, then a
     * repository built around its result just below.
     */
    public static final RecipeCategoryDao provideRecipeCategoryDao(AppDatabase appDatabase) {
        return appDatabase.recipeCategoryDao();
    }

    public static final RecipeCategoryRepository provideRecipeCategoryRepository(RecipeCategoryDao recipeCategoryDao) {
        return new RecipeCategoryRepository(recipeCategoryDao);
    }

    /**
     * RecipeDao has one consumer in this class, provideRecipeRepository, so changing this return
     * type leaves that method without a supplier.
     */
    public static final RecipeDao provideRecipeDao(AppDatabase appDatabase) {
        return appDatabase.recipeDao();
    }

    public static final RecipeRepository provideRecipeRepository(RecipeDao recipeDao) {
        return new RecipeRepository(recipeDao);
    }

    /**
     * SeriesDao, SessionDao and WeightDao below each pair with the repository method that directly
     * follows them.
     */
    public static final SeriesDao provideSeriesDao(AppDatabase appDatabase) {
        return appDatabase.seriesDao();
    }

    public static final SeriesRepository provideSeriesRepository(SeriesDao seriesDao) {
        return new SeriesRepository(seriesDao);
    }

    public static final SessionDao provideSessionDao(AppDatabase appDatabase) {
        return appDatabase.sessionDao();
    }

    public static final SessionRepository provideSessionRepository(SessionDao sessionDao) {
        return new SessionRepository(sessionDao);
    }

    public static final WeightDao provideWeightDao(AppDatabase appDatabase) {
        return appDatabase.weightDao();
    }

    /**
     * Last of those three pairs; WeightRepository receives the DAO exactly as passed in.
     */
    public static final WeightRepository provideWeightRepository(WeightDao weightDao) {
        return new WeightRepository(weightDao);
    }

    /**
     * Provide the app database instance
     */
    public static final AppDatabase provideAppDatabase(Context context) {
        // The only method here that returns AppDatabase, the type every DAO method takes.
        // AppDatabaseFactory null-checks its result, and whether repeated calls share one database
        // is decided in getDatabase.
        return AppDatabase.Companion.getDatabase(context);
    }

    /**
     * Supplies CategoriesPostsDao, the exact type provideCategoriesPostsRepository takes; changing one
     * signature breaks the binding to the other.
     */
    public static final CategoriesPostsDao provideCategoriesPostsDao(AppDatabase appDatabase) {
        return appDatabase.categoriesPostsDao();
    }

    /**
     * CategoriesPostsRepositoryFactory calls this with the DAO from its own provider.
     */
    public static final CategoriesPostsRepository provideCategoriesPostsRepository(CategoriesPostsDao categoriesPostsDao) {
        return new CategoriesPostsRepository(categoriesPostsDao);
    }

    /**
     * Returns CategoryDao, and provideCategoryRepository must keep taking that same type.
     */
    public static final CategoryDao provideCategoryDao(AppDatabase appDatabase) {
        return appDatabase.categoryDao();
    }

    /**
     * CategoryRepositoryFactory is the caller; the repository is rebuilt on each call.
     */
    public static final CategoryRepository provideCategoryRepository(CategoryDao categoryDao) {
        return new CategoryRepository(categoryDao);
    }

    /**
     * Supplies DeviceDao, which is the type provideDeviceRepository expects.
     */
    public static final DeviceDao provideDeviceDao(AppDatabase appDatabase) {
        return appDatabase.deviceDao();
    }

    /**
     * DeviceRepositoryFactory calls this through checkNotNullFromProvides, which a constructor
     * result always passes.
     */
    public static final DeviceRepository provideDeviceRepository(DeviceDao deviceDao) {
        return new DeviceRepository(deviceDao);
    }

    /**
     * EpisodeDao feeds provideEpisodeRepository just below.
     */
    public static final EpisodeDao provideEpisodeDao(AppDatabase appDatabase) {
        return appDatabase.episodeDao();
    }

    public static final EpisodeRepository provideEpisodeRepository(EpisodeDao episodeDao) {
        return new EpisodeRepository(episodeDao);
    }

    /**
     * GroupDao's repository comes from provideGroupRepository, which sits after the membership
     * pair rather than next to this method.
     */
    public static final GroupDao provideGroupDao(AppDatabase appDatabase) {
        return appDatabase.groupDao();
    }

    /**
     * In this class GroupMembershipDao goes only to provideGroupMembershipRepository. Parameter
     * types, not method order, decide which DAO each repository receives.
     */
    public static final GroupMembershipDao provideGroupMembershipDao(AppDatabase appDatabase) {
        return appDatabase.groupMembershipDao();
    }

    public static final GroupMembershipRepository provideGroupMembershipRepository(GroupMembershipDao groupMembershipDao) {
        return new GroupMembershipRepository(groupMembershipDao);
    }

    public static final GroupRepository provideGroupRepository(GroupDao groupDao) {
        return new GroupRepository(groupDao);
    }

    /**
     * MealIdeaDao and MealPlanDao below each feed the repository method right after them.
     */
    public static final MealIdeaDao provideMealIdeaDao(AppDatabase appDatabase) {
        return appDatabase.mealIdeaDao();
    }

    public static final MealIdeaRepository provideMealIdeaRepository(MealIdeaDao mealIdeaDao) {
        return new MealIdeaRepository(mealIdeaDao);
    }

    public static final MealPlanDao provideMealPlanDao(AppDatabase appDatabase) {
        return appDatabase.mealPlanDao();
    }

    public static final MealPlanRepository provideMealPlanRepository(MealPlanDao mealPlanDao) {
        return new MealPlanRepository(mealPlanDao);
    }

    /**
     * PendingMessageDao and PostDao below follow the same accessor-then-repository pattern.
     */
    public static final PendingMessageDao providePendingMessageDao(AppDatabase appDatabase) {
        return appDatabase.pendingMessageDao();
    }

    /**
     * Every repository method takes exactly one DAO and passes it straight to the constructor.
     */
    public static final PendingMessageRepository providePendingMessageRepository(PendingMessageDao pendingMessageDao) {
        return new PendingMessageRepository(pendingMessageDao);
    }

    public static final PostDao providePostDao(AppDatabase appDatabase) {
        return appDatabase.postDao();
    }

    public static final PostRepository providePostRepository(PostDao postDao) {
        return new PostRepository(postDao);
    }

    /**
     * ProgramChoiceDao and ProgramCourseDao likewise feed the repository methods that follow them.
     */
    public static final ProgramChoiceDao provideProgramChoiceDao(AppDatabase appDatabase) {
        return appDatabase.programChoiceDao();
    }

    public static final ProgramChoiceRepository provideProgramChoiceRepository(ProgramChoiceDao programChoiceDao) {
        return new ProgramChoiceRepository(programChoiceDao);
    }

    public static final ProgramCourseDao provideProgramCourseDao(AppDatabase appDatabase) {
        return appDatabase.programCourseDao();
    }

    public static final ProgramCourseRepository provideProgramCourseRepository(ProgramCourseDao programCourseDao) {
        return new ProgramCourseRepository(programCourseDao);
    }

    /**
     * Supplies ProgramLessonDao, the type provideProgramLessonRepository at the top of this class takes.
     */
    public static final ProgramLessonDao provideProgramLessonDao(AppDatabase appDatabase) {
        return appDatabase.programLessonDao();
    }
}
