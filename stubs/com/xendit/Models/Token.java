// Stand-in for com.xendit:xendit-android, which is not served here: only the members this app calls.
package com.xendit.Models;

/** A card token; this stand-in's client never issues one. */
public class Token {
    private final String id;
    private final String status;
    private final String authenticationId;
    private final String maskedCardNumber;

    public Token(String id, String status, String authenticationId, String maskedCardNumber) {
        this.id = id;
        this.status = status;
        this.authenticationId = authenticationId;
        this.maskedCardNumber = maskedCardNumber;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getAuthenticationId() {
        return authenticationId;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }
}
