package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

/**
 * Stand-in for the consent SDK's consent information: the stored consent status, the loader that
 * asks for it, and the request bookkeeping its caller fills in.
 */
public final class b1 {
    public final g1 a;
    public final c_2 b = new c_2();
    public final Object d = new Object();
    public final g1 f;
    public boolean g;
    public Object i;

    public b1(Context context) {
        a = new g1(context);
        f = a;
    }

    /** Ads may be requested: the stored status is 1 (not required) or 3 (obtained). */
    public boolean a() {
        int status = a.b.getInt("consent_status", 0);
        return status == 1 || status == 3;
    }

    /** A status is stored. */
    public boolean c() {
        return a.b.contains("consent_status");
    }
}
