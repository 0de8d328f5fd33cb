// Stand-in for com.urbanairship.android:urbanairship-core, which is not served here: only the members this app calls.
package com.urbanairship.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/** One action's argument, a JSON value; toString gives its JSON form (a string comes quoted). */
public class ActionValue {
    private final Object value;

    public ActionValue(@Nullable Object jsonValue) {
        value = jsonValue == null ? JSONObject.NULL : jsonValue;
    }

    @Nullable
    public String getString() {
        return value instanceof String ? (String) value : null;
    }

    public boolean isNull() {
        return value == JSONObject.NULL;
    }

    @NonNull
    @Override
    public String toString() {
        return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ActionValue && ((ActionValue) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
