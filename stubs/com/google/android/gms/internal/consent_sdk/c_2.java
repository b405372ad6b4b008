package com.google.android.gms.internal.consent_sdk;

/**
 * Stand-in for the consent SDK's loader: no consent server is reached; every request answers
 * status 1 (consent not required). Its requests run on the executor c.
 */
public final class c_2 {
    public final F_2 c = new F_2();

    public int a() {
        return 1;
    }
}
