package com.weldavel.telvozo;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;

import telvozo.ui.AttrIds;
import telvozo.ui.EmptyAdListener;
import telvozo.ui.HouseAdView;
import telvozo.ui.HouseAds;
import telvozo.ui.NativeAdBinder;
import telvozo.ui.NativeAdLoadListener;
import telvozo.ui.SimpleNativeAdView;
import telvozo.ui.SmartAdRetryTask;
import telvozo.ui.VideoNativeAdView;

/**
 * An ad slot: shows a house ad while it waits for a native ad, then the native ad in its place.
 * Attributes: adUnitId, nativeAdType (1 video, else simple) and houseAdStyle.
 */
public class SmartAdView extends FrameLayout {
    /**
     * How long the slot waits for a native ad before it asks again.
     */
    public static final long RETRY_DELAY_MILLIS = 30000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final String adUnitId;
    public final int nativeAdType;
    public final int houseAdStyle;
    public SmartAdRetryTask retryTask;
    public boolean retryPending;
    public boolean loading;
    public NativeAdBinder binder;

    public SmartAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.attrIds);
        adUnitId = a.getString(0);
        nativeAdType = a.getInt(1, 0);
        houseAdStyle = a.getInt(2, 0);
        a.recycle();
    }

    public void loadAds() {
        // The house ad fills the slot while nothing else is shown.
        if (HouseAds.enabled && getChildCount() == 0) {
            addView(new HouseAdView(getContext(), houseAdStyle));
        }
        if (!retryPending) {
            retryPending = true;
            retryTask = new SmartAdRetryTask(this, 0);
            handler.postDelayed(retryTask, RETRY_DELAY_MILLIS);
        }
        loading = true;
        binder = nativeAdType == 1 ? new VideoNativeAdView(getContext()) : new SimpleNativeAdView(getContext());
        new AdLoader(getContext(), adUnitId, new NativeAdLoadListener(this, binder, this), new EmptyAdListener()).loadAd();
    }

    /**
     * Shows the bound native ad in place of the house ad.
     */
    public void onAdBound() {
        removeAllViews();
        addView(binder);
    }

    /**
     * Drops the binder whose ad failed; the house ad stays.
     */
    public void onBindFailed(FrameLayout container) {
        binder = null;
        Log.w("SmartAdView", "Native ad not shown; keeping the house ad");
    }
}
