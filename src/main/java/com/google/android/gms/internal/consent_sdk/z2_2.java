package com.google.android.gms.internal.consent_sdk;

import callbacks.ResultListener;

public final class z2_2 implements Runnable {
    public final int t;
    public final ResultListener u;
    public final p0_2 v;

    public z2_2(ResultListener callback, p0_2 source, int i) {
        this.t = i;
        this.u = callback;
        this.v = source;
    }

    @Override
    public final void run() {
        switch (this.t) {
            default:
                u.onResult(v.a());
                return;
            case 0:
                u.onResult(v.a());
                return;
        }
    }
}
