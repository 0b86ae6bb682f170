package com.explorestack.consent;

import com.explorestack.consent.exception.ConsentManagerException;

/** Stand-in for Appodeal consent's ConsentFormListener (stubs/). */
public interface ConsentFormListener {
    void onConsentFormLoaded();

    void onConsentFormOpened();

    void onConsentFormClosed(Consent consent);

    void onConsentFormError(ConsentManagerException error);
}
