/*
 * Shows HTML content in a WebView, with the HTML supplied by a view model. onCreate injects the
 * dependencies and shows a progress indicator. It then observes the title and HTML streams and
 * asks the view model to load one page, chosen by which WebPageType name appears as an intent
 * extra. When HTML arrives, the indicator is hidden, the WebView is shown and the markup is loaded
 * into it. A screen-view event is logged for the chosen page.
 */
package com.dalvano.android.ui.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dalvano.android.R;
import com.dalvano.android.binding.ActivityWebviewTemplateBinding;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.utils.ScreenViewTracker;
import com.dalvano.android.viewmodel.ViewModelFactory;

import kotlin.Unit;

public final class WebviewTemplateActivity extends AppCompatActivity {

    /**
     * Public so that WebviewTemplateActivityInjector can assign it. It stays null until the
     * injection call in onCreate has run.
     */
    public Context appContext;

    public ViewModelFactory<WebviewTemplateViewModel> viewModelFactory;

    private WebviewTemplateViewModel viewModel;
    private ActivityWebviewTemplateBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewTemplateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before the ViewModelProvider call reads viewModelFactory and before any
        // ScreenViewTracker reads appContext. Without it, both fields are still null.
        AppComponentInjectorKt.injectActivity(this, it -> {
            it.injectWebviewTemplateActivity(this);
            return Unit.INSTANCE;
        });

        // The spinner shows and the WebView stays hidden until the first HTML emission swaps them.
        binding.webviewTemplateProgress.setVisibility(View.VISIBLE);
        binding.webviewTemplateWebview.setVisibility(View.GONE);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(WebviewTemplateViewModel.class);
        WebSettings webSettings = binding.webviewTemplateWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The poster bitmap is what the WebView draws for a video before playback. Decoding it
        // goes through appContext, so injection must have happened by then.
        binding.webviewTemplateWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                return BitmapFactory.decodeResource(getAppContext().getResources(), R.drawable.ic_logo);
            }
        });

        // getSupportActionBar returns null when the activity's theme has no action bar. In that
        // case the title is dropped.
        viewModel.getTitle().observe(this, title -> {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }

        });
        viewModel.getHtml().observe(this, html -> {
            binding.webviewTemplateProgress.setVisibility(View.GONE);
            binding.webviewTemplateWebview.setVisibility(View.VISIBLE);
            // With a null base URL, the WebView treats the content as coming from about:blank, so
            // relative links and resources in the HTML have no site to resolve against.
            binding.webviewTemplateWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        });

        // The extras are checked in this fixed order, and only the first one present is handled.
        // If none is present, nothing is loaded and the progress indicator stays visible.
        if (getIntent().hasExtra(WebPageType.POST.name())) {
            new ScreenViewTracker(appContext, "Resources - Post").logScreenView();
            String postId = getIntent().getStringExtra(WebPageType.POST.name());
            // If the POST key is present but its value is null, the screen view is still logged,
            // but no load starts.
            if (postId == null) return;
            viewModel.loadPost(postId);
        } else if (getIntent().hasExtra(WebPageType.JOURNEY.name())) {
            new ScreenViewTracker(appContext, "Journey - Info").logScreenView();
            viewModel.loadJourney();
        } else if (getIntent().hasExtra(WebPageType.FOOD_POST_HOW_MUCH.name())) {
            new ScreenViewTracker(appContext, "Food - Article - How Much").logScreenView();
            viewModel.loadFoodHowMuch();
        } else if (getIntent().hasExtra(WebPageType.FOOD_POST_FOOD_DATABASE.name())) {
            new ScreenViewTracker(appContext, "Food - Article - Food Search").logScreenView();
            viewModel.loadFoodDatabase();
        } else if (getIntent().hasExtra(WebPageType.FOOD_POST_FOOD_SHOPPING_LIST.name())) {
            new ScreenViewTracker(appContext, "Food - Article - Shopping List").logScreenView();
            viewModel.loadFoodShoppingList();
        }

    }

    public final Context getAppContext() {
        return appContext;
    }
}
