/*
 * On saveDietaryPreference, the view model first writes the preference onto the in-memory current
 * user, then enqueues an update request carrying the same value through the API service it was
 * built with. The local write comes first and does not wait for the request, so the app shows the
 * new value whatever the server answers. When the view model is cleared, its coroutine scope is
 * cancelled.
 */
package com.dalvano.android.ui.onboarding;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.models.User;
import com.dalvano.android.utils.LogTagged;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Updates the current user's dietary preference locally and through the API.
 */
public final class DietaryPreferenceViewModel extends ViewModel implements LogTagged {

    /**
     * Set once in the constructor and used by every save to build the update call.
     */
    private ApiService keytoApi;

    public DietaryPreferenceViewModel(@NotNull ApiService keytoApi) {
        super();
        Intrinsics.checkNotNullParameter(keytoApi, "keytoApi");
        this.keytoApi = keytoApi;
    }

    @Override
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels any coroutines in viewModelScope. The Retrofit call below is enqueued outside
        // that scope, so this does not cancel it.
        CoroutineScopeKt.cancel(ViewModelKt.getViewModelScope(this), null);
    }

    /** Saves the users dietary preference */
    public final void saveDietaryPreference(@NotNull String dietaryPreference,
                                            @NotNull Context appContext) {
        Intrinsics.checkNotNullParameter(dietaryPreference, "dietaryPreference");
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        User.UserCompanion companion = User.Companion;
        // Updates the current user through its own method, which receives the application context
        // along with the new value.
        companion.getCurrentUser().updateDietaryPreference(appContext, dietaryPreference);
        // The dietary preference is the only real value in this request; every other value slot is
        // null, and the trailing arguments are passed unchanged.
        Call<User> call = ApiService.ApiDefaults.updateSelf(
                this.keytoApi, null, null, null,
                null, null, dietaryPreference,
                null, null, null, 479, null);
        // enqueue returns at once and runs the request in the background. onResponse fires for any
        // HTTP reply, including error statuses, and onFailure fires for network or conversion
        // errors. Neither callback changes any state.
        call.enqueue(new Callback<User>() {
            public void onResponse(@NotNull Call<User> call, @NotNull Response<User> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
            }

            public void onFailure(@NotNull Call<User> call, @NotNull Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
    }

}
