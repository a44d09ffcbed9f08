// Stand-in for the ads SDK (com.google.android.gms.ads, pre-v20 API), which no registry serves.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that shows nothing and makes no network calls. A load stays in progress until
 * a test reports its outcome with reportLoad; show() of a loaded ad reports it opened and closed.
 */
public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;
    private int requests;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored and nothing is fetched, whereas the SDK sends it to the ad server.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        requests++;
    }

    /** Test hook: how many loads were requested. */
    public int getRequestCount() {
        return requests;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Test hook: ends the load in progress and reports it to the listener, as onAdLoaded when
     * loaded is true, else as onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL).
     */
    public void reportLoad(boolean loaded) {
        loading = false;
        this.loaded = loaded;
        if (adListener == null) {
            return;
        }
        if (loaded) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /**
     * Shows a loaded ad, which the stand-in reports as opened and at once closed; the ad is then
     * used up. Does nothing when no ad is loaded.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
