package telvozo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

// Simplified NativeAdBinder implementation for basic native ads

public final class SimpleNativeAdView extends NativeAdBinder {
    /**
     * Inflates the native ad layout into this view.
     */
    public SimpleNativeAdView(Context ctx) {
        super(ctx);
        // The layout is inflated with attachToRoot set to false, so the NativeAdView itself is
        // returned and kept, then added explicitly.
        nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_ad_simple, this, false);
        addView(nativeAdView);

        // hide overlay if present (defensive)
        overlayView = nativeAdView.findViewById(R.id.overlay);
        if (overlayView != null) {
            // INVISIBLE keeps the overlay's space in the layout, unlike GONE.
            overlayView.setVisibility(View.INVISIBLE);
        }
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getContext());
    }

    @Override
    public final void bind(NativeAd nativeAd) {
        // bind the native ad's assets
        bindAssets(nativeAd);
    }
}
