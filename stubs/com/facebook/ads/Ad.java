package com.facebook.ads;

/** Stand-in for Facebook Audience Network's Ad (stubs/). */
public interface Ad {
}
