/*
 * Base activity that, on every start, queues an asynchronous consent information update. If the
 * consent information check passes right away, it loads ads from the subclass's SmartAdView. It
 * then forwards whether analytics consent was given. Subclasses only supply getAdView, which may
 * return null.
 */
package telvozo.ui;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.consent_sdk.b1;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.weldavel.telvozo.SmartAdView;

import listeners.FailureListener;

// Use this instead of Activity if you display SmartAdView on an Activity. Make sure to implement the getAdView() method.
public abstract class SmartAdActivity extends Activity {
    public boolean adsRequested = false;
    private static final String TAG = "SmartAdActivity";

    /**
     * Logs the consent status and passes it on to analytics.
     */
    public final void logConsentStatus() {
        consent.ConsentManager consentManager = consent.ConsentManager.getInstance(this);
        HouseAdManager houseAdManager = HouseAdManager.getInstance(this);
        b1 consentInformation = consentManager.consentInformation;
        boolean isAnalyticsAllowed = false;
        // The status counts as 0 unless c() returns true, in which case the stored consent_status
        // int is read with 0 as its default. Only exactly 1 enables analytics; 0, 2 or any other
        // value leave it off.
        if ((!consentInformation.c() ? 0 : consentInformation.a.b.getInt("consent_status", 0)) == 1) {
            isAnalyticsAllowed = true;
        }
        Log.d(TAG, "analytics: " + isAnalyticsAllowed);
        j0_2 measurement = houseAdManager.analytics.a;
        measurement.a(new Y_2(measurement, Boolean.valueOf(isAnalyticsAllowed)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        consent.ConsentManager consentManager = consent.ConsentManager.getInstance(this);
        // The success callback is wrapped by both the update listener and the failure listener, so
        // both outcomes pass through it.
        consentflow.ConsentCallback onSuccessListener = new consentflow.ConsentCallback(this, consentManager);
        debug.DebugSettings debugSettings = new config.DebugSettingsBuilder(this, 6).build();
        // The debug settings reach the request parameters through this builder's value field.
        common.AdImpressionTracker parametersBuilder = new common.AdImpressionTracker(3, false);
        parametersBuilder.value = debugSettings;
        consentflow.RequestParameters parameters = new consentflow.RequestParameters(parametersBuilder);
        b1 consentInformation = consentManager.consentInformation;
        consentflow.ConsentCallback updateListener = new consentflow.ConsentCallback(consentManager, this, onSuccessListener);
        FailureListener onFailureListener = new FailureListener(5, onSuccessListener);
        // Request a consent information update on the consent SDK's executor
        synchronized (consentInformation.d) {
            consentInformation.g = true;
        }
        consentInformation.i = parameters;
        // The current time in milliseconds is recorded before the request task is queued.
        consentInformation.f.f.get().add(System.currentTimeMillis());
        com.google.android.gms.internal.consent_sdk.c_2 loader = consentInformation.b;
        common.ConsentRequestTask requestTask = new common.ConsentRequestTask(loader, this, parameters, updateListener, onFailureListener, 1, false);
        loader.c.execute(requestTask);
        if (consentInformation.a()) {
            Log.d(TAG, "can immediately load ads");
            if (!adsRequested) {
                // This is set before the view lookup, so a null view still counts as requested.
                // Because the field lives as long as the activity, later starts never load again.
                adsRequested = true;
                SmartAdView view = getAdView();
                if (view != null) {
                    view.loadAds();
                } else {
                    Log.w(TAG, "Not loading ads because there is no smart ad view");
                }
            }
        }
        // This runs while the update may still be pending, so it reads whatever status is stored
        // at this moment.
        logConsentStatus();
    }

    public abstract SmartAdView getAdView();
}
