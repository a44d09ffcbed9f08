/*
 * Listens to the interstitial: after the user closes one, it posts a ReloadAdTask to the UI thread
 * so the next ad starts loading. The other callbacks only defer to the base listener.
 */
package com.mividex.donald.trump.hill.climb.racing;

import com.google.android.gms.ads.AdListener;

final class ReloadAdListener extends AdListener {

    final AndroidLauncher launcher;

    ReloadAdListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        this.launcher.runOnUiThread(new ReloadAdTask(this));
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }
}
