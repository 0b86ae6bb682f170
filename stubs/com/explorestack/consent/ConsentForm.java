/*
 * Unlike Appodeal's form, load always ends in onConsentFormError, isLoaded stays false and
 * showAsActivity shows nothing.
 */
package com.explorestack.consent;

import android.content.Context;

import com.explorestack.consent.exception.ConsentManagerException;

import standin.AdNetworks;

/** Stand-in for Appodeal consent's ConsentForm (stubs/): the form can't be fetched, so a load fails. */
public class ConsentForm {
    ConsentFormListener listener;

    public static class Builder {
        ConsentForm form = new ConsentForm();

        public Builder(Context context) {
        }

        public Builder withListener(ConsentFormListener listener) {
            form.listener = listener;
            return this;
        }

        public ConsentForm build() {
            return form;
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void load() {
        AdNetworks.post(new Runnable() {
            public void run() {
                listener.onConsentFormError(new ConsentManagerException("consent form not reachable"));
            }
        });
    }

    public void showAsActivity() {
    }
}
