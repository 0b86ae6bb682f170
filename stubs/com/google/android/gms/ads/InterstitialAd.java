package com.google.android.gms.ads;

import android.content.Context;

import standin.AdNetworks;

/**
 * Stand-in for AdMob's InterstitialAd (stubs/): a load answers no fill (onAdFailedToLoad) unless a
 * test set AdNetworks.fill; then it loads, and show() reports opened, then closed.
 */
public class InterstitialAd {
    AdListener adListener = new AdListener() {
    };
    String adUnitId;
    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        AdNetworks.post(new Runnable() {
            public void run() {
                loaded = AdNetworks.fill;
                if (loaded) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(3);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        AdNetworks.post(new Runnable() {
            public void run() {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
