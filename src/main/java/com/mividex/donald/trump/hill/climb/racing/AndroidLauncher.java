/*
 * Hosts the game in an Android activity and answers its platform requests: ads, rating, more
 * games, the exit dialog and logging. onCreate builds a full-screen layout with a hidden banner
 * pinned to the top and the game view below it, starts a banner request, creates the interstitial
 * and asks to show it. Each request from the game is wrapped in a task and posted with
 * runOnUiThread, because views and dialogs must be handled on the UI thread. The tasks share the
 * bannerAd, interstitialAd and adLoaded fields, which onCreate sets up before any task can use
 * them.
 */
package com.mividex.donald.trump.hill.climb.racing;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welnono.father.games.helper.logging.DebugLogger;
import com.welnono.father.games.helper.config.AppConfig;

public class AndroidLauncher extends AndroidApplication implements AppConfig {

    protected AdView bannerAd;
    protected View gameView;
    InterstitialAd interstitialAd;
    /**
     * Set to true by AdLoadedListener once the banner has an ad; BannerShowTask reads it to choose
     * between showing the banner and requesting one.
     */
    boolean adLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        // Four samples give multisample anti-aliasing, the wake lock keeps the screen on during
        // play, and accelerometer input is enabled for the game.
        config.numSamples = 4;
        config.useWakelock = true;
        config.useAccelerometer = true;

        // The title bar must be removed before setContentView, which is why these window changes
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(rl_params);
        // The banner is created first so that its id can anchor the game view's BELOW rule.
        bannerAd = createBannerAd();
        layout.addView(bannerAd);

        gameView = initializeForView(new MonsterRacingGame(this), config);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL,
                RelativeLayout.TRUE);

        // The BELOW rule places the game under the banner, so a visible banner sits above the game
        // instead of covering it.
        if (bannerAd != null)
            params.addRule(RelativeLayout.BELOW, bannerAd.getId());

        gameView.setLayoutParams(params);
        layout.addView(gameView);
        setContentView(layout);
        // Loading starts only after the views are in the layout; with no network no request is
        // made, and adLoaded stays false until BannerShowTask retries.
        loadBannerAd(bannerAd);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");

        // ReloadAdListener starts loading a new interstitial after each one is closed.
        interstitialAd.setAdListener(new ReloadAdListener(this));

        // No interstitial has loaded yet at this point, so this call starts the first load when a
        // network is available.
        showInterstitial();
    }

    /**
     * Builds the top banner and also stores it in the bannerAd field; any exception is swallowed,
     * and the method returns whatever the field then holds.
     */
    private AdView createBannerAd() {
        try {
            bannerAd = new AdView(this);
            bannerAd.setAdSize(AdSize.SMART_BANNER);
            bannerAd.setAdUnitId("BANNER_AD_UNIT_ID");
            // Fixed id that the game view's BELOW rule refers to.
            bannerAd.setId(12345);

            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.addRule(RelativeLayout.ALIGN_PARENT_TOP,
                    RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL,
                    RelativeLayout.TRUE);

            bannerAd.setLayoutParams(params);
            bannerAd.setBackgroundColor(Color.BLACK);
            // Stays hidden until BannerShowTask sees adLoaded set to true.
            bannerAd.setVisibility(View.GONE);

            bannerAd.setAdListener(new AdLoadedListener(this));

        } catch (Exception e) {
        }

        return bannerAd;
    }

    /**
     * Requests an ad only when isNetworkAvailable is true; exceptions, including one from a null
     * adView, are swallowed and never reach the caller.
     */
    void loadBannerAd(AdView adView) {
        try {
            if (isNetworkAvailable()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        // The banner is resumed, paused and destroyed along with the activity; the null checks
        // cover a banner that was never created.
        if (bannerAd != null)
            bannerAd.resume();

        super.onResume();

    }

    @Override
    public void onPause() {
        if (bannerAd != null)
            bannerAd.pause();

        super.onPause();

    }

    @Override
    public void onDestroy() {
        if (bannerAd != null)
            bannerAd.destroy();

        super.onDestroy();
    }

    @Override
    public final void rateGame() {
        runOnUiThread(new OpenMarketTask(this));
    }

    /**
     * Returns true only when an active network exists, is connected and reports itself available;
     * no active network or any exception gives false.
     */
    public final boolean isNetworkAvailable() {
        try {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            boolean isAvailable = false;

            if (networkInfo != null && networkInfo.isConnected()) {
                isAvailable = networkInfo.isAvailable();
            }
            return isAvailable;
        } catch (Exception ex) {
        }

        return false;
    }

    @Override
    public final void showMoreGames() {
        runOnUiThread(new MoreGamesTask(this));
    }

    @Override
    public final String getAppName() {
        return "Sonic Hill Climb";
    }

    @Override
    public final void showExitDialog() {
        runOnUiThread(new ExitDialogTask(this));
    }

    @Override
    public final DebugLogger createDebugLogger() {
        // A new logger is created on each call.
        return new com.welnono.father.games.helper.logging.DefaultDebugLogger();
    }

    @Override
    public final void showInterstitial() {
        // Only the posting is guarded here; InterstitialTask catches its own failures.
        try {
            runOnUiThread(new InterstitialTask(this));
        } catch (Exception e) {
        }
    }

    @Override
    public final void setBannerVisible(boolean isVisible) {
        // Either task may also start an interstitial load, so toggling the banner also prefetches
        // the next interstitial.
        if (isVisible) {
            runOnUiThread(new BannerShowTask(this));
        } else {
            runOnUiThread(new BannerHideTask(this));
        }
    }
}
