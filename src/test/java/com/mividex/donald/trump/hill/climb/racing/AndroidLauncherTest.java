/*
 * Checks the Android launcher under Robolectric: its layout, window flags, banner and interstitial
 * requests, store links, exit dialog, network check and lifecycle. Each test builds a fresh
 * activity through launch(), then drives the ad views' test hooks (reportLoad, isLoading,
 * getRequestCount) and reads started intents from the activity's shadow. Connectivity is faked by
 * setting the active network info, and an offline test must set it before launching, because a
 * normal launch already leaves both ads loading. The last test calls the launcher from a second
 * thread and checks that nothing changes until the main looper is idled.
 */
package com.mividex.donald.trump.hill.climb.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    /**
     * The application id that the rate links are built from.
     */
    private static final String PACKAGE = "com.mividex.donald.trump.hill.climb.racing";

    @Test
    public void layoutHasTheHiddenBannerAboveTheGameView() {
        AndroidLauncher app = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

        // The banner is found by the numeric view id the layout gives it.
        View banner = app.findViewById(12345);
        assertTrue(banner instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) app.gameView.getLayoutParams();
        // The game view is ruled below the banner inside the same relative layout, so it sits
        // beneath the banner when that is shown.
        assertEquals(12345, params.getRules()[RelativeLayout.BELOW]);
        assertEquals(app.gameView.getParent(), banner.getParent());
    }

    @Test
    public void createGoesFullScreenKeepsTheScreenOnAndRequestsBothAds() {
        AndroidLauncher app = launch().get();

        Window window = app.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        int flags = window.getAttributes().flags;
        // Masking with each flag checks that its one bit is set, whatever other window flags are
        // present.
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertTrue(app.bannerAd.isLoading());
        assertTrue(app.interstitialAd.isLoading());
    }

    @Test
    public void bannerShowsOnlyAfterALoadAndOtherwiseAsksForOne() {
        AndroidLauncher app = launch().get();

        // With nothing loaded, asking to show the banner leaves it hidden, and only one ad request
        // has been counted so far.
        app.setBannerVisible(true);
        assertEquals(View.GONE, app.bannerAd.getVisibility());
        assertEquals(1, app.bannerAd.getRequestCount());
        // A failed load keeps the banner hidden, and asking again starts a new load.
        app.bannerAd.reportLoad(false);
        app.setBannerVisible(true);
        assertEquals(View.GONE, app.bannerAd.getVisibility());
        assertTrue(app.bannerAd.isLoading());
        // Only after a successful load does the same request make the banner visible.
        app.bannerAd.reportLoad(true);
        app.setBannerVisible(true);
        assertEquals(View.VISIBLE, app.bannerAd.getVisibility());
    }

    @Test
    public void bannerHidesAndPreloadsAnInterstitialWhenNoneIsLoaded() {
        AndroidLauncher app = launch().get();
        app.bannerAd.reportLoad(true);
        app.setBannerVisible(true);

        // Hiding the banner with no interstitial loaded starts an interstitial load; with one
        // already loaded, hiding starts nothing.
        app.interstitialAd.reportLoad(false);
        app.setBannerVisible(false);
        assertEquals(View.GONE, app.bannerAd.getVisibility());
        assertTrue(app.interstitialAd.isLoading());

        app.interstitialAd.reportLoad(true);
        app.setBannerVisible(false);
        assertFalse(app.interstitialAd.isLoading());
    }

    @Test
    public void interstitialShowsWhenLoadedElseLoadsAndIsRequestedAgainAfterClosing() {
        AndroidLauncher app = launch().get();
        InterstitialAd ad = app.interstitialAd;

        // Before any load, showing the interstitial and hiding the banner together still leave a
        // single request counted.
        app.showInterstitial();
        app.setBannerVisible(false);
        assertEquals(1, ad.getRequestCount());
        ad.reportLoad(false);
        app.showInterstitial();
        assertTrue(ad.isLoading());

        // Showing a loaded interstitial uses it up, and the ad is loading again straight
        // afterwards.
        ad.reportLoad(true);
        app.showInterstitial();
        assertFalse(ad.isLoaded());
        assertTrue(ad.isLoading());
    }

    @Test
    public void offlineNoAdIsRequested() {
        // Connectivity is cut before launch so that creation asks for no ads.
        setOnline(false);
        AndroidLauncher app = launch().get();
        assertFalse(app.bannerAd.isLoading());
        assertFalse(app.interstitialAd.isLoading());

        app.setBannerVisible(true);
        app.setBannerVisible(false);
        app.showInterstitial();
        assertFalse(app.bannerAd.isLoading());
        assertFalse(app.interstitialAd.isLoading());

        // Offline, showing a loaded interstitial still clears its loaded state but starts no new
        // request.
        app.interstitialAd.reportLoad(true);
        app.showInterstitial();
        assertFalse(app.interstitialAd.isLoaded());
        assertFalse(app.interstitialAd.isLoading());
    }

    @Test
    public void rateGameOpensThisAppsStorePage() {
        AndroidLauncher app = launch().get();

        app.rateGame();
        // assertView compares only the action and the data string, not the flags.
        assertView("market://details?id=" + PACKAGE, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void moreGamesOpensThePublishersGamesInTheStore() {
        AndroidLauncher app = launch().get();

        app.showMoreGames();
        assertView("market://search?q=pub:PUBLISHER_NAME", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void storePagesOpenOnTheWebWhenNoStoreAppAnswers() throws Exception {
        AndroidLauncher app = launch().get();
        // checkActivities(true) makes an intent with no matching activity throw, which sends both
        // calls down their http path; a browser with an http VIEW filter is registered so that
        // path resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        app.rateGame();
        assertView("http://play.google.com/store/apps/details?id=" + PACKAGE, shadowOf(app).getNextStartedActivity());
        app.showMoreGames();
        assertView("http://play.google.com/store/search?q=pub:PUBLISHER_NAME", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void exitDialogNoKeepsTheAppRunningAndYesEndsIt() {
        ActivityController<AndroidLauncher> controller = launch();
        AndroidLauncher app = controller.get();

        app.showExitDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(dialog).getTitle());
        // The negative button dismisses the dialog without finishing the activity.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(app.isFinishing());

        app.showExitDialog();
        // The positive button finishes the activity; the controller then takes it through pause,
        // stop and destroy to confirm the teardown completes.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(app.isDestroyed());
    }

    @Test
    public void networkIsAvailableOnlyWithAConnectedNetwork() {
        AndroidLauncher app = launch().get();
        assertTrue(app.isNetworkAvailable());

        // A network that exists but is disconnected counts as unavailable, as do no active network
        // and a missing connectivity service.
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
        assertFalse(app.isNetworkAvailable());
        setOnline(false);
        assertFalse(app.isNetworkAvailable());
        // Restored first, so the missing service is the only cause of the last false.
        setOnline(true);
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).removeSystemService(Context.CONNECTIVITY_SERVICE);
        assertFalse(app.isNetworkAvailable());
    }

    @Test
    public void lifecycleDestroysTheBanner() {
        ActivityController<AndroidLauncher> controller = launch();
        AndroidLauncher app = controller.get();

        // Pausing and resuming the activity are passed on to the banner.
        controller.pause();
        assertTrue(app.bannerAd.isPaused());
        controller.resume();
        assertFalse(app.bannerAd.isPaused());
        // After destroy the banner is not loading, and a late load report no longer sets the
        // launcher's adLoaded flag.
        controller.pause().stop().destroy();
        assertFalse(app.bannerAd.isLoading());
        app.bannerAd.reportLoad(true);
        assertFalse(app.adLoaded);
    }

    @Test
    public void callsFromTheRenderThreadRunOnTheUiThread() throws Exception {
        AndroidLauncher app = launch().get();
        app.bannerAd.reportLoad(true);
        app.interstitialAd.reportLoad(true);

        // The calls run on a separate thread that is joined before the checks; nothing changes
        // until the main looper is idled, which shows each call's work is posted there.
        onRenderThread(() -> {
            app.setBannerVisible(true);
            app.showInterstitial();
            app.rateGame();
            app.showExitDialog();
        });
        assertEquals(View.GONE, app.bannerAd.getVisibility());
        assertTrue(app.interstitialAd.isLoaded());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, app.bannerAd.getVisibility());
        assertFalse(app.interstitialAd.isLoaded());
        assertTrue(shadowOf(app).getNextStartedActivity() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Hiding the banner and opening more games are deferred in the same way.
        onRenderThread(() -> {
            app.setBannerVisible(false);
            app.showMoreGames();
        });
        assertEquals(View.VISIBLE, app.bannerAd.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, app.bannerAd.getVisibility());
        assertTrue(shadowOf(app).getNextStartedActivity() != null);
    }

    /**
     * setup() runs create, start, resume and visible, so every test begins with a resumed
     * activity.
     */
    private static ActivityController<AndroidLauncher> launch() {
        return Robolectric.buildActivity(AndroidLauncher.class).setup();
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Online is a connected wifi network; offline clears the active network.
     */
    private static void setOnline(boolean online) {
        shadowOf(connectivity()).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    private static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * join returns only once every call has returned, so anything seen before idling the looper
     * happened on that thread.
     */
    private static void onRenderThread(Runnable calls) throws InterruptedException {
        Thread thread = new Thread(calls);
        thread.start();
        thread.join();
    }
}
