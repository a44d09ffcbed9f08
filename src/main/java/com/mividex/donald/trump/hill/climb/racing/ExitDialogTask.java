/*
 * Builds and shows a yes/no exit confirmation dialog; the launcher posts it with runOnUiThread,
 * which building the AlertDialog needs. Yes goes to ExitConfirmListener, no goes to
 * ExitCancelListener.
 */
package com.mividex.donald.trump.hill.climb.racing;

import android.app.AlertDialog;

final class ExitDialogTask implements Runnable {

    final AndroidLauncher launcher;

    ExitDialogTask(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(this.launcher)
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit Game?")
                .setPositiveButton(android.R.string.yes, new ExitConfirmListener(this))
                .setNegativeButton(android.R.string.no, new ExitCancelListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
