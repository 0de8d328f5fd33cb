// Stand-in for com.urbanairship.android:urbanairship-core, which is not served here: only the members this app calls.
package com.urbanairship.channel;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/** The user id the push audience is keyed by; kept in the app's preferences. */
public class NamedUser {
    private static final String PREFS = "com.urbanairship.named_user";
    private static final String KEY_ID = "named_user_id";
    private static final int MAX_LENGTH = 128;

    private final SharedPreferences preferences;

    public NamedUser(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Nullable
    public String getId() {
        return preferences.getString(KEY_ID, null);
    }

    /** Sets the id (trimmed); null or blank clears it. Ids longer than 128 characters are ignored. */
    public void setId(@Nullable String namedUserId) {
        String id = namedUserId == null ? null : namedUserId.trim();
        if (id != null && id.isEmpty()) id = null;
        if (id != null && id.length() > MAX_LENGTH) return;
        preferences.edit().putString(KEY_ID, id).apply();
    }
}
