/*
 * Sets the MediaView's media content when run, then, only for non-null content, attaches a
 * VideoLogCallbacks to the content's video controller.
 */
package androidx.emoji2.text;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;

import telvozo.ui.VideoLogCallbacks;
import telvozo.ui.VideoNativeAdView;

/**
 * Puts the media content into the MediaView and logs its video's lifecycle.
 */
public final class BindMediaRunnable implements Runnable {
    public final MediaContent mediaContent;
    public final MediaView mediaView;

    public BindMediaRunnable(VideoNativeAdView adView, MediaContent mediaContent, MediaView mediaView, int kind) {
        this.mediaContent = mediaContent;
        this.mediaView = mediaView;
    }

    @Override
    public final void run() {
        mediaView.setMediaContent(mediaContent);
        // Null content still goes to setMediaContent; only the callback step is skipped, since
        // there is no video controller to reach.
        if (mediaContent != null) {
            mediaContent.getVideoController().setVideoLifecycleCallbacks(new VideoLogCallbacks());
        }
    }
}
