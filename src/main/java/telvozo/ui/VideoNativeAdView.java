package telvozo.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

// Class that takes care of binding a native ad with media content to this view
public final class VideoNativeAdView extends NativeAdBinder {
    /**
     * This records the orientation of the layout currently held in nativeAdView. bind reinflates
     * only when the wanted orientation differs from it.
     */
    public boolean vertical = false;

    /**
     * Minimal constructor for a native ad view in this UI library.
     *
     */
    public VideoNativeAdView(Context ctx) {
        super(ctx);
        // Starts with the landscape layout, as vertical = false records.
        nativeAdView = inflateLayout(false);
        addView(nativeAdView);
    }

    @Override
    public final void bind(NativeAd nativeAd) {
        MediaContent mediaContent = nativeAd.getMediaContent();
        boolean hasVideo = mediaContent != null && mediaContent.hasVideoContent();
        // -1 marks missing media content. Because the vertical test also requires hasVideo, this
        // value never selects the vertical layout.
        float aspectRatio = mediaContent != null ? mediaContent.getAspectRatio() : -1f;

        Log.d("SmartNativeVideoAdView", "bindNativeAd(): hasVideo=" + hasVideo + " aspectRatio=" + aspectRatio);

        // Dynamically decide which layout to use
        boolean prefersVertical = hasVideo && aspectRatio < 1f;

        // If orientation layout differs, reinflate process
        if (prefersVertical != vertical) {
            Log.d("SmartNativeVideoAdView", "Layout orientation changed → reinflating. wantVertical=" + prefersVertical);
            // The old views are removed first so that only one NativeAdView remains a child of
            // this frame.
            removeAllViews();
            NativeAdView newAdView = inflateLayout(prefersVertical);
            nativeAdView = newAdView;
            // Put native ad view into frame layout
            addView(nativeAdView);

            // hide overlay if present
            overlayView = nativeAdView.findViewById(R.id.overlay);
            if (overlayView != null) {
                overlayView.setVisibility(View.INVISIBLE);
            }
            // The flag is updated only after the new layout is attached, so if inflation throws,
            // the next bind tries again.
            vertical = prefersVertical;
        }

        // Get the media view
        MediaView mediaViewToFill = nativeAdView.findViewById(R.id.media_view);
        // Defensive: set the MediaView on the AdView before binding assets
        if (mediaViewToFill != null) {
            try {
                nativeAdView.setMediaView(mediaViewToFill);
                Log.d("SmartNativeVideoAdView", "setMediaView called before asset binding (defensive).");
            } catch (Exception e) {
                Log.w("SmartNativeVideoAdView", "Exception calling setMediaView defensively: " + e.getMessage(), e);
            }
        } else {
            Log.w("SmartNativeVideoAdView", "No MediaView present in layout when binding assets.");
        }

        // Bind all other ad assets (headline, icon, etc.)
        bindAssets(nativeAd);

        // Without a MediaView, the text assets stay bound but the media content is skipped.
        if (mediaViewToFill == null) {
            Log.w("SmartNativeVideoAdView", "MediaView missing — cannot bind media content.");
            return;
        }

        // Bind the media content now if the view is measured, otherwise after the layout pass
        final Runnable bindMediaRunnable = new androidx.emoji2.text.BindMediaRunnable(this, mediaContent, mediaViewToFill, 2);
        // A zero width or height means the view has not been laid out yet. post() runs the bind
        // later from the view's message queue, after the pending layout pass.
        if (mediaViewToFill.getWidth() > 0 && mediaViewToFill.getHeight() > 0) {
            bindMediaRunnable.run();
        } else {
            Log.w("SmartNativeVideoAdView",
                    "MediaView measured size is zero, deferring bind via post() to allow layout pass.");
            nativeAdView.post(bindMediaRunnable);
        }
    }

    //Handle inflation from XML
    public final NativeAdView inflateLayout(boolean vertical) {
        int layoutRes = vertical
                ? R.layout.native_ad_vertical
                : R.layout.native_ad_landscape;
        Log.d("SmartNativeVideoAdView", "Inflating layout: " + (vertical ? "VERTICAL/VIDEO" : "LANDSCAPE/MRECT"));
        NativeAdView inflated = (NativeAdView) LayoutInflater.from(getContext()).inflate(layoutRes, this, false);

        // tell the NativeAdView where the MediaView is
        try {
            MediaView found = inflated.findViewById(R.id.media_view);
            if (found != null) {
                inflated.setMediaView(found);
                Log.d("SmartNativeVideoAdView", "MediaView found at inflate time and set on NativeAdView");
            } else {
                Log.d("SmartNativeVideoAdView", "No MediaView found at inflate time");
            }
        } catch (Exception e) {
            Log.w("SmartNativeVideoAdView", "Error while setting MediaView on inflated NativeAdView: " + e.getMessage(), e);
        }
        return inflated;
    }
}
