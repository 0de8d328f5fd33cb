// Stand-in for com.google.android.libraries.places:places, which is not served here in a usable version: only the members this app calls.
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationBias;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A search text with its session, optional origin (for distances), bias area and countries. */
public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final AutocompleteSessionToken sessionToken;
    private final LatLng origin;
    private final LocationBias locationBias;
    private final List<String> countries;

    private FindAutocompletePredictionsRequest(Builder b) {
        query = b.query;
        sessionToken = b.sessionToken;
        origin = b.origin;
        locationBias = b.locationBias;
        countries = Collections.unmodifiableList(new ArrayList<>(b.countries));
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String getQuery() {
        return query;
    }

    @Nullable
    public AutocompleteSessionToken getSessionToken() {
        return sessionToken;
    }

    @Nullable
    public LatLng getOrigin() {
        return origin;
    }

    @Nullable
    public LocationBias getLocationBias() {
        return locationBias;
    }

    @NonNull
    public List<String> getCountries() {
        return countries;
    }

    public static final class Builder {
        private String query;
        private AutocompleteSessionToken sessionToken;
        private LatLng origin;
        private LocationBias locationBias;
        private List<String> countries = new ArrayList<>();

        @NonNull
        public Builder setQuery(@Nullable String query) {
            this.query = query;
            return this;
        }

        @NonNull
        public Builder setSessionToken(@Nullable AutocompleteSessionToken token) {
            sessionToken = token;
            return this;
        }

        @NonNull
        public Builder setOrigin(@Nullable LatLng origin) {
            this.origin = origin;
            return this;
        }

        @NonNull
        public Builder setLocationBias(@Nullable LocationBias bias) {
            locationBias = bias;
            return this;
        }

        @NonNull
        public Builder setCountries(@NonNull List<String> countries) {
            this.countries = new ArrayList<>(countries);
            return this;
        }

        @NonNull
        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
