// Stand-in for the ads SDK (com.google.android.gms.ads, pre-v20 API), which no registry serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner view that shows nothing and makes no network calls. A load stays in progress until a
 * test reports its outcome with reportLoad.
 */
public final class AdView extends View {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean paused;
    private int requests;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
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

    /**
     * Test hook: ends the load in progress and reports it to the listener, as onAdLoaded when
     * loaded is true, else as onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL).
     */
    public void reportLoad(boolean loaded) {
        loading = false;
        if (adListener == null) {
            return;
        }
        if (loaded) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Test hook: true between pause() and resume(). */
    public boolean isPaused() {
        return paused;
    }

    public void destroy() {
        loading = false;
        adListener = null;
    }
}
