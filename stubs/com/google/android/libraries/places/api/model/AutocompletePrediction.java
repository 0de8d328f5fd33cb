// Stand-in for com.google.android.libraries.places:places, which is not served here in a usable version: only the members this app calls.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** One search result: a place id with its main text, secondary text and optional distance. */
public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final String fullText;
    private final Integer distanceMeters;

    private AutocompletePrediction(String placeId, String primaryText, String secondaryText, String fullText,
                                   Integer distanceMeters) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.fullText = fullText;
        this.distanceMeters = distanceMeters;
    }

    @NonNull
    public static AutocompletePrediction newInstance(@NonNull String placeId, @NonNull String primaryText,
                                                     @NonNull String secondaryText, @Nullable String fullText,
                                                     @Nullable Integer distanceMeters) {
        String full = fullText != null ? fullText
                : secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText;
        return new AutocompletePrediction(placeId, primaryText, secondaryText, full, distanceMeters);
    }

    @NonNull
    public String getPlaceId() {
        return placeId;
    }

    @Nullable
    public Integer getDistanceMeters() {
        return distanceMeters;
    }

    @NonNull
    public SpannableString getPrimaryText(@Nullable CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    @NonNull
    public SpannableString getSecondaryText(@Nullable CharacterStyle matchStyle) {
        return styled(secondaryText, matchStyle);
    }

    @NonNull
    public SpannableString getFullText(@Nullable CharacterStyle matchStyle) {
        return styled(fullText, matchStyle);
    }

    /**
     * The style covers the whole text here. The Places SDK applies it only to the substrings that
     * match the query.
     */
    private static SpannableString styled(String text, CharacterStyle style) {
        SpannableString span = new SpannableString(text);
        if (style != null && !text.isEmpty()) {
            span.setSpan(CharacterStyle.wrap(style), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
