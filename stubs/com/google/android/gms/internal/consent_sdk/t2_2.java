package com.google.android.gms.internal.consent_sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the protobuf runtime's message base: keeps each message type's default instance
 * and leaves building, describing and copying to f.
 */
public abstract class t2_2 {
    public static final Map<Class<?>, t2_2> defaultInstances = new ConcurrentHashMap<>();

    public static void l(Class<?> type, t2_2 defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public abstract Object f(int method);
}
