package com.explorestack.consent.exception;

/** Stand-in for Appodeal consent's ConsentManagerException (stubs/). */
public class ConsentManagerException extends Exception {
    public ConsentManagerException(String message) {
        super(message);
    }
}
