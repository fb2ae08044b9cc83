/*
 * Dialog button handler that holds the AppCompatActivity it was built with. Whatever dialog or
 * button triggers it, onClick finishes that activity.
 */
package com.dalvano.android.ui.logSession;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Kill the activity when permission is denied.
 */
final class PermissionDeniedDialogListener implements DialogInterface.OnClickListener {
  final AppCompatActivity activity;

  PermissionDeniedDialogListener(AppCompatActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    this.activity.finish();
  }
}
