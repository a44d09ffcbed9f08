/*
 * Hides the banner on the UI thread and uses the moment to prefetch an interstitial when none is
 * loaded or loading and a network is up; any exception is swallowed.
 */
package com.mividex.donald.trump.hill.climb.racing;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

final class BannerHideTask implements Runnable {

    final AndroidLauncher launcher;

    BannerHideTask(AndroidLauncher launcher) {
        this.launcher = launcher;
    }


    @Override
    public final void run() {
        try {
            launcher.bannerAd.setVisibility(View.GONE);

            if (!launcher.interstitialAd.isLoaded()
                    && !launcher.interstitialAd.isLoading()
                    && launcher.isNetworkAvailable()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                launcher.interstitialAd.loadAd(adRequest);
            }
        } catch (Exception ex) {
        }
    }
}
