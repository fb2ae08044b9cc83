/*
 * Binds the fragment_sign_up layout and exposes its sign-up form controls as typed fields. These
 * are the username, email and password inputs, the submit button, the form container, the scroll
 * view, the progress bar and the terms text. The root is a LinearLayoutCompat. inflate creates the
 * tree and passes it to bind, and bind resolves all eight children by ID before calling the
 * private constructor. Because only bind constructs it, a binding either holds all eight views or
 * was never created.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dalvano.android.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentSignUpBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextInputEditText emailSignUp;

    @NonNull
    public final Button emailSignUpButton;

    @NonNull
    public final LinearLayoutCompat formEmailSignUp;

    @NonNull
    public final TextInputEditText passwordSignUp;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ScrollView scrollViewForm;

    @NonNull
    public final TextView textViewTermsAndConditions;

    @NonNull
    public final TextInputEditText usernameSignUp;

    private FragmentSignUpBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextInputEditText emailSignUp, @NonNull Button emailSignUpButton,
            @NonNull LinearLayoutCompat formEmailSignUp,
            @NonNull TextInputEditText passwordSignUp, @NonNull ProgressBar progressBar,
            @NonNull ScrollView scrollViewForm, @NonNull TextView textViewTermsAndConditions,
            @NonNull TextInputEditText usernameSignUp) {
        this.rootView = rootView;
        this.emailSignUp = emailSignUp;
        this.emailSignUpButton = emailSignUpButton;
        this.formEmailSignUp = formEmailSignUp;
        this.passwordSignUp = passwordSignUp;
        this.progressBar = progressBar;
        this.scrollViewForm = scrollViewForm;
        this.textViewTermsAndConditions = textViewTermsAndConditions;
        this.usernameSignUp = usernameSignUp;
    }

    @NonNull
    public LinearLayoutCompat getRootView() {
        return rootView;
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added only when attachToParent is true; in that case parent must
        // be non-null.
        View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignUpBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Lookups run in constructor-argument order, starting with email_sign_up and ending with
        // username_sign_up. If several views are missing, only the first in that order is
        // reported.
        missingId: {
            id = R.id.email_sign_up;
            // Each cast assumes the view under this ID has the declared class. A view of another
            // type throws ClassCastException here instead of the missing-view error.
            TextInputEditText emailSignUp = (TextInputEditText) rootView.findViewById(id);
            if (emailSignUp == null) {
                break missingId;
            }

            id = R.id.email_sign_up_button;
            Button emailSignUpButton = (Button) rootView.findViewById(id);
            if (emailSignUpButton == null) {
                break missingId;
            }

            id = R.id.form_email_sign_up;
            LinearLayoutCompat formEmailSignUp = (LinearLayoutCompat) rootView.findViewById(id);
            if (formEmailSignUp == null) {
                break missingId;
            }

            id = R.id.password_sign_up;
            TextInputEditText passwordSignUp = (TextInputEditText) rootView.findViewById(id);
            if (passwordSignUp == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.scroll_view_form;
            ScrollView scrollViewForm = (ScrollView) rootView.findViewById(id);
            if (scrollViewForm == null) {
                break missingId;
            }

            id = R.id.text_view_terms_and_conditions;
            TextView textViewTermsAndConditions = (TextView) rootView.findViewById(id);
            if (textViewTermsAndConditions == null) {
                break missingId;
            }

            id = R.id.username_sign_up;
            TextInputEditText usernameSignUp = (TextInputEditText) rootView.findViewById(id);
            if (usernameSignUp == null) {
                break missingId;
            }

            // All eight views passed their null checks to reach this line. The root cast requires
            // the layout's root to be a LinearLayoutCompat.
            return new FragmentSignUpBinding((LinearLayoutCompat) rootView, emailSignUp,
                    emailSignUpButton, formEmailSignUp, passwordSignUp,
                    progressBar, scrollViewForm, textViewTermsAndConditions, usernameSignUp);
        }
        // id still holds the failing lookup's ID, and getResourceName turns it into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
