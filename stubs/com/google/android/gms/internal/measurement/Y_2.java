package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the analytics SDK's task that turns collection on or off.
 */
public final class Y_2 implements Runnable {
    public final j0_2 queue;
    public final Boolean enabled;

    public Y_2(j0_2 queue, Boolean enabled) {
        this.queue = queue;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        queue.collectionEnabled = enabled;
    }
}
