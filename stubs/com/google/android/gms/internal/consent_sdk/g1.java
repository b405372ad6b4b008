package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the consent SDK's store: its preferences and the times of the update requests.
 */
public final class g1 {
    public final SharedPreferences b;
    public final AtomicReference<Queue<Long>> f = new AtomicReference<>(new ConcurrentLinkedQueue<>());

    public g1(Context context) {
        b = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }
}
