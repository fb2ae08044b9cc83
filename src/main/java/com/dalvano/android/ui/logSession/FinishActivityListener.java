/*
 * Dialog button listener that finishes the given activity on any click; it ignores which button
 * was pressed and the dialog itself.
 */
package com.dalvano.android.ui.logSession;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

final class FinishActivityListener implements DialogInterface.OnClickListener {
   final AppCompatActivity activity;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.finish();
   }

   FinishActivityListener(AppCompatActivity activity) {
      this.activity = activity;
   }
}
