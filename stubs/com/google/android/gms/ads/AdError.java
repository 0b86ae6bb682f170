package com.google.android.gms.ads;

/** Stand-in for AdMob's AdError (stubs/). */
public class AdError {
}
