package com.explorestack.consent;

/** Stand-in for Appodeal consent's Consent (stubs/). */
public class Consent {
    public enum Status { UNKNOWN, NON_PERSONALIZED, PARTLY_PERSONALIZED, PERSONALIZED }

    public enum ShouldShow { UNKNOWN, TRUE, FALSE }

    Status status = Status.UNKNOWN;

    public Status getStatus() {
        return status;
    }
}
