// Stand-in for Google Mobile Ads (AdMob): a full-screen ad that never loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final AdSlot slot = new AdSlot();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        slot.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        slot.listener = listener;
    }

    public void loadAd(AdRequest request) {
        slot.load();
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
