package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the ads SDK's native ad loader: no ad server is reached, so every request answers
 * no fill (error code 3), unless a test's own call to serve() hands it a NativeAd.
 */
public final class AdLoader {
    public static NativeAd served;

    public final NativeAd.OnNativeAdLoadedListener nativeListener;
    public final AdListener adListener;

    public AdLoader(Context context, String adUnitId, NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public static void serve(NativeAd ad) {
        served = ad;
    }

    public void loadAd() {
        if (served != null) {
            nativeListener.onNativeAdLoaded(served);
        } else {
            adListener.onAdFailedToLoad(3);
        }
    }
}
