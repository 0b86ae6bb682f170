package com.google.android.gms.ads;

/** Stand-in for AdMob's LoadAdError (stubs/). */
public class LoadAdError extends AdError {
}
