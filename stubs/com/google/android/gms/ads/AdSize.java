package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's AdSize (stubs/): a banner's width and height in dp. */
public class AdSize {
    int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
