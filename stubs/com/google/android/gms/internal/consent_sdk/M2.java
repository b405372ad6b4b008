package com.google.android.gms.internal.consent_sdk;

/**
 * Stand-in for the protobuf runtime's message description: the default instance, the encoded
 * field info and the objects it names.
 */
public final class M2 {
    public final t2_2 defaultInstance;
    public final String info;
    public final Object[] objects;

    public M2(t2_2 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
