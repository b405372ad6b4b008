package consentflow;

import android.util.Log;

import callbacks.ResultListener;
import consent.ConsentManager;

import com.weldavel.telvozo.SmartAdView;

import telvozo.ui.SmartAdActivity;

/**
 * Two roles: built with (activity, manager) it runs after the consent step and loads the
 * activity's ads once consent allows; built with (manager, activity, afterConsent) it takes the
 * update's outcome and passes it on to afterConsent.
 */
public final class ConsentCallback implements ResultListener {
    public final SmartAdActivity activity;
    public final ConsentManager manager;
    public final ConsentCallback afterConsent;

    public ConsentCallback(SmartAdActivity activity, ConsentManager manager) {
        this(manager, activity, null);
    }

    public ConsentCallback(ConsentManager manager, SmartAdActivity activity, ConsentCallback afterConsent) {
        this.activity = activity;
        this.manager = manager;
        this.afterConsent = afterConsent;
    }

    @Override
    public final void onResult(Object result) {
        if (afterConsent != null) {
            afterConsent.onResult(result);
            return;
        }
        if (manager.consentInformation.a() && !activity.adsRequested) {
            activity.adsRequested = true;
            SmartAdView view = activity.getAdView();
            if (view != null) {
                view.loadAds();
            } else {
                Log.w("SmartAdActivity", "Not loading ads because there is no smart ad view");
            }
        }
    }
}
