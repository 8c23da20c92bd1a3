/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): answers with a plain test ad. */
package com.google.android.gms.ads;

public class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
