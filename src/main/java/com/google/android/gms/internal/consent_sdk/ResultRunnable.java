/*
 * When run, passes the value from source.a() to the listener's onResult; kind 0 and every other
 * kind take the same path, on whichever thread runs the task.
 */
package com.google.android.gms.internal.consent_sdk;

import callbacks.ResultListener;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final ResultListener callback;
    public final p0_2 source;

    public ResultRunnable(ResultListener callback, p0_2 source, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                callback.onResult(source.a());
                return;
            case 0:
                callback.onResult(source.a());
                return;
        }
    }
}
