package com.mividex.donald.trump.hill.climb.racing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store's list of this publisher's games, using the market scheme first. The publisher
 * name is a placeholder, like the ad unit ids.
 */
final class MoreGamesTask implements Runnable {

    /**
     * The activity used to start the store intent; the catch falls back to it too.
     */
    final AndroidLauncher launcher;

    MoreGamesTask(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Uri uri = Uri.parse("market://search?q=pub:PUBLISHER_NAME");

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY drops the store screen from the back stack once it is left. MULTIPLE_TASK
        // with NEW_DOCUMENT opens it in its own task, outside the game's.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            // The market scheme resolves only when a store app is installed. Otherwise this throws
            // ActivityNotFoundException.
            this.launcher.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // The web fallback carries none of the flags above. If no browser answers either, its
            // exception is not caught here.
            this.launcher.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:PUBLISHER_NAME")));
        }
    }
}
