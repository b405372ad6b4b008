/*
 * Static helpers around API 28 methods: marking a job as important while the app is in the
 * foreground, setting the network a job requires, and reading a display cutout's bottom safe
 * inset.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.view.DisplayCutout;

public abstract class Api28Impl {
    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void getSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }
}
