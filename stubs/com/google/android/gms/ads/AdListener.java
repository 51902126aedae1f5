package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener: hears how an ad request ended. There is no ad server here,
 * so only {@link #onAdFailedToLoad} is ever called.
 */
public abstract class AdListener {
    /** The request found no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
