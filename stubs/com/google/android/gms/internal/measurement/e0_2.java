package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Stand-in for the analytics SDK's log-event task: records the event while collection is on.
 */
public final class e0_2 implements Runnable {
    public final j0_2 queue;
    public final String name;
    public final Bundle params;

    public e0_2(j0_2 queue, Object origin, String name, Bundle params, boolean fromApp) {
        this.queue = queue;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        if (queue.collectionEnabled) {
            queue.eventNames.add(name);
            queue.eventParams.add(params);
        }
    }
}
