/*
 * Builds the app's object graph once and pushes its parts into activities, fragments, services and
 * a receiver through the AppInjector methods. The private constructor runs initialize, which links
 * providers in dependency order. Shared preferences feed the HTTP helpers, the HTTP client feeds
 * Retrofit and the ApiService, and the app database feeds each DAO and repository, which in turn
 * feed the view model providers. Providers wrapped in DoubleCheck.provider give out one instance
 * for the component's lifetime, while view model providers stay unwrapped, so each get builds a
 * new object. Each inject method forwards to a private helper that writes dependencies into the
 * given instance, and a component can only be made through ComponentBuilder, which demands an
 * AppContextModule.
 */
package com.dalvano.android.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.api.AuthInterceptor;
import com.dalvano.android.api.CacheFactory;
import com.dalvano.android.api.SettingsFactory;
import com.dalvano.android.api.TokenAuthenticator;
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
import com.dalvano.android.lib.billing.BillingViewModel;
import com.dalvano.android.lib.billing.BillingViewModelFactory;
import com.dalvano.android.lib.log.DeviceManager;
import com.dalvano.android.lib.log.DeviceManagerFactory;
import com.dalvano.android.models.DietaryPreference;
import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.services.DeviceService;
import com.dalvano.android.services.DeviceServiceInjector;
import com.dalvano.android.services.EpisodePlayerService;
import com.dalvano.android.services.EpisodePlayerServiceInjector;
import com.dalvano.android.services.MessagingService;
import com.dalvano.android.services.MessagingServiceInjector;
import com.dalvano.android.services.SendMessageReceiver;
import com.dalvano.android.services.SendMessageReceiverInjector;
import com.dalvano.android.services.SendMessageService;
import com.dalvano.android.services.SendMessageServiceInjector;
import com.dalvano.android.services.UploadMediaService;
import com.dalvano.android.services.UploadMediaServiceInjector;
import com.dalvano.android.ui.MainActivity;
import com.dalvano.android.ui.MainActivityInjector;
import com.dalvano.android.ui.MainFragment;
import com.dalvano.android.ui.MainFragmentInjector;
import com.dalvano.android.ui.episodes.EpisodeActivity;
import com.dalvano.android.ui.episodes.EpisodeActivityInjector;
import com.dalvano.android.ui.episodes.EpisodeFragment;
import com.dalvano.android.ui.episodes.EpisodeFragmentInjector;
import com.dalvano.android.ui.episodes.EpisodesFragment;
import com.dalvano.android.ui.episodes.EpisodesFragmentInjector;
import com.dalvano.android.ui.episodes.EpisodesViewModel;
import com.dalvano.android.ui.episodes.EpisodesViewModelFactory;
import com.dalvano.android.ui.extras.ExtrasFragment;
import com.dalvano.android.ui.extras.ExtrasFragment_MembersInjector;
import com.dalvano.android.ui.extras.ExtrasViewModel;
import com.dalvano.android.ui.extras.ExtrasViewModel_Factory;
import com.dalvano.android.ui.food.FoodFragment;
import com.dalvano.android.ui.food.FoodFragment_MembersInjector;
import com.dalvano.android.ui.food.FoodViewModel;
import com.dalvano.android.ui.food.FoodViewModel_Factory;
import com.dalvano.android.ui.foodMealIdeas.MealIdeaFragment;
import com.dalvano.android.ui.foodMealIdeas.MealIdeaFragmentViewModelInjector;
import com.dalvano.android.ui.foodMealIdeas.MealIdeaViewModel;
import com.dalvano.android.ui.foodMealIdeas.MealIdeaViewModelFactory;
import com.dalvano.android.ui.foodMealIdeas.MealIdeasFragment;
import com.dalvano.android.ui.foodMealIdeas.MealIdeasFragmentMembersInjector;
import com.dalvano.android.ui.foodMealPlans.MealPlanFragment;
import com.dalvano.android.ui.foodMealPlans.MealPlanFragmentMembersInjector;
import com.dalvano.android.ui.foodMealPlans.MealPlanViewModel;
import com.dalvano.android.ui.foodMealPlans.MealPlanViewModelFactory;
import com.dalvano.android.ui.foodMealPlans.MealPlansFragment;
import com.dalvano.android.ui.foodMealPlans.MealPlansFragmentMembersInjector;
import com.dalvano.android.ui.foodRecipes.RecipeCategoriesFragment;
import com.dalvano.android.ui.foodRecipes.RecipeCategoriesFragment_MembersInjector;
import com.dalvano.android.ui.foodRecipes.RecipeCategoriesViewModel;
import com.dalvano.android.ui.foodRecipes.RecipeCategoriesViewModel_Factory;
import com.dalvano.android.ui.foodRecipes.RecipeCategoryFragment;
import com.dalvano.android.ui.foodRecipes.RecipeCategoryFragment_MembersInjector;
import com.dalvano.android.ui.foodRecipes.RecipeFragment;
import com.dalvano.android.ui.foodRecipes.RecipeFragment_MembersInjector;
import com.dalvano.android.ui.foodRecipes.RecipeViewModel;
import com.dalvano.android.ui.foodRecipes.RecipeViewModel_Factory;
import com.dalvano.android.ui.foodSearch.FoodSearchFragment;
import com.dalvano.android.ui.foodSearch.FoodSearchFragment_MembersInjector;
import com.dalvano.android.ui.foodSearch.FoodSearchViewModel;
import com.dalvano.android.ui.foodSearch.FoodSearchViewModel_Factory;
import com.dalvano.android.ui.foods.FoodsFragment;
import com.dalvano.android.ui.foods.FoodsFragmentMembersInjector;
import com.dalvano.android.ui.foods.FoodsViewModel;
import com.dalvano.android.ui.foods.FoodsViewModel_Factory;
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity;
import com.dalvano.android.ui.freemium.FreemiumPremiumActivityInjector;
import com.dalvano.android.ui.groups.GroupsFragment;
import com.dalvano.android.ui.groups.GroupsFragment_MembersInjector;
import com.dalvano.android.ui.groups.GroupsViewModel;
import com.dalvano.android.ui.groups.GroupsViewModel_Factory;
import com.dalvano.android.ui.groupsBuilder.GroupNewDetailsFragment;
import com.dalvano.android.ui.groupsBuilder.GroupNewDetailsFragmentInjector;
import com.dalvano.android.ui.groupsBuilder.GroupNewLogoFragment;
import com.dalvano.android.ui.groupsBuilder.GroupNewLogoFragmentInjector;
import com.dalvano.android.ui.groupsBuilder.GroupNewModeFragment;
import com.dalvano.android.ui.groupsBuilder.GroupNewModeFragmentInjector;
import com.dalvano.android.ui.groupsBuilder.GroupNewNameFragment;
import com.dalvano.android.ui.groupsBuilder.GroupNewNameFragmentInjector;
import com.dalvano.android.ui.groupsBuilder.GroupNewPrivacyFragment;
import com.dalvano.android.ui.groupsBuilder.GroupNewPrivacyFragmentInjector;
import com.dalvano.android.ui.groupsChat.ChatActivity;
import com.dalvano.android.ui.groupsChat.ChatActivityInjector;
import com.dalvano.android.ui.groupsChat.ChatViewModel;
import com.dalvano.android.ui.groupsChat.ChatViewModelFactory;
import com.dalvano.android.ui.groupsGroup.GroupFragment;
import com.dalvano.android.ui.groupsGroup.GroupFragmentInjector;
import com.dalvano.android.ui.groupsGroup.GroupViewModel;
import com.dalvano.android.ui.groupsGroup.GroupViewModel_Factory;
import com.dalvano.android.ui.groupsMembership.GroupMembershipFragment;
import com.dalvano.android.ui.groupsMembership.GroupMembershipFragmentInjector;
import com.dalvano.android.ui.groupsMembership.GroupMembershipViewModel;
import com.dalvano.android.ui.groupsMembership.GroupMembershipViewModel_Factory;
import com.dalvano.android.ui.groupsMembership.GroupSettingsFragment;
import com.dalvano.android.ui.groupsMembership.GroupSettingsFragmentInjector;
import com.dalvano.android.ui.groupsMembership.GroupSettingsViewModel;
import com.dalvano.android.ui.groupsMembership.GroupSettingsViewModel_Factory;
import com.dalvano.android.ui.groupsSearch.GroupSearchFragment;
import com.dalvano.android.ui.groupsSearch.GroupSearchFragment_MembersInjector;
import com.dalvano.android.ui.groupsSearch.GroupSearchViewModel;
import com.dalvano.android.ui.groupsSearch.GroupSearchViewModel_Factory;
import com.dalvano.android.ui.home.HomeActivity;
import com.dalvano.android.ui.home.HomeActivityInjector;
import com.dalvano.android.ui.home.HomeViewModel;
import com.dalvano.android.ui.home.HomeViewModelFactory;
import com.dalvano.android.ui.home.StartUpActivity;
import com.dalvano.android.ui.home.StartUpActivityInjector;
import com.dalvano.android.ui.imageViewer.PreviewActivity;
import com.dalvano.android.ui.imageViewer.PreviewActivityInjector;
import com.dalvano.android.ui.journey.JourneyFragment;
import com.dalvano.android.ui.journey.JourneyFragmentInjector;
import com.dalvano.android.ui.journey.JourneyViewModel;
import com.dalvano.android.ui.journey.JourneyViewModelFactory;
import com.dalvano.android.ui.logSession.LogSessionActivityInjector;
import com.dalvano.android.ui.logSession.LogSessionBaseActivity;
import com.dalvano.android.ui.logSession.LogSessionBaseFragment;
import com.dalvano.android.ui.logSession.LogSessionBaseFragmentInjector;
import com.dalvano.android.ui.logSession.LogSessionDetailsFragment;
import com.dalvano.android.ui.logSession.LogSessionDetailsFragmentInjector;
import com.dalvano.android.ui.logSession.LogSessionDetailsViewModel;
import com.dalvano.android.ui.logSession.LogSessionDetailsViewModel_Factory;
import com.dalvano.android.ui.logSession.LogSessionFragment;
import com.dalvano.android.ui.logSession.LogSessionFragmentInjector;
import com.dalvano.android.ui.logSession.LogSessionPermissionsBluetoothFragment;
import com.dalvano.android.ui.logSession.LogSessionPermissionsBluetoothFragmentInjector;
import com.dalvano.android.ui.logSession.LogSessionPermissionsLocationFragment;
import com.dalvano.android.ui.logSession.LogSessionPermissionsLocationFragmentInjector;
import com.dalvano.android.ui.logSession.LogSessionResultsFragment;
import com.dalvano.android.ui.logSession.LogSessionResultsFragmentInjector;
import com.dalvano.android.ui.logSession.LogSessionResultsViewModel;
import com.dalvano.android.ui.logSession.LogSessionResultsViewModel_Factory;
import com.dalvano.android.ui.logSession.LogSessionTestFragment;
import com.dalvano.android.ui.logSession.LogSessionTestFragmentInjector;
import com.dalvano.android.ui.logSession.LogSessionTestViewModel;
import com.dalvano.android.ui.logSession.LogSessionTestViewModel_Factory;
import com.dalvano.android.ui.logSession.LogSessionViewModel;
import com.dalvano.android.ui.logSession.LogSessionViewModel_Factory;
import com.dalvano.android.ui.logWeight.LogWeightFragment;
import com.dalvano.android.ui.logWeight.LogWeightFragmentInjector;
import com.dalvano.android.ui.logWeight.LogWeightViewModel;
import com.dalvano.android.ui.logWeight.LogWeightViewModel_Factory;
import com.dalvano.android.ui.onboarding.DietaryPreferenceFragment;
import com.dalvano.android.ui.onboarding.DietaryPreferenceFragmentInjector;
import com.dalvano.android.ui.onboarding.DietaryPreferenceViewModel;
import com.dalvano.android.ui.onboarding.DietaryPreferenceViewModel_Factory;
import com.dalvano.android.ui.onboarding.OnboardingStepFragment;
import com.dalvano.android.ui.onboarding.OnboardingStepFragmentMembersInjector;
import com.dalvano.android.ui.onboarding.PermissionLocationFragment;
import com.dalvano.android.ui.onboarding.PermissionLocationFragmentMembersInjector;
import com.dalvano.android.ui.onboarding.SignInFragment;
import com.dalvano.android.ui.onboarding.SignInFragmentMembersInjector;
import com.dalvano.android.ui.onboarding.SignInViewModel;
import com.dalvano.android.ui.onboarding.SignInViewModel_Factory;
import com.dalvano.android.ui.onboarding.SignUpFragment;
import com.dalvano.android.ui.onboarding.SignUpFragmentMembersInjector;
import com.dalvano.android.ui.onboarding.SignUpViewModel;
import com.dalvano.android.ui.onboarding.SignUpViewModel_Factory;
import com.dalvano.android.ui.pairing.PairingConnectFragment;
import com.dalvano.android.ui.pairing.PairingConnectFragmentInjector;
import com.dalvano.android.ui.pairing.PairingConnectedFragment;
import com.dalvano.android.ui.pairing.PairingConnectedFragmentInjector;
import com.dalvano.android.ui.pairing.PairingNoKeytoFragment;
import com.dalvano.android.ui.pairing.PairingNoKeytoFragmentInjector;
import com.dalvano.android.ui.pairing.PairingPresenterFactory;
import com.dalvano.android.ui.pairing.PairingSearchingFragment;
import com.dalvano.android.ui.pairing.PairingSearchingFragmentInjector;
import com.dalvano.android.ui.pairing.PairingSearchingViewModel;
import com.dalvano.android.ui.pairing.PairingSetupFragment;
import com.dalvano.android.ui.pairing.PairingSetupFragmentInjector;
import com.dalvano.android.ui.programCourses.ProgramCourseFragment;
import com.dalvano.android.ui.programCourses.ProgramCourseFragmentInjector;
import com.dalvano.android.ui.programCourses.ProgramCourseViewModel;
import com.dalvano.android.ui.programCourses.ProgramCourseViewModelFactory;
import com.dalvano.android.ui.programCourses.ProgramCoursesFragment;
import com.dalvano.android.ui.programCourses.ProgramCoursesFragmentInjector;
import com.dalvano.android.ui.programCourses.ProgramCoursesViewModel;
import com.dalvano.android.ui.programCourses.ProgramCoursesViewModelFactory;
import com.dalvano.android.ui.programLessons.ProgramLessonFragment;
import com.dalvano.android.ui.programLessons.ProgramLessonFragmentInjector;
import com.dalvano.android.ui.programLessons.ProgramLessonViewModel;
import com.dalvano.android.ui.programLessons.ProgramLessonViewModelFactory;
import com.dalvano.android.ui.programSteps.ProgramStepFragment;
import com.dalvano.android.ui.programSteps.ProgramStepFragmentMembersInjector;
import com.dalvano.android.ui.programSteps.ProgramStepViewModel;
import com.dalvano.android.ui.programSteps.ProgramStepViewModelFactory;
import com.dalvano.android.ui.resources.ResourcesCategoryFragment;
import com.dalvano.android.ui.resources.ResourcesCategoryFragmentMembersInjector;
import com.dalvano.android.ui.resources.ResourcesCategoryViewModel;
import com.dalvano.android.ui.resources.ResourcesCategoryViewModelFactory;
import com.dalvano.android.ui.resources.ResourcesFragment;
import com.dalvano.android.ui.resources.ResourcesFragmentMembersInjector;
import com.dalvano.android.ui.resources.ResourcesSearchFragment;
import com.dalvano.android.ui.resources.ResourcesSearchFragmentMembersInjector;
import com.dalvano.android.ui.resources.ResourcesSearchViewModel;
import com.dalvano.android.ui.resources.ResourcesSearchViewModelFactory;
import com.dalvano.android.ui.resources.ResourcesViewModel;
import com.dalvano.android.ui.resources.ResourcesViewModelFactory;
import com.dalvano.android.ui.resourcesSeries.ResourcesSeriesFragment;
import com.dalvano.android.ui.resourcesSeries.ResourcesSeriesFragmentInjector;
import com.dalvano.android.ui.resourcesSeries.ResourcesSeriesViewModel;
import com.dalvano.android.ui.resourcesSeries.ResourcesSeriesViewModelFactory;
import com.dalvano.android.ui.sessions.SessionFragment;
import com.dalvano.android.ui.sessions.SessionFragmentInjector;
import com.dalvano.android.ui.sessions.SessionViewModel;
import com.dalvano.android.ui.sessions.SessionViewModelFactory;
import com.dalvano.android.ui.sessions.SessionsFragment;
import com.dalvano.android.ui.sessions.SessionsFragmentInjector;
import com.dalvano.android.ui.sessions.SessionsViewModel;
import com.dalvano.android.ui.sessions.SessionsViewModelFactory;
import com.dalvano.android.ui.settings.EditProfileFragment;
import com.dalvano.android.ui.settings.EditProfileFragmentMembersInjector;
import com.dalvano.android.ui.settings.EditProfileViewModel;
import com.dalvano.android.ui.settings.EditProfileViewModel_Factory;
import com.dalvano.android.ui.settings.SettingsAdvancedFragment;
import com.dalvano.android.ui.settings.SettingsAdvancedFragmentMembersInjector;
import com.dalvano.android.ui.settings.SettingsAdvancedViewModel;
import com.dalvano.android.ui.settings.SettingsAdvancedViewModel_Factory;
import com.dalvano.android.ui.settings.SettingsFragment;
import com.dalvano.android.ui.settings.SettingsFragmentMembersInjector;
import com.dalvano.android.ui.settings.SettingsViewModel;
import com.dalvano.android.ui.settings.SettingsViewModel_Factory;
import com.dalvano.android.ui.subscriptions.FreemiumFragmentAccessor;
import com.dalvano.android.ui.subscriptions.ManageSubscriptionFreemiumFragment;
import com.dalvano.android.ui.subscriptions.ManageSubscriptionPremiumFragment;
import com.dalvano.android.ui.subscriptions.PremiumFragmentAccessor;
import com.dalvano.android.ui.web.WebviewTemplateActivity;
import com.dalvano.android.ui.web.WebviewTemplateActivityInjector;
import com.dalvano.android.ui.web.WebviewTemplateFragment;
import com.dalvano.android.ui.web.WebviewTemplateFragmentInjector;
import com.dalvano.android.ui.web.WebviewTemplateViewModel;
import com.dalvano.android.ui.web.WebviewViewModel_Factory;
import com.dalvano.android.ui.weights.WeightFragment;
import com.dalvano.android.ui.weights.WeightFragmentInjector;
import com.dalvano.android.ui.weights.WeightViewModel;
import com.dalvano.android.ui.weights.WeightViewModel_Factory;
import com.dalvano.android.ui.weights.WeightsFragment;
import com.dalvano.android.ui.weights.WeightsFragmentInjector;
import com.dalvano.android.ui.weights.WeightsViewModel;
import com.dalvano.android.ui.weights.WeightsViewModelFactory;
import com.dalvano.android.utils.AnalyticsClient;
import com.dalvano.android.utils.AnalyticsClientFactory;
import com.dalvano.android.utils.BufferingTree;
import com.dalvano.android.utils.BufferingTreeFactory;
import com.dalvano.android.utils.logbuffer.LogBuffer;
import com.dalvano.android.utils.logbuffer.LogEntry;
import com.dalvano.android.viewmodel.ViewModelFactory;
import com.google.gson.Gson;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Implements AppInjector by holding one Provider field per dependency and filling those fields in
 * initialize. Scoped fields are DoubleCheck-wrapped, so repeated get calls on them return the same
 * object. Unscoped fields, mainly the view models, are left bare.
 */
public final class ApplicationComponent implements AppInjector {
  /**
   * Kept after construction because every helper that injects a context calls
   * AppContextFactory.provideContext on this module directly, rather than going through the
   * context provider field. It is assigned once, in the constructor.
   */
  private final AppContextModule appContextModule;

  /**
   * Not wrapped in DoubleCheck, so this component does not memoize it. It is the provider handed
   * to the preferences, database, log buffer and device manager factories and to several view
   * model factories.
   */
  private Provider<Context> context;

  /**
   * A single SharedPreferences object for the component. The two HTTP helpers are built from it,
   * and sessionStore and dietaryPreference call get on it each time they run.
   */
  private Provider<SharedPreferences> sharedPreferences;

  /**
   * Built by CacheFactory from the shared preferences and memoized, so the HTTP client below is
   * given one instance of it.
   */
  private Provider<AuthInterceptor> authInterceptor;

  /**
   * Despite the field name, this holds the TokenAuthenticator that SettingsFactory builds from the
   * shared preferences. Like the interceptor, it is memoized.
   */
  private Provider<TokenAuthenticator> apiClient;

  private Provider<OkHttpClient> okHttpClient;

  /**
   * One Gson instance, reused by Retrofit, the analytics client, the log buffer and the sign-up
   * view model, because all four receive this same memoized provider.
   */
  private Provider<Gson> gson;

  /**
   * Built from the client and Gson, and in turn the source of apiService. Both are memoized, so
   * every apiService.get() in the helpers below returns one shared service object.
   */
  private Provider<Retrofit> retrofit;

  private Provider<ApiService> apiService;

  /**
   * One database object per component. Every DAO provider in initialize is created from this field
   * and memoized, so each DAO type exists once and shares this database.
   */
  private Provider<AppDatabase> appDatabase;

  private Provider<PendingMessageDao> pendingMessageDao;

  /**
   * Shared by the chat view model, MessagingService, SendMessageService and SendMessageReceiver.
   * Because it is scoped, all of them work against the same repository object.
   */
  private Provider<PendingMessageRepository> pendingMessageRepository;

  /**
   * View model providers such as this one are not wrapped in DoubleCheck, so each get constructs a
   * new view model. Reuse inside one screen comes only from the Lazy that the matching factory
   * method creates.
   */
  private Provider<ChatViewModel> chatViewModel;

  private Provider<BillingViewModel> billingViewModel;

  private Provider<CategoryDao> categoryDao;

  private Provider<CategoryRepository> categoryRepository;

  private Provider<MealIdeaDao> mealIdeaDao;

  private Provider<MealIdeaRepository> mealIdeaRepository;

  private Provider<MealPlanDao> mealPlanDao;

  private Provider<MealPlanRepository> mealPlanRepository;

  private Provider<ProgramCourseDao> programCourseDao;

  private Provider<ProgramCourseRepository> programCourseRepository;

  private Provider<ProgramLessonDao> programLessonDao;

  private Provider<ProgramLessonRepository> programLessonRepository;

  private Provider<RecipeDao> recipeDao;

  private Provider<RecipeRepository> recipeRepository;

  private Provider<SeriesDao> seriesDao;

  private Provider<SeriesRepository> seriesRepository;

  private Provider<SessionDao> sessionDao;

  private Provider<SessionRepository> sessionRepository;

  /**
   * Takes the service plus eight repositories. Its factory method is used by HomeActivity's
   * helper.
   */
  private Provider<HomeViewModel> homeViewModel;

  private Provider<AnalyticsClient> analyticsClient;

  private Provider<PostDao> postDao;

  private Provider<PostRepository> postRepository;

  private Provider<WebviewTemplateViewModel> webviewTemplateViewModel;

  private Provider<DietaryPreferenceViewModel> dietaryPreferenceViewModel;

  private Provider<EditProfileViewModel> editProfileViewModel;

  private Provider<EpisodesViewModel> episodesViewModel;

  /**
   * Memoized, so ExtrasViewModel and BufferingTree are handed the same buffer instance.
   */
  private Provider<LogBuffer<LogEntry>> logBuffer;

  /**
   * A single executor, shared by ExtrasViewModel and BufferingTree through this memoized provider.
   */
  private Provider<Executor> executor;

  private Provider<ExtrasViewModel> extrasViewModel;

  private Provider<FoodSearchViewModel> foodSearchViewModel;

  private Provider<FoodViewModel> foodViewModel;

  /**
   * Handed to view models as providers rather than values, so those view models decide when to
   * call get.
   */
  private Provider<DietaryPreference> dietaryPreferenceProvider;

  /**
   * Given to FoodsViewModel and GroupsViewModel as a provider. Fragments instead receive a value
   * through sessionStore.
   */
  private Provider<SubscriptionLevel> subscriptionLevelProvider;

  private Provider<FoodsViewModel> foodsViewModel;

  private Provider<GroupMembershipDao> groupMembershipDao;

  private Provider<GroupMembershipRepository> groupMembershipRepository;

  private Provider<GroupViewModel> groupViewModel;

  private Provider<GroupMembershipViewModel> groupMembershipViewModel;

  private Provider<GroupSearchViewModel> groupSearchViewModel;

  private Provider<GroupSettingsViewModel> groupSettingsViewModel;

  private Provider<GroupDao> groupDao;

  private Provider<GroupRepository> groupRepository;

  private Provider<GroupsViewModel> groupsViewModel;

  private Provider<WeightDao> weightDao;

  private Provider<WeightRepository> weightRepository;

  private Provider<JourneyViewModel> journeyViewModel;

  private Provider<DeviceDao> deviceDao;

  private Provider<DeviceRepository> deviceRepository;

  private Provider<LogSessionDetailsViewModel> logSessionDetailsViewModel;

  private Provider<LogSessionViewModel> logSessionViewModel;

  private Provider<LogSessionTestViewModel> logSessionTestViewModel;

  private Provider<LogWeightViewModel> logWeightViewModel;

  private Provider<MealIdeaViewModel> mealIdeaViewModel;

  private Provider<MealPlanViewModel> mealPlanViewModel;

  private Provider<PairingSearchingViewModel> pairingSearchingViewModel;

  /**
   * Memoized, so PairingSearchingFragment and DeviceService both get the same DeviceManager from
   * deviceManager.get().
   */
  private Provider<DeviceManager> deviceManager;

  private Provider<ProgramCourseViewModel> programCourseViewModel;

  private Provider<ProgramCoursesViewModel> programCoursesViewModel;

  private Provider<ProgramStepDao> programStepDao;

  private Provider<ProgramStepRepository> programStepRepository;

  private Provider<ProgramStepNavigationRuleDao> programStepNavigationRuleDao;

  private Provider<ProgramStepNavigationRuleRepository> programStepNavigationRuleRepository;

  private Provider<ProgramChoiceDao> programChoiceDao;

  private Provider<ProgramChoiceRepository> programChoiceRepository;

  private Provider<ProgramLessonViewModel> programLessonViewModel;

  private Provider<ProgramStepWithChoicesAndRulesDao> programStepWithChoicesAndRulesDao;

  private Provider<ProgramStepWithChoicesAndRulesRepository> programStepWithChoicesAndRulesRepository;

  private Provider<ProgramStepViewModel> programStepViewModel;

  private Provider<RecipeCategoryDao> recipeCategoryDao;

  private Provider<RecipeCategoryRepository> recipeCategoryRepository;

  private Provider<RecipeCategoriesViewModel> recipeCategoriesViewModel;

  private Provider<RecipeViewModel> recipeViewModel;

  private Provider<CategoriesPostsDao> categoriesPostsDao;

  private Provider<CategoriesPostsRepository> categoriesPostsRepository;

  private Provider<ResourcesCategoryViewModel> resourcesCategoryViewModel;

  private Provider<ResourcesViewModel> resourcesViewModel;

  private Provider<ResourcesSearchViewModel> resourcesSearchViewModel;

  private Provider<EpisodeDao> episodeDao;

  private Provider<EpisodeRepository> episodeRepository;

  private Provider<ResourcesSeriesViewModel> resourcesSeriesViewModel;

  private Provider<SessionViewModel> sessionViewModel;

  private Provider<SessionsViewModel> sessionsViewModel;

  private Provider<SettingsAdvancedViewModel> settingsAdvancedViewModel;

  private Provider<SettingsViewModel> settingsViewModel;

  private Provider<SignInViewModel> signInViewModel;

  private Provider<SignUpViewModel> signUpViewModel;

  private Provider<WeightViewModel> weightViewModel;

  private Provider<WeightsViewModel> weightsViewModel;

  /**
   * Memoized, so getLocalStore returns the same BufferingTree on every call.
   */
  private Provider<BufferingTree> bufferingTree;

  /**
   * Private, so instances come only from ComponentBuilder.build. initialize runs before the
   * constructor returns, so no inject method can run while a provider field is still null.
   */
  private ApplicationComponent(AppContextModule appContextModule) {
    this.appContextModule = appContextModule;
    initialize(appContextModule);

  }

  /**
   * Reads the dietary preference through the shared preferences at the moment of the call. It is
   * called once per FoodsFragment injection, so each fragment gets whatever the factory produces
   * at that time.
   */
  private DietaryPreference dietaryPreference() {
    return UserDietaryPreferenceFactory.provideUserDietaryPreference(sharedPreferences.get());
  }

  /**
   * PreviewActivity receives only the application context, taken straight from the module.
   */
  private PreviewActivity injectPreviewActivityMembers(PreviewActivity instance) {
    PreviewActivityInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  /**
   * Each call wraps the unscoped provider in a new DoubleCheck.lazy, so each injected fragment
   * owns its own Lazy. The view model is built on that Lazy's first get and reused by it
   * afterwards, but two fragments injected separately end up with two view models.
   */
  private ViewModelFactory<ProgramCoursesViewModel> programCoursesViewModelFactory() {
    return new ViewModelFactory<ProgramCoursesViewModel>(DoubleCheck.lazy(programCoursesViewModel));
  }

  /**
   * Order inside this method matters, because each create call receives the current value of a
   * field, not the field itself. A provider must be assigned above every line that passes it on.
   * For example, moving the appDatabase line below the DAO lines would hand those DAO factories
   * null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppContextModule appContextModule) {
    // Context comes first because the preferences, database, log buffer, device manager and
    // several view model factories all take this provider.
    this.context = AppContextFactory.create(appContextModule);
    // Shared preferences precede the HTTP helpers, the dietary preference provider and the
    // subscription level provider, all of which are built from them.
    this.sharedPreferences = DoubleCheck.provider(SharedPreferencesFactory.create(context));
    // Both helpers read from the same preferences provider and must exist before okHttpClient,
    // which takes them as its two arguments.
    this.authInterceptor = DoubleCheck.provider(CacheFactory.create(sharedPreferences));
    this.apiClient = DoubleCheck.provider(SettingsFactory.create(sharedPreferences));
    // The raw Provider casts drop the generic types of the authenticator and the interceptor, which is
    // why initialize suppresses unchecked warnings. Both arguments are scoped, so the single
    // client is built from one interceptor and one authenticator. Retrofit and UploadMediaService
    // both receive that same client.
    this.okHttpClient = DoubleCheck.provider(OkHttpClientFactory.create((Provider) apiClient, (Provider) authInterceptor));
    // Gson has no inputs. It sits above Retrofit because the next line passes it in.
    this.gson = DoubleCheck.provider(GsonFactory.create());
    // Retrofit needs the client and Gson, and apiService needs Retrofit, so these lines keep the
    // order client, Gson, Retrofit, service.
    this.retrofit = DoubleCheck.provider(RetrofitFactory.create(okHttpClient, gson));
    this.apiService = DoubleCheck.provider(ApiServiceFactory.create(retrofit));
    // The database needs only the context and must come before every DAO line below it.
    this.appDatabase = DoubleCheck.provider(AppDatabaseFactory.create(context));
    // The pending message DAO and repository form the first DAO-then-repository pair. Each
    // repository line below likewise follows its own DAO line.
    this.pendingMessageDao = DoubleCheck.provider(PendingMessageDaoFactory.create(appDatabase));
    this.pendingMessageRepository =
        DoubleCheck.provider(PendingMessageRepositoryFactory.create(pendingMessageDao));
    // Chat and billing are the first unscoped view models. Each get builds a new object from the
    // shared context, service and, for chat, the pending message repository.
    this.chatViewModel = ChatViewModelFactory.create(context, apiService, pendingMessageRepository);
    this.billingViewModel = BillingViewModelFactory.create(context, apiService);
    // From here on, each DAO is memoized over the database and each repository over its DAO, so
    // one repository per type exists for the component.
    this.categoryDao = DoubleCheck.provider(CategoryDaoFactory.create(appDatabase));
    this.categoryRepository = DoubleCheck.provider(CategoryRepositoryFactory.create(categoryDao));
    this.mealIdeaDao = DoubleCheck.provider(MealIdeaDaoFactory.create(appDatabase));
    this.mealIdeaRepository = DoubleCheck.provider(MealIdeaRepositoryFactory.create(mealIdeaDao));
    this.mealPlanDao = DoubleCheck.provider(MealPlanDaoFactory.create(appDatabase));
    this.mealPlanRepository = DoubleCheck.provider(MealPlanRepositoryFactory.create(mealPlanDao));
    this.programCourseDao = DoubleCheck.provider(ProgramCourseDaoFactory.create(appDatabase));
    this.programCourseRepository =
        DoubleCheck.provider(ProgramCourseRepositoryFactory.create(programCourseDao));
    this.programLessonDao = DoubleCheck.provider(ProgramLessonDaoFactory.create(appDatabase));
    this.programLessonRepository =
        DoubleCheck.provider(ProgramLessonRepositoryFactory.create(programLessonDao));
    this.recipeDao = DoubleCheck.provider(RecipeDaoFactory.create(appDatabase));
    this.recipeRepository = DoubleCheck.provider(RecipeRepositoryFactory.create(recipeDao));
    this.seriesDao = DoubleCheck.provider(SeriesDaoFactory.create(appDatabase));
    this.seriesRepository = DoubleCheck.provider(SeriesRepositoryFactory.create(seriesDao));
    this.sessionDao = DoubleCheck.provider(SessionDaoFactory.create(appDatabase));
    this.sessionRepository = DoubleCheck.provider(SessionRepositoryFactory.create(sessionDao));
    // Every repository passed here is assigned above. That is why this assignment comes after the
    // session repository line.
    this.homeViewModel =
        HomeViewModelFactory.create(
            apiService,
            categoryRepository,
            mealIdeaRepository,
            mealPlanRepository,
            programCourseRepository,
            programLessonRepository,
            recipeRepository,
            seriesRepository,
            sessionRepository);
    // Memoized over the shared Gson, so StartUpActivity's helper always gets the same analytics
    // client.
    this.analyticsClient = DoubleCheck.provider(AnalyticsClientFactory.create(gson));
    // The post repository is shared by the webview template, resources category and resources
    // search view models. All three receive this one memoized provider.
    this.postDao = DoubleCheck.provider(PostDaoFactory.create(appDatabase));
    this.postRepository = DoubleCheck.provider(PostRepositoryFactory.create(postDao));
    // Unscoped, and used by both the webview template activity and its fragment through
    // webviewTemplateViewModelFactory.
    this.webviewTemplateViewModel = WebviewViewModel_Factory.create(apiService, postRepository);
    this.dietaryPreferenceViewModel = DietaryPreferenceViewModel_Factory.create(apiService);
    this.editProfileViewModel = EditProfileViewModel_Factory.create(apiService);
    this.episodesViewModel = EpisodesViewModelFactory.create(apiService);
    // The log buffer needs the context and Gson, both assigned above. It is memoized so the extras
    // view model and the buffering tree share it.
    this.logBuffer = DoubleCheck.provider(LogBufferFactory.create(context, gson));
    // A method reference serves as the Provider. DoubleCheck makes createExecutor run at most
    // once, on the first get, and return that executor thereafter.
    this.executor = DoubleCheck.provider(ExecutorProvider::createExecutor);
    // Takes the log buffer and executor providers, so it must follow both lines above.
    this.extrasViewModel = ExtrasViewModel_Factory.create(logBuffer, executor);
    this.foodSearchViewModel = FoodSearchViewModel_Factory.create(context, apiService);
    this.foodViewModel = FoodViewModel_Factory.create(apiService);
    // These two providers are not wrapped in DoubleCheck, so this component caches neither value.
    // Any view model given them gets whatever the factories return on each get.
    this.dietaryPreferenceProvider = UserDietaryPreferenceFactory.create(sharedPreferences);
    this.subscriptionLevelProvider = SubscriptionLevelFactory.create(sharedPreferences);
    // FoodsViewModel is the one view model here that receives the dietary preference provider. It
    // also gets the subscription level provider and the recipe, meal idea and meal plan
    // repositories.
    this.foodsViewModel =
        FoodsViewModel_Factory.create(
            apiService,
            recipeRepository,
            mealIdeaRepository,
            mealPlanRepository,
            dietaryPreferenceProvider,
            subscriptionLevelProvider);
    // The group membership repository is shared by the group, group membership, group settings and
    // groups view models, which all take this memoized provider.
    this.groupMembershipDao = DoubleCheck.provider(GroupMembershipDaoFactory.create(appDatabase));
    this.groupMembershipRepository =
        DoubleCheck.provider(GroupMembershipRepositoryFactory.create(groupMembershipDao));
    this.groupViewModel = GroupViewModel_Factory.create(apiService, groupMembershipRepository);
    this.groupMembershipViewModel =
        GroupMembershipViewModel_Factory.create(apiService, groupMembershipRepository);
    this.groupSearchViewModel = GroupSearchViewModel_Factory.create(apiService);
    this.groupSettingsViewModel =
        GroupSettingsViewModel_Factory.create(apiService, groupMembershipRepository);
    // The group repository is passed only to GroupsViewModel, together with the membership
    // repository and the subscription level provider.
    this.groupDao = DoubleCheck.provider(GroupDaoFactory.create(appDatabase));
    this.groupRepository = DoubleCheck.provider(GroupRepositoryFactory.create(groupDao));
    this.groupsViewModel =
        GroupsViewModel_Factory.create(
            apiService,
            subscriptionLevelProvider,
            groupMembershipRepository,
            groupRepository);
    // The weight repository is shared by the journey, log weight, weight and weights view models.
    this.weightDao = DoubleCheck.provider(WeightDaoFactory.create(appDatabase));
    this.weightRepository = DoubleCheck.provider(WeightRepositoryFactory.create(weightDao));
    this.journeyViewModel =
        JourneyViewModelFactory.create(
            apiService,
            programLessonRepository,
            sessionRepository,
            weightRepository);
    // The device repository goes to the pairing search view model, the device manager and the
    // settings view model. It is also fetched directly in three log-session helpers.
    this.deviceDao = DoubleCheck.provider(DeviceDaoFactory.create(appDatabase));
    this.deviceRepository = DoubleCheck.provider(DeviceRepositoryFactory.create(deviceDao));
    // The session repository assigned earlier is reused here by the log session details, log
    // session and log session test view models. It is also used by the journey, home, session and
    // sessions view models.
    this.logSessionDetailsViewModel =
        LogSessionDetailsViewModel_Factory.create(apiService, sessionRepository);
    this.logSessionViewModel = LogSessionViewModel_Factory.create(sessionRepository);
    this.logSessionTestViewModel =
        LogSessionTestViewModel_Factory.create(context, apiService, sessionRepository);
    this.logWeightViewModel = LogWeightViewModel_Factory.create(apiService, weightRepository);
    this.mealIdeaViewModel =
        MealIdeaViewModelFactory.create(apiService, mealIdeaRepository, recipeRepository);
    this.mealPlanViewModel =
        MealPlanViewModelFactory.create(apiService, mealPlanRepository, recipeRepository);
    // PairingPresenterFactory supplies the provider for PairingSearchingViewModel from the service
    // and device repository.
    this.pairingSearchingViewModel = PairingPresenterFactory.create(apiService, deviceRepository);
    // Memoized, with BluetoothAdapterFactory.create() passed as the adapter provider. The
    // Bluetooth permissions fragment instead calls provideBluetoothAdapter directly for each
    // injection.
    this.deviceManager =
        DoubleCheck.provider(
            DeviceManagerFactory.create(
                context, apiService, BluetoothAdapterFactory.create(), deviceRepository));
    // The course view model reads from the lesson repository. The courses view model reads from
    // the course repository.
    this.programCourseViewModel = ProgramCourseViewModelFactory.create(apiService, programLessonRepository);
    this.programCoursesViewModel = ProgramCoursesViewModelFactory.create(apiService, programCourseRepository);
    // The step, navigation rule and choice repositories must all be assigned before
    // programLessonViewModel, which takes all three.
    this.programStepDao = DoubleCheck.provider(ProgramStepDaoFactory.create(appDatabase));
    this.programStepRepository =
        DoubleCheck.provider(ProgramStepRepositoryFactory.create(programStepDao));
    this.programStepNavigationRuleDao =
        DoubleCheck.provider(ProgramStepNavigationRuleDaoFactory.create(appDatabase));
    this.programStepNavigationRuleRepository =
        DoubleCheck.provider(
            ProgramStepNavigationRuleRepositoryFactory.create(programStepNavigationRuleDao));
    this.programChoiceDao = DoubleCheck.provider(ProgramChoiceDaoFactory.create(appDatabase));
    this.programChoiceRepository =
        DoubleCheck.provider(ProgramChoiceRepositoryFactory.create(programChoiceDao));
    // The lesson view model takes the service and four repositories: lesson, step, navigation rule
    // and choice.
    this.programLessonViewModel =
        ProgramLessonViewModelFactory.create(
            apiService,
            programLessonRepository,
            programStepRepository,
            programStepNavigationRuleRepository,
            programChoiceRepository);
    // The combined step DAO and repository are created after the lesson view model because only
    // programStepViewModel, below, uses them.
    this.programStepWithChoicesAndRulesDao =
        DoubleCheck.provider(ProgramStepWithChoicesAndRulesDaoFactory.create(appDatabase));
    this.programStepWithChoicesAndRulesRepository =
        DoubleCheck.provider(
            ProgramStepWithChoicesAndRulesRepositoryFactory.create(programStepWithChoicesAndRulesDao));
    // The step view model reuses the lesson and step repositories and adds the combined
    // step-with-choices-and-rules repository.
    this.programStepViewModel =
        ProgramStepViewModelFactory.create(
            apiService,
            programLessonRepository,
            programStepRepository,
            programStepWithChoicesAndRulesRepository);
    // The recipe category repository is used only by RecipeCategoriesViewModel. RecipeViewModel
    // reuses the recipe repository assigned earlier.
    this.recipeCategoryDao = DoubleCheck.provider(RecipeCategoryDaoFactory.create(appDatabase));
    this.recipeCategoryRepository =
        DoubleCheck.provider(RecipeCategoryRepositoryFactory.create(recipeCategoryDao));
    this.recipeCategoriesViewModel =
        RecipeCategoriesViewModel_Factory.create(apiService, recipeCategoryRepository);
    this.recipeViewModel = RecipeViewModel_Factory.create(apiService, recipeRepository);
    // The categories-posts repository feeds ResourcesCategoryViewModel together with the category
    // and post repositories.
    this.categoriesPostsDao = DoubleCheck.provider(CategoriesPostsDaoFactory.create(appDatabase));
    this.categoriesPostsRepository =
        DoubleCheck.provider(CategoriesPostsRepositoryFactory.create(categoriesPostsDao));
    this.resourcesCategoryViewModel =
        ResourcesCategoryViewModelFactory.create(
            apiService,
            categoriesPostsRepository,
            categoryRepository,
            postRepository);
    // The resources view model draws on the category and series repositories. The search view
    // model draws only on the post repository.
    this.resourcesViewModel =
        ResourcesViewModelFactory.create(apiService, categoryRepository, seriesRepository);
    this.resourcesSearchViewModel =
        ResourcesSearchViewModelFactory.create(apiService, postRepository);
    // The episode repository feeds ResourcesSeriesViewModel here. EpisodePlayerService's helper
    // also fetches it directly.
    this.episodeDao = DoubleCheck.provider(EpisodeDaoFactory.create(appDatabase));
    this.episodeRepository = DoubleCheck.provider(EpisodeRepositoryFactory.create(episodeDao));
    this.resourcesSeriesViewModel =
        ResourcesSeriesViewModelFactory.create(apiService, seriesRepository, episodeRepository);
    // The session, sessions, settings, sign-in, sign-up, weight and weights view models are all
    // unscoped. Each is built from providers assigned above.
    this.sessionViewModel = SessionViewModelFactory.create(apiService, sessionRepository);
    this.sessionsViewModel = SessionsViewModelFactory.create(apiService, sessionRepository);
    this.settingsAdvancedViewModel = SettingsAdvancedViewModel_Factory.create(apiService);
    this.settingsViewModel = SettingsViewModel_Factory.create(apiService, deviceRepository);
    this.signInViewModel = SignInViewModel_Factory.create(apiService);
    this.signUpViewModel = SignUpViewModel_Factory.create(apiService, gson);
    this.weightViewModel = WeightViewModel_Factory.create(apiService, weightRepository);
    this.weightsViewModel = WeightsViewModelFactory.create(apiService, weightRepository);
    // Created last because it needs both the executor and the log buffer. Any position after those
    // two lines would also work.
    this.bufferingTree = DoubleCheck.provider(BufferingTreeFactory.create(executor, logBuffer));
  }

  /**
   * Each AppInjector inject method has this shape. It forwards to a private helper that writes
   * dependencies into the instance and returns it, and the public method discards that return
   * value.
   */
  @Override
  public void injectPreviewActivity(PreviewActivity activity) {
    injectPreviewActivityMembers(activity);
  }

  @Override
  public void injectSessionFragment(SessionFragment fragment) {
    injectSessionFragment2(fragment);
  }

  /**
   * Each call makes a new Lazy over the unscoped session view model provider, so this fragment's
   * view model is built only when the fragment first asks for it.
   */
  private ViewModelFactory<SessionViewModel> sessionViewModelFactory() {
    return new ViewModelFactory<SessionViewModel>(DoubleCheck.lazy(sessionViewModel));
  }

  /**
   * Writes the context, then the factory. The two values are computed independently, so swapping
   * these lines changes nothing.
   */
  private SessionFragment injectSessionFragment2(SessionFragment instance) {
    SessionFragmentInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    SessionFragmentInjector.injectViewModelFactory(instance, sessionViewModelFactory());
    return instance;
  }

  @Override
  public void injectWeightsFragment(WeightsFragment fragment) {
    injectWeightsFragment2(fragment);
  }

  private ViewModelFactory<WeightsViewModel> weightsViewModelFactory() {
    return new ViewModelFactory<WeightsViewModel>(DoubleCheck.lazy(weightsViewModel));
  }

  /**
   * WeightsFragment receives the application context and a lazily backed factory for its view
   * model.
   */
  private WeightsFragment injectWeightsFragment2(WeightsFragment instance) {
    WeightsFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    WeightsFragmentInjector.injectViewModelFactory(instance, weightsViewModelFactory());
    return instance;
  }

  @Override
  public void injectFoodsFragment(FoodsFragment fragment) {
    injectFoodsFragment2(fragment);
  }

  private ViewModelFactory<FoodsViewModel> foodsViewModelFactory() {
    return new ViewModelFactory<FoodsViewModel>(DoubleCheck.lazy(foodsViewModel));
  }

  /**
   * This helper injects three values. The dietary preference is read from the shared preferences
   * now, at injection time, while the view model itself waits until the factory's Lazy is first
   * used.
   */
  private FoodsFragment injectFoodsFragment2(FoodsFragment instance) {
    FoodsFragmentMembersInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    FoodsFragmentMembersInjector.injectModel(instance, dietaryPreference());
    FoodsFragmentMembersInjector.injectViewModelFactory(instance, foodsViewModelFactory());
    return instance;
  }

  @Override
  public void injectOnboardingStepFragment(OnboardingStepFragment fragment) {
    injectOnboardingStepFragment2(fragment);
  }

  /**
   * OnboardingStepFragment receives only the application context.
   */
  private OnboardingStepFragment injectOnboardingStepFragment2(OnboardingStepFragment instance) {
    OnboardingStepFragmentMembersInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  @Override
  public void injectMealIdeasFragment(MealIdeasFragment fragment) {
    injectMealIdeasFragment2(fragment);
  }

  /**
   * Despite its name, returns the SubscriptionLevel that SubscriptionLevelFactory produces from
   * the shared preferences. It runs anew on every call, so each helper gets a value made at its
   * own injection time.
   */
  private SubscriptionLevel sessionStore() {
    return SubscriptionLevelFactory.provideSubscriptionLevel(sharedPreferences.get());
  }

  /**
   * No view model here. The fragment gets the shared service and a subscription level read at
   * injection time.
   */
  private MealIdeasFragment injectMealIdeasFragment2(MealIdeasFragment instance) {
    MealIdeasFragmentMembersInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    MealIdeasFragmentMembersInjector.injectKeytoApi(instance, apiService.get());
    MealIdeasFragmentMembersInjector.injectSubscriptionLevel(instance, sessionStore());
    return instance;
  }

  @Override
  public void injectManageSubscriptionPremiumFragment(ManageSubscriptionPremiumFragment fragment) {
    injectManageSubscriptionPremiumFragment2(fragment);
  }

  /**
   * The premium subscription fragment is filled through PremiumFragmentAccessor and receives only
   * the application context.
   */
  private ManageSubscriptionPremiumFragment injectManageSubscriptionPremiumFragment2(ManageSubscriptionPremiumFragment instance) {
    PremiumFragmentAccessor.setAppContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  @Override
  public void injectPairingSearchingFragment(PairingSearchingFragment fragment) {
    injectPairingSearchingFragment2(fragment);
  }

  /**
   * Injects three values: the context, a lazily backed view model factory, and the memoized
   * DeviceManager that DeviceService also receives.
   */
  private PairingSearchingFragment injectPairingSearchingFragment2(PairingSearchingFragment instance) {
    PairingSearchingFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    PairingSearchingFragmentInjector.injectPresenterProvider(instance, pairingSearchingViewModelFactory());
    PairingSearchingFragmentInjector.injectDeviceManager(instance, deviceManager.get());
    return instance;
  }

  /**
   * Defined after its caller, which Java allows. Like the others, each call creates a fresh Lazy.
   */
  private ViewModelFactory<PairingSearchingViewModel> pairingSearchingViewModelFactory() {
    return new ViewModelFactory<PairingSearchingViewModel>(DoubleCheck.lazy(pairingSearchingViewModel));
  }

  @Override
  public void injectProgramCourseFragment(ProgramCourseFragment fragment) {
    injectProgramCourseFragment2(fragment);
  }

  /**
   * Wraps the course view model provider, which reads from the lesson repository.
   */
  private ViewModelFactory<ProgramCourseViewModel> programCourseViewModelFactory() {
    return new ViewModelFactory<ProgramCourseViewModel>(DoubleCheck.lazy(programCourseViewModel));
  }

  /**
   * Gets a subscription level read at injection time alongside its view model factory.
   */
  private ProgramCourseFragment injectProgramCourseFragment2(ProgramCourseFragment instance) {
    ProgramCourseFragmentInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    ProgramCourseFragmentInjector.injectUserSession(instance, sessionStore());
    ProgramCourseFragmentInjector.injectViewModelFactory(instance, programCourseViewModelFactory());
    return instance;
  }

  @Override
  public void injectPermissionLocationFragment(PermissionLocationFragment fragment) {
    injectPermissionLocationFragment2(fragment);
  }

  /**
   * PermissionLocationFragment receives only the application context.
   */
  private PermissionLocationFragment injectPermissionLocationFragment2(PermissionLocationFragment instance) {
    PermissionLocationFragmentMembersInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  @Override
  public void injectResourcesSeriesFragment(ResourcesSeriesFragment fragment) {
    injectResourcesSeriesFragment2(fragment);
  }

  /**
   * Wraps the resources series view model, which combines the series and episode repositories.
   */
  private ViewModelFactory<ResourcesSeriesViewModel> resourcesSeriesViewModelFactory() {
    return new ViewModelFactory<ResourcesSeriesViewModel>(DoubleCheck.lazy(resourcesSeriesViewModel));
  }

  /**
   * Gets a subscription level read at injection time as well as the factory.
   */
  private ResourcesSeriesFragment injectResourcesSeriesFragment2(ResourcesSeriesFragment instance) {
    ResourcesSeriesFragmentInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    ResourcesSeriesFragmentInjector.injectUserPrefs(instance, sessionStore());
    ResourcesSeriesFragmentInjector.injectViewModelFactory(instance, resourcesSeriesViewModelFactory());
    return instance;
  }

  @Override
  public void injectPairingSetupFragment(PairingSetupFragment fragment) {
    injectPairingSetupFragment2(fragment);
  }

  /**
   * PairingSetupFragment receives only the application context.
   */
  private PairingSetupFragment injectPairingSetupFragment2(PairingSetupFragment instance) {
    PairingSetupFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  @Override
  public void injectStartUpActivity(StartUpActivity activity) {
    injectStartUpActivity2(activity);
  }

  /**
   * Used only by HomeActivity's helper. StartUpActivity, despite sharing the home package, gets no
   * view model factory.
   */
  private ViewModelFactory<HomeViewModel> homeViewModelFactory() {
    return new ViewModelFactory<HomeViewModel>(DoubleCheck.lazy(homeViewModel));
  }

  /**
   * Injects four values: the context, the memoized analytics client, the shared service and a
   * subscription level read now.
   */
  private StartUpActivity injectStartUpActivity2(StartUpActivity instance) {
    StartUpActivityInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    StartUpActivityInjector.injectAnalyticsClient(instance, analyticsClient.get());
    StartUpActivityInjector.injectApi(instance, apiService.get());
    StartUpActivityInjector.injectSubscriptionLevel(instance, sessionStore());
    return instance;
  }

  @Override
  public void injectPairingConnectFragment(PairingConnectFragment fragment) {
    injectPairingConnectFragment2(fragment);
  }

  /**
   * PairingConnectFragment receives only the application context.
   */
  private PairingConnectFragment injectPairingConnectFragment2(PairingConnectFragment instance) {
    PairingConnectFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  @Override
  public void injectSignInFragment(SignInFragment fragment) {
    injectSignInFragment2(fragment);
  }

  private ViewModelFactory<SignInViewModel> signInViewModelFactory() {
    return new ViewModelFactory<SignInViewModel>(DoubleCheck.lazy(signInViewModel));
  }

  /**
   * Sign-in needs only the context and the factory. Its view model is built from the service
   * alone.
   */
  private SignInFragment injectSignInFragment2(SignInFragment instance) {
    SignInFragmentMembersInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    SignInFragmentMembersInjector.injectViewModelFactory(instance, signInViewModelFactory());
    return instance;
  }

  @Override
  public void injectLogWeightFragment(LogWeightFragment fragment) {
    injectLogWeightFragment2(fragment);
  }

  /**
   * Makes a new Lazy for each fragment injected.
   */
  private ViewModelFactory<LogWeightViewModel> logWeightViewModelFactory() {
    return new ViewModelFactory<LogWeightViewModel>(DoubleCheck.lazy(logWeightViewModel));
  }

  /**
   * Despite the injector method's name, this passes the factory, not a built view model.
   */
  private LogWeightFragment injectLogWeightFragment2(LogWeightFragment instance) {
    LogWeightFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    LogWeightFragmentInjector.injectViewModel(instance, logWeightViewModelFactory());
    return instance;
  }

  @Override
  public void injectSignUpFragment(SignUpFragment fragment) {
    injectSignUpFragment2(fragment);
  }

  private ViewModelFactory<SignUpViewModel> signUpViewModelFactory() {
    return new ViewModelFactory<SignUpViewModel>(DoubleCheck.lazy(signUpViewModel));
  }

  /**
   * The sign-up view model behind this factory takes both the service and the shared Gson.
   */
  private SignUpFragment injectSignUpFragment2(SignUpFragment instance) {
    SignUpFragmentMembersInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    SignUpFragmentMembersInjector.injectViewModelFactory(instance, signUpViewModelFactory());
    return instance;
  }

  @Override
  public void injectWeightFragment(WeightFragment fragment) {
    injectWeightFragment2(fragment);
  }

  private ViewModelFactory<WeightViewModel> weightViewModelFactory() {
    return new ViewModelFactory<WeightViewModel>(DoubleCheck.lazy(weightViewModel));
  }

  /**
   * WeightFragment receives the context and a lazily backed factory for its view model.
   */
  private WeightFragment injectWeightFragment2(WeightFragment instance) {
    WeightFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    WeightFragmentInjector.injectViewModelFactory(instance, weightViewModelFactory());
    return instance;
  }

  @Override
  public void injectResourcesCategoryFragment(ResourcesCategoryFragment fragment) {
    injectResourcesCategoryFragment2(fragment);
  }

  private ViewModelFactory<ResourcesCategoryViewModel> resourcesCategoryViewModelFactory() {
    return new ViewModelFactory<ResourcesCategoryViewModel>(DoubleCheck.lazy(resourcesCategoryViewModel));
  }

  /**
   * injectViewModelLazy is given the factory, and a subscription level read now is passed as the
   * preference model.
   */
  private ResourcesCategoryFragment injectResourcesCategoryFragment2(ResourcesCategoryFragment instance) {
    ResourcesCategoryFragmentMembersInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    ResourcesCategoryFragmentMembersInjector.injectPreferenceModel(instance, sessionStore());
    ResourcesCategoryFragmentMembersInjector.injectViewModelLazy(instance, resourcesCategoryViewModelFactory());
    return instance;
  }

  @Override
  public void injectGroupNewNameFragment(GroupNewNameFragment fragment) {
    injectGroupNewNameFragment2(fragment);
  }

  /**
   * GroupNewNameFragment receives only the application context.
   */
  private GroupNewNameFragment injectGroupNewNameFragment2(GroupNewNameFragment instance) {
    GroupNewNameFragmentInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  @Override
  public void injectDeviceService(DeviceService activity) {
    injectDeviceService2(activity);
  }

  /**
   * DeviceService gets no context, only the memoized DeviceManager, which is the same object the
   * pairing search fragment gets.
   */
  private DeviceService injectDeviceService2(DeviceService instance) {
    DeviceServiceInjector.setDeviceManager(instance, deviceManager.get());
    return instance;
  }

  @Override
  public void injectPairingNoKeytoFragment(PairingNoKeytoFragment fragment) {
    injectPairingNoKeytoFragment2(fragment);
  }

  /**
   * PairingNoKeytoFragment receives only the application context.
   */
  private PairingNoKeytoFragment injectPairingNoKeytoFragment2(PairingNoKeytoFragment instance) {
    PairingNoKeytoFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  @Override
  public void injectRecipeFragment(RecipeFragment fragment) {
    injectRecipeFragment2(fragment);
  }

  private ViewModelFactory<RecipeViewModel> recipeViewModelFactory() {
    return new ViewModelFactory<RecipeViewModel>(DoubleCheck.lazy(recipeViewModel));
  }

  /**
   * RecipeFragment receives the context and a lazily backed view model factory.
   */
  private RecipeFragment injectRecipeFragment2(RecipeFragment instance) {
    RecipeFragment_MembersInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    RecipeFragment_MembersInjector.injectViewModelFactory(instance, recipeViewModelFactory());
    return instance;
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    injectMainActivity2(activity);
  }

  /**
   * MainActivity receives only the application context, set through
   * MainActivityInjector.setContext.
   */
  private MainActivity injectMainActivity2(MainActivity instance) {
    MainActivityInjector.setContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  @Override
  public void injectPairingConnectedFragment(PairingConnectedFragment fragment) {
    injectPairingConnectedFragment2(fragment);
  }

  /**
   * PairingConnectedFragment receives only the application context.
   */
  private PairingConnectedFragment injectPairingConnectedFragment2(PairingConnectedFragment instance) {
    PairingConnectedFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  @Override
  public void injectChatActivity(ChatActivity activity) {
    injectChatActivity2(activity);
  }

  private ViewModelFactory<ChatViewModel> chatViewModelFactory() {
    return new ViewModelFactory<ChatViewModel>(DoubleCheck.lazy(chatViewModel));
  }

  /**
   * The chat view model behind this factory is built on first use from the context, service and
   * shared pending message repository.
   */
  private ChatActivity injectChatActivity2(ChatActivity instance) {
    ChatActivityInjector.setAppContext(instance, AppContextFactory.provideContext(appContextModule));
    ChatActivityInjector.setViewModelFactory(instance, chatViewModelFactory());
    return instance;
  }

  @Override
  public void injectMessagingService(MessagingService activity) {
    injectMessagingService2(activity);
  }

  /**
   * MessagingService gets no context, only the shared service and pending message repository.
   * These are the same objects SendMessageService and SendMessageReceiver receive.
   */
  private MessagingService injectMessagingService2(MessagingService instance) {
    MessagingServiceInjector.setKeytoApi(instance, apiService.get());
    MessagingServiceInjector.setPendingMessageRepository(instance, pendingMessageRepository.get());
    return instance;
  }

  @Override
  public void injectGroupMembershipFragment(GroupMembershipFragment fragment) {
    injectGroupMembershipFragment2(fragment);
  }

  private ViewModelFactory<GroupMembershipViewModel> groupMembershipViewModelFactory() {
    return new ViewModelFactory<GroupMembershipViewModel>(DoubleCheck.lazy(groupMembershipViewModel));
  }

  /**
   * GroupMembershipFragment receives the context and a lazily backed view model factory.
   */
  private GroupMembershipFragment injectGroupMembershipFragment2(GroupMembershipFragment instance) {
    GroupMembershipFragmentInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    GroupMembershipFragmentInjector.injectViewModelFactory(instance, groupMembershipViewModelFactory());
    return instance;
  }

  @Override
  public void injectGroupNewPrivacyFragment(GroupNewPrivacyFragment fragment) {
    injectGroupNewPrivacyFragment2(fragment);
  }

  /**
   * GroupNewPrivacyFragment receives only the application context.
   */
  private GroupNewPrivacyFragment injectGroupNewPrivacyFragment2(GroupNewPrivacyFragment instance) {
    GroupNewPrivacyFragmentInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  @Override
  public void injectEpisodeActivity(EpisodeActivity activity) {
    injectEpisodeActivity2(activity);
  }

  /**
   * EpisodeActivity uses no view model factory. It receives the context and the shared service
   * directly.
   */
  private EpisodeActivity injectEpisodeActivity2(EpisodeActivity instance) {
    EpisodeActivityInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    EpisodeActivityInjector.injectKeytoApi(instance, apiService.get());
    return instance;
  }

  @Override
  public void injectEpisodesFragment(EpisodesFragment fragment) {
    injectEpisodesFragment2(fragment);
  }

  private ViewModelFactory<EpisodesViewModel> episodesViewModelFactory() {
    return new ViewModelFactory<EpisodesViewModel>(DoubleCheck.lazy(episodesViewModel));
  }

  /**
   * Gets a subscription level read at injection time. The factory is passed through
   * injectViewModelHolder.
   */
  private EpisodesFragment injectEpisodesFragment2(EpisodesFragment instance) {
    EpisodesFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    EpisodesFragmentInjector.injectSubscriptionLevel(instance, sessionStore());
    EpisodesFragmentInjector.injectViewModelHolder(instance, episodesViewModelFactory());
    return instance;
  }

  @Override
  public void injectMealPlanFragment(MealPlanFragment fragment) {
    injectMealPlanFragment2(fragment);
  }

  private ViewModelFactory<MealPlanViewModel> mealPlanViewModelFactory() {
    return new ViewModelFactory<MealPlanViewModel>(DoubleCheck.lazy(mealPlanViewModel));
  }

  /**
   * As with the weight log screen, the injector method named injectViewModel is given the factory.
   */
  private MealPlanFragment injectMealPlanFragment2(MealPlanFragment instance) {
    MealPlanFragmentMembersInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    MealPlanFragmentMembersInjector.injectViewModel(instance, mealPlanViewModelFactory());
    return instance;
  }

  @Override
  public void injectFoodSearchFragment(FoodSearchFragment fragment) {
    injectFoodSearchFragment2(fragment);
  }

  private ViewModelFactory<FoodSearchViewModel> foodSearchViewModelFactory() {
    return new ViewModelFactory<FoodSearchViewModel>(DoubleCheck.lazy(foodSearchViewModel));
  }

  /**
   * The subscription level is passed through injectSettings. The food search view model behind the
   * factory takes the context and the service.
   */
  private FoodSearchFragment injectFoodSearchFragment2(FoodSearchFragment instance) {
    FoodSearchFragment_MembersInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    FoodSearchFragment_MembersInjector.injectSettings(instance, sessionStore());
    FoodSearchFragment_MembersInjector.injectViewModelFactory(instance, foodSearchViewModelFactory());
    return instance;
  }

  @Override
  public void injectLogSessionFragment(LogSessionFragment fragment) {
    injectLogSessionFragment2(fragment);
  }

  private ViewModelFactory<LogSessionViewModel> logSessionViewModelFactory() {
    return new ViewModelFactory<LogSessionViewModel>(DoubleCheck.lazy(logSessionViewModel));
  }

  /**
   * The fragment receives the shared service directly in addition to a factory whose view model
   * uses only the session repository.
   */
  private LogSessionFragment injectLogSessionFragment2(LogSessionFragment instance) {
    LogSessionFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    LogSessionFragmentInjector.injectKeytoApi(instance, apiService.get());
    LogSessionFragmentInjector.injectViewModelProvider(instance, logSessionViewModelFactory());
    return instance;
  }

  @Override
  public void injectManageSubscriptionFreemiumFragment(ManageSubscriptionFreemiumFragment fragment) {
    injectManageSubscriptionFreemiumFragment2(fragment);
  }

  /**
   * The freemium subscription fragment is filled through FreemiumFragmentAccessor and receives
   * only the application context.
   */
  private ManageSubscriptionFreemiumFragment injectManageSubscriptionFreemiumFragment2(ManageSubscriptionFreemiumFragment instance) {
    FreemiumFragmentAccessor.setAppContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  @Override
  public void injectSettingsAdvancedFragment(SettingsAdvancedFragment fragment) {
    injectSettingsAdvancedFragment2(fragment);
  }

  private ViewModelFactory<SettingsAdvancedViewModel> settingsAdvancedViewModelFactory() {
    return new ViewModelFactory<SettingsAdvancedViewModel>(DoubleCheck.lazy(settingsAdvancedViewModel));
  }

  /**
   * SettingsAdvancedFragment receives the context and a factory for a view model built from the
   * service alone.
   */
  private SettingsAdvancedFragment injectSettingsAdvancedFragment2(SettingsAdvancedFragment instance) {
    SettingsAdvancedFragmentMembersInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    SettingsAdvancedFragmentMembersInjector.injectViewModel(instance, settingsAdvancedViewModelFactory());
    return instance;
  }

  @Override
  public void injectMainFragment(MainFragment fragment) {
    injectMainFragment2(fragment);
  }

  /**
   * MainFragment receives only the application context.
   */
  private MainFragment injectMainFragment2(MainFragment instance) {
    MainFragmentInjector.setContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  @Override
  public void injectLogSessionBaseFragment(LogSessionBaseFragment fragment) {
    injectLogSessionBaseFragment2(fragment);
  }

  /**
   * No view model. The base fragment gets the context, the shared service and the shared device
   * repository.
   */
  private LogSessionBaseFragment injectLogSessionBaseFragment2(LogSessionBaseFragment instance) {
    LogSessionBaseFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    LogSessionBaseFragmentInjector.injectKeytoApi(instance, apiService.get());
    LogSessionBaseFragmentInjector.injectDeviceRepository(instance, deviceRepository.get());
    return instance;
  }

  @Override
  public void injectGroupNewModeFragment(GroupNewModeFragment fragment) {
    injectGroupNewModeFragment2(fragment);
  }

  /**
   * GroupNewModeFragment receives only the application context.
   */
  private GroupNewModeFragment injectGroupNewModeFragment2(GroupNewModeFragment instance) {
    GroupNewModeFragmentInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  @Override
  public void injectRecipeCategoryFragment(RecipeCategoryFragment fragment) {
    injectRecipeCategoryFragment2(fragment);
  }

  /**
   * No view model factory here. The service object itself is passed as the client.
   */
  private RecipeCategoryFragment injectRecipeCategoryFragment2(RecipeCategoryFragment instance) {
    RecipeCategoryFragment_MembersInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    RecipeCategoryFragment_MembersInjector.injectClient(instance, apiService.get());
    return instance;
  }

  @Override
  public void injectRecipeCategoriesFragment(RecipeCategoriesFragment fragment) {
    injectRecipeCategoriesFragment2(fragment);
  }

  private ViewModelFactory<RecipeCategoriesViewModel> recipeCategoriesViewModelFactory() {
    return new ViewModelFactory<RecipeCategoriesViewModel>(DoubleCheck.lazy(recipeCategoriesViewModel));
  }

  /**
   * The categories view model behind this factory uses the service and the recipe category
   * repository.
   */
  private RecipeCategoriesFragment injectRecipeCategoriesFragment2(RecipeCategoriesFragment instance) {
    RecipeCategoriesFragment_MembersInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    RecipeCategoriesFragment_MembersInjector.injectViewModelFactory(instance, recipeCategoriesViewModelFactory());
    return instance;
  }

  @Override
  public void injectResourcesSearchFragment(ResourcesSearchFragment fragment) {
    injectResourcesSearchFragment2(fragment);
  }

  private ViewModelFactory<ResourcesSearchViewModel> resourcesSearchViewModelFactory() {
    return new ViewModelFactory<ResourcesSearchViewModel>(DoubleCheck.lazy(resourcesSearchViewModel));
  }

  /**
   * Same shape as the resources category helper: the context, a subscription level read now, and
   * the factory through injectViewModelLazy.
   */
  private ResourcesSearchFragment injectResourcesSearchFragment2(ResourcesSearchFragment instance) {
    ResourcesSearchFragmentMembersInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    ResourcesSearchFragmentMembersInjector.injectPreferenceModel(instance, sessionStore());
    ResourcesSearchFragmentMembersInjector.injectViewModelLazy(instance, resourcesSearchViewModelFactory());
    return instance;
  }

  @Override
  public void injectGroupSearchFragment(GroupSearchFragment fragment) {
    injectGroupSearchFragment2(fragment);
  }

  private ViewModelFactory<GroupSearchViewModel> groupSearchViewModelFactory() {
    return new ViewModelFactory<GroupSearchViewModel>(DoubleCheck.lazy(groupSearchViewModel));
  }

  /**
   * GroupSearchFragment receives the context, a subscription level read now, and its view model
   * factory.
   */
  private GroupSearchFragment injectGroupSearchFragment2(GroupSearchFragment instance) {
    GroupSearchFragment_MembersInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    GroupSearchFragment_MembersInjector.injectPreferences(instance, sessionStore());
    GroupSearchFragment_MembersInjector.injectViewModelFactory(instance, groupSearchViewModelFactory());
    return instance;
  }

  @Override
  public void injectLogSessionResultsFragment(LogSessionResultsFragment fragment) {
    injectLogSessionResultsFragment2(fragment);
  }

  /**
   * No provider field exists for this view model, so a fresh provider from
   * LogSessionResultsViewModel_Factory.create() is wrapped on each call. Each fragment still gets
   * its own Lazy.
   */
  private ViewModelFactory<LogSessionResultsViewModel> logSessionResultsViewModelFactory() {
    return new ViewModelFactory<LogSessionResultsViewModel>(DoubleCheck.lazy(LogSessionResultsViewModel_Factory.create()));
  }

  /**
   * LogSessionResultsFragment receives the context and the factory built above.
   */
  private LogSessionResultsFragment injectLogSessionResultsFragment2(LogSessionResultsFragment instance) {
    LogSessionResultsFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    LogSessionResultsFragmentInjector.injectViewModel(instance, logSessionResultsViewModelFactory());
    return instance;
  }

  @Override
  public void injectGroupNewDetailsFragment(GroupNewDetailsFragment fragment) {
    injectGroupNewDetailsFragment2(fragment);
  }

  /**
   * GroupNewDetailsFragment receives only the application context.
   */
  private GroupNewDetailsFragment injectGroupNewDetailsFragment2(GroupNewDetailsFragment instance) {
    GroupNewDetailsFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  /**
   * Returns the component-wide BufferingTree, which is built on the first call from the shared
   * executor and log buffer.
   */
  @Override
  public BufferingTree getLocalStore() {
    return bufferingTree.get();
  }

  @Override
  public void injectFoodFragment(FoodFragment fragment) {
    injectFoodFragment2(fragment);
  }

  private ViewModelFactory<FoodViewModel> foodViewModelFactory() {
    return new ViewModelFactory<FoodViewModel>(DoubleCheck.lazy(foodViewModel));
  }

  /**
   * FoodFragment receives the context and a factory for a view model that uses only the service.
   */
  private FoodFragment injectFoodFragment2(FoodFragment instance) {
    FoodFragment_MembersInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    FoodFragment_MembersInjector.injectViewModelFactory(instance, foodViewModelFactory());
    return instance;
  }

  @Override
  public void injectSendMessageService(SendMessageService activity) {
    injectSendMessageService2(activity);
  }

  /**
   * SendMessageService receives the same two objects as MessagingService: the shared service and
   * the pending message repository.
   */
  private SendMessageService injectSendMessageService2(SendMessageService instance) {
    SendMessageServiceInjector.setKeytoApi(instance, apiService.get());
    SendMessageServiceInjector.setPendingMessageRepository(instance, pendingMessageRepository.get());
    return instance;
  }

  @Override
  public void injectLogSessionDetailsFragment(LogSessionDetailsFragment fragment) {
    injectLogSessionDetailsFragment2(fragment);
  }

  private ViewModelFactory<LogSessionDetailsViewModel> logSessionDetailsViewModelFactory() {
    return new ViewModelFactory<LogSessionDetailsViewModel>(DoubleCheck.lazy(logSessionDetailsViewModel));
  }

  /**
   * LogSessionDetailsFragment receives the context and a factory for a view model built from the
   * service and the session repository.
   */
  private LogSessionDetailsFragment injectLogSessionDetailsFragment2(LogSessionDetailsFragment instance) {
    LogSessionDetailsFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    LogSessionDetailsFragmentInjector.injectViewModelProvider(instance, logSessionDetailsViewModelFactory());
    return instance;
  }

  @Override
  public void injectProgramLessonFragment(ProgramLessonFragment fragment) {
    injectProgramLessonFragment2(fragment);
  }

  private ViewModelFactory<ProgramLessonViewModel> programLessonViewModelFactory() {
    return new ViewModelFactory<ProgramLessonViewModel>(DoubleCheck.lazy(programLessonViewModel));
  }

  /**
   * The lesson view model behind this factory pulls from four repositories, all memoized, so it
   * shares them with the step and course view models.
   */
  private ProgramLessonFragment injectProgramLessonFragment2(ProgramLessonFragment instance) {
    ProgramLessonFragmentInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    ProgramLessonFragmentInjector.injectViewModelFactory(instance, programLessonViewModelFactory());
    return instance;
  }

  @Override
  public void injectGroupFragment(GroupFragment fragment) {
    injectGroupFragment2(fragment);
  }

  private ViewModelFactory<GroupViewModel> groupViewModelFactory() {
    return new ViewModelFactory<GroupViewModel>(DoubleCheck.lazy(groupViewModel));
  }

  /**
   * Unlike most helpers, this one writes the factory before the subscription level. The values are
   * independent, so the order has no effect.
   */
  private GroupFragment injectGroupFragment2(GroupFragment instance) {
    GroupFragmentInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    GroupFragmentInjector.injectViewModelFactory(instance, groupViewModelFactory());
    GroupFragmentInjector.injectModel(instance, sessionStore());
    return instance;
  }

  @Override
  public void injectProgramStepFragment(ProgramStepFragment fragment) {
    injectProgramStepFragment2(fragment);
  }

  private ViewModelFactory<ProgramStepViewModel> programStepViewModelFactory() {
    return new ViewModelFactory<ProgramStepViewModel>(DoubleCheck.lazy(programStepViewModel));
  }

  /**
   * ProgramStepFragment receives the context and a factory for the step view model.
   */
  private ProgramStepFragment injectProgramStepFragment2(ProgramStepFragment instance) {
    ProgramStepFragmentMembersInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    ProgramStepFragmentMembersInjector.injectViewModelFactory(instance, programStepViewModelFactory());
    return instance;
  }

  @Override
  public void injectEpisodePlayerService(EpisodePlayerService activity) {
    injectEpisodePlayerService2(activity);
  }

  /**
   * The player service gets the context, the shared service and the memoized episode repository as
   * its data source.
   */
  private EpisodePlayerService injectEpisodePlayerService2(EpisodePlayerService instance) {
    EpisodePlayerServiceInjector.setAppContext(instance, AppContextFactory.provideContext(appContextModule));
    EpisodePlayerServiceInjector.setKeytoApi(instance, apiService.get());
    EpisodePlayerServiceInjector.setPlayerDataSource(instance, episodeRepository.get());
    return instance;
  }

  @Override
  public void injectGroupNewLogoFragment(GroupNewLogoFragment fragment) {
    injectGroupNewLogoFragment2(fragment);
  }

  /**
   * The shared service is passed through injectDependency. No view model is involved.
   */
  private GroupNewLogoFragment injectGroupNewLogoFragment2(GroupNewLogoFragment instance) {
    GroupNewLogoFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    GroupNewLogoFragmentInjector.injectDependency(instance, apiService.get());
    return instance;
  }

  @Override
  public void injectGroupsFragment(GroupsFragment fragment) {
    injectGroupsFragment2(fragment);
  }

  private ViewModelFactory<GroupsViewModel> groupsViewModelFactory() {
    return new ViewModelFactory<GroupsViewModel>(DoubleCheck.lazy(groupsViewModel));
  }

  /**
   * GroupsFragment receives the context, the factory and a subscription level read now. Its view
   * model separately holds the subscription level provider.
   */
  private GroupsFragment injectGroupsFragment2(GroupsFragment instance) {
    GroupsFragment_MembersInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    GroupsFragment_MembersInjector.injectViewModelProvider(instance, groupsViewModelFactory());
    GroupsFragment_MembersInjector.injectSessionStore(instance, sessionStore());
    return instance;
  }

  @Override
  public void injectUploadMediaService(UploadMediaService activity) {
    injectUploadMediaService2(activity);
  }

  /**
   * The upload service gets the shared service and the memoized HTTP client.
   */
  private UploadMediaService injectUploadMediaService2(UploadMediaService instance) {
    UploadMediaServiceInjector.setKeytoApi(instance, apiService.get());
    UploadMediaServiceInjector.setOkHttpClient(instance, okHttpClient.get());
    return instance;
  }

  @Override
  public void injectLogSessionTestFragment(LogSessionTestFragment fragment) {
    injectLogSessionTestFragment2(fragment);
  }

  private ViewModelFactory<LogSessionTestViewModel> logSessionTestViewModelFactory() {
    return new ViewModelFactory<LogSessionTestViewModel>(DoubleCheck.lazy(logSessionTestViewModel));
  }

  /**
   * Gets the service directly as well as a factory whose view model also uses the context, the
   * service and the session repository.
   */
  private LogSessionTestFragment injectLogSessionTestFragment2(LogSessionTestFragment instance) {
    LogSessionTestFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    LogSessionTestFragmentInjector.injectApi(instance, apiService.get());
    LogSessionTestFragmentInjector.injectViewModel(instance, logSessionTestViewModelFactory());
    return instance;
  }

  @Override
  public void injectEpisodeFragment(EpisodeFragment fragment) {
    injectEpisodeFragment2(fragment);
  }

  /**
   * EpisodeFragment receives only the application context.
   */
  private EpisodeFragment injectEpisodeFragment2(EpisodeFragment instance) {
    EpisodeFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  @Override
  public void injectGroupSettingsFragment(GroupSettingsFragment fragment) {
    injectGroupSettingsFragment2(fragment);
  }

  private ViewModelFactory<GroupSettingsViewModel> groupSettingsViewModelFactory() {
    return new ViewModelFactory<GroupSettingsViewModel>(DoubleCheck.lazy(groupSettingsViewModel));
  }

  /**
   * GroupSettingsFragment receives the context and a factory for a view model built from the
   * service and the membership repository.
   */
  private GroupSettingsFragment injectGroupSettingsFragment2(GroupSettingsFragment instance) {
    GroupSettingsFragmentInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    GroupSettingsFragmentInjector.injectViewModelFactory(instance, groupSettingsViewModelFactory());
    return instance;
  }

  @Override
  public void injectJourneyFragment(JourneyFragment fragment) {
    injectJourneyFragment2(fragment);
  }

  private ViewModelFactory<JourneyViewModel> journeyViewModelFactory() {
    return new ViewModelFactory<JourneyViewModel>(DoubleCheck.lazy(journeyViewModel));
  }

  /**
   * Passes the factory and then a subscription level read at injection time.
   */
  private JourneyFragment injectJourneyFragment2(JourneyFragment instance) {
    JourneyFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    JourneyFragmentInjector.injectViewModelProvider(instance, journeyViewModelFactory());
    JourneyFragmentInjector.injectSubscriptionLevel(instance, sessionStore());
    return instance;
  }

  @Override
  public void injectLogSessionBaseActivity(LogSessionBaseActivity activity) {
    injectLogSessionBaseActivity2(activity);
  }

  /**
   * The base log-session activity is filled through LogSessionActivityInjector and receives only
   * the context.
   */
  private LogSessionBaseActivity injectLogSessionBaseActivity2(LogSessionBaseActivity instance) {
    LogSessionActivityInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    return instance;
  }

  @Override
  public void injectEditProfileFragment(EditProfileFragment fragment) {
    injectEditProfileFragment2(fragment);
  }

  private ViewModelFactory<EditProfileViewModel> editProfileViewModelFactory() {
    return new ViewModelFactory<EditProfileViewModel>(DoubleCheck.lazy(editProfileViewModel));
  }

  /**
   * EditProfileFragment receives the context and a factory for a view model built from the service
   * alone.
   */
  private EditProfileFragment injectEditProfileFragment2(EditProfileFragment instance) {
    EditProfileFragmentMembersInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    EditProfileFragmentMembersInjector.injectViewModel(instance, editProfileViewModelFactory());
    return instance;
  }

  @Override
  public void injectMealPlansFragment(MealPlansFragment fragment) {
    injectMealPlansFragment2(fragment);
  }

  /**
   * Same inputs as the meal ideas helper: the context, the shared service and a subscription level
   * read now, with no view model factory.
   */
  private MealPlansFragment injectMealPlansFragment2(MealPlansFragment instance) {
    MealPlansFragmentMembersInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    MealPlansFragmentMembersInjector.injectKeytoApi(instance, apiService.get());
    MealPlansFragmentMembersInjector.injectSubscriptionLevel(instance, sessionStore());
    return instance;
  }

  @Override
  public void injectSendMessageReceiver(SendMessageReceiver activity) {
    injectSendMessageReceiver2(activity);
  }

  /**
   * The receiver gets only the shared pending message repository.
   */
  private SendMessageReceiver injectSendMessageReceiver2(SendMessageReceiver instance) {
    SendMessageReceiverInjector.setPendingMessageRepository(instance, pendingMessageRepository.get());
    return instance;
  }

  @Override
  public void injectDietaryPreferenceFragment(DietaryPreferenceFragment fragment) {
    injectDietaryPreferenceFragment2(fragment);
  }

  private ViewModelFactory<DietaryPreferenceViewModel> dietaryPreferenceViewModelFactory() {
    return new ViewModelFactory<DietaryPreferenceViewModel>(DoubleCheck.lazy(dietaryPreferenceViewModel));
  }

  /**
   * The injector method named injectViewModel receives the factory here.
   */
  private DietaryPreferenceFragment injectDietaryPreferenceFragment2(DietaryPreferenceFragment instance) {
    DietaryPreferenceFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    DietaryPreferenceFragmentInjector.injectViewModel(instance, dietaryPreferenceViewModelFactory());
    return instance;
  }

  @Override
  public void injectResourcesFragment(ResourcesFragment fragment) {
    injectResourcesFragment2(fragment);
  }

  private ViewModelFactory<ResourcesViewModel> resourcesViewModelFactory() {
    return new ViewModelFactory<ResourcesViewModel>(DoubleCheck.lazy(resourcesViewModel));
  }

  /**
   * The view model behind this factory uses the category and series repositories, and the factory
   * goes through injectViewModelLazy.
   */
  private ResourcesFragment injectResourcesFragment2(ResourcesFragment instance) {
    ResourcesFragmentMembersInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    ResourcesFragmentMembersInjector.injectViewModelLazy(instance, resourcesViewModelFactory());
    return instance;
  }

  @Override
  public void injectLogSessionPermissionsBluetoothFragment(
      LogSessionPermissionsBluetoothFragment fragment) {
    injectLogSessionPermissionsBluetoothFragment2(fragment);
  }

  /**
   * The Bluetooth adapter comes from a direct call for each injection. DeviceManager instead was
   * built with the adapter provider. The service and device repository are the shared instances.
   */
  private LogSessionPermissionsBluetoothFragment injectLogSessionPermissionsBluetoothFragment2(
      LogSessionPermissionsBluetoothFragment instance) {
    LogSessionPermissionsBluetoothFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    LogSessionPermissionsBluetoothFragmentInjector.injectBluetoothAdapter(instance, BluetoothAdapterFactory.provideBluetoothAdapter());
    LogSessionPermissionsBluetoothFragmentInjector.injectKeytoApi(instance, apiService.get());
    LogSessionPermissionsBluetoothFragmentInjector.injectDeviceRepository(instance, deviceRepository.get());
    return instance;
  }

  @Override
  public void injectExtrasFragment(ExtrasFragment fragment) {
    injectExtrasFragment2(fragment);
  }

  private ViewModelFactory<ExtrasViewModel> extrasViewModelFactory() {
    return new ViewModelFactory<ExtrasViewModel>(DoubleCheck.lazy(extrasViewModel));
  }

  /**
   * Besides the view model factory, the fragment is handed the memoized database object itself,
   * the same one every DAO was built from.
   */
  private ExtrasFragment injectExtrasFragment2(ExtrasFragment instance) {
    ExtrasFragment_MembersInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    ExtrasFragment_MembersInjector.injectViewModelFactory(instance, extrasViewModelFactory());
    ExtrasFragment_MembersInjector.injectDatabase(instance, appDatabase.get());
    return instance;
  }

  @Override
  public void injectMealIdeaFragment(MealIdeaFragment fragment) {
    injectMealIdeaFragment2(fragment);
  }

  private ViewModelFactory<MealIdeaViewModel> mealIdeaViewModelFactory() {
    return new ViewModelFactory<MealIdeaViewModel>(DoubleCheck.lazy(mealIdeaViewModel));
  }

  /**
   * MealIdeaFragment receives the context and a factory for a view model built from the service
   * and the meal idea and recipe repositories.
   */
  private MealIdeaFragment injectMealIdeaFragment2(MealIdeaFragment instance) {
    MealIdeaFragmentViewModelInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    MealIdeaFragmentViewModelInjector.injectViewModelProvider(instance, mealIdeaViewModelFactory());
    return instance;
  }

  @Override
  public void injectSettingsFragment(SettingsFragment fragment) {
    injectSettingsFragment2(fragment);
  }

  private ViewModelFactory<SettingsViewModel> settingsViewModelFactory() {
    return new ViewModelFactory<SettingsViewModel>(DoubleCheck.lazy(settingsViewModel));
  }

  /**
   * The subscription level is injected last, through injectPreferences. The settings view model
   * uses the service and device repository.
   */
  private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
    SettingsFragmentMembersInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    SettingsFragmentMembersInjector.injectViewModel(instance, settingsViewModelFactory());
    SettingsFragmentMembersInjector.injectPreferences(instance, sessionStore());
    return instance;
  }

  @Override
  public void injectFreemiumPremiumActivity(FreemiumPremiumActivity activity) {
    injectFreemiumPremiumActivity2(activity);
  }

  /**
   * The shared service is passed through setBinder, and the billing view model factory is defined
   * just below.
   */
  private FreemiumPremiumActivity injectFreemiumPremiumActivity2(FreemiumPremiumActivity instance) {
    FreemiumPremiumActivityInjector.setAppContext(instance, AppContextFactory.provideContext(appContextModule));
    FreemiumPremiumActivityInjector.setBinder(instance, apiService.get());
    FreemiumPremiumActivityInjector.setViewModelFactory(instance, billingViewModelFactory());
    return instance;
  }

  /**
   * Wraps the unscoped billing view model provider, which is built from the context and the
   * service on first use.
   */
  private ViewModelFactory<BillingViewModel> billingViewModelFactory() {
    return new ViewModelFactory<BillingViewModel>(DoubleCheck.lazy(billingViewModel));
  }

  @Override
  public void injectSessionsFragment(SessionsFragment fragment) {
    injectSessionsFragment2(fragment);
  }

  private ViewModelFactory<SessionsViewModel> sessionsViewModelFactory() {
    return new ViewModelFactory<SessionsViewModel>(DoubleCheck.lazy(sessionsViewModel));
  }

  /**
   * SessionsFragment receives the context and a factory for a view model built from the service
   * and the session repository.
   */
  private SessionsFragment injectSessionsFragment2(SessionsFragment instance) {
    SessionsFragmentInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    SessionsFragmentInjector.injectViewModelFactory(instance, sessionsViewModelFactory());
    return instance;
  }

  @Override
  public void injectWebviewTemplateActivity(WebviewTemplateActivity activity) {
    injectWebviewTemplateActivity2(activity);
  }

  /**
   * Called by both the activity and the fragment helpers. Each call makes a new Lazy, so the
   * activity and the fragment each build their own view model.
   */
  private ViewModelFactory<WebviewTemplateViewModel> webviewTemplateViewModelFactory() {
    return new ViewModelFactory<WebviewTemplateViewModel>(DoubleCheck.lazy(webviewTemplateViewModel));
  }

  /**
   * WebviewTemplateActivity receives the context and its own factory instance.
   */
  private WebviewTemplateActivity injectWebviewTemplateActivity2(WebviewTemplateActivity instance) {
    WebviewTemplateActivityInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    WebviewTemplateActivityInjector.injectViewModelFactory(instance, webviewTemplateViewModelFactory());
    return instance;
  }

  @Override
  public void injectWebviewTemplateFragment(WebviewTemplateFragment fragment) {
    injectWebviewTemplateFragment2(fragment);
  }

  /**
   * Same two inputs as the activity, through WebviewTemplateFragmentInjector.
   */
  private WebviewTemplateFragment injectWebviewTemplateFragment2(WebviewTemplateFragment instance) {
    WebviewTemplateFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    WebviewTemplateFragmentInjector.injectViewModelFactory(instance, webviewTemplateViewModelFactory());
    return instance;
  }

  @Override
  public void injectLogSessionPermissionsLocationFragment(
      LogSessionPermissionsLocationFragment fragment) {
    injectLogSessionPermissionsLocationFragment2(fragment);
  }

  /**
   * Matches the Bluetooth helper, minus the adapter: the context, the shared service and the
   * shared device repository.
   */
  private LogSessionPermissionsLocationFragment injectLogSessionPermissionsLocationFragment2(
      LogSessionPermissionsLocationFragment instance) {
    LogSessionPermissionsLocationFragmentInjector.injectAppContext(instance, AppContextFactory.provideContext(appContextModule));
    LogSessionPermissionsLocationFragmentInjector.injectKeytoApi(instance, apiService.get());
    LogSessionPermissionsLocationFragmentInjector.injectDeviceRepository(instance, deviceRepository.get());
    return instance;
  }

  @Override
  public void injectProgramCoursesFragment(ProgramCoursesFragment fragment) {
    injectProgramCoursesFragment2(fragment);
  }

  /**
   * Gets a subscription level read at injection time and the factory defined near the top of the
   * class.
   */
  private ProgramCoursesFragment injectProgramCoursesFragment2(ProgramCoursesFragment instance) {
    ProgramCoursesFragmentInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    ProgramCoursesFragmentInjector.injectUserSession(instance, sessionStore());
    ProgramCoursesFragmentInjector.injectViewModelFactory(instance, programCoursesViewModelFactory());
    return instance;
  }

  @Override
  public void injectHomeActivity(HomeActivity activity) {
    injectHomeActivity2(activity);
  }

  /**
   * HomeActivity is the only user of homeViewModelFactory. It also receives the shared service
   * directly.
   */
  private HomeActivity injectHomeActivity2(HomeActivity instance) {
    HomeActivityInjector.injectContext(instance, AppContextFactory.provideContext(appContextModule));
    HomeActivityInjector.injectApi(instance, apiService.get());
    HomeActivityInjector.injectViewModel(instance, homeViewModelFactory());
    return instance;
  }

  /**
   * The only way to obtain a component, because the constructor is private.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Collects the single required module and builds the component. Each build call creates a new,
   * independent component with its own singletons.
   */
  public static final class ComponentBuilder {
    /**
     * Stays null until appContextModule is called. build checks it before creating anything.
     */
    private AppContextModule appContextModule;

    private ComponentBuilder() {
    }

    /**
     * Rejects null at once, because Preconditions.checkNotNull throws a NullPointerException.
     * Calling this again replaces the module stored earlier.
     */
    public ComponentBuilder appContextModule(AppContextModule appContextModule) {
      this.appContextModule = Preconditions.checkNotNull(appContextModule);
      return this;
    }

    /**
     * Throws an IllegalStateException if appContextModule was never set. Otherwise it constructs
     * the component, which runs initialize before returning.
     */
    public AppInjector build() {
      Preconditions.checkBuilderRequirement(appContextModule, AppContextModule.class);
      return new ApplicationComponent(appContextModule);
    }
  }
}
