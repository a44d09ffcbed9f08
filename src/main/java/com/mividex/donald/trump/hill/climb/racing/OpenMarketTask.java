/*
 * Opens this app's store listing, first through the market scheme that a store app handles. If no
 * activity handles that intent, it opens the web listing in a browser instead; the package name
 * fills the id parameter in both.
 */
package com.mividex.donald.trump.hill.climb.racing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

final class OpenMarketTask implements Runnable {

    final AndroidLauncher launcher;

    OpenMarketTask(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Uri uri = Uri.parse("market://details?id=" + this.launcher.getPackageName());

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the listing off the back stack once the user leaves it; MULTIPLE_TASK
        // with NEW_DOCUMENT opens it as a separate task, not inside the game's task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            this.launcher.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            this.launcher.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.launcher.getPackageName())));
        }
    }
}
