/*
 * Shows the subscription settings screen for a premium user: one detail text and one optional
 * action button, both chosen from the current user's subscription. updateSubscriptionView picks
 * the text and stores a tag on the button, either "website" or "google_play". The click handler
 * later reads that tag and passes it to performTagAction, which opens the matching page with an
 * ACTION_VIEW intent. appContext is filled by injection in onCreate and used by onResume for
 * screen-view logging, and the binding exists only between onCreateView and onDestroyView.
 */
package com.dalvano.android.ui.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvano.android.R;
import com.dalvano.android.binding.PremiumSubscriptionBinding;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.models.User;
import com.dalvano.android.models.Subscription;
import com.dalvano.android.utils.AppConfig;
import com.dalvano.android.utils.ScreenViewTracker;
import com.dalvano.android.utils.ViewExtensions;

import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import org.threeten.bp.format.DateTimeFormatter;

public final class ManageSubscriptionPremiumFragment extends Fragment {
    private PremiumSubscriptionBinding binding;

    @Inject public Context appContext;

    private PremiumSubscriptionBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private void updateSubscriptionView() {
        // Hidden up front so every early return leaves the button hidden unless a branch shows it
        // explicitly; with a null subscription the detail text also keeps its layout default.
        getBinding().buttonAction.setVisibility(View.GONE);
        final Subscription subscription = User.Companion.getCurrentUser().getSubscription();
        if (subscription == null) {
            return;
        }
        // Provider "keyto" is checked before any status, so this lifetime text wins even when the
        // status is paused or in the problem list.
        if (Intrinsics.areEqual(subscription.getProvider(), "keyto")) {
            getBinding().textViewPremiumDetail.setText(getString(R.string.premium_lifetime_detail));
            getBinding().buttonAction.setVisibility(View.GONE);
            return;
        }
        if (Intrinsics.areEqual(subscription.getStatus(), "paused")) {
            getBinding().textViewPremiumDetail.setText(getString(R.string.premium_paused_detail));
            getBinding().buttonAction.setText(getString(R.string.premium_visit_website));
            getBinding().buttonAction.setTag("website");
            getBinding().buttonAction.setVisibility(View.VISIBLE);
            return;
        }
        // Reached only when the status is not "paused", so paused keeps its own message even if
        // the problem list also contains that status.
        if (CollectionsKt.contains(Subscription.Companion.getProblemStatuses(), subscription.getStatus())) {
            getBinding().textViewPremiumDetail.setText(getString(R.string.premium_subscription_error));
            getBinding().buttonAction.setText(getString(R.string.premium_visit_website));
            getBinding().buttonAction.setTag("website");
            getBinding().buttonAction.setVisibility(View.VISIBLE);
            return;
        }
        if (subscription.getCurrent_period_end() != null) {
            // A fixed pattern with the English locale gives a numeric year-month-day date that
            // does not vary with device language.
            final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
            final String periodRenewDateString = formatter.format(subscription.getCurrent_period_end());

            // areEqual against true treats a null flag like false, so only an explicit true takes
            // the cancellation branch.
            if (Intrinsics.areEqual(subscription.getCancel_at_period_end(), true)) {
                final String cancellationActionDetail = getString(R.string.premium_renewal_cancellation_detail, periodRenewDateString);
                getBinding().textViewPremiumDetail.setText(cancellationActionDetail);
                getBinding().buttonAction.setText(getString(R.string.premium_visit_website));
                getBinding().buttonAction.setTag("website");
                getBinding().buttonAction.setVisibility(View.VISIBLE);
            } else {
                // The renewal sentence is built once and then nested inside a provider-specific
                // string. "ios" shows text with no button, and "android" shows a Google Play
                // button tagged "google_play". A null or any other provider falls through the
                // switch to the web text and the website button.
                final String renewalActionDetail = getString(R.string.premium_renewal_detail, periodRenewDateString);
                final String subscriptionProvider = subscription.getProvider();
                if (subscriptionProvider != null) {
                    switch (subscriptionProvider) {
                        case "ios":
                            getBinding().textViewPremiumDetail.setText(getString(R.string.premium_renewal_ios_detail, renewalActionDetail));
                            getBinding().buttonAction.setVisibility(View.GONE);
                            return;
                        case "android":
                            getBinding().textViewPremiumDetail.setText(getString(R.string.premium_renewal_android_detail, renewalActionDetail));
                            getBinding().buttonAction.setText(getString(R.string.premium_visit_google_play));
                            getBinding().buttonAction.setTag("google_play");
                            getBinding().buttonAction.setVisibility(View.VISIBLE);
                            return;
                    }
                }
                getBinding().textViewPremiumDetail.setText(getString(R.string.premium_renewal_web_detail, renewalActionDetail));
                getBinding().buttonAction.setText(getString(R.string.premium_visit_website));
                getBinding().buttonAction.setTag("website");
                getBinding().buttonAction.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a period end there are no renewal details to show, so the detail text is
            // left as it was.
            getBinding().buttonAction.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        new ScreenViewTracker(appContext, "Subscription - Settings - Premium").logScreenView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the click action is attached. The action reads the tag only at click time,
        // so it acts on whatever tag this call left on the button.
        updateSubscriptionView();
        Button button = getBinding().buttonAction;
        ViewExtensions.setOnSingleClickAction(button, buttonView -> {
            Object tag = buttonView.getTag();
            // A missing or non-string tag becomes null, which performTagAction ignores, so a
            // button with no tag does nothing.
            performTagAction(tag instanceof String ? (String) tag : null);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentInjectorKt.injectFragment(this, (injector) -> {
            injector.injectManageSubscriptionPremiumFragment(this);
            return Unit.INSTANCE;
        });
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PremiumSubscriptionBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    // Opens the page that belongs to the action button's tag
    private void performTagAction(String action) {
        // Tags that match neither case also fall through the switch and do nothing.
        if (action == null) {
            return;
        }
        switch (action) {
            case "website": {
                // The subscription page on the app's own site, formed by appending the settings
                // path to AppConfig.BASE_URL.
                final String url = AppConfig.BASE_URL + "/settings/subscription";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                break;
            }
            case "google_play": {
                // Play Store subscriptions page narrowed to this app through its package name.
                String url = "https://play.google.com/store/account/subscriptions?package=" + AppConfig.PACKAGE_NAME;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                break;
            }
        }
    }
}
