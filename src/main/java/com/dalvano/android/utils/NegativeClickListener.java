/*
 * Click handler for a dialog's negative button. It passes the negative button's resource id to the
 * caller's listener, or does nothing when there is no listener.
 */
package com.dalvano.android.utils;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    final /* synthetic */ Integer negativeRes;
    final /* synthetic */ DialogUtils.DialogResultListener listener;
    final /* synthetic */ Integer neutralRes;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogUtils.DialogResultListener dialogResultListener = this.listener;
        if (dialogResultListener != null) {
            // The id reported is the one fixed when the listener was built, not the which argument
            // from the click.
            dialogResultListener.onResult(this.negativeRes);
        }
    }

    NegativeClickListener(Integer negativeRes, DialogUtils.DialogResultListener dialogResultListener, Integer neutralRes) {
        this.negativeRes = negativeRes;
        this.listener = dialogResultListener;
        this.neutralRes = neutralRes;
    }
}
