/*
 * Unlike AdMob, the ad unit and request are ignored, loading answers only AdNetworks.fill, and the
 * reward has no amount.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import standin.AdNetworks;

/**
 * Stand-in for AdMob's RewardedAd (stubs/): a load answers no fill unless a test set
 * AdNetworks.fill; then show() reports opened, the reward, then closed.
 */
public class RewardedAd {
    boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest adRequest, final RewardedAdLoadCallback callback) {
        AdNetworks.post(new Runnable() {
            public void run() {
                loaded = AdNetworks.fill;
                if (loaded) {
                    callback.onRewardedAdLoaded();
                } else {
                    callback.onRewardedAdFailedToLoad(new LoadAdError());
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        loaded = false;
        AdNetworks.post(new Runnable() {
            public void run() {
                callback.onRewardedAdOpened();
                callback.onUserEarnedReward(new RewardItem() {
                });
                callback.onRewardedAdClosed();
            }
        });
    }
}
