package com.explorestack.consent;

import com.explorestack.consent.exception.ConsentManagerException;

/** Stand-in for Appodeal consent's ConsentInfoUpdateListener (stubs/). */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(Consent consent);

    void onFailedToUpdateConsentInfo(ConsentManagerException e);
}
