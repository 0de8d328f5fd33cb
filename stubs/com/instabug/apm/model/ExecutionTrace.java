// Stand-in for com.instabug.library:instabug-apm, which is not served here in a version that fits instabug 9.1.4: only the members this app calls.
package com.instabug.apm.model;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

/** A running timer with attributes; end() stops it once and logs its duration and attributes. */
public class ExecutionTrace {
    private static final int MAX_ATTRIBUTES = 5;

    private final String name;
    private final long startedAt;
    private long duration = -1;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public ExecutionTrace(@NonNull String name) {
        this.name = name;
        this.startedAt = SystemClock.elapsedRealtime();
    }

    @NonNull
    public String getName() {
        return name;
    }

    /** Sets (or with a null value removes) an attribute while the trace runs; at most 5 are kept. */
    public synchronized void setAttribute(@NonNull String key, @Nullable String value) {
        if (duration >= 0 || key.trim().isEmpty()) return;
        if (value == null) {
            attributes.remove(key.trim());
        } else if (attributes.size() < MAX_ATTRIBUTES || attributes.containsKey(key.trim())) {
            attributes.put(key.trim(), value.trim());
        }
    }

    public synchronized void end() {
        if (duration >= 0) return;
        duration = SystemClock.elapsedRealtime() - startedAt;
        Log.i("APM", "Execution trace \"" + name + "\" took " + duration + " ms" + (attributes.isEmpty() ? "" : " " + attributes));
    }

    /** Milliseconds between start and end, or -1 while running. */
    public synchronized long getDuration() {
        return duration;
    }
}
