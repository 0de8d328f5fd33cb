// Stand-in for com.urbanairship.android:urbanairship-core, which is not served here: only the members this app calls.
package com.urbanairship.push;

import androidx.annotation.NonNull;

/** Told about every push received. */
public interface PushListener {
    void onPushReceived(@NonNull PushMessage message, boolean notificationPosted);
}
