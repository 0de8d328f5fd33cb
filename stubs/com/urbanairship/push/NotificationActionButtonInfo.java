// Stand-in for com.urbanairship.android:urbanairship-core, which is not served here: only the members this app calls.
package com.urbanairship.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The action button of a notification that the user pressed. */
public class NotificationActionButtonInfo {
    private final String buttonId;
    private final boolean isForeground;
    private final String description;

    public NotificationActionButtonInfo(@NonNull String buttonId, boolean isForeground, @Nullable String description) {
        this.buttonId = buttonId;
        this.isForeground = isForeground;
        this.description = description;
    }

    @NonNull
    public String getButtonId() {
        return buttonId;
    }

    public boolean isForeground() {
        return isForeground;
    }

    @Nullable
    public String getDescription() {
        return description;
    }
}
