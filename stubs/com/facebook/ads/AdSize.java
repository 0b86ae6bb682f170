package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdSize (stubs/): the banner heights. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
