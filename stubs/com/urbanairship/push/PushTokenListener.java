// Stand-in for com.urbanairship.android:urbanairship-core, which is not served here: only the members this app calls.
package com.urbanairship.push;

import androidx.annotation.NonNull;

/** Told when the push provider's token changes. */
public interface PushTokenListener {
    void onPushTokenUpdated(@NonNull String token);
}
