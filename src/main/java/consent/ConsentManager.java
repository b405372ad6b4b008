/*
 * Lazily created, process-wide holder of a b1 built from the application context; getInstance is
 * synchronized, so concurrent first calls still create just one instance.
 */
package consent;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.b1;

/**
 * One per process: holds the consent SDK's consent information.
 */
public final class ConsentManager {
    public static ConsentManager instance;

    public final b1 consentInformation;

    public ConsentManager(Context context) {
        consentInformation = new b1(context);
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context.getApplicationContext());
        }
        return instance;
    }
}
