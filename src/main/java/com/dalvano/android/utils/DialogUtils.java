/*
 * Helpers to show AlertDialogs and long toasts. A dialog has a title, a message, a required
 * positive button and optional negative and neutral buttons. Each button reports its own string
 * resource id to a DialogResultListener, and cancelling the dialog reports null. The listener
 * classes in this package carry those ids into the callbacks.
 */
package com.dalvano.android.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DialogUtils {
    public static final DialogUtilsCompanion companion = new DialogUtilsCompanion(null);

    public interface DialogResultListener {
        /**
         * buttonRes is the resource id of the pressed button, or null when the dialog was
         * cancelled.
         */
        void onResult(Integer buttonRes);
    }

    public static final class DialogUtilsCompanion {
        private DialogUtilsCompanion() {
        }

        public /* synthetic */ DialogUtilsCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The mask bits choose defaults: bit 16 clears negativeRes and bit 32 clears neutralRes.
         * For example, a mask of 48 drops both, and the dialog shows only the positive button.
         */
        public static /* synthetic */ void showAlertDefaults(DialogUtilsCompanion dialogUtilsCompanion, Activity activity, int titleRes, int messageRes, int positiveRes, Integer negativeRes, Integer neutralRes, DialogResultListener dialogResultListener, int mask, Object unused) {
            if ((mask & 16) != 0) {
                negativeRes = null;
            }
            if ((mask & 32) != 0) {
                neutralRes = null;
            }
            dialogUtilsCompanion.showAlert(activity, titleRes, messageRes, positiveRes, negativeRes, neutralRes, dialogResultListener);
        }

        public final void showAlert(Activity activity, int titleRes, int messageRes, int positiveRes, Integer negativeRes, Integer neutralRes, DialogResultListener dialogResultListener) {
            // A null activity shows nothing and never calls the listener.
            if (activity != null) {
                // Resolves both resource ids to text on the activity, then uses the text-based
                // variant.
                String string = activity.getString(titleRes);
                String string2 = activity.getString(messageRes);
                showAlertWithText(activity, string, string2, positiveRes, negativeRes, neutralRes, dialogResultListener);
            }
        }

        public final void showAlertWithText(Activity activity, CharSequence title, CharSequence message, int positiveRes, Integer negativeRes, Integer neutralRes, DialogResultListener dialogResultListener) {
            // Shows nothing, and never calls the listener, when the activity is null, finishing or
            // destroyed.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(positiveRes, new PositiveClickListener(dialogResultListener, positiveRes));
                if (negativeRes != null) {
                    // The negative and neutral buttons are added only when their ids are non-null.
                    // Each listener reports the id of its own button.
                    builder.setNegativeButton(negativeRes.intValue(), new NegativeClickListener(negativeRes, dialogResultListener, neutralRes));
                }
                if (neutralRes != null) {
                    builder.setNeutralButton(neutralRes.intValue(), new NeutralClickListener(negativeRes, dialogResultListener, neutralRes));
                }
                // Back press or an outside touch cancels the dialog, which reports null through
                // CancelListener.
                builder.setCancelable(true);
                builder.setOnCancelListener(new CancelListener(negativeRes, dialogResultListener, neutralRes));
                builder.show();
            }
        }

        public final void showToast(Context context, int messageRes) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(context, messageRes, 1).show();
        }
    }
}
