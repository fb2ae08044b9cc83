/*
 * Shows the premium upgrade screen and runs the subscription purchase for an annual and a monthly
 * plan. onCreate injects dependencies, inflates the binding, gets the shared billing client and
 * the view model, then registers click listeners and LiveData observers. SKU details from the view
 * model fill the price labels and are cached in two fields. A tap passes the cached details to the
 * view model, and the billing-flow params it emits are handed to the billing client to open the
 * purchase dialog. New purchases are sent back to the view model for verification; the result
 * either finishes the purchase and restarts the main screen, or shows an error snackbar.
 */
package com.dalvano.android.ui.freemium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dalvano.android.R;
import com.dalvano.android.api.ApiService;
import com.dalvano.android.binding.ActivityFreemiumPremiumBinding;
import com.dalvano.android.data.Event;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.lib.billing.BillingClientLifecycle;
import com.dalvano.android.lib.billing.BillingViewModel;
import com.dalvano.android.lib.billing.SkuDetails2;
import com.dalvano.android.models.Result;
import com.dalvano.android.models.Subscription;
import com.dalvano.android.models.User;
import com.dalvano.android.ui.MainActivity;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.ViewExtensions;
import com.dalvano.android.viewmodel.ViewModelFactory;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Freemium or Premium page. Enables to upgrade from free to premium tier by buying
 * an annual or a monthly subscription.
 */
public final class FreemiumPremiumActivity extends AppCompatActivity implements LogTagged {


    @Inject public ApiService binder;

    /**
     * Passed to ViewModelProvider in onCreate, so it must be injected before that call.
     */
    @Inject public ViewModelFactory<BillingViewModel> viewModelFactory;

    /**
     * Used to get the billing client singleton, to resolve snackbar strings and to build the
     * intent back to MainActivity.
     */
    @Inject public Context appContext;

    private ActivityFreemiumPremiumBinding binding;
    private BillingViewModel viewModel;
    private BillingClientLifecycle billingClientLifecycle;

    /**
     * Cached by the SKU observer and null until annual details arrive; the matching launch method
     * does nothing while it is null.
     */
    private SkuDetails annualSkuDetails;
    private SkuDetails monthlySkuDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject dependencies
        AppComponentInjectorKt.injectActivity(this, it -> {
            // Fills the @Inject fields, which must happen before appContext and viewModelFactory
            // are read further down.
            it.injectFreemiumPremiumActivity(this);
            return Unit.INSTANCE;
        });

        // Bind activity views
        binding = ActivityFreemiumPremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Listen for in-app purchase updates
        billingClientLifecycle = BillingClientLifecycle.Companion.getInstance(appContext);
        // Scoped to this activity, so the provider returns the same BillingViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BillingViewModel.class);

        // Wire up click listeners and observers
        bindClickListeners();
        // Must run after billingClientLifecycle is assigned, because observeViewModel adds it as a
        // lifecycle observer and subscribes to its purchase result.
        observeViewModel();
    }


    /**
     * Unwraps each event with getContentIfNotHandled and forwards a non-null purchase list for
     * verification; a null content registers nothing.
     */
    private final Observer<Event<List<Purchase>>> purchasesObserver = new Observer<Event<List<Purchase>>>() {
        @Override
        public final void onChanged(Event<List<Purchase>> event) {
            List<Purchase> purchases = event.getContentIfNotHandled();
            if (purchases != null) {
                registerPurchases(purchases);
            }
        }
    };

    /**
     * Routes each map entry by its product id: one key fills the annual card, the other the
     * monthly card, and any other key is ignored. With both keys present both cards are updated
     * whatever the map order; a null map changes nothing.
     */
    private final Observer<Map<String, SkuDetails>> skuDetailsObserver = new Observer<Map<String, SkuDetails>>() {
        @Override
        public final void onChanged(@Nullable Map<String, SkuDetails> map) {
            if (map != null) {
                for (Map.Entry<String, SkuDetails> entry : map.entrySet()) {
                    if (Intrinsics.areEqual(entry.getKey(), "plan_fbozpa84lnzjch")) {
                        SkuDetails skuDetails = entry.getValue();
                        applyAnnualPricing(skuDetails);
                    } else if (Intrinsics.areEqual( entry.getKey(), "plan_fbozcyxqnsa0hw")) {
                        SkuDetails skuDetails = entry.getValue();
                        applyMonthlyPricing(skuDetails);
                    }
                }
            }
        }
    };

    /**
     * Opens the purchase dialog with the params the view model built in launchPurchase; the
     * activity is passed because the billing flow is launched from a visible activity.
     */
    private final Observer<Event<BillingFlowParams>> billingFlowObserver = new Observer<Event<BillingFlowParams>>() {
        @Override
        public final void onChanged(Event<BillingFlowParams> event) {
            BillingFlowParams flowParams = event.getContentIfNotHandled();
            if (flowParams != null) {
                billingClientLifecycle.launchBillingFlow(FreemiumPremiumActivity.this, flowParams);
            }
        }
    };

    /**
     * Three outcomes: an empty result is only logged, a data result finishes the purchase with the
     * pair's Purchase and Subscription (either may be null and is passed on as null), and an error
     * result shows its message.
     */
    private final Observer<Event<Result<Pair<Purchase, Subscription>>>> purchaseResultObserver = new Observer<Event<Result<Pair<Purchase, Subscription>>>>() {
        @Override
        public final void onChanged(Event<Result<Pair<Purchase, Subscription>>> event) {
            Result<Pair<Purchase, Subscription>> result = event.getContentIfNotHandled();
            if (result != null) {
                if (result instanceof Result.EmptyDataResult) {
                    getLogger().d("loading");
                } else if (result instanceof Result.DataResult) {
                    Pair<Purchase, Subscription> data = result.getData();
                    Purchase finishedPurchase = data != null ? data.getFirst() : null;
                    Pair<Purchase, Subscription> data2 = result.getData();
                    Subscription subscription = data2 != null ? data2.getSecond() : null;
                    finishPurchase(finishedPurchase, subscription);
                } else if (result instanceof Result.ErrorResult) {
                    showSnackbar(result.getMessageRef(), result.getMessageString());
                }
            }
        }
    };
    
    /**
     * Stores the annual details for the click handlers, then chooses the label layout from the
     * free-trial period that SkuDetails2 reads from the raw JSON. Only the exact value P2W gives
     * the trial layout, with the price in the second label; any other value, including null, shows
     * the plain price and hides the trial label. The savings label is made visible in both cases.
     */
    private void applyAnnualPricing(SkuDetails skuDetails) {
        annualSkuDetails = skuDetails;
        String skuDetailsJson = skuDetails.getOriginalJson();
        SkuDetails2 skuDetails2 = new SkuDetails2(skuDetailsJson);
        String freeTrialPeriod = skuDetails2.getFreeTrialPeriod();
        if (Intrinsics.areEqual(freeTrialPeriod, "P2W")) {
            TextView pricingText = binding.textViewPremiumAnnualPricing;
            pricingText.setText(getString(R.string.premium_annual_trial));

            TextView trialText = binding.textViewPremiumAnnualTrial;
            trialText.setText(getString(R.string.premium_annual_pricing_with_trial, skuDetails.getPrice()));

        } else {
            TextView priceText= binding.textViewPremiumAnnualPricing;
            String price = skuDetails.getPrice();
            priceText.setText(getString(R.string.premium_annual_pricing, price));

            TextView trialText = binding.textViewPremiumAnnualTrial;
            trialText.setVisibility(View.GONE);
        }

        TextView saveting = binding.textViewPremiumAnnualSavings;
        saveting.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the monthly details for the click handlers and formats the price into the monthly
     * label; unlike the annual card there is no trial case.
     */
    private void applyMonthlyPricing(SkuDetails skuDetails) {
        monthlySkuDetails = skuDetails;

        TextView monthlyPricing = binding.textViewPremiumMonthlyPricing;
        String monthlyPrice = skuDetails.getPrice();
        monthlyPricing.setText(getString(R.string.premium_monthly_pricing, monthlyPrice));
    }

    /**
     * Does nothing until the SKU observer has stored annual details, so a tap before prices load
     * is dropped without feedback.
     */
    private void launchAnnualPurchase() {
        SkuDetails skuDetails = this.annualSkuDetails;
        if (skuDetails != null) {
            viewModel.launchPurchase(skuDetails);
        }
    }

    /**
     * Same guard as the annual path, using the monthly details.
     */
    private void launchMonthlyPurchase() {
        SkuDetails skuDetails = this.monthlySkuDetails;
        if (skuDetails != null) {
            viewModel.launchPurchase(skuDetails);
        }
    }

    /**
     * Acknowledges the purchase by its token when one came back, updates the current user's
     * subscription, then restarts MainActivity.
     */
    private void finishPurchase(Purchase purchase, Subscription subscription) {

        if (purchase != null) {
            billingClientLifecycle.acknowledgePurchase(purchase.getPurchaseToken());
        }

        User.Companion.getCurrentUser().syncSubscription(appContext, subscription);

        // Return to the main app screen
        Intent intent = new Intent(appContext, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so MainActivity becomes its
        // only activity and Back cannot return here; finish() below also ends this instance.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        startActivity(intent);
        this.finish();
    }

    /**
     * A string resource id takes precedence over a plain message: with both set the resource text
     * is shown, and with neither no snackbar appears.
     */
    private void showSnackbar(Integer messageRef, String messageString) {
        if (messageRef != null) {
            messageString = appContext.getString(messageRef);
        } else if (messageString == null) {
            messageString = null;
        }

        if (messageString != null) {
            Snackbar.make(binding.scrollView, messageString, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Sends one verification request per purchase with its sku, token and package name; an empty
     * list sends none.
     */
    private void registerPurchases(List<? extends Purchase> purchases) {
        for (Purchase purchase : purchases) {
            String sku = purchase.getSku();
            String purchaseToken = purchase.getPurchaseToken();
            String packageName = purchase.getPackageName();

            getLogger().d("Register purchase with sku: " + sku);
            viewModel.verifyPurchase(purchase, purchaseToken, sku, packageName);

        }
    }

    private void observeViewModel() {
        Lifecycle lifecycleRegistry = getLifecycle();
        // Attaches the billing client to this activity's lifecycle so it receives the lifecycle
        // callbacks it implements.
        lifecycleRegistry.addObserver(this.billingClientLifecycle);

        // All four observers are tied to this activity's lifecycle, so updates arrive only while
        // it is at least started and stop once it is destroyed.
        billingClientLifecycle.getPurchaseResult().observe(this, purchasesObserver);
        viewModel.getSkuDetailsMap().observe(this, skuDetailsObserver);
        viewModel.getBillingFlowParams().observe(this, billingFlowObserver);
        viewModel.getPurchaseResultLiveData().observe(this, purchaseResultObserver);
    }

    /**
     * The card and the button of each plan share one handler, so tapping either view starts the
     * same purchase.
     */
    private void bindClickListeners() {
        ViewExtensions.setOnSingleClickListener(binding.cardViewSubscriptionAnnual, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                launchAnnualPurchase();
                return Unit.INSTANCE;
            }
        });


        ViewExtensions.setOnSingleClickListener(binding.buttonSubscriptionAnnually, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                launchAnnualPurchase();
                return Unit.INSTANCE;
            }
        });

        ViewExtensions.setOnSingleClickListener(binding.cardViewSubscriptionMonthly, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                launchMonthlyPurchase();
                return Unit.INSTANCE;
            }
        });

        ViewExtensions.setOnSingleClickListener(binding.buttonSubscriptionMonthly, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                launchMonthlyPurchase();
                return Unit.INSTANCE;
            }
        });


    }


    /**
     * Logger and tag come from the LogTagged interface defaults, reached from Java through
     * DefaultImpls.
     */
    public Timber.Tree getLogger() {
        return LogTagged.DefaultImpls.getLogger(this);
    }

    @Override
    public String getLogTag() {
        return LogTagged.DefaultImpls.getLogTag(this);
    }
}
