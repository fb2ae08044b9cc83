/*
 * Runs a password sign-in against the API and reports the outcome as a one-shot event. signIn
 * queues the call without blocking, and its callback maps each outcome to a Result wrapped in an
 * Event. That event is posted on signInResult, which the UI observes through getSignInResult.
 */
package com.dalvano.android.ui.onboarding;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvano.android.R;
import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.Event;
import com.dalvano.android.models.AuthTokens;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignInViewModel extends ViewModel {
  private final MutableLiveData<Event<com.dalvano.android.models.Result<AuthTokens>>> signInResult = new MutableLiveData<>();

  private ApiService keytoApi;

  public SignInViewModel(ApiService keytoApi) {
    this.keytoApi = keytoApi;
  }

  public final LiveData<Event<com.dalvano.android.models.Result<AuthTokens>>> getSignInResult() {
    return this.signInResult;
  }

  public final void signIn(String email, String password) {
    // Only email and password come from the caller; "password" and "user" are fixed. setValue must
    // run on the main thread, and Retrofit on Android delivers these callbacks there by default.
    keytoApi.loginWithPassword(email, password, "password", "user").enqueue(new Callback<AuthTokens>() {
        @Override
        public void onResponse(Call<AuthTokens> call, Response<AuthTokens> response) {
          if (response.isSuccessful()) {
            AuthTokens authTokens = response.body();

            // A success status with an empty body is still reported as a failed sign-in, not as
            // data.
            if (authTokens == null) {
              signInResult.setValue(
                  new Event<>(
                      new com.dalvano.android.models.Result.ErrorResult<>(R.string.error_failure_sign_in, null)
                  )
              );
              return;
            }

            signInResult.setValue(new Event<>(new com.dalvano.android.models.Result.DataResult<>(authTokens)));
          } else {
            // Any non-2xx status, for example 401 or 500, is reported as an invalid email or
            // password.
            signInResult.setValue(
                new Event<>(
                    new com.dalvano.android.models.Result.ErrorResult<>(R.string.error_invalid_email_or_password, null)
                )
            );
          }
        }

        @Override
        public void onFailure(Call<AuthTokens> call, Throwable t) {
          // I/O failures and errors while processing the response arrive here and are reported as
          // a connection error.
          signInResult.setValue(new Event<>(new com.dalvano.android.models.Result.ErrorResult<>(R.string.error_connection, null)));
        }
      });
  }
}
