package com.google.android.gms.internal.consent_sdk;

/**
 * Stand-in for the enum verifier that z1_2's description names.
 */
public final class y1_2 {
    public static final y1_2 a = new y1_2();
}
