/*
 * Unlike the real manager, every update fails and shouldShowConsentDialog always gives UNKNOWN.
 */
package com.explorestack.consent;

import android.content.Context;

import com.explorestack.consent.exception.ConsentManagerException;

import standin.AdNetworks;

/** Stand-in for Appodeal consent's ConsentManager (stubs/): its server can't be reached, so an update fails. */
public class ConsentManager {
    private static final ConsentManager instance = new ConsentManager();

    public static ConsentManager getInstance(Context context) {
        return instance;
    }

    public void requestConsentInfoUpdate(String appKey, final ConsentInfoUpdateListener listener) {
        AdNetworks.post(new Runnable() {
            public void run() {
                listener.onFailedToUpdateConsentInfo(new ConsentManagerException("consent server not reachable"));
            }
        });
    }

    public Consent.ShouldShow shouldShowConsentDialog() {
        return Consent.ShouldShow.UNKNOWN;
    }
}
