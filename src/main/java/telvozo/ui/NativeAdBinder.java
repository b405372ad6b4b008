package telvozo.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * A frame that binds a native ad into the NativeAdView of its layout.
 */
public abstract class NativeAdBinder extends FrameLayout {
    public NativeAdView nativeAdView;
    public android.view.View overlayView;

    public NativeAdBinder(Context context) {
        super(context);
    }

    public abstract void bind(NativeAd nativeAd);

    /**
     * Puts the ad's headline into the layout, then hands the ad to the NativeAdView.
     */
    public final void bindAssets(NativeAd nativeAd) {
        ((TextView) nativeAdView.findViewById(R.id.headline)).setText(nativeAd.getHeadline());
        nativeAdView.setNativeAd(nativeAd);
    }
}
