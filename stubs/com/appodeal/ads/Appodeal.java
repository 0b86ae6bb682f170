package com.appodeal.ads;

import android.app.Activity;

import standin.AdNetworks;

/**
 * Stand-in for Appodeal (stubs/): no ad network is reachable, so show() answers false and no
 * callback is ever called, unless a test set AdNetworks.fill; then show() answers true and an
 * interstitial or rewarded video plays out to its close.
 */
public class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int BANNER_VIEW = 2;
    public static final int REWARDED_VIDEO = 4;
    public static final int NATIVE = 8;

    static InterstitialCallbacks interstitialCallbacks;
    static RewardedVideoCallbacks rewardedVideoCallbacks;

    public static void initialize(Activity activity, String appKey, int adTypes, boolean hasConsent) {
    }

    public static boolean show(Activity activity, final int adTypes) {
        if (AdNetworks.fill) {
            AdNetworks.post(new Runnable() {
                public void run() {
                    if (adTypes == INTERSTITIAL && interstitialCallbacks != null) {
                        interstitialCallbacks.onInterstitialShown();
                        interstitialCallbacks.onInterstitialClosed();
                    } else if (adTypes == REWARDED_VIDEO && rewardedVideoCallbacks != null) {
                        rewardedVideoCallbacks.onRewardedVideoShown();
                        rewardedVideoCallbacks.onRewardedVideoFinished(25, "coins");
                        rewardedVideoCallbacks.onRewardedVideoClosed(true);
                    }
                }
            });
        }
        return AdNetworks.fill;
    }

    public static void setBannerViewId(int bannerViewId) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }
}
