/*
 * Binds the fragment_webview_template layout, a ConstraintLayout root holding a ProgressBar and a
 * WebView. inflate builds the view tree and passes it to bind; callers can also call bind on a
 * tree they already have. bind looks up the progress bar first and the web view second, and it
 * throws a NullPointerException naming the first missing ID. Construction happens only after both
 * lookups succeed, so the two public fields are never null.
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

public final class FragmentWebviewTemplateBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar webviewTemplateFragmentProgress;

    @NonNull
    public final WebView webviewTemplateFragmentWebview;

    private FragmentWebviewTemplateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar webviewTemplateFragmentProgress, @NonNull WebView webviewTemplateFragmentWebview) {
        this.rootView = rootView;
        this.webviewTemplateFragmentProgress = webviewTemplateFragmentProgress;
        this.webviewTemplateFragmentWebview = webviewTemplateFragmentWebview;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that parent only supplies layout params. Attaching
        // is a separate addView call, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_webview_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewTemplateBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // The labelled block gives both lookups one exit path: breaking out leaves id set to the
        // absent view's ID.
        missingId: {
            // These IDs are camelCase, unlike the snake_case IDs in the other bindings, and they
            // must match the layout's android:id values exactly.
            id = R.id.webviewTemplateFragmentProgress;
            ProgressBar webviewTemplateFragmentProgress = (ProgressBar) rootView.findViewById(id);
            if (webviewTemplateFragmentProgress == null) {
                break missingId;
            }

            id = R.id.webviewTemplateFragmentWebview;
            WebView webviewTemplateFragmentWebview = (WebView) rootView.findViewById(id);
            if (webviewTemplateFragmentWebview == null) {
                break missingId;
            }

            // An unchecked cast, so the root must be a ConstraintLayout or the call throws
            // ClassCastException.
            return new FragmentWebviewTemplateBinding((ConstraintLayout) rootView, webviewTemplateFragmentProgress,
                    webviewTemplateFragmentWebview);
        }
        // The resource name of the missing ID goes into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
