// Stand-in for com.urbanairship.android:urbanairship-core, which is not served here: only the members this app calls.
package com.urbanairship.push;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.actions.ActionValue;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A received push: its data bundle, with the title, alert, extras and actions read from it. */
public class PushMessage {
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_TITLE = "com.urbanairship.title";
    public static final String EXTRA_SEND_ID = "com.urbanairship.push.PUSH_ID";
    public static final String EXTRA_ACTIONS = "com.urbanairship.actions";

    private final Bundle pushBundle;

    public PushMessage(@NonNull Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    /** Builds a message from string data, as a push provider delivers it. */
    public PushMessage(@NonNull Map<String, String> data) {
        pushBundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            pushBundle.putString(entry.getKey(), entry.getValue());
        }
    }

    @Nullable
    public String getTitle() {
        return pushBundle.getString(EXTRA_TITLE);
    }

    @Nullable
    public String getAlert() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    @Nullable
    public String getSendId() {
        return pushBundle.getString(EXTRA_SEND_ID);
    }

    public boolean containsKey(@NonNull String key) {
        return pushBundle.containsKey(key);
    }

    @Nullable
    public String getExtra(@NonNull String key) {
        Object value = pushBundle.get(key);
        return value == null ? null : String.valueOf(value);
    }

    @NonNull
    public String getExtra(@NonNull String key, @NonNull String defaultValue) {
        String value = getExtra(key);
        return value == null ? defaultValue : value;
    }

    /** The actions payload (a JSON object of action name to value); empty when absent or malformed. */
    @NonNull
    public Map<String, ActionValue> getActions() {
        Map<String, ActionValue> actions = new HashMap<>();
        String json = pushBundle.getString(EXTRA_ACTIONS);
        if (json == null || json.isEmpty()) return actions;
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                actions.put(name, new ActionValue(object.get(name)));
            }
        } catch (JSONException e) {
            actions.clear();
        }
        return actions;
    }

    @NonNull
    public Bundle getPushBundle() {
        return new Bundle(pushBundle);
    }

    @NonNull
    @Override
    public String toString() {
        return pushBundle.toString();
    }
}
