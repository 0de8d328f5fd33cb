// Stand-in for com.google.android.libraries.places:places, which is not served here in a usable version: only the members this app calls.
package com.google.android.libraries.places.api.model;

/** An area that search results should favour. */
public interface LocationBias {
}
