// Stand-in for com.urbanairship.android:urbanairship-core, which is not served here: only the members this app calls.
package com.urbanairship.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.urbanairship.actions.ActionValue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the push listeners and hands them each message given to deliverPush (this stand-in's
 * entry for a message from a push provider; nothing here talks to one). A message with an alert is
 * shown as a notification when user notifications are enabled.
 */
public class PushManager {
    static final String CHANNEL_ID = "com.urbanairship.default";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000);

    private final Context context;
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private final List<PushTokenListener> tokenListeners = new CopyOnWriteArrayList<>();
    private NotificationListener notificationListener;
    private boolean userNotificationsEnabled = true;
    private String pushToken;

    public PushManager(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNotificationListener(@Nullable NotificationListener listener) {
        notificationListener = listener;
    }

    @Nullable
    public NotificationListener getNotificationListener() {
        return notificationListener;
    }

    public void addPushListener(@NonNull PushListener listener) {
        pushListeners.add(listener);
    }

    public void removePushListener(@NonNull PushListener listener) {
        pushListeners.remove(listener);
    }

    public void addPushTokenListener(@NonNull PushTokenListener listener) {
        tokenListeners.add(listener);
    }

    public void removePushTokenListener(@NonNull PushTokenListener listener) {
        tokenListeners.remove(listener);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    @Nullable
    public String getPushToken() {
        return pushToken;
    }

    /** Records a new provider token and tells the token listeners when it changed. */
    public void setPushToken(@NonNull String token) {
        if (token.equals(pushToken)) return;
        pushToken = token;
        for (PushTokenListener listener : tokenListeners) listener.onPushTokenUpdated(token);
    }

    /**
     * The user taps a posted notification: the notification listener is told first; unless it
     * handled the open, the push's deep-link action ("^d") opens its URI in this app (a VIEW
     * intent), and a push without one opens the app's launcher screen. Returns the started intent.
     */
    @Nullable
    public Intent openNotification(@NonNull NotificationInfo info) {
        if (notificationListener != null && notificationListener.onNotificationOpened(info)) return null;
        ActionValue deepLink = info.getMessage().getActions().get("^d");
        Intent intent = deepLink != null && deepLink.getString() != null
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink.getString())).setPackage(context.getPackageName())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return null;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return intent;
    }

    /**
     * Handles one received message: shows it if it has an alert, then tells the push listeners.
     * Returns the posted notification (what the user can then open), null when none was shown.
     */
    @Nullable
    public NotificationInfo deliverPush(@NonNull PushMessage message) {
        boolean posted = false;
        NotificationInfo info = null;
        String alert = message.getAlert();
        if (userNotificationsEnabled && alert != null && !alert.isEmpty()) {
            int id = NEXT_ID.getAndIncrement();
            String tag = message.getSendId();
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager system = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (system != null && system.getNotificationChannel(CHANNEL_ID) == null) {
                    system.createNotificationChannel(
                            new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
                }
            }
            int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(icon)
                    .setContentText(alert)
                    .setAutoCancel(true);
            if (message.getTitle() != null) builder.setContentTitle(message.getTitle());
            try {
                manager.notify(tag, id, builder.build());
                posted = true;
            } catch (SecurityException e) {
                // Notification permission not granted: the message still reaches the listeners.
            }
            if (posted) info = new NotificationInfo(message, id, tag);
            if (posted && notificationListener != null) {
                notificationListener.onNotificationPosted(info);
            }
        }
        for (PushListener listener : pushListeners) listener.onPushReceived(message, posted);
        return info;
    }
}
