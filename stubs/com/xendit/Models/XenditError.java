// Stand-in for com.xendit:xendit-android, which is not served here: only the members this app calls.
package com.xendit.Models;

/** Why a request failed: a code and a readable message. */
public class XenditError {
    private final String errorCode;
    private final String errorMessage;

    public XenditError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public XenditError(String errorMessage) {
        this("ERROR", errorMessage);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
