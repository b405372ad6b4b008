package telvozo.ui;

import android.util.Log;

import com.google.android.gms.ads.VideoController;

/**
 * Logs video lifecycle events.
 */
public final class VideoLogCallbacks extends VideoController.VideoLifecycleCallbacks {
    /**
     * Called when the video is played to the end.
     */
    @Override
    public void onVideoEnd() {
        // These callbacks only log and change no playback or ad state. They share the
        // VideoNativeAdView tag, so one log filter shows both.
        Log.d("SmartNativeVideoAdView", "Video ended.");
    }

    /**
     * Called when the video mute state is changed.
     */
    @Override
    public void onVideoMute(boolean isMuted) {
        Log.d("SmartNativeVideoAdView", "Video mute state changed: isMuted=" + isMuted);
    }

    /**
     * Called when the video starts playing.
     */
    @Override
    public void onVideoStart() {
        Log.d("SmartNativeVideoAdView", "Video started playing!");
    }
}
