package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's media content: whether it is a video, its aspect ratio and its
 * video controller.
 */
public final class MediaContent {
    public final boolean video;
    public final float aspectRatio;
    public final VideoController videoController = new VideoController();

    public MediaContent(boolean video, float aspectRatio) {
        this.video = video;
        this.aspectRatio = aspectRatio;
    }

    public boolean hasVideoContent() {
        return video;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
