/*
 * Cancel handler for dialogs built by DialogUtils. When the dialog is cancelled instead of
 * answered with a button, it reports a null result to the caller's listener, so the caller can
 * tell a dismissal apart from any button id.
 */
package com.dalvano.android.utils;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    final /* synthetic */ Integer negativeRes;
    final /* synthetic */ DialogUtils.DialogResultListener listener;
    final /* synthetic */ Integer neutralRes;

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        DialogUtils.DialogResultListener dialogResultListener = this.listener;
        if (dialogResultListener != null) {
            // A null listener is allowed and turns the cancel into a no-op.
            dialogResultListener.onResult(null);
        }
    }

    CancelListener(Integer negativeRes, DialogUtils.DialogResultListener dialogResultListener, Integer neutralRes) {
        this.negativeRes = negativeRes;
        this.listener = dialogResultListener;
        this.neutralRes = neutralRes;
    }
}
