// Stand-in for com.google.android.libraries.places:places, which is not served here in a usable version: only the members this app calls.
package com.google.android.libraries.places.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.libraries.places.api.net.LocalPlacesClient;
import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Entry point of the place search. Clients ask the place server at the URL of the system property
 * "tsumoro.places.url" (default http://127.0.0.1:8089/); see LocalPlacesClient for the request.
 */
public final class Places {
    public static final String URL_PROPERTY = "tsumoro.places.url";
    public static final String DEFAULT_URL = "http://127.0.0.1:8089/";

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(@NonNull Context context, @NonNull String key) {
        if (key.trim().isEmpty()) throw new IllegalArgumentException("API key must not be empty");
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized void deinitialize() {
        apiKey = null;
    }

    /** A client for the place server; works without initialize too (the key is then not sent). */
    @NonNull
    public static synchronized PlacesClient createClient(@NonNull Context context) {
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        return new LocalPlacesClient(url.endsWith("/") ? url : url + "/", apiKey);
    }
}
