package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener: told when a request brings no ad.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
