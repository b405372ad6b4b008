package com.google.android.gms.internal.consent_sdk;

import java.util.ArrayList;

/**
 * Stand-in for the protobuf runtime's repeated field; u is the shared empty one.
 */
public final class D2_2 extends ArrayList<Object> {
    public static final D2_2 u = new D2_2();
}
