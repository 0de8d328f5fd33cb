/*
 * Stores and looks up card numbers through suspend calls that Room runs off the calling coroutine.
 * The constructor builds one prepared-statement adapter for each kind of write. insert, update and
 * delete each wrap their adapter in a transaction that commits only when the statement returns.
 * getByCardNumber runs a cancellable read and maps at most the first matching row. Every statement
 * binds the number with bindString, so a CardNumber must carry a non-null number.
 */
package app.wallet.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.CardNumber;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for the ExpiredSubscription table of CacheDatabase: the numbers
 * of cards whose subscription has expired (one column, the primary key).
 */
public final class ExpiredSubscriptionDaoImpl implements ExpiredSubscriptionDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CardNumber> __insertionAdapterOfCardNumber;
    private final EntityDeletionOrUpdateAdapter<CardNumber> __deletionAdapterOfCardNumber;
    private final EntityDeletionOrUpdateAdapter<CardNumber> __updateAdapterOfCardNumber;

    public ExpiredSubscriptionDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE makes inserting a number that is already stored replace that row
        // instead of failing, so inserting the same number twice leaves one row.
        this.__insertionAdapterOfCardNumber = new EntityInsertionAdapter<CardNumber>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ExpiredSubscription` (`number`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardNumber value) {
                stmt.bindString(1, value.getNumber());
            }
        };
        // The same number is bound to both the SET and the WHERE placeholder, so the row is found
        // by its key and rewritten with an equal value. OR ABORT makes a constraint conflict throw
        // instead of being skipped.
        this.__updateAdapterOfCardNumber = new EntityDeletionOrUpdateAdapter<CardNumber>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `ExpiredSubscription` SET `number` = ? WHERE `number` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardNumber value) {
                stmt.bindString(1, value.getNumber());
                stmt.bindString(2, value.getNumber());
            }
        };
        this.__deletionAdapterOfCardNumber = new EntityDeletionOrUpdateAdapter<CardNumber>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ExpiredSubscription` WHERE `number` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardNumber value) {
                stmt.bindString(1, value.getNumber());
            }
        };
    }

    /**
     * Empty because the only column bound or read here is a plain string, so no type converter is
     * involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getByCardNumber(final String number, final Continuation<? super CardNumber> continuation) {
        // A pooled query with one argument slot. It must be released exactly once, which the
        // finally block below does after the cursor has been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ExpiredSubscription where number == ?", 1);
        _statement.bindString(1, number);
        // When the calling coroutine is cancelled, Room cancels this signal and aborts the running
        // query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read runs without a transaction. The callable's return value, a
        // CardNumber or null, resumes the continuation.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CardNumber>() {
            @Override
            public CardNumber call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Only the first row is mapped, and since number is the key at most one row
                    // can match. For example, looking up "1234" in an empty table makes
                    // moveToFirst return false, so the result is null.
                    if (_cursor.moveToFirst()) {
                        return new CardNumber(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "number")));
                    }
                    return null;
                } finally {
                    // The cursor is closed before the statement goes back to the pool, whether
                    // mapping succeeded or threw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final CardNumber number, final Continuation<? super Unit> continuation) {
        // true routes the write through Room's transaction dispatcher, and the explicit begin and
        // end below make the single statement atomic.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCardNumber.insert(number);
                    // Without this mark, endTransaction rolls back. An exception from insert skips
                    // the mark, so a failed write leaves the table unchanged and the exception
                    // reaches the caller.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final CardNumber number, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns the number of rows affected, which is 0 when the number is
                    // not stored. The count is dropped because the suspend function returns Unit.
                    __updateAdapterOfCardNumber.handle(number);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final CardNumber number, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Removes the row whose number matches. A number that is not in the table
                    // deletes nothing and does not fail.
                    __deletionAdapterOfCardNumber.handle(number);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
