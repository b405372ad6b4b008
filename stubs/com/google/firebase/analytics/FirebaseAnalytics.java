package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.j0_2;

/**
 * Stand-in for the analytics SDK's entry point: one per process, whose measurement queue keeps
 * the events in memory.
 */
public final class FirebaseAnalytics {
    public static FirebaseAnalytics instance;

    public final j0_2 a = new j0_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
