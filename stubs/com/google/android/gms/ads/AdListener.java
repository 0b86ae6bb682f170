/*
 * Only four callbacks exist here, all empty; the real AdListener also has onAdClicked.
 */
package com.google.android.gms.ads;

/** Stand-in for AdMob's AdListener (stubs/). */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
