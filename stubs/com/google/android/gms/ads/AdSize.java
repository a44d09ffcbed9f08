// Stand-in for the ads SDK (com.google.android.gms.ads, pre-v20 API), which no registry serves.
package com.google.android.gms.ads;

/**
 * Banner size; only the screen-wide smart banner is offered.
 */
public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
