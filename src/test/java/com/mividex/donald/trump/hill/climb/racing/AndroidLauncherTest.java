package com.mividex.donald.trump.hill.climb.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void layoutHasTheHiddenBannerAboveTheGameView() {
        AndroidLauncher app = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

        View banner = app.findViewById(12345);
        assertTrue(banner instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) app.gameView.getLayoutParams();
        assertEquals(12345, params.getRules()[RelativeLayout.BELOW]);
        assertEquals(app.gameView.getParent(), banner.getParent());
    }
}
