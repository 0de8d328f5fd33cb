/*
 * Persists push messages and exposes them as LiveData lists that refresh whenever the table is
 * written. Writes are blocking calls, each in its own transaction. Insert and update share one
 * binder, so they fill the seven columns in the same order. The two observe methods share one
 * helper that turns cursor rows into objects through readAll. That helper ties the query
 * statement's lifetime to the LiveData's callable rather than to a single run.
 */
package app.wallet.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import push.NotificationBroadcast;

/**
 * Room data-access implementation for the NotificationBroadcast table of AppDatabase (stored push
 * messages). id is AUTOINCREMENT: a row inserted with id 0 gets the next id from SQLite.
 */
public final class NotificationBroadcastDaoImpl implements NotificationBroadcastDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<NotificationBroadcast> __insertionAdapterOfNotificationBroadcast;
    private final EntityDeletionOrUpdateAdapter<NotificationBroadcast> __deletionAdapterOfNotificationBroadcast;
    private final EntityDeletionOrUpdateAdapter<NotificationBroadcast> __updateAdapterOfNotificationBroadcast;

    public NotificationBroadcastDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // With OR REPLACE, a nonzero id that already exists replaces that row. For example,
        // inserting id 5 over a stored id 5 overwrites its title, message and the other columns
        // instead of throwing.
        this.__insertionAdapterOfNotificationBroadcast = new EntityInsertionAdapter<NotificationBroadcast>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `NotificationBroadcast` (`id`,`title`,`message`,`deeplink`,`isRead`,`type`,`jsonData`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationBroadcast value) {
                bindNotification(stmt, value);
            }
        };
        // Matches by id only, so the other fields of the passed object do not decide which row is
        // deleted.
        this.__deletionAdapterOfNotificationBroadcast = new EntityDeletionOrUpdateAdapter<NotificationBroadcast>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `NotificationBroadcast` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationBroadcast value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Placeholder 8 feeds the WHERE clause the same id that is bound at 1, so the row keeps
        // its id and every other column is overwritten. OR ABORT turns a constraint conflict into
        // an exception.
        this.__updateAdapterOfNotificationBroadcast = new EntityDeletionOrUpdateAdapter<NotificationBroadcast>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `NotificationBroadcast` SET `id` = ?,`title` = ?,`message` = ?,`deeplink` = ?,`isRead` = ?,`type` = ?,`jsonData` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationBroadcast value) {
                bindNotification(stmt, value);
                stmt.bindLong(8, value.getId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Nullable text goes through here because SupportSQLiteStatement.bindString rejects null, so a
     * null value is stored as SQL NULL.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Positions 1 to 7 follow the column order of both the INSERT and the UPDATE SQL, so changing
     * a column means changing both strings and this binder together. isRead is stored as 1 or 0.
     * id is bound as a plain long, and on insert an id of 0 becomes NULL through nullif.
     */
    private static void bindNotification(SupportSQLiteStatement stmt, NotificationBroadcast value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getTitle());
        bindString(stmt, 3, value.getMessage());
        bindString(stmt, 4, value.getDeeplink());
        stmt.bindLong(5, value.isRead() ? 1 : 0);
        bindString(stmt, 6, value.getType());
        bindString(stmt, 7, value.getJsonData());
    }

    /**
     * Column positions are looked up by name once per cursor, and a missing column throws rather
     * than reading the wrong column. isRead maps back to true for any nonzero value. Rows keep
     * cursor order, so each query's ORDER BY id DESC yields the newest first.
     */
    private static List<NotificationBroadcast> readAll(Cursor cursor) {
        final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int messageIdx = CursorUtil.getColumnIndexOrThrow(cursor, "message");
        final int deeplinkIdx = CursorUtil.getColumnIndexOrThrow(cursor, "deeplink");
        final int isReadIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
        final int typeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int jsonDataIdx = CursorUtil.getColumnIndexOrThrow(cursor, "jsonData");
        // Pre-sized to the row count. An empty table gives an empty list, never null.
        final List<NotificationBroadcast> result = new ArrayList<NotificationBroadcast>(cursor.getCount());
        while (cursor.moveToNext()) {
            result.add(new NotificationBroadcast(cursor.getInt(idIdx), cursor.getString(titleIdx),
                    cursor.getString(messageIdx), cursor.getString(deeplinkIdx), cursor.getInt(isReadIdx) != 0,
                    cursor.getString(typeIdx), cursor.getString(jsonDataIdx)));
        }
        return result;
    }

    private LiveData<List<NotificationBroadcast>> observe(final RoomSQLiteQuery _statement, final boolean inTransaction) {
        // Room's invalidation tracker runs call again after each committed write to the named
        // table, so observers receive a fresh list.
        return __db.getInvalidationTracker().createLiveData(new String[]{"notificationBroadcast"}, inTransaction, new Callable<List<NotificationBroadcast>>() {
            @Override
            public List<NotificationBroadcast> call() throws Exception {
                // The cursor is closed after each run, but the statement is not released here,
                // because the same bound statement is reused on every later run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readAll(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            // The statement goes back to Room's pool only when the garbage collector finalizes
            // this callable, after the LiveData holding it has become unreachable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<NotificationBroadcast>> observeAll() {
        // The query has no arguments, so it is acquired with a count of 0 and passed on without
        // binding.
        return observe(RoomSQLiteQuery.acquire("SELECT * FROM notificationBroadcast ORDER BY id DESC", 0), false);
    }

    @Override
    public LiveData<List<NotificationBroadcast>> observeByPair(final String type, final String deeplink) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notificationBroadcast WHERE type = ? AND deeplink LIKE ? ORDER BY id DESC", 2);
        _statement.bindString(1, type);
        _statement.bindString(2, deeplink);
        // true runs each refresh inside a transaction, which matches the @Transaction on the
        // interface method.
        return observe(_statement, true);
    }

    @Override
    public void insert(final NotificationBroadcast obj) {
        // A blocking call. Room throws here when it is made under a suspending transaction's
        // context without being inside that transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNotificationBroadcast.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<? extends NotificationBroadcast> obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All items go in one transaction, so if any insert throws none of them are kept. An
            // empty list commits without writing anything.
            __insertionAdapterOfNotificationBroadcast.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final NotificationBroadcast obj) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // Rows are matched by id, so the result is 1 when the id exists and 0 otherwise. The
            // value is computed before endTransaction runs in finally, so the caller receives it
            // only after the commit.
            _total += __updateAdapterOfNotificationBroadcast.handle(obj);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final NotificationBroadcast obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Removes the row with this id. An id that is not stored changes nothing.
            __deletionAdapterOfNotificationBroadcast.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
