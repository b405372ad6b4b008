package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK's measurement queue: runs each task it is handed and keeps the
 * logged events in memory while collection is on.
 */
public final class j0_2 {
    public boolean collectionEnabled = true;
    public final List<String> eventNames = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();

    public void a(Runnable task) {
        task.run();
    }
}
