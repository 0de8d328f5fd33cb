/*
 * Reads and writes BankAccount rows through Room. The constructor prepares an insertion adapter
 * whose SQL and binder turn one BankAccount into an INSERT OR REPLACE statement. insert runs that
 * adapter inside a blocking transaction, and findByUserId runs a one-parameter SELECT as a
 * suspending call. Both methods share the RoomDatabase passed to the constructor, and each lookup
 * acquires and releases its own query object, so nothing else carries over between calls.
 */
package com.eldarel.catalog.datasource.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import dao.BankAccountDao;
import app.miles.BankAccount;

/**
 * Implements BankAccountDao over the BankAccount table, which has at most one row per userId.
 */
public final class BankAccountDao_Impl implements BankAccountDao {
    private final RoomDatabase __db;
    /**
     * Used by every insert call: it supplies the SQL from createQuery and applies bind to each
     * entity passed in.
     */
    private final EntityInsertionAdapter<BankAccount> __insertionAdapterOfBankAccount;

    public BankAccountDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfBankAccount = new EntityInsertionAdapter<BankAccount>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert with an existing userId overwrite that row instead of
                // failing; inserting userId 5 twice leaves one row holding the second call's
                // values.
                return "INSERT OR REPLACE INTO `BankAccount` (`userId`,`bank`,`number`,`accountName`,`phone`,`email`,`imageUrl`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BankAccount bankAccount) {
                // Placeholder positions 1 to 7 follow the column list in createQuery, so
                // reordering one side means reordering the other. userId is widened to long for
                // bindLong, and each text field below becomes SQL NULL when its getter returns
                // null.
                supportSQLiteStatement.bindLong(1, bankAccount.getUserId());
                if (bankAccount.getBank() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, bankAccount.getBank());
                }
                if (bankAccount.getNumber() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, bankAccount.getNumber());
                }
                if (bankAccount.getAccountName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, bankAccount.getAccountName());
                }
                if (bankAccount.getPhone() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, bankAccount.getPhone());
                }
                if (bankAccount.getEmail() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, bankAccount.getEmail());
                }
                if (bankAccount.getImageUrl() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, bankAccount.getImageUrl());
                }
            }
        };
        // The delete-all statement is built but never kept.
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM BankAccount";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // The entity needs no type converters, so the database registers an empty list for this
        // DAO.
        return Collections.emptyList();
    }

    @Override // dao.BankAccountDao
    public Object findByUserId(int userId, Continuation<? super BankAccount> frame) {
        // The 1 is the number of bound arguments. The object comes from Room's shared pool and
        // must be released exactly once, which the finally block below does.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM BankAccount WHERE userId = ?", 1);
        roomSQLiteQueryAcquire.bindLong(1, userId);
        final CancellationSignal cancellationSignalCreateCancellationSignal = DBUtil.createCancellationSignal();
        // false means the query runs without a wrapping transaction. The cancellation signal lets
        // the query stop when the calling coroutine is cancelled, and frame is the continuation
        // that receives the result.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignalCreateCancellationSignal, new Callable<BankAccount>() {
            @Override // java.util.concurrent.Callable
            public BankAccount call() throws Exception {
                Cursor cursorQuery = DBUtil.query(BankAccountDao_Impl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    // Column indexes are looked up by name, so SELECT * works whatever the column
                    // order; a missing column throws instead of reading the wrong data.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "bank");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "number");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "accountName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "phone");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "email");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "imageUrl");
                    BankAccount bankAccount = null;
                    // Only the first row is read, because the primary key allows at most one. With
                    // no matching row, for example an unknown userId, null is returned.
                    if (cursorQuery.moveToFirst()) {
                        bankAccount = new BankAccount(cursorQuery.getInt(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5), cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6), cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7));
                    }
                    return bankAccount;
                } finally {
                    // The cursor is closed before release returns the query to the pool, and both
                    // steps run even if reading the cursor throws.
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, frame);
    }

    @Override // dao.BankAccountDao
    public void insert(final BankAccount bankAccount) {
        // Room throws here if this is called inside a suspending transaction, because this call
        // blocks the thread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBankAccount.insert(bankAccount);
            // Marking success before endTransaction is what commits the insert. If insert throws,
            // this step is skipped and endTransaction rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
