/*
 * Reads and writes ClaimGarmeVio rows through blocking calls, not suspend functions. The
 * constructor builds three adapters: insertion and update both fill the nine columns through
 * bindClaim, while deletion and update find a row by its (mId, number) pair. Both lookups bind
 * their arguments and then hand the statement to readFirst, which maps at most one row and frees
 * the statement. Each write first asserts it is not running inside a suspending transaction, then
 * runs in its own transaction, so a write that throws rolls back.
 */
package app.member;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import pending.PendingRepository;

/**
 * Room data-access implementation for the ClaimGarmeVio table of AppDatabase. The primary key is
 * the pair (mId, number); inserts replace an existing row with the same pair.
 */
public final class PendingDaoImpl implements PendingRepository.PendingDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ClaimGarmeVio> __insertionAdapterOfClaimGarmeVio;
    private final EntityDeletionOrUpdateAdapter<ClaimGarmeVio> __deletionAdapterOfClaimGarmeVio;
    private final EntityDeletionOrUpdateAdapter<ClaimGarmeVio> __updateAdapterOfClaimGarmeVio;

    public PendingDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfClaimGarmeVio = new EntityInsertionAdapter<ClaimGarmeVio>(__db) {
            @Override
            public String createQuery() {
                // The order of the column list fixes placeholder positions 1 to 9, which bindClaim
                // fills in the same order.
                return "INSERT OR REPLACE INTO `ClaimGarmeVio` (`cardId`,`code`,`expiredAt`,`id`,`mId`,`number`,`cardNumber`,`isClaimedSuccess`,`isRead`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ClaimGarmeVio value) {
                bindClaim(stmt, value);
            }
        };
        this.__deletionAdapterOfClaimGarmeVio = new EntityDeletionOrUpdateAdapter<ClaimGarmeVio>(__db) {
            @Override
            public String createQuery() {
                // Only the key pair is bound. Every other field of the passed object is ignored
                // when deleting.
                return "DELETE FROM `ClaimGarmeVio` WHERE `mId` = ? AND `number` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ClaimGarmeVio value) {
                stmt.bindString(1, value.getMId());
                stmt.bindString(2, value.getNumber());
            }
        };
        this.__updateAdapterOfClaimGarmeVio = new EntityDeletionOrUpdateAdapter<ClaimGarmeVio>(__db) {
            @Override
            public String createQuery() {
                // Positions 1 to 9 take the new values and positions 10 and 11 the WHERE key.
                // Because mId and number come from the same object in both places, an update
                // rewrites the row in place without moving its key. OR ABORT makes a constraint
                // conflict fail the statement.
                return "UPDATE OR ABORT `ClaimGarmeVio` SET `cardId` = ?,`code` = ?,`expiredAt` = ?,`id` = ?,`mId` = ?,`number` = ?,`cardNumber` = ?,`isClaimedSuccess` = ?,`isRead` = ? WHERE `mId` = ? AND `number` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ClaimGarmeVio value) {
                bindClaim(stmt, value);
                stmt.bindString(10, value.getMId());
                stmt.bindString(11, value.getNumber());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * expiredAt is the only field that gets a null check: a null value is stored as SQL NULL
     * through bindNull. Every other string field goes straight to bindString.
     */
    private static void bindClaim(SupportSQLiteStatement stmt, ClaimGarmeVio value) {
        stmt.bindLong(1, value.getCardId());
        stmt.bindString(2, value.getCode());
        if (value.getExpiredAt() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getExpiredAt());
        }
        stmt.bindLong(4, value.getId());
        stmt.bindString(5, value.getMId());
        stmt.bindString(6, value.getNumber());
        stmt.bindString(7, value.getCardNumber());
        // Booleans are stored as integers, true as 1 and false as 0. readFirst turns them back
        // with != 0, so any nonzero value reads as true.
        stmt.bindLong(8, value.isClaimedSuccess() ? 1 : 0);
        stmt.bindLong(9, value.isRead() ? 1 : 0);
    }

    /**
     * Callers must pass a freshly acquired statement and must not touch it afterwards, because the
     * finally block releases it back to Room's pool. An empty result returns null.
     */
    private ClaimGarmeVio readFirst(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // The constructor arguments follow the column order of the table.
            // getColumnIndexOrThrow throws if a column is absent from the result, rather than
            // reading a wrong index.
            return new ClaimGarmeVio(
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "cardId")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "code")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "expiredAt")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "mId")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "number")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isClaimedSuccess")) != 0,
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isRead")) != 0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ClaimGarmeVio findEgift(final String mId, final String number) {
        // Both values must match. Since the pair is the key, this finds one row or none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ClaimGarmeVio WHERE mId = ? AND number = ?", 2);
        _statement.bindString(1, mId);
        _statement.bindString(2, number);
        return readFirst(_statement);
    }

    @Override
    public ClaimGarmeVio findCard(final String number) {
        // Several rows can share a cardNumber. Sorting by rowid descending with LIMIT 1 returns
        // the one with the highest rowid, for example rowid 7 over rowid 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ClaimGarmeVio WHERE cardNumber = ? ORDER BY rowid DESC LIMIT 1", 1);
        _statement.bindString(1, number);
        return readFirst(_statement);
    }

    @Override
    public void insert(final ClaimGarmeVio obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfClaimGarmeVio.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<? extends ClaimGarmeVio> obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a failure partway through rolls
            // back every row. An empty list commits nothing.
            __insertionAdapterOfClaimGarmeVio.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final ClaimGarmeVio obj) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed: 0 when no row has the object's (mId,
            // number), 1 when one does.
            _total += __updateAdapterOfClaimGarmeVio.handle(obj);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ClaimGarmeVio obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of deleted rows is discarded, so deleting a row that is absent simply does
            // nothing.
            __deletionAdapterOfClaimGarmeVio.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
