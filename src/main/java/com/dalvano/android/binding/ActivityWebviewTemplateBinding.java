/*
 * Captures the web-view template screen's root ConstraintLayout, its progress indicator and its
 * WebView, so an activity can drive page loading through fields instead of lookups. inflate
 * creates the tree from activity_webview_template and always delegates to bind. bind checks the
 * progress bar first and the WebView second, and builds the instance only when both exist.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvano.android.R;

public final class ActivityWebviewTemplateBinding {

    private final ConstraintLayout rootView;
    public final ProgressBar webviewTemplateProgress;

    public final WebView webviewTemplateWebview;

    private ActivityWebviewTemplateBinding(
        final ConstraintLayout rootView,
        final ProgressBar webviewTemplateProgress,
        final WebView webviewTemplateWebview
    ) {
        this.rootView = rootView;
        this.webviewTemplateProgress = webviewTemplateProgress;
        this.webviewTemplateWebview = webviewTemplateWebview;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewTemplateBinding bind(@NonNull final View view) {
        int id;
        id = R.id.webviewTemplateProgress;
        final ProgressBar webviewTemplateProgress = (ProgressBar) view.findViewById(id);
        if (webviewTemplateProgress != null) {
            id = R.id.webviewTemplateWebview;
            final WebView webviewTemplateWebview = (WebView) view.findViewById(id);
            if (webviewTemplateWebview != null) {
                return new ActivityWebviewTemplateBinding((ConstraintLayout) view, webviewTemplateProgress,
                    webviewTemplateWebview);
            }
        }
        // Reached when either lookup returned null; id still holds the resource that failed, and
        // getResourceName turns it into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityWebviewTemplateBinding inflate(@NonNull final LayoutInflater inflater) {
        return ActivityWebviewTemplateBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewTemplateBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // The parent is passed only so the inflater can produce matching layout params. Attaching
        // is left to the explicit addView below, which therefore needs a non-null parent whenever
        // attachToParent is true.
        final View view = inflater.inflate(R.layout.activity_webview_template, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
