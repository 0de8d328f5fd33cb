/*
 * Reads and replaces the country-code table through Room. Each operation is reachable under two
 * names, because getAll and insertAll only call observeCountries and saveCountries. Reads are
 * LiveData that refresh when the table changes. Writes block the caller and run in a single
 * transaction.
 */
package app.wallet.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.CountryCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access implementation for the CountryCode table of CacheDatabase (calling codes,
 * keyed by region code).
 */
public final class CountryCodeDaoImpl implements CountryCodeDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CountryCode> __insertionAdapterOfCountryCode;

    public CountryCodeDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // With INSERT OR REPLACE, a saved list overwrites matching stored rows instead of failing.
        // All three values are bound with bindString, without a null check.
        this.__insertionAdapterOfCountryCode = new EntityInsertionAdapter<CountryCode>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CountryCode` (`code`,`name`,`dial_code`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CountryCode value) {
                stmt.bindString(1, value.getCode());
                stmt.bindString(2, value.getName());
                stmt.bindString(3, value.getDialCode());
            }
        };
    }

    /**
     * No converter classes for Room to supply, because every column is read and written as plain
     * text.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LiveData<List<CountryCode>> observeCountries() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CountryCode", 0);
        // While observed, the LiveData reruns the query whenever Room invalidates the CountryCode
        // table, so a later saveCountries reaches current observers.
        return __db.getInvalidationTracker().createLiveData(new String[]{"CountryCode"}, false, new Callable<List<CountryCode>>() {
            @Override
            public List<CountryCode> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int codeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int nameIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int dialCodeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_code");
                    final List<CountryCode> _result = new ArrayList<CountryCode>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new CountryCode(_cursor.getString(codeIdx), _cursor.getString(nameIdx), _cursor.getString(dialCodeIdx)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query to Room when the Callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void saveCountries(final List<CountryCode> item) {
        // Room throws here when the calling thread is inside a suspending transaction, because
        // this blocking write would run outside that transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so a failing row leaves none of the list
            // saved.
            __insertionAdapterOfCountryCode.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Each call builds a separate LiveData over the same query.
     */
    @Override
    public LiveData<List<CountryCode>> getAll() {
        return observeCountries();
    }

    @Override
    public void insertAll(final List<CountryCode> item) {
        saveCountries(item);
    }
}
