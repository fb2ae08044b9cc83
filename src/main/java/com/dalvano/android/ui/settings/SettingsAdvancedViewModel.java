/*
 * Backs the advanced settings screen: it builds the displayed rows and applies weight-unit and
 * push-notification changes. Each setter first mutates the shared current User's settings in
 * place, then calls updateSettings. That call serializes those settings and sends them to the
 * server; a successful reply is synced back into the current user. Enabling push also fetches the
 * Firebase token asynchronously and registers the device with it, independently of the settings
 * request.
 */
package com.dalvano.android.ui.settings;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvano.android.R;
import com.dalvano.android.api.ApiService;
import com.dalvano.android.api.FireAndForgetCall;
import com.dalvano.android.decorators.LabeledItem;
import com.dalvano.android.program.state.TitledToggle;
import com.dalvano.android.decorators.shared.SettingsWeightUnitDecorator;
import com.dalvano.android.models.User;
import com.dalvano.android.models.WeightUnit;
import com.dalvano.android.utils.LogTagged;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SettingsAdvancedViewModel extends ViewModel implements LogTagged {
    private ApiService api;
    private final MutableLiveData<List<Object>> mutableItems;
    private final LiveData<List<Object>> items;

    public SettingsAdvancedViewModel(ApiService keytoApi) {
        this.api = keytoApi;
        this.mutableItems = new MutableLiveData<>();
        this.items = mutableItems;
    }

    /**
     * Wrapped in an instance method so the anonymous Callback in updateSettings can reach it.
     */
    private final void syncCurrentUser(User user, Context context) {
        User.Companion.syncCurrentUser(context, user);
    }

    private final void postDeviceToken(String token) {
        // The platform string and package name are fixed here, so every registration reports this
        // app on Android regardless of build.
        Call call = api.registerNotificationDevice("android", token, "com.dalvano.android");
        // The result of the registration call is not observed; a failed registration leaves no
        // trace in this model.
        new FireAndForgetCall<>(call).enqueue();
    }

    /**
     * Must run after the settings object has been changed, because it serializes the current
     * user's settings at the moment of the call.
     */
    private final void updateSettings(Context appContext) {
        String jsonBody = User.Companion.getCurrentUser().serializeSettings();
        MediaType mediaType = MediaType.get("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(jsonBody, mediaType);
        api.updateSelfWithBody(body).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Only a 2xx reply with a body updates the stored user. On any failure the local
                // change stays in memory but is not re-sent.
                if (response.isSuccessful()) {
                    User responseUser = response.body();
                    if (responseUser != null) {
                        syncCurrentUser(responseUser, appContext);
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
            }
        });
    }

    public final void setPushNotifications(boolean enabled, Context appContext) {
        // Turning push off only flips the flag and sends settings; no device call is made for that
        // case.
        if (enabled) {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            messaging.getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public final void onComplete(Task<String> it) {
                    if (it.isComplete()) {
                        // A failed token fetch is logged with its exception and skips
                        // registration. The settings flag below is still set to true.
                        if (!it.isSuccessful()) {
                            getLogger().w(it.getException());
                            return;
                        }

                        final String token = it.getResult();
                        if (token != null) {
                            getLogger().d(token);
                            postDeviceToken(token);
                        }
                    }
                }
            });
        }
        // This runs immediately, before the token callback fires, so the settings request and the
        // device registration may reach the server in either order.
        User.Companion.getCurrentUser().getSettings().setPush_notifications(enabled);
        updateSettings(appContext);
    }

    public final void setWeightUnit(WeightUnit weightUnit, Context appContext) {
        User.Companion.getCurrentUser().getSettings().setWeight_unit(weightUnit.getValue());
        updateSettings(appContext);
    }

    @Override
    public String getLogTag() {
        return LogTagged.DefaultImpls.getLogTag(this);
    }

    /**
     * Produces four rows in a fixed order: weight header, weight-unit selector, notification
     * header, and push toggle. The selector and toggle are seeded from the current user's
     * settings. Call this again after a setter to refresh the rows, since the setters do not
     * rebuild the list.
     */
    public final void buildItems(Context appContext) {
        List<Object> items = new ArrayList<>();
        String weightTitle = appContext.getString(R.string.section_title_weight_settings);
        items.add(new LabeledItem(weightTitle, null, null, null, 14, null));
        WeightUnit unit = User.Companion.getCurrentUser().getSettings().weightUnit();
        items.add(new SettingsWeightUnitDecorator(unit));
        boolean areNotificationsEnabled = User.Companion.getCurrentUser().getSettings().getPush_notifications();
        String notificationTitle = appContext.getString(R.string.section_title_notification_settings);
        items.add(new LabeledItem(notificationTitle, null, null, null, 14, null));
        String notificationsLabel = appContext.getString(R.string.action_app_notifications);
        items.add(new TitledToggle(notificationsLabel, areNotificationsEnabled));
        // setValue replaces the whole list, so this must be called on the main thread.
        mutableItems.setValue(items);
    }

    public final LiveData<List<Object>> getItems() {
        return items;
    }

    public timber.log.Timber.Tree getLogger() {
        return LogTagged.DefaultImpls.getLogger(this);
    }
}
