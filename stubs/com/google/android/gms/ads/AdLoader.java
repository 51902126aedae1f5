package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's native ad loader. There is no ad server here: every load answers "no
 * fill" on the main thread.
 */
public class AdLoader {
    private final AdListener listener;

    public AdLoader(Context context, AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL));
    }
}
