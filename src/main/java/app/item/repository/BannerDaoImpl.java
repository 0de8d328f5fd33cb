/*
 * Lets a caller record a banner as shown, look up whether it is recorded, and clear every record.
 * Each of the three operations is a suspend call: its work is wrapped in a Callable and handed to
 * CoroutinesRoom.execute with the caller's Continuation, so the calling coroutine resumes with the
 * result once the database work finishes. The two writes run inside a transaction. The read runs
 * outside one and can be cancelled. The insertion adapter is built once in the constructor and
 * reused by every markShown call.
 */
package app.item.repository;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.member.ShownBanner;
import banner.BannerDao;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for the ShownBanner table of AppDatabase: the ids of banners
 * already shown.
 */
public final class BannerDaoImpl implements BannerDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ShownBanner> __insertionAdapterOfShownBanner;

    public BannerDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // OR REPLACE makes an insert that conflicts with an existing row replace that row instead
        // of aborting, so marking the same banner twice does not fail.
        this.__insertionAdapterOfShownBanner = new EntityInsertionAdapter<ShownBanner>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ShownBanner` (`id`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ShownBanner value) {
                // The single placeholder is 1-based, so the banner's id goes to index 1.
                stmt.bindString(1, value.getId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object markShown(final ShownBanner banner, final Continuation<? super Unit> continuation) {
        // The true flag tells Room the block opens a transaction, so it is dispatched on the
        // database's transaction executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
                // finally rolls the transaction back, so nothing is half-written.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfShownBanner.insert(banner);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object refreshBanners(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The DELETE has no WHERE clause, so it empties the whole table. Afterwards
                // fetchBanner returns null for every id.
                final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM ShownBanner");
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object fetchBanner(final String bannerId, final Continuation<? super ShownBanner> continuation) {
        // The 1 is the number of arguments the query takes. The pooled statement is released in
        // the finally block of the Callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ShownBanner WHERE id = ?", 1);
        _statement.bindString(1, bannerId);
        // The signal lets Room abort the running query when the awaiting coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ShownBanner>() {
            @Override
            public ShownBanner call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Only the first matching row is read. With no match the coroutine resumes
                    // with null, which tells the caller the banner is not recorded.
                    if (_cursor.moveToFirst()) {
                        return new ShownBanner(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
                    }
                    return null;
                } finally {
                    // The cursor is closed before the statement goes back to Room's pool. Both
                    // steps happen even when mapping the row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
