// Stand-in for instabug-core's com.instabug.library.model.common.Session, which no served version that fits instabug 9.1.4 has: only the members this app calls.
package com.instabug.library.model.common;

import androidx.annotation.NonNull;

/** A usage session: its id and when it started (epoch ms). */
public interface Session {
    @NonNull
    String getId();

    long getStartTimestampMicros();
}
