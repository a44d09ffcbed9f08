/*
 * Shows the banner on the UI thread once it has an ad and otherwise requests one; it also
 * prefetches an interstitial under the same conditions as BannerHideTask.
 */
package com.mividex.donald.trump.hill.climb.racing;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

final class BannerShowTask implements Runnable {

    final AndroidLauncher launcher;

    BannerShowTask(AndroidLauncher launcher) {
        this.launcher = launcher;
    }


    @Override
    public final void run() {
        try {
            if (this.launcher.adLoaded) {
                this.launcher.bannerAd.setVisibility(View.VISIBLE);

            }

            // A banner request goes out only when no ad has arrived, none is in flight and the
            // network is up, so repeated show calls do not stack requests.
            if (!this.launcher.adLoaded
                    && !this.launcher.bannerAd.isLoading()
                    && this.launcher.isNetworkAvailable()) {
                this.launcher.loadBannerAd(this.launcher.bannerAd);
            }

            if (!this.launcher.interstitialAd.isLoaded()
                    && !this.launcher.interstitialAd.isLoading()
                    && this.launcher.isNetworkAvailable()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                this.launcher.interstitialAd.loadAd(adRequest);
            }
        } catch (Exception ex) {
        }
    }
}
