/*
 * Moves APM network logs out of a log store and into sessions. Logs run in the background go to
 * the background session and the rest go to the foreground one. migrate pulls batches with
 * fetchLogs, stores each log through migrateLog, and deletes the batch with acknowledgeLogs. It
 * repeats until the store returns null or an empty list. migrateLog writes the log and its
 * attributes into the session cache, updates counters in the session store, and trims storage to
 * the clock's limits.
 */
package app.migration;

import com.instabug.apm.model.APMNetworkLog;
import com.instabug.library.model.common.Session;

import java.util.List;

import clock.Clock;
import session.SessionStore;
import factory.LoggerFactory;
import logging.Logger;

public class NetworkLogMigrator implements SessionMigrator {
    private Logger logger = LoggerFactory.getLogger();
    private final SessionCache sessionCache;

    private final LogStore logStore;
    private final Clock clock;
    private final SessionStore sessionStore;
    public NetworkLogMigrator(SessionCache sessionCache, LogStore logStore, Clock clock, SessionStore sessionStore) {
        this.sessionCache = sessionCache;
        this.logStore = logStore;
        this.clock = clock;
        this.sessionStore = sessionStore;
    }

    @Override
    public void migrate(Session backgroundSession, Session foregroundSession) {
        List<APMNetworkLog> logs = null;
        // The limit is read once, so every batch in this run is fetched with the same value.
        long timeStamp = clock.getLimit();
        do {
            logs = fetchLogs(timeStamp);
            // continue in a do-while jumps to the loop condition, which is false for null, so a
            // null batch ends the migration.
            if (logs ==null) continue;
            for (APMNetworkLog log : logs) {
                if (isForeground(log))
                    migrateLog(log, foregroundSession);
                else
                    migrateLog(log, backgroundSession);
            }
            // A batch is acknowledged only after every log in it has gone through migrateLog.
            acknowledgeLogs(logs);
        }
        while (logs != null && logs.size() > 0);
    }
    List<APMNetworkLog> fetchLogs(long timeStamp) {
        return  logStore.getLogs(timeStamp);
    }

    void migrateLog(APMNetworkLog log, Session session) {
        // With no session store nothing is written, not even the cache entry.
        if (sessionStore == null) return;
        long networkId = sessionCache.insertNetworkLog(session.getId(), log);
        // An id of -1 means the log was not inserted, so its attributes are skipped; otherwise
        // they are stored under a name such as "[GET] /items".
        if (networkId != -1) {
            String apiName = "[" + log.getMethod() + "] " + log.getUrl();
            sessionCache.addAttributes(
                    networkId,
                    apiName,
                    logStore.getAttributes(log.getId())
            );
        }
        logger.log("Migrated network request: " + log.getUrl());
        // Counters and trimming only follow an insert that returned a positive id.
        if (networkId > 0) {
            sessionStore.incrementNetworkLogsCount(
                    session.getId(),
                    1
            );
            // Trims the session's logs to the limit; the result is the number dropped
            int b = sessionCache.trimNetworkLogs(session.getId(), clock.getLimit());
            if (b > 0) {
                sessionStore.addDroppedNetworkLogs(
                        session.getId(),
                        b
                );
            }
            // After the per-session trim, the whole cache is trimmed to the store-wide limit.
            sessionCache.trimAll(clock.getStoreLimit());
        }
    }
    void acknowledgeLogs(List<APMNetworkLog> logs) {
        logStore.deleteLogs(logs.size());
    }
    boolean isForeground(APMNetworkLog log) {
        return !log.executedInBackground();
    }
}
