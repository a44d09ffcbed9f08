/*
 * Shows the interstitial when it is ready; otherwise it starts a load, when none is in flight and
 * a network is available, so a later call can show it.
 */
package com.mividex.donald.trump.hill.climb.racing;

import com.google.android.gms.ads.AdRequest;

final class InterstitialTask implements Runnable {

    final AndroidLauncher launcher;

    InterstitialTask(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {

        try {
            // A show request that arrives while an ad is still loading is dropped, not queued.
            if (this.launcher.interstitialAd.isLoaded()) {
                this.launcher.interstitialAd.show();
            } else if (!this.launcher.interstitialAd.isLoaded()
                    && !this.launcher.interstitialAd.isLoading()
                    && this.launcher.isNetworkAvailable()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                this.launcher.interstitialAd.loadAd(adRequest);
            }
        } catch (Exception ex) {
        }
    }
}
