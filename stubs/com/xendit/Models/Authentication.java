// Stand-in for com.xendit:xendit-android, which is not served here: only the members this app calls.
package com.xendit.Models;

/** A 3DS authentication; this stand-in's client never issues one. */
public class Authentication {
    private final String id;
    private final String status;

    public Authentication(String id, String status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
