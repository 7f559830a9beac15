// Stand-in for Facebook Audience Network: a native ad. No ad is ever filled, so the stand-in
// NativeAdsManager never hands one out and none of these members has an ad's content to give.
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    public enum MediaCacheFlag {
        ALL
    }

    public static class Image {
        public int getWidth() {
            return 0;
        }

        public int getHeight() {
            return 0;
        }
    }

    private NativeAd() {
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }

    public void setAdListener(AdListener listener) {
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public void registerViewForInteraction(View view) {
    }
}
