// Stand-in for com.urbanairship.android:urbanairship-core, which is not served here: only the members this app calls.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.channel.NamedUser;
import com.urbanairship.push.PushManager;

/**
 * The push service's entry point, without a push service: takeOff makes the instance, which keeps
 * the named user and the push listeners. Messages reach the app only through
 * PushManager.deliverPush (nothing here receives pushes from a server).
 */
public class UAirship {
    private static volatile UAirship sharedAirship;
    private static Application application;

    private final PushManager pushManager;
    private final NamedUser namedUser;

    private UAirship(Application app) {
        pushManager = new PushManager(app);
        namedUser = new NamedUser(app);
    }

    public interface OnReadyCallback {
        void onAirshipReady(@NonNull UAirship airship);
    }

    public static void takeOff(@NonNull Application app) {
        takeOff(app, null);
    }

    public static synchronized void takeOff(@NonNull Application app, @Nullable OnReadyCallback callback) {
        // A new Application (each Robolectric test makes one in the same process) takes off anew.
        if (sharedAirship == null || application != app) {
            application = app;
            sharedAirship = new UAirship(app);
        }
        if (callback != null) callback.onAirshipReady(sharedAirship);
    }

    public static boolean isFlying() {
        return sharedAirship != null;
    }

    /** The instance made by takeOff; calling this before takeOff is a programming error. */
    @NonNull
    public static UAirship shared() {
        UAirship airship = sharedAirship;
        if (airship == null) throw new IllegalStateException("Take off must be called before shared()");
        return airship;
    }

    @NonNull
    public static Context getApplicationContext() {
        if (application == null) throw new IllegalStateException("TakeOff must be called first.");
        return application.getApplicationContext();
    }

    @NonNull
    public PushManager getPushManager() {
        return pushManager;
    }

    @NonNull
    public NamedUser getNamedUser() {
        return namedUser;
    }
}
