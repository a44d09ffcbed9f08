/*
 * Records on the launcher that the banner has received an ad, so a later show request can make the
 * banner visible.
 */
package com.mividex.donald.trump.hill.climb.racing;

import com.google.android.gms.ads.AdListener;

final class AdLoadedListener extends AdListener {

    final AndroidLauncher launcher;

    AdLoadedListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onAdLoaded() {
        this.launcher.adLoaded = true;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {

    }
}
