// Stand-in for com.instabug.library:instabug-apm, which is not served here in a version that fits instabug 9.1.4: only the members this app calls.
package com.instabug.apm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.instabug.apm.model.ExecutionTrace;

/**
 * Performance monitoring: named execution traces timed on this device. There is no reporting
 * service here; an ended trace is written to the log (tag "APM").
 */
public final class APM {
    private static volatile boolean enabled = true;

    private APM() {
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /** Starts a trace; null when APM is disabled or the name is blank or longer than 150 characters. */
    @Nullable
    public static ExecutionTrace startExecutionTrace(@NonNull String name) {
        if (!enabled) return null;
        String trimmed = name.trim();
        if (trimmed.isEmpty() || trimmed.length() > 150) return null;
        return new ExecutionTrace(trimmed);
    }
}
