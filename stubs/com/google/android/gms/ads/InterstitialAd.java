// Stand-in for Google Mobile Ads (AdMob): a full-screen ad that never loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new NoFill(adUnitId) {
            @Override
            AdListener listener() {
                return listener;
            }
        }.post();
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
