package com.google.android.gms.ads.rewarded;

/** Stand-in for AdMob's RewardItem (stubs/). */
public interface RewardItem {
}
