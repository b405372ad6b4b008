/*
 * Two separate uses: getInstance lazily builds one process-wide manager that holds
 * FirebaseAnalytics for the application context, while the four-argument constructor builds a
 * manager that holds a SkyBackground of the given size and mode. Each constructor leaves the other
 * field null.
 */
package telvozo.ui;

import android.content.Context;

import app.telrivex.SkyBackground;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * One per process holds the analytics; one per board holds its scene content.
 */
public final class HouseAdManager {
    public static HouseAdManager instance;

    public FirebaseAnalytics analytics;
    public SkyBackground content;

    public HouseAdManager(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public HouseAdManager(Context context, int width, int height, int sizeMode) {
        content = new SkyBackground(context, width, height, sizeMode);
    }

    public static synchronized HouseAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new HouseAdManager(context.getApplicationContext());
        }
        return instance;
    }
}
