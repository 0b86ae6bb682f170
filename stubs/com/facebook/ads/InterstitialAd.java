package com.facebook.ads;

import android.content.Context;

import standin.AdNetworks;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd (stubs/): a load answers no fill
 * (onError) unless a test set AdNetworks.fill; then it loads, and show() reports displayed, then
 * dismissed. withAdListener attaches the listener itself, as the code never calls build().
 */
public class InterstitialAd implements Ad {
    String placementId;
    InterstitialAdListener listener;
    boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }
    }

    public String getPlacementId() {
        return placementId;
    }

    public void loadAd() {
        AdNetworks.post(new Runnable() {
            public void run() {
                loaded = AdNetworks.fill;
                if (loaded) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, new AdError());
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        loaded = false;
        AdNetworks.post(new Runnable() {
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
