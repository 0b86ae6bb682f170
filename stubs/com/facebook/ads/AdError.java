package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdError (stubs/). */
public class AdError {
}
