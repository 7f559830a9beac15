// Stand-in for Facebook Audience Network: a native ad. The stand-in NativeAdsManager hands one out only
// where a test lets it fill; its texts are plain placeholders, its images empty.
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

    private final String placementId;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }

    public void setAdListener(AdListener listener) {
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getAdTitle() {
        return "Ad";
    }

    public String getAdBody() {
        return "Stand-in ad for " + placementId;
    }

    public Image getAdIcon() {
        return new Image();
    }

    public Image getAdCoverImage() {
        return new Image();
    }

    public void registerViewForInteraction(View view) {
    }
}
