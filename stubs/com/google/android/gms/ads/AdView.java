// Stand-in for Google Mobile Ads (AdMob): a banner view that stays empty; every load fails with no fill.
// Pausing and resuming it are one log line each.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final AdSlot slot = new AdSlot();

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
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

    public void pause() {
        Log.i("AdMobStandIn", "paused " + slot.adUnitId);
    }

    public void resume() {
        Log.i("AdMobStandIn", "resumed " + slot.adUnitId);
    }

    public void destroy() {
    }
}
