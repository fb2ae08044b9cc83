/*
 * Click handler for a dialog's positive button. It passes the positive button's resource id, boxed
 * as an Integer, to the caller's listener when there is one.
 */
package com.dalvano.android.utils;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final /* synthetic */ DialogUtils.DialogResultListener listener;
    final /* synthetic */ int positiveRes;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogUtils.DialogResultListener dialogResultListener = this.listener;
        if (dialogResultListener != null) {
            dialogResultListener.onResult(Integer.valueOf(this.positiveRes));
        }
    }

    PositiveClickListener(DialogUtils.DialogResultListener dialogResultListener, int positiveRes) {
        this.listener = dialogResultListener;
        this.positiveRes = positiveRes;
    }
}
