/*
 * Receives a loaded native ad, binds it through the binder and updates the owning SmartAdView. On
 * success the scheduled retry is cancelled and the view is told the ad is bound. On failure the
 * view gets the container to recover with. In both cases the view's loading flag is cleared.
 */
package telvozo.ui;

import android.util.Log;
import android.widget.FrameLayout;

import com.weldavel.telvozo.SmartAdView;

// Listener for native ad loading

public final class NativeAdLoadListener implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final SmartAdView adView;
    public final NativeAdBinder binder;
    public final FrameLayout container;
    
    public NativeAdLoadListener(SmartAdView adView, NativeAdBinder ab, FrameLayout frameLayout) {
        this.adView = adView;
        this.binder = ab;
        this.container = frameLayout;
    }
    
    @Override
    public final void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        try {
            binder.bind(nativeAd);
            Log.i("SmartAdView", "Native ad loaded successfully");

            // Cancel scheduled fallback (mark handled)
            if (adView.retryTask != null) {
                adView.handler.removeCallbacks(adView.retryTask);
                adView.retryTask = null;
                adView.retryPending = false;
            }

            // Decide what to do after successfully loading ad
            adView.onAdBound();
        } catch (Exception e) {
            // This catches exceptions thrown by bind and by onAdBound alike.
            Log.w("SmartAdView", "Error binding native ad: " + e.getMessage(), e);
            adView.onBindFailed(container);
        } finally {
            // This runs after either branch, so a thrown bind error cannot leave the view stuck in
            // the loading state.
            adView.loading = false;
        }
    }
}
