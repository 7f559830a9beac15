// Stand-in for Google Mobile Ads (AdMob): a banner view that stays empty; every load fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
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

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
