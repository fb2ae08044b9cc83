/*
 * Holds the edit-profile screen's avatar URI and sends profile edits to the server. saveProfile
 * copies selected User fields plus the device's time zone into an asynchronous update call. Its
 * callback publishes a one-shot Event carrying either the saved user with the caller's push flag,
 * or an error string resource. Observers read both streams through read-only LiveData views, while
 * the screen writes the avatar through getMutableAvatarUri.
 */
package com.dalvano.android.ui.settings;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.dalvano.android.R;
import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.Event;
import com.dalvano.android.models.Result;
import com.dalvano.android.models.User;

import kotlin.Pair;

import kotlinx.coroutines.CoroutineScopeKt;

import org.threeten.bp.ZoneId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditProfileViewModel extends ViewModel {
    private ApiService api;
    private MutableLiveData<Uri> mutableAvatarUri;

    private final LiveData<Uri> avatarUri;
    private final MutableLiveData<Event<Result<Pair<User, Boolean>>>> saveResult;

    public EditProfileViewModel(ApiService keytoApi) {
        super();
        this.api = keytoApi;
        mutableAvatarUri = new MutableLiveData<>();
        // The read-only view is the same object as the mutable one, so values set through
        // getMutableAvatarUri reach avatarUri observers.
        avatarUri = mutableAvatarUri;
        saveResult = new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancel coroutines still running in this model's scope
        CoroutineScopeKt.cancel(ViewModelKt.getViewModelScope(this), null);
    }

    public final LiveData<Uri> getAvatarUri() {
        return avatarUri;
    }

    public final LiveData<Event<Result<Pair<User, Boolean>>>> getSaveResult() {
        return saveResult;
    }

    public final MutableLiveData<Uri> getMutableAvatarUri() {
        return mutableAvatarUri;
    }

    // True when the avatar URI is set and does not start with "http"
    public final boolean hasRemoteAvatar() {
        Uri uri = avatarUri.getValue();
        if (uri != null) {
            String uriString = uri.toString();
            if (uriString != null) {
                boolean notHttp = !kotlin.text.StringsKt.startsWith(uriString, "http", false);
                return notHttp;
            }
        }
        return false;
    }

    /**
     * Only name, dob, gender, both weights and dietary preference are sent, along with
     * ZoneId.systemDefault().getId(), e.g. "Europe/Paris"; hasPushEnabled is not sent. It is
     * echoed back in the result Pair unchanged so the observer can act on it once the save
     * succeeds.
     */
    public final void saveProfile(User user, boolean hasPushEnabled) {
        String name = user.getName();
        String dob = user.getDob();
        String gender = user.getGender();
        Double startingWeight = user.getStartingWeight();
        Double goalWeight = user.getGoalWeight();
        String dietaryPreference = user.getDietaryPreference();
        ZoneId zone = ZoneId.systemDefault();
        ApiService.ApiDefaults.updateSelf(api, name, dob, gender, startingWeight, goalWeight, dietaryPreference, zone.getId(), null, null, 384, null).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Results are posted with setValue rather than postValue, so this callback has to
                // run on the main thread.
                if (response.isSuccessful()) {
                    User body = response.body();
                    // A 2xx reply with no body counts as the same invalid-profile error as a
                    // non-2xx reply.
                    if (body == null) {
                        saveResult.setValue(new Event<>(new Result.ErrorResult<>(Integer.valueOf(R.string.error_invalid_profile), null, null, 6, null)));
                        return;
                    }

                    User user = body;
                    saveResult.setValue(new Event<>(new Result.DataResult<>(new Pair<>(user, hasPushEnabled))));
                    return;
                }

                saveResult.setValue(new Event<>(new Result.ErrorResult<>(Integer.valueOf(R.string.error_invalid_profile), null, null, 6, null)));
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Transport failures such as no network or a timeout map to the connection error,
                // not the profile error, so the UI can tell the two apart.
                saveResult.setValue(new Event<>(new Result.ErrorResult<>(Integer.valueOf(R.string.error_connection), null, null, 6, null)));
            }
        });
    }
}
