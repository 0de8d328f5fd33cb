/*
 * Records and lists the numbers typed into two input forms, one table for each kind, through
 * suspend calls that Room runs on its own executors. Each insert is a single INSERT OR REPLACE
 * inside a transaction. Each read maps its whole table into a list sorted by updatedAt, newest
 * first. The phone binder and getInputHistory must agree on the three phone columns: one writes
 * the fields that PhoneNumber exposes, the other rebuilds a PhoneNumber from them.
 */
package app.wallet.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory;
import com.eldarel.wallet.datasource.db.cache.entity.PlnInputHistory;
import com.eldarel.wallet.model.PhoneNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for the two input-history tables of CacheDatabase: the phone
 * numbers (PhoneInputHistory, the number flattened into phone_* columns) and the electricity
 * customer numbers (PlnInputHistory) the member typed before. Entering a number again replaces
 * its row, which refreshes updatedAt.
 */
public final class PhoneInputDaoImpl implements PhoneInputDao {
    /**
     * One insertion adapter per table. The reads build their queries on each call instead.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PlnInputHistory> __insertionAdapterOfPlnInputHistory;
    private final EntityInsertionAdapter<PhoneInputHistory> __insertionAdapterOfPhoneInputHistory;

    public PhoneInputDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlnInputHistory = new EntityInsertionAdapter<PlnInputHistory>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PlnInputHistory` (`input`,`updatedAt`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlnInputHistory value) {
                // input is bound with bindString, so it must be non-null. updatedAt is stored as a
                // long.
                stmt.bindString(1, value.getInput());
                stmt.bindLong(2, value.getUpdatedAt());
            }
        };
        this.__insertionAdapterOfPhoneInputHistory = new EntityInsertionAdapter<PhoneInputHistory>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PhoneInputHistory` (`updatedAt`,`phone_dialCode`,`phone_nationalNumber`,`phone_countryCode`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PhoneInputHistory value) {
                stmt.bindLong(1, value.getUpdatedAt());
                // getPhone() is dereferenced and the country code goes through bindString, so both
                // must be non-null. The dial code and national number are stored as integers.
                final PhoneNumber _tmpPhone = value.getPhone();
                stmt.bindLong(2, _tmpPhone.getDialCode());
                stmt.bindLong(3, _tmpPhone.getNationalNumber());
                stmt.bindString(4, _tmpPhone.getCountryCode());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final PlnInputHistory number, final Continuation<? super Unit> $completion) {
        // true sends the write through Room's transaction dispatcher, and the explicit transaction
        // makes the replace atomic. A throw skips setTransactionSuccessful, so nothing is written.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfPlnInputHistory.insert(number);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertInputHistory(final PhoneInputHistory number, final Continuation<? super Unit> $completion) {
        // Follows the same steps as insert but on the phone table; neither adapter touches the
        // other's table.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfPhoneInputHistory.insert(number);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /** Every typed electricity number, the most recently entered first. */
    @Override
    public Object getAllLoyalty(final Continuation<? super List<PlnInputHistory>> $completion) {
        // The sort puts newer entries first: with updatedAt values 200 and 100, the 200 row is at
        // index 0. Entries with equal timestamps have no defined order.
        final String _sql = "SELECT * FROM PlnInputHistory ORDER BY updatedAt DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Cancelling the caller's coroutine cancels this signal, which aborts the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PlnInputHistory>>() {
            @Override
            public List<PlnInputHistory> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    // Sized to the row count, so an empty table gives an empty list.
                    final List<PlnInputHistory> _result = new ArrayList<PlnInputHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // A NULL input column is read as null, so entries returned here can carry
                        // a null input.
                        final String _tmpInput = _cursor.isNull(_cursorIndexOfInput) ? null : _cursor.getString(_cursorIndexOfInput);
                        final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result.add(new PlnInputHistory(_tmpInput, _tmpUpdatedAt));
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the statement in finally returns the pooled
                    // statement even when mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /** Every typed phone number, the most recently entered first. */
    @Override
    public Object getInputHistory(final Continuation<? super List<PhoneInputHistory>> $completion) {
        // Uses the same newest-first ordering by updatedAt as the electricity history.
        final String _sql = "SELECT * FROM PhoneInputHistory ORDER BY updatedAt DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PhoneInputHistory>>() {
            @Override
            public List<PhoneInputHistory> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfDialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_dialCode");
                    final int _cursorIndexOfNationalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_nationalNumber");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_countryCode");
                    final List<PhoneInputHistory> _result = new ArrayList<PhoneInputHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        // Rebuilds the number from its three columns, reading the dial code as an
                        // int and the national number as a long. A NULL country code becomes ""
                        // rather than null, so a row (44, 7700900123, NULL) becomes
                        // PhoneNumber(44, 7700900123, "").
                        final PhoneNumber _tmpPhone = new PhoneNumber(
                                _cursor.getInt(_cursorIndexOfDialCode),
                                _cursor.getLong(_cursorIndexOfNationalNumber),
                                _cursor.isNull(_cursorIndexOfCountryCode) ? "" : _cursor.getString(_cursorIndexOfCountryCode));
                        _result.add(new PhoneInputHistory(_tmpPhone, _tmpUpdatedAt));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
