/*
 * Declares the Retrofit interface for the app's REST backend. Each abstract method maps one HTTP
 * endpoint to a Call that the caller executes or enqueues, and the converter configured on the
 * Retrofit instance turns responses into model classes. Paths start with a slash, so Retrofit
 * resolves them against the host of the base URL and drops any path the base URL carries. Optional
 * query and form values are nullable references, which Retrofit leaves out of the request when
 * null. The nested ApiDefaults class wraps several methods and takes a bit mask that picks which
 * optional arguments to null out before delegating.
 */
package com.dalvano.android.api;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Several resources are read from v2 paths but written through v1 paths. Weights, for example, are
 * listed at /api/v2/weights but added and deleted under /api/v1/weights, and sessions follow the
 * same split.
 */
public interface ApiService {
    // ===== Weights =====
    @GET("/api/v2/weights")
    retrofit2.Call<java.util.List<com.dalvano.android.models.Weight>> getWeights(
            @Query("sort") String sort,
            @Query("page") String page,
            @Query("count") String count
    );

    /**
     * Retrofit URL-encodes the id into the path segment and rejects a null path value with an
     * exception instead of sending the request.
     */
    @DELETE("/api/v1/weights/{id}")
    retrofit2.Call<Void> deleteWeight(@Path("id") String id);

    /**
     * The value is a primitive double, so it is always posted. The Date is turned into form text
     * by the Retrofit instance's string conversion, not formatted here.
     */
    @FormUrlEncoded
    @POST("/api/v1/weights")
    retrofit2.Call<com.dalvano.android.models.Weight> addWeight(
            @Field("value") double value,
            @Field("creation_date_time") java.util.Date creationDateTime
    );

    // ===== Journey =====
    @GET("/api/v2/journey")
    retrofit2.Call<com.dalvano.android.models.ProgressHistory> getJourney();

    // ===== Sessions =====
    @GET("/api/v2/sessions")
    retrofit2.Call<java.util.List<com.dalvano.android.models.Session>> getSessions(
            @Query("sort") String sort,
            @Query("page") String page,
            @Query("count") String count
    );

    @DELETE("/api/v1/sessions/{id}")
    retrofit2.Call<Void> deleteSession(@Path("id") String id);

    /**
     * Only value is a primitive, so it is always posted. Every other field is a nullable reference
     * and is left out of the form body when null, which lets callers send partial device and
     * calibration data.
     */
    @FormUrlEncoded
    @POST("/api/v1/sessions")
    retrofit2.Call<com.dalvano.android.models.Session> createSession(
            @Field("device_name") String deviceName,
            @Field("version") String version,
            @Field("device_calibrated_modifier") Double deviceCalibratedModifier,
            @Field("device_calibrated_c_adc") Double deviceCalibratedCAdc,
            @Field("voltage_data") Integer voltageData,
            @Field("adc_min_moving_10") Double adcMinMoving10,
            @Field("firmware_version") String firmwareVersion,
            @Field("value") double value,
            @Field("raw_data") String rawData,
            @Field("feel") Integer feel,
            @Field("content") String content,
            @Field("creation_date_time") String creationDateTime
    );

    /**
     * Carries the same device fields as createSession plus a reason. It drops
     * device_calibrated_c_adc, feel and content, and the response body is discarded as Void.
     */
    @FormUrlEncoded
    @POST("/api/v1/failed_sessions")
    retrofit2.Call<Void> reportFailedSession(
            @Field("device_name") String deviceName,
            @Field("version") String version,
            @Field("device_calibrated_modifier") Double deviceCalibratedModifier,
            @Field("voltage_data") Integer voltageData,
            @Field("reason") String reason,
            @Field("adc_min_moving_10") Double adcMinMoving10,
            @Field("firmware_version") String firmwareVersion,
            @Field("value") double value,
            @Field("raw_data") String rawData,
            @Field("creation_date_time") String creationDateTime
    );

    // ===== Devices =====
    @GET("/api/v1/devices")
    retrofit2.Call<java.util.List<com.dalvano.android.models.Device>> getDevices();

    /**
     * Registers a device by name only. The same name later identifies the device as the path
     * segment in deleteDevice and getDeviceByName.
     */
    @FormUrlEncoded
    @POST("/api/v1/devices")
    retrofit2.Call<com.dalvano.android.models.Device> registerDevice(@Field("name") String name);

    /**
     * The name is a path segment. Retrofit percent-encodes characters such as a slash or space, so
     * a name containing them is not split into extra segments.
     */
    @DELETE("/api/v1/devices/{name}")
    retrofit2.Call<Void> deleteDevice(@Path("name") String name);

    /**
     * Unlike getDevices, this reads from a v2 path and returns a single Device instead of a list.
     */
    @GET("/api/v2/devices/{name}")
    retrofit2.Call<com.dalvano.android.models.Device> getDeviceByName(@Path("name") String name);

    // ===== Notification devices =====
    @FormUrlEncoded
    @POST("/api/v1/notification_devices")
    retrofit2.Call<Void> registerNotificationDevice(
            @Field("provider") String provider,
            @Field("token") String token,
            @Field("package_identifier") String packageIdentifier
    );

    // ===== Auth =====
    @FormUrlEncoded
    @POST("/oauth/token")
    retrofit2.Call<com.dalvano.android.models.AuthTokens> loginWithPassword(
            @Field("email") String email,
            @Field("password") String password,
            @Field("grant_type") String grantType,
            @Field("scope") String scope
    );

    /**
     * Shares the /oauth/token endpoint with loginWithPassword, and the server tells the two apart
     * only by the grant_type value the caller supplies. This variant sends the current access
     * token together with the refresh token and the client id.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    retrofit2.Call<com.dalvano.android.models.AuthTokens> refreshToken(
            @Field("access_token") String accessToken,
            @Field("refresh_token") String refreshToken,
            @Field("client_id") String clientId,
            @Field("grant_type") String grantType
    );

    // ===== Users =====
    @FormUrlEncoded
    @POST("/api/v1/users")
    retrofit2.Call<com.dalvano.android.models.User> createUser(
            @Field("email") String email,
            @Field("username") String username,
            @Field("password") String password,
            @Field("scope") String scope
    );

    /**
     * Every parameter is a nullable reference, so any field passed as null is left out of the form
     * body. ApiDefaults.updateSelf relies on this to send only the fields its mask keeps.
     */
    @FormUrlEncoded
    @PUT("/api/v1/users/self")
    retrofit2.Call<com.dalvano.android.models.User> updateSelf(
            @Field("name") String name,
            @Field("dob") String dob,
            @Field("gender") String gender,
            @Field("starting_weight") Double startingWeight,
            @Field("goal_weight") Double goalWeight,
            @Field("dietary_preference") String dietaryPreference,
            @Field("time_zone") String timeZone,
            @Field("last_seen_at") String lastSeenAt,
            @Field("temp_avatar_url") String tempAvatarUrl
    );

    // ===== Events =====
    @Headers("Content-Type: application/json")
    @POST("/api/v1/events")
    retrofit2.Call<Void> logEvents(@Body String payload);

    // ===== Subscriptions =====
    @FormUrlEncoded
    @POST("/api/v1/billing/android/subscriptions")
    retrofit2.Call<com.dalvano.android.models.Subscription> verifySubscription(
            @Field("token") String token,
            @Field("sku") String sku,
            @Field("package_identifier") String packageIdentifier
    );

    // ===== Groups =====
    @GET("/api/v1/groups")
    retrofit2.Call<java.util.List<com.dalvano.android.models.Group>> getGroups(
            @Query("featured") String featured
    );

    /**
     * The search text goes out as the q query parameter, URL-encoded by Retrofit. A null query
     * drops the parameter entirely.
     */
    @GET("/api/v1/groups/search")
    retrofit2.Call<java.util.List<com.dalvano.android.models.Group>> searchGroups(
            @Query("q") String query
    );

    /**
     * Unlike the other paged endpoints, page and count are typed Long and Integer here. Retrofit
     * sends them as decimal text and omits either one when null.
     */
    @GET("/api/v1/groups/{groupId}/messages")
    retrofit2.Call<java.util.List<com.dalvano.android.models.Message>> getGroupMessages(
            @Path("groupId") String groupId,
            @Query("page") Long page,
            @Query("count") Integer count
    );

    @GET("/api/v1/groups/{groupId}/leaderboard")
    retrofit2.Call<java.util.List<com.dalvano.android.models.GroupMembership>> getGroupLeaderboard(
            @Path("groupId") String groupId,
            @Query("page") String page,
            @Query("count") String count
    );

    /**
     * A POST with no body and no query parameters, so the group id in the path is all the server
     * receives.
     */
    @POST("/api/v1/groups/{groupId}/messages/read")
    retrofit2.Call<Void> markGroupMessagesRead(@Path("groupId") String groupId);

    @GET("/api/v1/group_memberships")
    retrofit2.Call<java.util.List<com.dalvano.android.models.GroupMembership>> getGroupMemberships(
            @Query("page") String page,
            @Query("count") String count
    );

    @POST("/api/v1/group_memberships")
    retrofit2.Call<com.dalvano.android.models.GroupMembership> joinGroup(
            @Query("group_id") String groupId
    );

    /**
     * Message text and media URL go into the query string, so Retrofit URL-encodes them and long
     * content makes the URL long. A null media_url is simply left out.
     */
    @POST("/api/v1/groups/{groupId}/messages")
    retrofit2.Call<com.dalvano.android.models.Message> postGroupMessage(
            @Path("groupId") String groupId,
            @Query("content") String content,
            @Query("media_url") String mediaUrl,
            @Query("created_at") String createdAt
    );

    @GET("/api/v1/group_memberships/{id}")
    retrofit2.Call<com.dalvano.android.models.GroupMembership> getGroupMembership(@Path("id") String membershipId);

    /**
     * Both status and push_notifications are nullable, so a caller can send just one of them by
     * passing null for the other.
     */
    @PUT("/api/v1/group_memberships/{id}")
    retrofit2.Call<com.dalvano.android.models.GroupMembership> updateGroupMembership(
            @Path("id") String membershipId,
            @Query("status") String status,
            @Query("push_notifications") Boolean pushNotifications
    );

    @GET("/api/v1/groups/{id}")
    retrofit2.Call<com.dalvano.android.models.Group> getGroup(@Path("id") String groupId);

    /**
     * All five group attributes are query parameters, and any that is null is omitted from the
     * URL.
     */
    @POST("/api/v1/groups")
    retrofit2.Call<com.dalvano.android.models.Group> createGroup(
            @Query("name") String name,
            @Query("details") String details,
            @Query("mode") String mode,
            @Query("privacy") String privacy,
            @Query("logo_type") String logoType
    );

    // ===== Media =====
    @GET("/api/v1/media/new")
    retrofit2.Call<com.dalvano.android.models.NewMediaLink> getNewMediaUpload(
            @Query("content_type") String contentType,
            @Query("directory") String directory
    );

    /**
     * Targets the same path as updateSelf but sends a caller-built okhttp3 RequestBody unchanged.
     * The caller therefore chooses the content type, such as multipart or JSON, and no form
     * encoding applies.
     */
    @PUT("/api/v1/users/self")
    retrofit2.Call<com.dalvano.android.models.User> updateSelfWithBody(@Body okhttp3.RequestBody body);

    // ===== Resources =====
    @GET("/api/v1/resources")
    retrofit2.Call<com.dalvano.android.models.HomeScreenData> getResources();

    // ===== Content =====
    @GET("/api/v1/content/series/{series_id}/episodes")
    retrofit2.Call<java.util.List<com.dalvano.android.models.Episode>> getSeriesEpisodes(@Path("series_id") String seriesId);

    @GET("/api/v1/content/categories")
    retrofit2.Call<java.util.List<com.dalvano.android.models.Category>> getContentCategories(
            @Query("page") String page,
            @Query("count") String count
    );

    @GET("/api/v1/content/posts/uid/{postId}")
    retrofit2.Call<com.dalvano.android.models.Post> getContentPost(@Path("postId") String postId);

    /**
     * Returns a single ContentFeed object rather than a list of posts.
     */
    @GET("/api/v1/content/search")
    retrofit2.Call<com.dalvano.android.models.ContentFeed> searchContent(@Query("q") String query);

    @GET("/api/v1/content/episodes")
    retrofit2.Call<java.util.List<com.dalvano.android.models.Episode>> getContentEpisodes(
            @Query("page") String page,
            @Query("count") String count
    );

    /**
     * Records a play with an empty POST. The Void result means only the status code matters to the
     * caller.
     */
    @POST("/api/v1/content/episodes/{episodeId}/plays")
    retrofit2.Call<Void> recordEpisodePlay(@Path("episodeId") String episodeId);

    @GET("/api/v1/content/categories/{categoryId}/posts")
    retrofit2.Call<java.util.List<com.dalvano.android.models.Post>> getContentCategoryPosts(
            @Path("categoryId") String categoryId,
            @Query("page") String page,
            @Query("count") String count
    );

    // ===== Program =====
    @GET("/api/v1/program/courses")
    retrofit2.Call<java.util.List<com.dalvano.android.models.program.ProgramCourse>> getProgramCourses(
            @Query("version") String version
    );

    @GET("/api/v1/program/courses/{id}")
    retrofit2.Call<com.dalvano.android.models.program.ProgramCourse> getProgramCourse(@Path("id") String courseId);

    @GET("/api/v1/program/lessons/{id}")
    retrofit2.Call<com.dalvano.android.models.program.ProgramLesson> getProgramLesson(@Path("id") String lessonId);

    /**
     * The caller-built RequestBody is passed through unchanged, and the response is parsed into
     * LessonResultRequest.
     */
    @POST("/api/v1/program/events")
    retrofit2.Call<com.dalvano.android.models.program.LessonResultRequest> createProgramEvent(@Body okhttp3.RequestBody body);

    // ===== Food search =====
    @GET("/api/v1/food/search")
    retrofit2.Call<com.dalvano.android.models.ContentCatalog> searchFood(@Query("q") String queryId);

    // ===== Food tab =====
    @GET("/api/v1/food/food_tab")
    retrofit2.Call<com.dalvano.android.models.FeaturedContent> getFoodTab();

    // ===== Food recipes/categories =====
    @GET("/api/v1/food/recipe_categories")
    retrofit2.Call<java.util.List<com.dalvano.android.models.RecipeCategory>> getFoodRecipeCategories();

    /**
     * Both the category id and the page settings are needed;
     * ApiDefaults.getFoodRecipeCategoryRecipes can clear the paging values but always forwards id.
     */
    @GET("/api/v1/food/recipe_categories/{id}/recipes")
    retrofit2.Call<java.util.List<com.dalvano.android.models.Recipe>> getFoodRecipeCategoryRecipes(
            @Path("id") String id,
            @Query("page") String page,
            @Query("count") String count
    );

    @GET("/api/v1/food/recipes/{id}")
    retrofit2.Call<com.dalvano.android.models.Recipe> getFoodRecipe(@Path("id") String id);

    // ===== Meal ideas/plans =====
    @GET("/api/v1/food/meal_ideas")
    retrofit2.Call<java.util.List<com.dalvano.android.models.MealIdea>> getFoodMealIdeas(
            @Query("page") String page,
            @Query("count") String count
    );

    @GET("/api/v1/food/meal_ideas/{id}")
    retrofit2.Call<com.dalvano.android.models.MealIdea> getFoodMealIdea(@Path("id") String id);

    @GET("/api/v1/food/meal_plans")
    retrofit2.Call<java.util.List<com.dalvano.android.models.MealPlan>> getFoodMealPlans(
            @Query("page") String page,
            @Query("count") String count
    );

    @GET("/api/v1/food/meal_plans/{id}")
    retrofit2.Call<com.dalvano.android.models.MealPlan> getFoodMealPlan(@Path("id") String id);

    // ===== Default-argument helpers =====
    final class ApiDefaults {

        /**
         * Bit 2 nulls page and bit 4 nulls count; bit 1 is never examined, so sort is always
         * forwarded. For example, getWeights(api, s, "3", "20", 6, null) calls api.getWeights(s,
         * null, null), and Retrofit then sends only the sort parameter.
         */
        public static retrofit2.Call<java.util.List<com.dalvano.android.models.Weight>> getWeights(ApiService api, String sort, String page, String count, int mask, Object ignored) {
            // Every wrapper in ApiDefaults refuses a non-null final argument with
            // UnsupportedOperationException, so callers must always pass null there.
            if (ignored != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWeights");
            if ((mask & 2) != 0) page = null;
            if ((mask & 4) != 0) count = null;
            return api.getWeights(sort, page, count);
        }

        /**
         * Uses the same masking as getWeights: 2 clears page, 4 clears count, and sort is passed
         * unchanged.
         */
        public static retrofit2.Call<java.util.List<com.dalvano.android.models.Session>> getSessions(ApiService api, String sort, String page, String count, int mask, Object ignored) {
            if (ignored != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSessions");
            if ((mask & 2) != 0) page = null;
            if ((mask & 4) != 0) count = null;
            return api.getSessions(sort, page, count);
        }

        /**
         * Here page is the first optional argument, so the bits shift down: 1 clears page and 2
         * clears count. With mask 3, the request goes out with no paging parameters at all.
         */
        public static retrofit2.Call<java.util.List<com.dalvano.android.models.Episode>> getContentEpisodes(ApiService api, String page, String count, int mask, Object ignored) {
            if (ignored != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContentEpisodes");
            if ((mask & 1) != 0) page = null;
            if ((mask & 2) != 0) count = null;
            return api.getContentEpisodes(page, count);
        }

        /**
         * Uses the same bit layout as getContentEpisodes: 1 clears page and 2 clears count.
         */
        public static retrofit2.Call<java.util.List<com.dalvano.android.models.Category>> getContentCategories(ApiService api, String page, String count, int mask, Object ignored) {
            if (ignored != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContentCategories");
            if ((mask & 1) != 0) page = null;
            if ((mask & 2) != 0) count = null;
            return api.getContentCategories(page, count);
        }

        /**
         * Bit 1 would belong to categoryId but is not checked, so the path argument is always
         * forwarded, and only 2 (page) and 4 (count) take effect.
         */
        public static retrofit2.Call<java.util.List<com.dalvano.android.models.Post>> getContentCategoryPosts(ApiService api, String categoryId, String page, String count, int mask, Object ignored) {
            if (ignored != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContentCategoryPosts");
            if ((mask & 2) != 0) page = null;
            if ((mask & 4) != 0) count = null;
            return api.getContentCategoryPosts(categoryId, page, count);
        }

        /**
         * As with getContentCategoryPosts, the path id is never cleared. Only 2 (page) and 4
         * (count) are honoured.
         */
        public static retrofit2.Call<java.util.List<com.dalvano.android.models.Recipe>> getFoodRecipeCategoryRecipes(ApiService api, String id, String page, String count, int mask, Object ignored) {
            if (ignored != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFoodRecipeCategoryRecipes");
            if ((mask & 2) != 0) page = null;
            if ((mask & 4) != 0) count = null;
            return api.getFoodRecipeCategoryRecipes(id, page, count);
        }

        /**
         * Bit 1 clears page and bit 2 clears count; mask 0 forwards both values as given.
         */
        public static retrofit2.Call<java.util.List<com.dalvano.android.models.MealIdea>> getFoodMealIdeas(ApiService api, String page, String count, int mask, Object ignored) {
            if (ignored != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFoodMealIdeas");
            if ((mask & 1) != 0) page = null;
            if ((mask & 2) != 0) count = null;
            return api.getFoodMealIdeas(page, count);
        }

        /**
         * Uses the same layout as getFoodMealIdeas: 1 clears page and 2 clears count.
         */
        public static retrofit2.Call<java.util.List<com.dalvano.android.models.MealPlan>> getFoodMealPlans(ApiService api, String page, String count, int mask, Object ignored) {
            if (ignored != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFoodMealPlans");
            if ((mask & 1) != 0) page = null;
            if ((mask & 2) != 0) count = null;
            return api.getFoodMealPlans(page, count);
        }

        /**
         * The nine optional fields map to bits 1 through 256 in parameter order. For example, mask
         * 510 (2+4+8+16+32+64+128+256) keeps only name, so the call becomes api.updateSelf(name,
         * null, …, null) and the form body carries just name.
         */
        public static retrofit2.Call<com.dalvano.android.models.User> updateSelf(
                ApiService api,
                String name,
                String dob,
                String gender,
                Double startingWeight,
                Double goalWeight,
                String dietaryPreference,
                String timeZone,
                String lastSeenAt,
                String tempAvatarUrl,
                int mask,
                Object ignored
        ) {
            if (ignored != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSelf");
            // Each check is independent, so any mix of fields can be cleared. A field that is
            // already null stays null whatever its bit says.
            if ((mask & 1) != 0) name = null;
            if ((mask & 2) != 0) dob = null;
            if ((mask & 4) != 0) gender = null;
            if ((mask & 8) != 0) startingWeight = null;
            if ((mask & 16) != 0) goalWeight = null;
            if ((mask & 32) != 0) dietaryPreference = null;
            if ((mask & 64) != 0) timeZone = null;
            if ((mask & 128) != 0) lastSeenAt = null;
            if ((mask & 256) != 0) tempAvatarUrl = null;
            // Because Retrofit drops null form fields, the cleared fields are absent from the PUT
            // body rather than sent as empty values.
            return api.updateSelf(name, dob, gender, startingWeight, goalWeight, dietaryPreference, timeZone, lastSeenAt, tempAvatarUrl);
        }
    }
}
