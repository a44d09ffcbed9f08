/*
 * Handles the exit dialog's negative button; the click does nothing beyond the dialog's own
 * dismissal, so the game keeps running.
 */
package com.mividex.donald.trump.hill.climb.racing;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {

    final ExitDialogTask exitDialogTask;

    ExitCancelListener(ExitDialogTask exitDialogTask) {
        this.exitDialogTask = exitDialogTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
