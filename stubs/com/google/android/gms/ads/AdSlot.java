// Stand-in for Google Mobile Ads (AdMob): what a banner or an interstitial holds. No ad is ever
// filled: a load ends, on the main thread after the call returns, in onAdFailedToLoad(ERROR_CODE_NO_FILL)
// on the listener set at that time.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

final class AdSlot {
    String adUnitId;
    AdListener listener;

    void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i("AdMobStandIn", "no fill for " + adUnitId);
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
