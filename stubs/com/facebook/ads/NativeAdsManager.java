// Stand-in for Facebook Audience Network: loads native ads; none is ever filled, so a load ends, on
// the main thread after the call returns, in onAdError("no fill") and nextNativeAd() returns null.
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

    private final String placementId;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.placementId = placementId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAd.MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i("AudienceNetworkStandIn", AdError.NO_FILL + " for " + placementId);
                if (listener != null) {
                    listener.onAdError(AdError.NO_FILL);
                }
            }
        });
    }

    public NativeAd nextNativeAd() {
        return null;
    }
}
