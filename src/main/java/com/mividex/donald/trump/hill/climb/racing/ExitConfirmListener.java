/*
 * Handles the exit dialog's positive button by asking libGDX to end the application.
 */
package com.mividex.donald.trump.hill.climb.racing;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

    final ExitDialogTask exitDialogTask;

    ExitConfirmListener(ExitDialogTask exitDialogTask) {
        this.exitDialogTask = exitDialogTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Gdx.app.exit schedules the shutdown rather than ending at once.
        Gdx.app.exit();
    }
}
