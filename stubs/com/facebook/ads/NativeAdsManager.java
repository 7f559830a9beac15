// Stand-in for Facebook Audience Network: loads native ads. A load ends, on the main thread after the
// call returns, in onAdError("no fill"), and nextNativeAd() returns null; only where a test has set
// fill does it end in onAdsLoaded, with that many placeholder ads (at most the number requested).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    /** How many ads a load fills: none, unless a test sets it. */
    public static int fill;

    private final String placementId;
    private final int numAdsRequested;
    private Listener listener;
    private int left;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.placementId = placementId;
        this.numAdsRequested = numAdsRequested;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAd.MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                left = Math.min(fill, numAdsRequested);
                if (left > 0) {
                    if (listener != null) {
                        listener.onAdsLoaded();
                    }
                    return;
                }
                Log.i("AudienceNetworkStandIn", AdError.NO_FILL + " for " + placementId);
                if (listener != null) {
                    listener.onAdError(AdError.NO_FILL);
                }
            }
        });
    }

    public NativeAd nextNativeAd() {
        if (left == 0) {
            return null;
        }
        left--;
        return new NativeAd(placementId);
    }
}
