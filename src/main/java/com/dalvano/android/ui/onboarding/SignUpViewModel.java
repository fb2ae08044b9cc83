/*
 * Handles account creation and password sign-in, reporting each outcome as a one-shot event on its
 * own LiveData. signUp posts the created User on userResult together with the email and password
 * it was given, which are the inputs signIn takes. signIn posts the tokens or an error on
 * authResult. Both methods queue Retrofit calls whose callbacks turn every outcome into a Result.
 * For a rejected sign-up, the server's error body is parsed with the injected Gson so its first
 * message can be shown.
 */
package com.dalvano.android.ui.onboarding;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvano.android.R;
import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.Event;
import com.dalvano.android.models.AuthTokens;
import com.dalvano.android.models.ErrorResponse;
import com.dalvano.android.models.User;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import kotlin.Triple;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignUpViewModel extends ViewModel {
  /**
   * Outcome of signIn, which holds tokens on success and otherwise an ErrorResult holding a string
   * resource id.
   */
  private final MutableLiveData<Event<com.dalvano.android.models.Result<AuthTokens>>> authResult = new MutableLiveData<>();

  /**
   * Outcome of signUp; on success the Triple holds the created User, then the email, then the
   * password passed to signUp, in that order.
   */
  private final MutableLiveData<Event<com.dalvano.android.models.Result<Triple<User, String, String>>>> userResult =
          new MutableLiveData<>();

  private ApiService keytoApi;
  private Gson gson;

  public SignUpViewModel(ApiService keytoApi, Gson gson) {
    this.keytoApi = keytoApi;
    this.gson = gson;
  }

  public final Gson getGson() {
    return this.gson;
  }

  public final LiveData<Event<com.dalvano.android.models.Result<AuthTokens>>> getAuthResult() {
    return this.authResult;
  }

  public final LiveData<Event<com.dalvano.android.models.Result<Triple<User, String, String>>>> getUserResult() {
    return this.userResult;
  }

  public final void signIn(String email, String password) {
    // This is the same request as SignInViewModel.signIn. Here an empty body and a non-2xx status
    // both map to the sign-up failure string, so the status code is not told apart.
    keytoApi.loginWithPassword(email, password, "password", "user").enqueue(new Callback<AuthTokens>() {
        @Override
        public void onResponse(Call<AuthTokens> call, Response<AuthTokens> response) {
          if (response.isSuccessful()) {
            AuthTokens authTokens = response.body();

            if (authTokens == null) {
              authResult.setValue(
                  new Event<>(
                      new com.dalvano.android.models.Result.ErrorResult<>(
                              R.string.error_failure_sign_up,
                              null
                      )
                  )
              );
              return;
            }

            authResult.setValue(
                    new Event<>(
                            new com.dalvano.android.models.Result.DataResult<>(authTokens)
                    )
            );
          } else {
            authResult.setValue(
                new Event<>(
                    new com.dalvano.android.models.Result.ErrorResult<>(R.string.error_failure_sign_up, null)
                )
            );
          }
        }

        @Override
        public void onFailure(Call<AuthTokens> call, Throwable t) {
          authResult.setValue(new Event<>(new com.dalvano.android.models.Result.ErrorResult<>(R.string.error_connection, null)));
        }
      });
  }

  public final void signUp(String email, String username, String password) {
    // Only email, username and password come from the caller; the role argument is fixed to
    // "user".
    keytoApi.createUser(email, username, password, "user").enqueue(new Callback<User>() {
        @Override
        public void onResponse(Call<User> call, Response<User> response) {
          if (response.isSuccessful()) {
            User user = response.body();

            if (user == null) {
              userResult.setValue(
                      new Event<>(
                              new com.dalvano.android.models.Result.ErrorResult<>(
                                      R.string.error_failure_sign_up,
                                      null
                              )
                      )
              );
              return;
            }

            // Keeps the caller's email and password beside the User, so a success gives
            // Triple(user, email, password) with those exact strings.
            userResult.setValue(
                    new Event<>(
                            new com.dalvano.android.models.Result.DataResult<>(
                                    new Triple<>(user, email, password)
                            )
                    )
            );
          } else {
            // For a non-2xx status the raw body sits in errorBody; errorMessage stays null unless
            // a server message is found below.
            ResponseBody errorBody = response.errorBody();
            String errorMessage = null;

            // Use the first error message from the server's error body, if any
            if (errorBody != null) {
              ErrorResponse errorResponse = null;
              try {
                // An empty body makes fromJson return null. Catching JsonParseException also
                // covers its subclasses JsonSyntaxException and JsonIOException.
                errorResponse = gson.fromJson(errorBody.charStream(), ErrorResponse.class);
              } catch (JsonParseException e) {
                // A body that is not JSON leaves errorResponse null.
              }

              // Only the first entry is used, and an empty errors list leaves errorMessage null.
              if (errorResponse != null && errorResponse.getErrors().size() > 0) {
                errorMessage = errorResponse.getErrors().get(0).getMessage();
              }
            }

            // Unlike the other errors, this one has no resource id, only the server text. That
            // text is null when the body was absent or unreadable, or when it held no errors.
            userResult.setValue(
                    new Event<>(
                            new com.dalvano.android.models.Result.ErrorResult<>(null, errorMessage)
                    )
            );
          }
        }

        @Override
        public void onFailure(Call<User> call, Throwable t) {
          // Network failures and exceptions during the call are reported with the connection-error
          // string.
          userResult.setValue(
                  new Event<>(
                          new com.dalvano.android.models.Result.ErrorResult<>(
                                  R.string.error_connection,
                                  null
                          )
                  )
          );
        }
      });
  }
}
