/*
 * Plays no video: play and mute only tell the registered callbacks, if any.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's video controller: play and mute tell the registered callbacks.
 */
public final class VideoController {
    public VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void play() {
        if (callbacks != null) {
            callbacks.onVideoStart();
        }
    }

    public void mute(boolean muted) {
        if (callbacks != null) {
            callbacks.onVideoMute(muted);
        }
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }

        public void onVideoEnd() {
        }

        public void onVideoMute(boolean isMuted) {
        }
    }
}
