// Stand-in for Facebook Audience Network: a banner view that stays empty; a load only logs "no fill",
// as the app sets no listener on it.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        Log.i("AudienceNetworkStandIn", AdError.NO_FILL + " for " + placementId);
    }

    public void destroy() {
    }
}
