/* Stand-in for the IronSource SDK (not served here, not rebuilt): only what Category calls. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

/** Loads always succeed; a shown interstitial is reported to the listener, once a load. */
public class IronSource {
    private static InterstitialListener interstitialListener;
    private static boolean interstitialLoaded;

    // No advertiser id is known here.
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setUserId(String userId) {
    }

    public static void init(Activity activity, String appKey) {
    }

    /**
     * Marks the ad loaded at once and never calls onInterstitialAdReady, which the SDK sends when
     * a load completes.
     */
    public static void loadInterstitial() {
        interstitialLoaded = true;
    }

    public static void showInterstitial() {
        if (interstitialLoaded && interstitialListener != null) {
            interstitialLoaded = false;
            // Never calls onInterstitialAdClosed, which the SDK sends on dismissal.
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, EBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    // The listener is set after this call, so success is reported later on the main thread.
    public static void loadBanner(IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (banner.bannerListener != null) {
                banner.bannerListener.onBannerAdLoaded();
            }
        });
    }
}
