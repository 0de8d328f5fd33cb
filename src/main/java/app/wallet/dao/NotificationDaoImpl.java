/*
 * Caches notifications and serves them as paged data sources. LimitOffsetDataSource splits these
 * into LIMIT/OFFSET queries and invalidates them when the table is written. Entity writes go
 * through three adapters that share one binder. The bulk operations are precompiled shared
 * statements run through one helper, each in its own blocking transaction: clear, delete by key,
 * blanking titles and marking read. Any write to the Notification table invalidates every live
 * data source, so a pager reloads after an insert, a mark-as-read or a clear.
 */
package app.wallet.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data-access implementation for the Notification table of CacheDatabase (the notification
 * inbox, stored page by page as it is fetched).
 */
public final class NotificationDaoImpl implements NotificationDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;
    private final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;
    private final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;
    /**
     * A SharedSQLiteStatement compiles its SQL once and hands that statement to one caller at a
     * time, creating a fresh one when it is busy. Every acquire must therefore be paired with a
     * release.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;
    private final SharedSQLiteStatement __preparedStmtOfInvalidate;
    private final SharedSQLiteStatement __preparedStmtOfMarkAsRead;
    private final SharedSQLiteStatement __preparedStmtOfMarkAllAsRead;

    public NotificationDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // OR REPLACE keyed by id makes storing a fetched page repeatable: a notification seen
        // again overwrites its stored row. For example, a stored row with isRead 1 that is fetched
        // again with isRead false goes back to 0.
        this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Notification` (`id`,`title`,`body`,`iconUrl`,`brand`,`fallbackUrl`,`contentUrl`,`userId`,`isRead`,`updatedAt`,`createdAt`,`page`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                bindNotification(stmt, value);
            }
        };
        // Matches by id only, so the other fields of the passed object are ignored.
        this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Notification` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                stmt.bindString(1, value.getId());
            }
        };
        // Binding the id again at 13 targets the row with that id and rewrites all twelve columns.
        // OR ABORT throws on a constraint conflict, and update reports 0 when no such row exists.
        this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Notification` SET `id` = ?,`title` = ?,`body` = ?,`iconUrl` = ?,`brand` = ?,`fallbackUrl` = ?,`contentUrl` = ?,`userId` = ?,`isRead` = ?,`updatedAt` = ?,`createdAt` = ?,`page` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                bindNotification(stmt, value);
                stmt.bindString(13, value.getId());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Notification";
            }
        };
        this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Notification WHERE id = ?";
            }
        };
        // Sets title to NULL on every row and leaves every other column as it was; no row is
        // deleted.
        this.__preparedStmtOfInvalidate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE Notification SET title = null";
            }
        };
        // Its single placeholder receives the id that markAsRead passes through run.
        this.__preparedStmtOfMarkAsRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE Notification SET isRead = 1 WHERE id = ?";
            }
        };
        this.__preparedStmtOfMarkAllAsRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE Notification SET isRead = 1";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Nullable text is bound as SQL NULL because bindString itself rejects null.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * The column order here must match both the INSERT and the UPDATE SQL. id, userId, isRead and
     * page are bound directly, so id must be non-null. isRead is stored as 1 or 0.
     */
    private static void bindNotification(SupportSQLiteStatement stmt, Notification value) {
        stmt.bindString(1, value.getId());
        bindString(stmt, 2, value.getTitle());
        bindString(stmt, 3, value.getBody());
        bindString(stmt, 4, value.getIconUrl());
        bindString(stmt, 5, value.getBrand());
        bindString(stmt, 6, value.getFallbackUrl());
        bindString(stmt, 7, value.getContentUrl());
        stmt.bindLong(8, value.getUserId());
        stmt.bindLong(9, value.isRead() ? 1 : 0);
        bindString(stmt, 10, value.getUpdatedAt());
        bindString(stmt, 11, value.getCreatedAt());
        stmt.bindLong(12, value.getPage());
    }

    /**
     * The SQL is compiled into one statement per factory, and every data source the factory
     * creates shares it. A pager asks the factory for a new source each time the previous one is
     * invalidated.
     */
    private DataSource.Factory<Integer, Notification> pages(final String sql) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        return new DataSource.Factory<Integer, Notification>() {
            @Override
            public LimitOffsetDataSource<Notification> create() {
                // false reads pages outside a transaction. true registers the table observer at
                // construction. "Notification" is the table whose writes invalidate this source.
                return new LimitOffsetDataSource<Notification>(__db, _statement, false, true, "Notification") {
                    // Called for each loaded page with a cursor that holds only that page's rows.
                    // Columns are found by name, and any nonzero isRead becomes true.
                    @Override
                    protected List<Notification> convertRows(Cursor cursor) {
                        final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int bodyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "body");
                        final int iconUrlIdx = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
                        final int brandIdx = CursorUtil.getColumnIndexOrThrow(cursor, "brand");
                        final int fallbackUrlIdx = CursorUtil.getColumnIndexOrThrow(cursor, "fallbackUrl");
                        final int contentUrlIdx = CursorUtil.getColumnIndexOrThrow(cursor, "contentUrl");
                        final int userIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                        final int isReadIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
                        final int updatedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                        final int createdAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                        final int pageIdx = CursorUtil.getColumnIndexOrThrow(cursor, "page");
                        // Sized from the page's row count, so a page past the end yields an empty
                        // list.
                        final List<Notification> _res = new ArrayList<Notification>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            _res.add(new Notification(cursor.getString(idIdx), cursor.getString(titleIdx),
                                    cursor.getString(bodyIdx), cursor.getString(iconUrlIdx), cursor.getString(brandIdx),
                                    cursor.getString(fallbackUrlIdx), cursor.getString(contentUrlIdx),
                                    cursor.getInt(userIdIdx), cursor.getInt(isReadIdx) != 0,
                                    cursor.getString(updatedAtIdx), cursor.getString(createdAtIdx), cursor.getInt(pageIdx)));
                        }
                        return _res;
                    }
                };
            }
        };
    }

    @Override
    public DataSource.Factory<Integer, Notification> pagingSource() {
        // There is no ORDER BY, so row order within and across pages is whatever SQLite returns.
        return pages("SELECT * FROM Notification");
    }

    @Override
    public DataSource.Factory<Integer, Notification> getAll() {
        // Ordered by the stored page number. Rows that share a page number have no defined order
        // among themselves.
        return pages("SELECT * FROM Notification ORDER BY page ASC");
    }

    /**
     * Common path for statements with no placeholder or one string placeholder. arg is bound to
     * placeholder 1 only when non-null, which is why the statements without a placeholder are run
     * with null.
     */
    private void run(final SharedSQLiteStatement statement, final String arg) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        if (arg != null) {
            _stmt.bindString(1, arg);
        }
        // The statement is acquired and bound before the transaction opens but executed inside it.
        // A failure therefore rolls back and the exception propagates.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release sits in finally after the transaction ends, so the shared statement
            // becomes free again even when executing throws.
            statement.release(_stmt);
        }
    }

    @Override
    public void clear() {
        // Deletes every row, and live data sources are invalidated and reload empty.
        run(__preparedStmtOfClear, null);
    }

    @Override
    public void deleteByKey(final String key) {
        // A null key binds NULL, and id = NULL matches no row.
        __db.assertNotSuspendingTransaction();
        // Spelled out instead of calling run, because run leaves the placeholder unbound for a
        // null argument while this method binds one in both cases.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
        if (key == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, key);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByKey.release(_stmt);
        }
    }

    @Override
    public void invalidate() {
        run(__preparedStmtOfInvalidate, null);
    }

    @Override
    public void markAsRead(final String id) {
        // Only the row with this id changes, and an unknown id updates nothing.
        run(__preparedStmtOfMarkAsRead, id);
    }

    @Override
    public void markAllAsRead() {
        // Marks every stored row as read in one statement.
        run(__preparedStmtOfMarkAllAsRead, null);
    }

    @Override
    public void insert(final Notification obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A single insert in its own transaction. Because of the assertion above, Room rejects
            // this blocking call under a suspending transaction's context.
            __insertionAdapterOfNotification.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<? extends Notification> obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One transaction covers the whole list, so a fetched page is stored all or nothing.
            // An empty list writes nothing.
            __insertionAdapterOfNotification.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final Notification obj) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // The result is 1 when the id exists and 0 otherwise. The caller receives it only
            // after endTransaction in finally has committed.
            _total += __updateAdapterOfNotification.handle(obj);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Notification obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Removes the row with this id. The other fields of obj play no part in the match.
            __deletionAdapterOfNotification.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
