// Stand-in for Google Mobile Ads (AdMob): an ad request; it carries nothing and reaches no network.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code handed to listeners: no ad was available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
