/*
 * Keeps the signed-in user's profile in one shared static instance, currentUser, and mirrors
 * selected values into the private SharedPreferences file named by AppConfig.APP_SLUG. Gson fills
 * User objects from JSON through the @SerializedName keys, and syncCurrentUser persists a few
 * values and copies the fields into currentUser, while setupCurrentUser restores the id and
 * calorie goal at startup. Sign-in and premium checks read preferences rather than fields, so they
 * depend on saveTokens and the sync methods having written them first. signOut clears the shared
 * instance and the stored keys.
 */
package com.dalvano.android.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.dalvano.android.utils.AppConfig;
import com.dalvano.android.utils.DeviceNameHelper;
import com.dalvano.android.utils.LogTagged;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.chrono.ChronoZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class User implements LogTagged {
    /**
     * Static holder for the currentUser accessors; its marker argument is unused and only selects
     * the public constructor.
     */
    public static final UserCompanion Companion = new UserCompanion(null);
    /**
     * Shared mutable instance that signOut, updateDietaryPreference, the app mode reset in
     * syncSubscription and the companion methods all write to, whichever User instance they are
     * called on; nothing synchronizes access to it.
     */
    public static User currentUser = new User();
    @SerializedName("avatar")
    private Avatar avatar;
    @SerializedName("baseline_weight")
    private Double baselineWeight;
    @SerializedName("calorie_goal_ratio")
    private Double calorieGoalRatio;
    @SerializedName("created_at")
    private ZonedDateTime createdAt;
    private AppMode currentAppMode;
    @SerializedName("current_lesson_index")
    private int currentLessonIndex;
    @SerializedName("current_session")
    private Double currentSession;
    @SerializedName("current_session_at")
    private ZonedDateTime currentSessionAt;
    @SerializedName("current_weight")
    private Double currentWeight;
    @SerializedName("daily_calorie_goal")
    private Integer dailyCalorieGoal;
    @SerializedName("dietary_preference")
    private String dietaryPreference;
    @SerializedName("dob")
    private String dob;
    @SerializedName("email")
    private String email;
    @SerializedName("gender")
    private String gender;
    @SerializedName("goal_weight")
    private Double goalWeight;
    @SerializedName("height")
    private Integer height;
    @SerializedName("id")
    private String id;
    @SerializedName("macros_fat_percent")
    private Integer macrosFatPercent;
    @SerializedName("macros_net_carbs_percent")
    private Integer macrosNetCarbsPercent;
    @SerializedName("macros_protein_percent")
    private Integer macrosProteinPercent;
    @SerializedName("name")
    private String name;
    @SerializedName("rmr")
    private Integer rmr;
    @SerializedName("sessions_count")
    private int sessionsCount;
    /**
     * Starts as an empty UserSettings, so serializeSettings has a map to read on a fresh object;
     * signOut resets it the same way.
     */
    @SerializedName("settings")
    private UserSettings settings = new UserSettings();
    @SerializedName("shop_country_code")
    private String shopCountryCode;
    @SerializedName("starting_weight")
    private Double startingWeight;
    @SerializedName("subscription")
    private Subscription subscription;
    @SerializedName("tdee")
    private Integer tdee;
    @SerializedName("username")
    private String username;
    @SerializedName("weights_count")
    private int weightsCount;
    // Calorie goal restored from preferences, used when the server value is missing
    private Integer _dailyCalorieGoal;

    public final Avatar getAvatar() {
        return this.avatar;
    }

    public final Double getBaselineWeight() {
        return this.baselineWeight;
    }

    public final Double getCalorieGoalRatio() {
        return this.calorieGoalRatio;
    }

    public final ZonedDateTime getCreatedAt() {
        return this.createdAt;
    }

    public final AppMode getCurrentAppMode() {
        return this.currentAppMode;
    }

    public final int getCurrentLessonIndex() {
        return this.currentLessonIndex;
    }

    public final Double getCurrentSession() {
        return this.currentSession;
    }

    public final ZonedDateTime getCurrentSessionAt() {
        return this.currentSessionAt;
    }

    public final Double getCurrentWeight() {
        return this.currentWeight;
    }

    /**
     * Returns the server goal when present, else the value setupCurrentUser parsed from
     * preferences. For example, a null server goal with stored text 1800 gives 1800, and both
     * missing gives null.
     */
    public final Integer getDailyCalories() {
        Integer goal = this.dailyCalorieGoal;
        return goal != null ? goal : this._dailyCalorieGoal;
    }

    public final String getDietaryPreference() {
        return this.dietaryPreference;
    }

    public final String getDob() {
        return this.dob;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getGender() {
        return this.gender;
    }

    public final Double getGoalWeight() {
        return this.goalWeight;
    }

    public final Integer getHeight() {
        return this.height;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Both logging members delegate to the LogTagged interface's default helpers, passing this
     * instance.
     */
    @Override
    public String getLogTag() {
        return LogTagged.DefaultImpls.getLogTag(this);
    }

    public timber.log.Timber.Tree getLogger() {
        return LogTagged.DefaultImpls.getLogger(this);
    }

    public final Integer getMacrosFatPercent() {
        return this.macrosFatPercent;
    }

    public final Integer getMacrosNetCarbsPercent() {
        return this.macrosNetCarbsPercent;
    }

    public final Integer getMacrosProteinPercent() {
        return this.macrosProteinPercent;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getRmr() {
        return this.rmr;
    }

    public final int getSessionsCount() {
        return this.sessionsCount;
    }

    public final UserSettings getSettings() {
        return this.settings;
    }

    public final String getShopCountryCode() {
        return this.shopCountryCode;
    }

    public final Double getStartingWeight() {
        return this.startingWeight;
    }

    public final Subscription getSubscription() {
        return this.subscription;
    }

    public final Integer getTdee() {
        return this.tdee;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * The result is current minus starting weight, so it is negative for a loss: starting 80.0 and
     * current 78.5 give -1.5. When the current weight is null, or the starting and baseline
     * weights are both null, it returns 0.0 rather than null.
     */
    public final double getWeightChange() {
        // Falls back to the baseline weight when no starting weight is set
        Double startingWeight = this.startingWeight != null ? this.startingWeight : this.baselineWeight;
        Double currentWeight = this.currentWeight;
        return startingWeight != null && currentWeight != null ? currentWeight - startingWeight : (double) 0;
    }

    public final int getWeightsCount() {
        return this.weightsCount;
    }

    /**
     * Signed in means only that some string is stored under KTUserToken; its content and expiry
     * are not checked. Calling saveTokens with a null access token removes the key, so this then
     * returns false.
     */
    public final boolean isAuthenticated(Context mContext) {
        return mContext.getSharedPreferences(AppConfig.APP_SLUG, Context.MODE_PRIVATE).getString("KTUserToken", null) != null;
    }

    /**
     * Reads only the preference keys that syncSubscription and syncCurrentUser write and signOut
     * removes, never the subscription field. With no stored provider the result is false.
     */
    public final boolean isPremium(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(AppConfig.APP_SLUG, Context.MODE_PRIVATE);
        String stored;
        if ((stored = prefs.getString("KTUserSubscriptionProvider", null)) == null) {
            return false;
        } else {
            boolean premium;
            // This provider value counts as premium with no date check at all.
            if (stored.equals("keyto")) {
                premium = true;
            } else {
                if ((stored = prefs.getString("KTUserSubscriptionCurrentPeriodEnd", null)) == null) {
                    return false;
                }

                // Premium lasts five days past the stored period end: a period that ended three
                // days ago is still before expiry and gives true, while one that ended seven days
                // ago gives false. The stored text comes from ZonedDateTime.toString in the sync
                // methods, which parse reads back; text in any other format makes parse throw.
                ZonedDateTime expiry = ZonedDateTime.parse(stored).plusDays(5L);
                ChronoZonedDateTime<?> now = ZonedDateTime.now();
                premium = now.isBefore(expiry);
            }

            return premium;
        }
    }

    /**
     * Each token goes through its own editor and apply, so the two writes are queued separately; a
     * null argument removes that key instead of storing null.
     */
    public final void saveTokens(Context mContext, String accessToken, String refreshToken) {
        SharedPreferences prefs = mContext.getSharedPreferences(AppConfig.APP_SLUG, Context.MODE_PRIVATE);
        prefs.edit().putString("KTUserToken", accessToken).apply();
        prefs.edit().putString("KTUserRefreshToken", refreshToken).apply();
    }

    /**
     * Wraps the settings map under a single key, giving text shaped like {"settings":{...}};
     * settings must be non-null here.
     */
    public final String serializeSettings() {
        Map<String, Object> map = this.settings.toMap();
        JsonElement settingsJson = (new Gson()).toJsonTree(map);
        JsonObject objMain = new JsonObject();
        objMain.add("settings", settingsJson);
        return objMain.toString();
    }

    /**
     * The clock is read once, so time_zone and last_seen_at describe the same instant;
     * last_seen_at carries only the offset, such as +02:00, while time_zone carries the zone id.
     */
    public final String serializeUpdate() {
        ZonedDateTime now = ZonedDateTime.now();
        // Every property value is a string, including the SDK level and the build number, and the
        // device name comes from DeviceNameHelper.
        HashMap<String, String> properties = MapsKt.hashMapOf(TuplesKt.to("os_type", "android"),
                TuplesKt.to("os_version", Build.VERSION.RELEASE),
                TuplesKt.to("os_api", String.valueOf(Build.VERSION.SDK_INT)),
                TuplesKt.to("build_number", String.valueOf(82)),
                TuplesKt.to("device_model", DeviceNameHelper.Companion.getDeviceName()),
                TuplesKt.to("release_version", "3.1.5"));
        JsonElement propertiesJson = (new Gson()).toJsonTree(properties);
        JsonObject objMain = new JsonObject();
        objMain.add("properties", propertiesJson);
        ZoneId zone = now.getZone();
        objMain.addProperty("time_zone", zone.getId());
        objMain.addProperty("last_seen_at", now.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        return objMain.toString();
    }

    public final void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public final void setBaselineWeight(Double baselineWeight) {
        this.baselineWeight = baselineWeight;
    }

    public final void setCalorieGoalRatio(Double calorieGoalRatio) {
        this.calorieGoalRatio = calorieGoalRatio;
    }

    public final void setCreatedAt(ZonedDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCurrentAppMode(AppMode currentAppMode) {
        this.currentAppMode = currentAppMode;
    }

    public final void setCurrentLessonIndex(int currentLessonIndex) {
        this.currentLessonIndex = currentLessonIndex;
    }

    public final void setCurrentSession(Double currentSession) {
        this.currentSession = currentSession;
    }

    public final void setCurrentSessionAt(ZonedDateTime currentSessionAt) {
        this.currentSessionAt = currentSessionAt;
    }

    public final void setCurrentWeight(Double currentWeight) {
        this.currentWeight = currentWeight;
    }

    public final void setDietaryPreference(String dietaryPreference) {
        this.dietaryPreference = dietaryPreference;
    }

    public final void setDob(String dob) {
        this.dob = dob;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setGoalWeight(Double goalWeight) {
        this.goalWeight = goalWeight;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMacrosFatPercent(Integer macrosFatPercent) {
        this.macrosFatPercent = macrosFatPercent;
    }

    public final void setMacrosNetCarbsPercent(Integer macrosNetCarbsPercent) {
        this.macrosNetCarbsPercent = macrosNetCarbsPercent;
    }

    public final void setMacrosProteinPercent(Integer macrosProteinPercent) {
        this.macrosProteinPercent = macrosProteinPercent;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRmr(Integer rmr) {
        this.rmr = rmr;
    }

    public final void setSessionsCount(int sessionsCount) {
        this.sessionsCount = sessionsCount;
    }

    public final void setSettings(UserSettings settings) {
        this.settings = settings;
    }

    public final void setShopCountryCode(String shopCountryCode) {
        this.shopCountryCode = shopCountryCode;
    }

    public final void setStartingWeight(Double startingWeight) {
        this.startingWeight = startingWeight;
    }

    public final void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public final void setTdee(Integer tdee) {
        this.tdee = tdee;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setWeightsCount(int weightsCount) {
        this.weightsCount = weightsCount;
    }

    /**
     * Clears the shared currentUser, not necessarily this instance, then removes each of the eight
     * preference keys this class uses, since putString with null removes an entry.
     */
    public final void signOut(Context mContext) {
        currentUser.id = null;
        currentUser.avatar = this.avatar;
        currentUser.baselineWeight = null;
        currentUser.calorieGoalRatio = null;
        currentUser.createdAt = null;
        currentUser.currentLessonIndex = 0;
        currentUser.currentSession = null;
        currentUser.currentSessionAt = null;
        currentUser.currentWeight = null;
        currentUser.dietaryPreference = null;
        currentUser.dailyCalorieGoal = null;
        currentUser.dob = null;
        currentUser.email = null;
        currentUser.gender = null;
        currentUser.goalWeight = null;
        currentUser.height = null;
        currentUser.macrosFatPercent = null;
        currentUser.macrosNetCarbsPercent = null;
        currentUser.macrosProteinPercent = null;
        currentUser.name = null;
        currentUser.rmr = null;
        currentUser.sessionsCount = 0;
        // Settings and subscription become fresh empty objects rather than null, so getSettings
        // and getSubscription stay non-null after sign-out.
        currentUser.settings = new UserSettings();
        currentUser.shopCountryCode = null;
        currentUser.startingWeight = null;
        currentUser.subscription = new Subscription();
        currentUser.tdee = null;
        currentUser.username = null;
        currentUser.weightsCount = 0;
        currentUser.currentAppMode = null;
        currentUser._dailyCalorieGoal = null;
        // Each key is removed through its own editor; apply updates the in-memory preferences at
        // once, so isAuthenticated and isPremium both return false right after this.
        SharedPreferences prefs = mContext.getSharedPreferences(AppConfig.APP_SLUG, Context.MODE_PRIVATE);
        prefs.edit().putString("KTUserId", null).apply();
        prefs.edit().putString("KTUserToken", null).apply();
        prefs.edit().putString("KTUserRefreshToken", null).apply();
        prefs.edit().putString("KTUserDailyCalorieGoal", null).apply();
        prefs.edit().putString("KTUserDietaryPreference", null).apply();
        prefs.edit().putString("KTUserSubscriptionCurrentPeriodEnd", null).apply();
        prefs.edit().putString("KTUserSubscriptionLevel", null).apply();
        prefs.edit().putString("KTUserSubscriptionProvider", null).apply();
    }

    /**
     * Clears the cached app mode on the shared user, then stores the period end, level and
     * provider in a single edit. A null subscription removes all three keys, so isPremium then
     * returns false.
     */
    public final void syncSubscription(Context mContext, Subscription subscription) {
        currentUser.currentAppMode = null;
        SharedPreferences prefs = mContext.getSharedPreferences(AppConfig.APP_SLUG, Context.MODE_PRIVATE);
        ZonedDateTime periodEndDate = subscription != null ? subscription.getCurrent_period_end() : null;
        String periodEnd = periodEndDate != null ? periodEndDate.toString() : null;
        String level = subscription != null ? subscription.getLevel() : null;
        String provider = subscription != null ? subscription.getProvider() : null;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KTUserSubscriptionCurrentPeriodEnd", periodEnd);
        editor.putString("KTUserSubscriptionLevel", level);
        editor.putString("KTUserSubscriptionProvider", provider);
        editor.apply();
        // Unlike the app mode reset above, the subscription is stored on this instance, not on
        // currentUser.
        this.subscription = subscription;
    }

    /**
     * Persists the preference first, then sets it on the shared currentUser rather than on this
     * instance; a null value removes the stored key.
     */
    public final void updateDietaryPreference(Context mContext, String dietaryPreference) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(AppConfig.APP_SLUG, Context.MODE_PRIVATE).edit();
        editor.putString("KTUserDietaryPreference", dietaryPreference);
        editor.apply();
        currentUser.dietaryPreference = dietaryPreference;
    }

    public static final class UserCompanion {
        private UserCompanion() {
        }

        public UserCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final User getCurrentUser() {
            return User.currentUser;
        }

        /**
         * Replaces the shared instance outright, so later syncs, sign-out and preference updates
         * act on the new object.
         */
        public final void setCurrentUser(User user) {
            User.currentUser = user;
        }

        /**
         * Restores only the id and the fallback calorie goal into the existing shared user, and
         * other fields stay as they are. Call it before getDailyCalories relies on the fallback.
         */
        public final void setupCurrentUser(Context mContext) {
            SharedPreferences prefs = mContext.getSharedPreferences(AppConfig.APP_SLUG, Context.MODE_PRIVATE);
            this.getCurrentUser().setId(prefs.getString("KTUserId", null));
            User user = this.getCurrentUser();
            Integer storedGoal = null;
            String storedGoalText = prefs.getString("KTUserDailyCalorieGoal", null);
            if (storedGoalText != null) {
                // Text that is not a whole number, such as 1800.5, yields null instead of
                // throwing.
                storedGoal = StringsKt.toIntOrNull(storedGoalText);
            }

            user._dailyCalorieGoal = storedGoal;
        }

        /**
         * Writes the given user's id, calorie goal, dietary preference and subscription values in
         * one editor apply. It then copies the user's fields one by one into the shared instance,
         * so currentUser keeps its identity while taking the new values.
         */
        public final void syncCurrentUser(Context mContext, User user) {
            SharedPreferences prefs = mContext.getSharedPreferences(AppConfig.APP_SLUG, Context.MODE_PRIVATE);
            Subscription subscription = user.getSubscription();
            ZonedDateTime periodEndDate = subscription != null ? subscription.getCurrent_period_end() : null;
            String periodEnd = periodEndDate != null ? periodEndDate.toString() : null;
            Subscription providerSubscription = user.getSubscription();
            String provider = providerSubscription != null ? providerSubscription.getProvider() : null;
            Subscription levelSubscription = user.getSubscription();
            String level = levelSubscription != null ? levelSubscription.getLevel() : null;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("KTUserId", user.getId());
            String calorieGoal;
            // Stores the server goal only, never the fallback: a goal of 2000 is stored as the
            // text 2000. A null goal removes the key, so the next setupCurrentUser restores null.
            if (user.dailyCalorieGoal != null) {
                calorieGoal = String.valueOf(user.dailyCalorieGoal.intValue());
            } else {
                calorieGoal = null;
            }

            editor.putString("KTUserDailyCalorieGoal", calorieGoal);
            editor.putString("KTUserDietaryPreference", user.getDietaryPreference());
            editor.putString("KTUserSubscriptionCurrentPeriodEnd", periodEnd);
            editor.putString("KTUserSubscriptionProvider", provider);
            editor.putString("KTUserSubscriptionLevel", level);
            editor.apply();
            this.getCurrentUser().setId(user.getId());
            this.getCurrentUser().setAvatar(user.getAvatar());
            this.getCurrentUser().setBaselineWeight(user.getBaselineWeight());
            this.getCurrentUser().setCalorieGoalRatio(user.getCalorieGoalRatio());
            this.getCurrentUser().setCreatedAt(user.getCreatedAt());
            this.getCurrentUser().setCurrentLessonIndex(user.getCurrentLessonIndex());
            this.getCurrentUser().setCurrentSession(user.getCurrentSession());
            this.getCurrentUser().setCurrentSessionAt(user.getCurrentSessionAt());
            this.getCurrentUser().setCurrentWeight(user.getCurrentWeight());
            // Assigned through the field because User has no setter for the server calorie goal.
            this.getCurrentUser().dailyCalorieGoal = user.dailyCalorieGoal;
            this.getCurrentUser().setDietaryPreference(user.getDietaryPreference());
            this.getCurrentUser().setDob(user.getDob());
            this.getCurrentUser().setEmail(user.getEmail());
            this.getCurrentUser().setGender(user.getGender());
            this.getCurrentUser().setGoalWeight(user.getGoalWeight());
            this.getCurrentUser().setMacrosFatPercent(user.getMacrosFatPercent());
            this.getCurrentUser().setMacrosNetCarbsPercent(user.getMacrosNetCarbsPercent());
            this.getCurrentUser().setMacrosProteinPercent(user.getMacrosProteinPercent());
            this.getCurrentUser().setName(user.getName());
            this.getCurrentUser().setRmr(user.getRmr());
            this.getCurrentUser().setSessionsCount(user.getSessionsCount());
            // Settings and subscription are shared by reference with the given user, so later
            // changes made through either user show in both.
            this.getCurrentUser().setSettings(user.getSettings());
            this.getCurrentUser().setShopCountryCode(user.getShopCountryCode());
            this.getCurrentUser().setStartingWeight(user.getStartingWeight());
            this.getCurrentUser().setSubscription(user.getSubscription());
            this.getCurrentUser().setTdee(user.getTdee());
            this.getCurrentUser().setUsername(user.getUsername());
            this.getCurrentUser().setWeightsCount(user.getWeightsCount());
        }
    }
}
