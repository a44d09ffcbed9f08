/*
 * Requests a fresh interstitial through the listener's launcher, only when a network is available;
 * otherwise later show or banner tasks can retry. Exceptions are swallowed.
 */
package com.mividex.donald.trump.hill.climb.racing;

import com.google.android.gms.ads.AdRequest;

final class ReloadAdTask implements Runnable {

    final ReloadAdListener listener;

    ReloadAdTask(ReloadAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            if (this.listener.launcher.isNetworkAvailable()) {
                AdRequest request = new AdRequest.Builder().build();
                this.listener.launcher.interstitialAd.loadAd(request);
            }
        } catch (Exception ex) {
        }
    }
}
