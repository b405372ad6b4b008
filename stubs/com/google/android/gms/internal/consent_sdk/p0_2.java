package com.google.android.gms.internal.consent_sdk;

/**
 * Stand-in for the consent SDK's result source: a() gives the outcome to deliver.
 */
public interface p0_2 {
    Object a();
}
