/*
 * Builds argument-free NavDirections for the sign-in and sign-up actions, each a new
 * ActionOnlyNavDirections wrapping its action id.
 */
package com.dalvano.android.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

public class MainFragmentDirections {
    public static NavDirections actionSignIn() {
        return new ActionOnlyNavDirections(R.id.action_sign_in);
    }

    public static NavDirections actionSignUp() {
        return new ActionOnlyNavDirections(R.id.action_sign_up);
    }
}
