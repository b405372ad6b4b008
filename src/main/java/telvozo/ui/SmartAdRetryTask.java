/*
 * Restarts ad loading on a SmartAdView. Mode 0 first clears the view's retryPending flag and logs
 * the retry; every other mode only calls loadAds.
 */
package telvozo.ui;

import android.util.Log;

import com.weldavel.telvozo.SmartAdView;

public final class SmartAdRetryTask implements Runnable {
    public final int mode;
    public final SmartAdView adView;
    public SmartAdRetryTask(SmartAdView adView,int mode) {
        this.mode = mode;
        this.adView = adView;
    }
    @Override
    public final void run() {
        switch (mode){
            case 0:
                adView.retryPending = false;
                Log.d("SmartAdView","Retry triggered, starting banner cycle");
                this.adView.loadAds();
                return;
            default:
                this.adView.loadAds();
                return;
        }
    }
}
