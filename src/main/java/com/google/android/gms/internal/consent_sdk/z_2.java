package com.google.android.gms.internal.consent_sdk;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.view.DisplayCutout;

public abstract class z_2 {
    public static void g(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void h(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void i(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }
}
