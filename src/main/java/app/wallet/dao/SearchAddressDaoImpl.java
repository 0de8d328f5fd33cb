/*
 * Stores and reads searched addresses in a Room database through the `SearchAddress` table. The
 * constructor builds one insertion adapter on the shared `RoomDatabase`, so it must run before
 * either query method. `insertAddress` writes one row inside a transaction. `getAllCustomers`
 * reads every row, newest `createdAt` first. Both are suspending calls: they hand a `Callable` to
 * `CoroutinesRoom.execute` and return its `Object` result in place of a direct value. Null entity
 * fields become SQL NULL on write and come back as null on read.
 */
package app.wallet.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.SearchAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SearchAddressDaoImpl implements SearchAddressDao {
    private final EntityInsertionAdapter<SearchAddress> insertionAdapter;
    private final RoomDatabase database;

    public SearchAddressDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SearchAddress>(database) {
            @Override
            public String createQuery() {
                // Because of OR REPLACE, a row that conflicts on a unique or primary key is
                // deleted and replaced instead of the insert failing, so saving the same address
                // again overwrites it.
                return "INSERT OR REPLACE INTO `SearchAddress` (`id`,`placeName`,`address`,`createdAt`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchAddress entity) {
                // Placeholders 1 to 4 follow the column order in `createQuery`, so reordering
                // either side breaks the mapping; each null getter binds SQL NULL.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getPlaceName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPlaceName());
                }
                if (entity.getAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAddress());
                }
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(4);
                } else {
                    // `createdAt` is a boxed `Long` and is unboxed only on this non-null branch,
                    // which avoids a `NullPointerException`.
                    statement.bindLong(4, entity.getCreatedAt());
                }
            }
        };
        // Delete-all statement; created but never stored or used.
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM SearchAddress";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAddress(final SearchAddress searchAddress, Continuation<? super Unit> continuation) {
        // The `true` argument asks Room to run the `Callable` in a transaction context; the
        // explicit begin/end inside still decides commit or rollback.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If `insert` throws, `endTransaction` runs without `setTransactionSuccessful` and
                // the insert is rolled back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(searchAddress);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllCustomers(Continuation<? super List<SearchAddress>> continuation) {
        // The query has zero bind arguments; it comes from Room's pool and must be released after
        // use, which happens in the `finally` block.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM SearchAddress ORDER by createdAt DESC", 0);
        // The signal is passed to `execute` so that cancelling the calling coroutine can abort the
        // running query.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<SearchAddress>>() {
            @Override
            public List<SearchAddress> call() throws Exception {
                final Cursor cursor = DBUtil.query(database, sql, false, null);
                try {
                    // Column indexes are looked up once before the loop; a missing column throws
                    // here instead of producing wrong data.
                    final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int placeNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "placeName");
                    final int addressIdx = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    final int createdAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    final List<SearchAddress> list = new ArrayList<SearchAddress>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        final String id;
                        if (cursor.isNull(idIdx)) {
                            id = null;
                        } else {
                            id = cursor.getString(idIdx);
                        }
                        final String placeName;
                        if (cursor.isNull(placeNameIdx)) {
                            placeName = null;
                        } else {
                            placeName = cursor.getString(placeNameIdx);
                        }
                        final String address;
                        if (cursor.isNull(addressIdx)) {
                            address = null;
                        } else {
                            address = cursor.getString(addressIdx);
                        }
                        // `createdAt` is not a constructor argument, so it is set afterwards, and
                        // a NULL column stays null.
                        final SearchAddress item = new SearchAddress(id, placeName, address);
                        if (cursor.isNull(createdAtIdx)) {
                            item.setCreatedAt(null);
                        } else {
                            item.setCreatedAt(Long.valueOf(cursor.getLong(createdAtIdx)));
                        }
                        list.add(item);
                    }
                    return list;
                } finally {
                    // The cursor is closed before the query object goes back to the pool, and this
                    // also runs when mapping throws.
                    cursor.close();
                    sql.release();
                }
            }
        }, continuation);
    }
}
