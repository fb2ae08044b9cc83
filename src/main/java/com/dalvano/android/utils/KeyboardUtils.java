/*
 * Hides the soft keyboard for the window that holds the given view. A null context, a null view or
 * a missing input method service makes it do nothing.
 */
package com.dalvano.android.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    public static final void hideKeyboard(Context context, View view) {
        if (context != null && view != null) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The flags value 0 hides
            // the keyboard without extra conditions.
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
