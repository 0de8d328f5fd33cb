// Stand-in for com.urbanairship.android:urbanairship-core, which is not served here: only the members this app calls.
package com.urbanairship.push;

import androidx.annotation.NonNull;

/** Told when a push notification is posted, opened, dismissed or one of its buttons is used. */
public interface NotificationListener {
    void onNotificationPosted(@NonNull NotificationInfo notificationInfo);

    /** Return true when the app handled the open itself. */
    boolean onNotificationOpened(@NonNull NotificationInfo notificationInfo);

    /** Return true when the app handled the button itself. */
    boolean onNotificationForegroundAction(@NonNull NotificationInfo notificationInfo,
                                           @NonNull NotificationActionButtonInfo actionButtonInfo);

    void onNotificationBackgroundAction(@NonNull NotificationInfo notificationInfo,
                                        @NonNull NotificationActionButtonInfo actionButtonInfo);

    void onNotificationDismissed(@NonNull NotificationInfo notificationInfo);
}
