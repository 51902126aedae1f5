/*
 * Requests interstitial and native ads and hands their outcome to optional listeners. Callers get
 * one shared manager from getInstance. Each load call builds a new ad object, attaches an
 * AdListener and starts the request, so results arrive later through callbacks. Every request and
 * failure is logged under one tag as "load <placement>" or "failed <placement> code <n>". The scan
 * screen tests count these exact texts, so changing the wording breaks them.
 */
package com.game.humpbackwhale.recover.master.GpveUtil.GpveAds;

import android.content.Context;
import android.util.Log;

import app.gpve.recover.master.core.util.ads.AdPlacement;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the app's interstitial and native ads. A null listener is allowed.
 */
public class GpveAdsManager {
    private static final String TAG = "GpveAdsManager";

    /** Hears that a native ad could not be loaded. */
    public interface NativeAdListener {
        void onFailed(AdPlacement placement);
    }

    /** Hears that an interstitial was closed, so the app can go on. */
    public interface InterstitialListener {
        void onClosed(InterstitialAd interstitialAd);
    }

    /**
     * Created on the first getInstance call and shared after that; the method is synchronized so
     * callers that arrive at the same time still get one manager.
     */
    private static GpveAdsManager instance;

    public static synchronized GpveAdsManager getInstance(Context context) {
        if (instance == null) instance = new GpveAdsManager();
        return instance;
    }

    /**
     * Returns at once, before loading ends, so callers must ask isAdReady before showing. The
     * listener may be null and only hears closes; load failures are only logged.
     */
    public InterstitialAd loadInterstitialAd(Context context, AdPlacement placement, InterstitialListener listener) {
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "failed " + placement + " code " + errorCode);
            }

            @Override
            public void onAdClosed() {
                // The callback passes back the same ad object the caller holds, so one listener
                // can serve several ads.
                if (listener != null) listener.onClosed(ad);
            }
        });
        Log.d(TAG, "load " + placement);
        ad.loadAd();
        return ad;
    }

    /**
     * A null ad counts as not ready, so callers can pass an ad they never loaded.
     */
    public boolean isAdReady(InterstitialAd ad) {
        return ad != null && ad.isLoaded();
    }

    /** Loads a native ad into the template view. */
    public void loadNativeAd(Context context, TemplateView templateView, AdPlacement placement, NativeAdListener listener) {
        // Logged before the request starts, so the "load" line always comes before any "failed"
        // line for the same placement.
        Log.d(TAG, "load " + placement);
        new AdLoader(context, new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "failed " + placement + " code " + errorCode);
                // The placement is passed back so one listener can tell which slot failed. A null
                // listener means the failure is only logged.
                if (listener != null) listener.onFailed(placement);
            }
        }).loadAd();
    }
}
