// Stand-in for Google Mobile Ads (AdMob): no ad is ever filled. A load ends, on the main thread after
// the call returns, in onAdFailedToLoad(ERROR_CODE_NO_FILL) on the listener set at that time.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

abstract class NoFill implements Runnable {
    private final String adUnitId;

    NoFill(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    abstract AdListener listener();

    void post() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        Log.i("AdMobStandIn", "no fill for " + adUnitId);
        AdListener listener = listener();
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
