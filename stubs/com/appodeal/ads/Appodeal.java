package com.appodeal.ads;

import android.app.Activity;

/**
 * Stand-in for Appodeal (stubs/): no ad network is reachable, so show() answers false and no
 * callback is ever called.
 */
public class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int BANNER_VIEW = 2;
    public static final int REWARDED_VIDEO = 4;
    public static final int NATIVE = 8;

    public static void initialize(Activity activity, String appKey, int adTypes, boolean hasConsent) {
    }

    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    public static void setBannerViewId(int bannerViewId) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
    }
}
