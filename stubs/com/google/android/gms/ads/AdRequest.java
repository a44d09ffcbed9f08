// Stand-in for the ads SDK (com.google.android.gms.ads, pre-v20 API), which no registry serves.
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing, as the stand-in never contacts a server.
 */
public final class AdRequest {

    /** Error code reported when no ad was available for a request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
