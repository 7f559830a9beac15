// Stand-in for Google Mobile Ads (AdMob): the callbacks of a banner or interstitial, all empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
