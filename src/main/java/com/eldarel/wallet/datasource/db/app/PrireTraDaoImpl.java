/*
 * Reads and writes the PrireTra table for ItemRepository through Room. Writes go through insert,
 * which writes a list of rows in one transaction and replaces clashing rows, and deleteAll, which
 * empties the table with one shared statement. Reads build a RoomSQLiteQuery, wrap it with reader,
 * and hand it to Room so that the returned Flow or LiveData runs the query again each time the
 * PrireTra table changes. Every read maps its cursor through readAll and orders rows by the
 * `index` column.
 */
package com.eldarel.wallet.datasource.db.app;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.item.repository.ItemRepository;
import app.member.PrireTra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data-access implementation for the PrireTra table of CacheDatabase (open memberships a user
 * can discover and join), listed in their `index` order.
 */
public final class PrireTraDaoImpl implements ItemRepository {
    /**
     * The tables the invalidation tracker watches: any write to PrireTra makes every observed
     * query in this class run again.
     */
    private static final String[] TABLES = new String[]{"PrireTra"};

    private final RoomDatabase __db;
    /**
     * INSERT OR REPLACE: a row that clashes with an existing key deletes the old row and writes
     * the new one instead of failing.
     */
    private final EntityInsertionAdapter<PrireTra> __insertionAdapterOfPrireTra;
    /**
     * Compiled once and reused by deleteAll; each acquire must be paired with a release, or the
     * shared statement stays locked to one caller.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    public PrireTraDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPrireTra = new EntityInsertionAdapter<PrireTra>(__db) {
            @Override
            public String createQuery() {
                // The 17 placeholders are filled by position in bind below, so the column list,
                // the bind indexes and readAll must change together.
                return "INSERT OR REPLACE INTO `PrireTra` (`id`,`countryCode`,`categoryId`,`categoryName`,`iconUrl`,`isLocked`,`isSubscription`,`merchantName`,`programId`,`programName`,`subscriptionPriceTag`,`updatedAt`,`createdAt`,`registered`,`index`,`customerBenefit`,`distance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrireTra value) {
                stmt.bindLong(1, value.getId());
                bindString(stmt, 2, value.getCountryCode());
                stmt.bindLong(3, value.getCategoryId());
                // categoryName goes straight to stmt.bindString, without the null branch of the
                // bindString helper, so the rows inserted must carry a category name.
                stmt.bindString(4, value.getCategoryName());
                bindString(stmt, 5, value.getIconUrl());
                // Booleans are stored as 1 or 0; readAll turns any non-zero value back into true.
                stmt.bindLong(6, value.isLocked() ? 1 : 0);
                stmt.bindLong(7, value.isSubscription() ? 1 : 0);
                bindString(stmt, 8, value.getMerchantName());
                bindString(stmt, 9, value.getProgramId());
                bindString(stmt, 10, value.getProgramName());
                bindString(stmt, 11, value.getSubscriptionPriceTag());
                bindString(stmt, 12, value.getUpdatedAt());
                bindString(stmt, 13, value.getCreatedAt());
                // registered is a nullable Boolean: null is stored as NULL rather than 0, so
                // readAll can return null instead of false.
                if (value.getRegistered() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getRegistered() ? 1 : 0);
                }
                stmt.bindLong(15, value.getIndex());
                bindString(stmt, 16, value.getCustomerBenefit());
                // A missing distance is stored as NULL, not 0.0, and readAll reads it back as
                // null.
                if (value.getDistance() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindDouble(17, value.getDistance());
                }
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM PrireTra";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Turns a null String into an explicit NULL, because the statement's bindString does not take
     * null.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Column indexes are looked up by name once, before the loop, so the column order of SELECT *
     * does not matter; a column missing from the cursor makes getColumnIndexOrThrow throw. The
     * list is presized to the cursor's row count.
     */
    private static List<PrireTra> readAll(Cursor cursor) {
        final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int countryCodeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
        final int categoryIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
        final int categoryNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
        final int iconUrlIdx = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
        final int isLockedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
        final int isSubscriptionIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscription");
        final int merchantNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "merchantName");
        final int programIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "programId");
        final int programNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "programName");
        final int priceTagIdx = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionPriceTag");
        final int updatedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
        final int createdAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int registeredIdx = CursorUtil.getColumnIndexOrThrow(cursor, "registered");
        final int indexIdx = CursorUtil.getColumnIndexOrThrow(cursor, "index");
        final int customerBenefitIdx = CursorUtil.getColumnIndexOrThrow(cursor, "customerBenefit");
        final int distanceIdx = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
        final List<PrireTra> result = new ArrayList<PrireTra>(cursor.getCount());
        while (cursor.moveToNext()) {
            // Arguments follow the PrireTra constructor's order; NULL in registered or distance
            // becomes null through the isNull checks.
            result.add(new PrireTra(cursor.getInt(idIdx), cursor.getString(countryCodeIdx),
                    cursor.getInt(categoryIdIdx), cursor.getString(categoryNameIdx), cursor.getString(iconUrlIdx),
                    cursor.getInt(isLockedIdx) != 0, cursor.getInt(isSubscriptionIdx) != 0,
                    cursor.getString(merchantNameIdx), cursor.getString(programIdIdx), cursor.getString(programNameIdx),
                    cursor.getString(priceTagIdx), cursor.getString(updatedAtIdx), cursor.getString(createdAtIdx),
                    cursor.isNull(registeredIdx) ? null : cursor.getInt(registeredIdx) != 0,
                    cursor.getInt(indexIdx), cursor.getString(customerBenefitIdx),
                    cursor.isNull(distanceIdx) ? null : cursor.getDouble(distanceIdx)));
        }
        return result;
    }

    /**
     * Builds the Callable Room runs each time the query is evaluated. Each call opens a fresh
     * cursor and closes it, while the statement lives as long as the Flow or LiveData holds the
     * Callable, and goes back to Room's pool only in finalize.
     */
    private Callable<List<PrireTra>> reader(final RoomSQLiteQuery _statement) {
        return new Callable<List<PrireTra>>() {
            @Override
            public List<PrireTra> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readAll(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        };
    }

    @Override
    public void insert(final List<PrireTra> items) {
        // A null list returns without touching the database; an empty list opens a transaction
        // that writes nothing.
        if (items == null) {
            return;
        }
        // This call blocks the thread, so Room first checks that it is not running inside a
        // suspending transaction it could not join.
        __db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction: if any row throws, endTransaction runs
        // without setTransactionSuccessful and every row of the list is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPrireTra.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** The membership screen's tabs (MembershipViewModel.categories): the first program of each category. */
    @Override
    public Flow<List<PrireTra>> observeAll() {
        // The subquery picks the lowest index in each category. Example: rows (index 1, category
        // 5), (index 2, category 5) and (index 3, category 7) give MIN values 1 and 3, so the rows
        // with index 1 and 3 come back. Two rows sharing that minimum index would both be
        // returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PrireTra WHERE `index` IN"
            + " (SELECT MIN(`index`) FROM PrireTra GROUP BY categoryId) ORDER BY `index` ASC", 0);
        // false means the query runs outside a transaction; the Flow emits when collected and
        // again after every change to TABLES.
        return CoroutinesRoom.createFlow(__db, false, TABLES, reader(_statement));
    }

    @Override
    public LiveData<List<PrireTra>> observeById(final int id) {
        // Filters on categoryId, not on the row's id column.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PrireTra WHERE categoryId = ? ORDER BY `index` ASC", 1);
        _statement.bindLong(1, id);
        return __db.getInvalidationTracker().createLiveData(TABLES, false, reader(_statement));
    }

    @Override
    public LiveData<List<PrireTra>> observeByIds(final int[] ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM PrireTra WHERE categoryId IN (");
        // Adds one ? per id; an empty array gives IN (), which SQLite accepts and which matches no
        // rows.
        StringUtil.appendPlaceholders(_stringBuilder, ids.length);
        _stringBuilder.append(") ORDER BY `index` ASC");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.length);
        // Arguments are 1-based, so ids[0] binds to placeholder 1.
        int _argIndex = 1;
        for (int _item : ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        return __db.getInvalidationTracker().createLiveData(TABLES, false, reader(_statement));
    }

    /** The membership search (PrireTraRepo.getRowsByQuery): the text anywhere in the program, merchant or category name. */
    @Override
    public LiveData<List<PrireTra>> observeByCategory(final String category) {
        // ?1 is used three times but bound once. SQLite's LIKE ignores ASCII case, and a % or _ in
        // the text acts as a wildcard. Example: "cof" matches a programName of "Coffee Club".
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PrireTra WHERE programName LIKE '%' || ?1 || '%' OR merchantName LIKE '%' || ?1 || '%'"
            + " OR categoryName LIKE '%' || ?1 || '%' ORDER BY `index` ASC", 1);
        _statement.bindString(1, category);
        return __db.getInvalidationTracker().createLiveData(TABLES, false, reader(_statement));
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally after
        // endTransaction, so it is unlocked even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAll.release(_stmt);
        }
    }
}
