/*
 * Declares what a dependency graph offers the app: one accessor that returns a BufferingTree, and
 * one void inject method for each service, receiver, activity and fragment type. The inject
 * methods return nothing, so their only effect is on the object passed in. Code that uses that
 * object's injected members must therefore call its method first. The parameter type decides which
 * members get filled, and each method has its own name, so callers choose by name rather than by
 * overload.
 */
package com.dalvano.android.di;

import com.dalvano.android.services.DeviceService;
import com.dalvano.android.services.EpisodePlayerService;
import com.dalvano.android.services.MessagingService;
import com.dalvano.android.services.SendMessageReceiver;
import com.dalvano.android.services.SendMessageService;
import com.dalvano.android.services.UploadMediaService;
import com.dalvano.android.ui.MainActivity;
import com.dalvano.android.ui.MainFragment;
import com.dalvano.android.ui.episodes.EpisodeActivity;
import com.dalvano.android.ui.episodes.EpisodeFragment;
import com.dalvano.android.ui.episodes.EpisodesFragment;
import com.dalvano.android.ui.extras.ExtrasFragment;
import com.dalvano.android.ui.food.FoodFragment;
import com.dalvano.android.ui.foodMealIdeas.MealIdeaFragment;
import com.dalvano.android.ui.foodMealIdeas.MealIdeasFragment;
import com.dalvano.android.ui.foodMealPlans.MealPlanFragment;
import com.dalvano.android.ui.foodMealPlans.MealPlansFragment;
import com.dalvano.android.ui.foodRecipes.RecipeCategoriesFragment;
import com.dalvano.android.ui.foodRecipes.RecipeCategoryFragment;
import com.dalvano.android.ui.foodRecipes.RecipeFragment;
import com.dalvano.android.ui.foodSearch.FoodSearchFragment;
import com.dalvano.android.ui.foods.FoodsFragment;
import com.dalvano.android.ui.freemium.FreemiumPremiumActivity;
import com.dalvano.android.ui.groups.GroupsFragment;
import com.dalvano.android.ui.groupsBuilder.GroupNewDetailsFragment;
import com.dalvano.android.ui.groupsBuilder.GroupNewLogoFragment;
import com.dalvano.android.ui.groupsBuilder.GroupNewModeFragment;
import com.dalvano.android.ui.groupsBuilder.GroupNewNameFragment;
import com.dalvano.android.ui.groupsBuilder.GroupNewPrivacyFragment;
import com.dalvano.android.ui.groupsChat.ChatActivity;
import com.dalvano.android.ui.groupsGroup.GroupFragment;
import com.dalvano.android.ui.groupsMembership.GroupMembershipFragment;
import com.dalvano.android.ui.groupsMembership.GroupSettingsFragment;
import com.dalvano.android.ui.groupsSearch.GroupSearchFragment;
import com.dalvano.android.ui.home.HomeActivity;
import com.dalvano.android.ui.home.StartUpActivity;
import com.dalvano.android.ui.imageViewer.PreviewActivity;
import com.dalvano.android.ui.journey.JourneyFragment;
import com.dalvano.android.ui.logSession.LogSessionBaseActivity;
import com.dalvano.android.ui.logSession.LogSessionBaseFragment;
import com.dalvano.android.ui.logSession.LogSessionDetailsFragment;
import com.dalvano.android.ui.logSession.LogSessionFragment;
import com.dalvano.android.ui.logSession.LogSessionPermissionsBluetoothFragment;
import com.dalvano.android.ui.logSession.LogSessionPermissionsLocationFragment;
import com.dalvano.android.ui.logSession.LogSessionResultsFragment;
import com.dalvano.android.ui.logSession.LogSessionTestFragment;
import com.dalvano.android.ui.logWeight.LogWeightFragment;
import com.dalvano.android.ui.onboarding.DietaryPreferenceFragment;
import com.dalvano.android.ui.onboarding.OnboardingStepFragment;
import com.dalvano.android.ui.onboarding.PermissionLocationFragment;
import com.dalvano.android.ui.onboarding.SignInFragment;
import com.dalvano.android.ui.onboarding.SignUpFragment;
import com.dalvano.android.ui.pairing.PairingConnectFragment;
import com.dalvano.android.ui.pairing.PairingConnectedFragment;
import com.dalvano.android.ui.pairing.PairingNoKeytoFragment;
import com.dalvano.android.ui.pairing.PairingSearchingFragment;
import com.dalvano.android.ui.pairing.PairingSetupFragment;
import com.dalvano.android.ui.programCourses.ProgramCourseFragment;
import com.dalvano.android.ui.programCourses.ProgramCoursesFragment;
import com.dalvano.android.ui.programLessons.ProgramLessonFragment;
import com.dalvano.android.ui.programSteps.ProgramStepFragment;
import com.dalvano.android.ui.resources.ResourcesCategoryFragment;
import com.dalvano.android.ui.resources.ResourcesFragment;
import com.dalvano.android.ui.resources.ResourcesSearchFragment;
import com.dalvano.android.ui.resourcesSeries.ResourcesSeriesFragment;
import com.dalvano.android.ui.sessions.SessionFragment;
import com.dalvano.android.ui.sessions.SessionsFragment;
import com.dalvano.android.ui.settings.EditProfileFragment;
import com.dalvano.android.ui.settings.SettingsAdvancedFragment;
import com.dalvano.android.ui.settings.SettingsFragment;
import com.dalvano.android.ui.subscriptions.ManageSubscriptionFreemiumFragment;
import com.dalvano.android.ui.subscriptions.ManageSubscriptionPremiumFragment;
import com.dalvano.android.ui.web.WebviewTemplateActivity;
import com.dalvano.android.ui.web.WebviewTemplateFragment;
import com.dalvano.android.ui.weights.WeightFragment;
import com.dalvano.android.ui.weights.WeightsFragment;
import com.dalvano.android.utils.BufferingTree;

/**
 * Component to inject dependencies to the application
 */
public interface AppInjector {

    /**
     * The only member that hands back an object instead of filling one. Nothing here says whether
     * repeated calls return the same BufferingTree, so callers should not rely on identity.
     */
    BufferingTree getLocalStore();

    /*
     * Services
     */
    void injectDeviceService(DeviceService service);

    /**
     * Like every service entry, it takes the running instance itself; nothing is returned, so the
     * caller keeps ownership of the service.
     */
    void injectEpisodePlayerService(EpisodePlayerService episodePlayerService);

    void injectMessagingService(MessagingService messagingService);

    void injectUploadMediaService(UploadMediaService service);

    void injectSendMessageService(SendMessageService service);

    /**
     * The receiver is listed with the services and takes the same one-argument, void form.
     */
    void injectSendMessageReceiver(SendMessageReceiver receiver);

    /*
     * Activities
     */
    void injectMainActivity(MainActivity activity);

    /**
     * Each activity class, from MainActivity through LogSessionBaseActivity, has its own entry; an
     * activity with no method here cannot be filled through this interface.
     */
    void injectHomeActivity(HomeActivity activity);

    void injectStartUpActivity(StartUpActivity activity);

    void injectChatActivity(ChatActivity activity);

    void injectPreviewActivity(PreviewActivity activity);

    void injectEpisodeActivity(EpisodeActivity activity);

    void injectWebviewTemplateActivity(WebviewTemplateActivity activity);

    void injectFreemiumPremiumActivity(FreemiumPremiumActivity activity);

    /**
     * LogSessionBaseActivity is injected through this entry; no separate method exists for any
     * log-session activity subclass.
     */
    void injectLogSessionBaseActivity(LogSessionBaseActivity activity);

    /*
     * Fragments
     */
    void injectMainFragment(MainFragment f);

    /**
     * All fragment entries take exactly one concrete fragment type. A new fragment that needs
     * injection therefore needs a new method here.
     */
    void injectJourneyFragment(JourneyFragment f);

    void injectExtrasFragment(ExtrasFragment f);

    /**
     * LogSessionFragment and LogSessionBaseFragment each have their own entry, so a caller holding
     * one of them must pick the matching method by name.
     */
    void injectLogSessionFragment(LogSessionFragment f);

    void injectLogSessionDetailsFragment(LogSessionDetailsFragment f);

    void injectLogSessionBaseFragment(LogSessionBaseFragment f);

    void injectLogSessionResultsFragment(LogSessionResultsFragment f);

    void injectLogSessionPermissionsLocationFragment(LogSessionPermissionsLocationFragment f);

    void injectLogSessionPermissionsBluetoothFragment(LogSessionPermissionsBluetoothFragment f);

    void injectLogSessionTestFragment(LogSessionTestFragment f);

    void injectLogWeightFragment(LogWeightFragment f);

    void injectSessionsFragment(SessionsFragment f);

    void injectSessionFragment(SessionFragment f);

    void injectWeightsFragment(WeightsFragment f);

    void injectWeightFragment(WeightFragment f);

    void injectGroupsFragment(GroupsFragment f);

    void injectFoodsFragment(FoodsFragment f);

    void injectProgramCoursesFragment(ProgramCoursesFragment f);

    void injectProgramCourseFragment(ProgramCourseFragment f);

    void injectProgramLessonFragment(ProgramLessonFragment f);

    void injectResourcesFragment(ResourcesFragment f);

    void injectResourcesCategoryFragment(ResourcesCategoryFragment f);

    void injectResourcesSearchFragment(ResourcesSearchFragment f);

    void injectResourcesSeriesFragment(ResourcesSeriesFragment f);

    void injectSettingsFragment(SettingsFragment f);

    void injectSettingsAdvancedFragment(SettingsAdvancedFragment f);

    void injectEditProfileFragment(EditProfileFragment f);

    /**
     * The pairing screens each get one entry; the entries are independent, so the order in which
     * screens are injected does not matter to this interface.
     */
    void injectPairingSearchingFragment(PairingSearchingFragment f);

    void injectPairingNoKeytoFragment(PairingNoKeytoFragment f);

    void injectPairingConnectFragment(PairingConnectFragment f);

    void injectPairingConnectedFragment(PairingConnectedFragment f);

    void injectPairingSetupFragment(PairingSetupFragment f);

    /**
     * The group-builder entries have a space before the parenthesis; this is layout only and
     * leaves the signatures unchanged.
     */
    void injectGroupNewNameFragment (GroupNewNameFragment f);

    void injectGroupNewModeFragment (GroupNewModeFragment f);

    void injectGroupNewDetailsFragment (GroupNewDetailsFragment f);

    void injectGroupNewLogoFragment (GroupNewLogoFragment f);

    void injectGroupNewPrivacyFragment (GroupNewPrivacyFragment f);

    void injectGroupMembershipFragment (GroupMembershipFragment f);

    void injectGroupSearchFragment (GroupSearchFragment f);

    void injectGroupFragment (GroupFragment f);

    void injectGroupSettingsFragment (GroupSettingsFragment f);

    /**
     * The onboarding entries cover the step, sign-in, sign-up, dietary-preference and, at the end
     * of the interface, location-permission fragments.
     */
    void injectOnboardingStepFragment(OnboardingStepFragment f);

    void injectSignInFragment(SignInFragment f);

    void injectSignUpFragment(SignUpFragment f);

    void injectDietaryPreferenceFragment(DietaryPreferenceFragment f);

    void injectEpisodesFragment(EpisodesFragment f);

    void injectEpisodeFragment(EpisodeFragment f);

    void injectProgramStepFragment(ProgramStepFragment f);

    void injectMealPlansFragment(MealPlansFragment f);

    void injectMealPlanFragment(MealPlanFragment f);

    void injectFoodFragment(FoodFragment f);

    /**
     * This is the only fragment entry whose parameter is not named f; the name has no effect on
     * callers.
     */
    void injectFoodSearchFragment(FoodSearchFragment foodSearchFragment);

    void injectRecipeCategoriesFragment(RecipeCategoriesFragment f);

    void injectRecipeCategoryFragment(RecipeCategoryFragment f);

    void injectRecipeFragment(RecipeFragment f);

    void injectMealIdeasFragment(MealIdeasFragment f);

    void injectMealIdeaFragment(MealIdeaFragment f);

    /**
     * WebviewTemplateFragment has its own entry, separate from the WebviewTemplateActivity method,
     * so each must be injected on its own.
     */
    void injectWebviewTemplateFragment(WebviewTemplateFragment f);

    void injectManageSubscriptionFreemiumFragment(ManageSubscriptionFreemiumFragment f);

    void injectManageSubscriptionPremiumFragment(ManageSubscriptionPremiumFragment f);

    void injectPermissionLocationFragment(PermissionLocationFragment f);
}
