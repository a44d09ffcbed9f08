// Stand-in for the ads SDK (com.google.android.gms.ads, pre-v20 API), which no registry serves.
package com.google.android.gms.ads;

/**
 * Receives the outcome of an ad load and the ad's open/close events; every callback does nothing
 * unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
