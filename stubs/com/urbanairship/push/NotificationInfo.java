// Stand-in for com.urbanairship.android:urbanairship-core, which is not served here: only the members this app calls.
package com.urbanairship.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A posted notification: the push it shows and its id and tag. */
public class NotificationInfo {
    private final PushMessage message;
    private final int notificationId;
    private final String notificationTag;

    public NotificationInfo(@NonNull PushMessage message, int notificationId, @Nullable String notificationTag) {
        this.message = message;
        this.notificationId = notificationId;
        this.notificationTag = notificationTag;
    }

    @NonNull
    public PushMessage getMessage() {
        return message;
    }

    public int getNotificationId() {
        return notificationId;
    }

    @Nullable
    public String getNotificationTag() {
        return notificationTag;
    }
}
