package com.google.android.gms.internal.consent_sdk;

/**
 * Stand-in for the builder of z1_2 messages.
 */
public final class x1_2 extends s2 {
    public x1_2(t2_2 defaultInstance) {
        super(defaultInstance);
    }
}
