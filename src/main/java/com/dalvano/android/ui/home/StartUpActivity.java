/*
 * Refreshes the signed-in user before showing the home screen. onCreate injects dependencies and
 * calls loadUser at once, which swaps the start button for a progress bar and sends updateSelf
 * with only the device's time zone id set. A successful response with a body stores the user,
 * opens HomeActivity (forwarding a GROUP extra if present) and finishes. Any other response, or a
 * network failure, brings back the button, whose click runs loadUser again.
 */
package com.dalvano.android.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.binding.ActivityStartUpBinding;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.models.AppMode;
import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.models.User;
import com.dalvano.android.utils.AnalyticsClient;
import com.dalvano.android.utils.ViewExtensions;

import java.util.TimeZone;

import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StartUpActivity extends AppCompatActivity {
    public Context context;
    public AnalyticsClient analyticsClient;
    public ApiService api;
    public SubscriptionLevel subscriptionLevel;

    private ActivityStartUpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before loadUser below, which reads api and, in its callback,
        // context.
        AppComponentInjectorKt.injectActivity(this, component -> {
            component.injectStartUpActivity(this);
            return Unit.INSTANCE;
        });
        this.binding = ActivityStartUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewExtensions.setOnSingleClickListener(binding.buttonStartUp, it -> {
            loadUser();
            return Unit.INSTANCE;
        });
        loadUser();
    }

    private void loadUser() {
        binding.buttonStartUp.setVisibility(View.GONE);
        binding.progressBarStartUp.setVisibility(View.VISIBLE);
        api.updateSelf(null, null, null, null, null, null, TimeZone.getDefault().getID(), null, null)
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        User user = response.body();
                        // A 2xx reply with an empty body is treated like an error and offers a
                        // retry.
                        if (response.isSuccessful() && user != null) {
                            User.Companion.syncCurrentUser(context, user);
                            openHome();
                        } else {
                            showRetry();
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        showRetry();
                    }
                });
    }

    private void openHome() {
        User currentUser = User.Companion.getCurrentUser();
        // getCurrentUser is read after syncCurrentUser has stored the fresh user; the app mode
        // follows isPremium at this moment.
        currentUser.setCurrentAppMode(currentUser.isPremium(context) ? AppMode.Premium : AppMode.Freemium);
        Intent intent = new Intent(context, HomeActivity.class);
        if (getIntent().hasExtra("GROUP")) {
            intent.putExtra("GROUP", getIntent().getStringExtra("GROUP"));
        }
        startActivity(intent);
        // finish removes this screen, so Back from home does not return to it.
        finish();
    }

    private void showRetry() {
        binding.progressBarStartUp.setVisibility(View.GONE);
        binding.buttonStartUp.setVisibility(View.VISIBLE);
    }
}
