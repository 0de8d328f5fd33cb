/*
 * Sends method-invocation telemetry through a client set up for the "mlkit:vision" API.
 * logInvocation sends at most one record per 30-minute window. It is synchronized, and
 * lastLogTimeMs begins at -1 to mean nothing has been logged yet. The timestamp is recorded only
 * when the listener registered on the log result runs.
 */
package vision.logging;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.common.internal.MethodInvocation;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import telemetry.TelemetryClient;
import telemetry.TelemetryClients;
import telemetry.TelemetryOptions;
import telemetry.TelemetryRecord;

public final class VisionLatencyLogger {
    /**
     * -1 is the marker for nothing logged yet.
     */
    private final AtomicLong lastLogTimeMs = new AtomicLong(-1L);
    private final TelemetryClient logger;

    VisionLatencyLogger(Context context, String apiName) {
        this.logger = TelemetryClients.getClient(context, TelemetryOptions.builder().setApi("mlkit:vision").build());
    }

    public static VisionLatencyLogger create(Context context) {
        return new VisionLatencyLogger(context, "mlkit:vision");
    }

    public final synchronized void logInvocation(int methodKey, int resultCode, long startTimeMs, long endTimeMs) {
        // elapsedRealtime counts from boot, so changing the wall clock does not move the window.
        long now = SystemClock.elapsedRealtime();
        // Skips logging while the last recorded time lies within the past 30 minutes.
        if (this.lastLogTimeMs.get() == -1L || now - this.lastLogTimeMs.get() > TimeUnit.MINUTES.toMillis(30L)) {
            // If the last log was at 1,000,000 ms and now is 2,900,000, the gap of 1,900,000
            // exceeds 1,800,000, so a record with one MethodInvocation is sent.
            this.logger.log(new TelemetryRecord(0, Arrays.asList(new MethodInvocation(methodKey, resultCode, 0, startTimeMs, endTimeMs, null, null, 0)))).addListener(e -> this.lastLogTimeMs.set(now));
            return;
        }
    }
}
