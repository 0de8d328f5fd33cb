/*
 * Stores and reads Store rows through Room. The constructor prepares an INSERT OR REPLACE adapter
 * whose bind maps a Store's ten fields to placeholders and turns null fields into SQL NULL.
 * insertAll runs that adapter over a whole list in one transaction on Room's coroutine executor.
 * observeByGroup returns LiveData that re-runs a brand-filtered query whenever the Store table is
 * invalidated, so rows written by insertAll reach its observers. One query statement is shared by
 * all those re-runs and is released only when its callable is finalized.
 */
package app.wallet.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for the Store table of CacheDatabase (stores accepting a card),
 * observed per brand.
 */
public final class StoreDaoImpl implements StoreDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Store> __insertionAdapterOfStore;

    public StoreDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStore = new EntityInsertionAdapter<Store>(__db) {
            @Override
            public String createQuery() {
                // The column order fixes the bind indexes, from id at 1 to brand at 10. A row that
                // conflicts with an existing one replaces it instead of failing.
                return "INSERT OR REPLACE INTO `Store` (`id`,`sId`,`active`,`address`,`coordinate`,`distance`,`latitude`,`location`,`longitude`,`brand`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Store value) {
                // id and sId are bound directly. Every other column has a null branch that binds
                // NULL.
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getSId());
                if (value.getActive() == null) {
                    stmt.bindNull(3);
                } else {
                    // The Boolean is stored as an integer: true becomes 1, false becomes 0, and
                    // null becomes NULL. observeByGroup maps any nonzero value back to true.
                    stmt.bindLong(3, value.getActive() ? 1 : 0);
                }
                bindString(stmt, 4, value.getAddress());
                bindString(stmt, 5, value.getCoordinate());
                if (value.getDistance() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getDistance());
                }
                bindString(stmt, 7, value.getLatitude());
                bindString(stmt, 8, value.getLocation());
                bindString(stmt, 9, value.getLongitude());
                bindString(stmt, 10, value.getBrand());
            }
        };
    }

    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    /**
     * A shared helper so that every nullable text column binds NULL instead of passing null to
     * bindString.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public LiveData<List<Store>> observeByGroup(final String group) {
        // Takes a statement from Room's pool with room for one argument. It is bound only here, so
        // every re-query of this LiveData filters by the same group value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Store WHERE brand = ?", 1);
        _statement.bindString(1, group);
        // The LiveData observes the "Store" table. While it has active observers, any committed
        // change to that table re-runs call() in the background. The false argument means the
        // query is not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Store"}, false, new Callable<List<Store>>() {
            @Override
            public List<Store> call() throws Exception {
                // The cursor is read directly, without being copied first, and with no
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name once per query, so the column order of SELECT
                    // * does not matter. A missing column throws instead of returning -1.
                    final int idIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int sIdIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "sId");
                    final int activeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    final int addressIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int coordinateIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinate");
                    final int distanceIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int latitudeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int locationIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int longitudeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int brandIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
                    // The list is sized to the row count. No matching rows gives an empty list,
                    // never null.
                    final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Nullable columns are checked with isNull first, because getInt and
                        // getDouble return 0 for NULL. For example, a stored 0 in active becomes
                        // false, while a NULL stays null.
                        _result.add(new Store(_cursor.getInt(idIdx), _cursor.getString(sIdIdx),
                                _cursor.isNull(activeIdx) ? null : _cursor.getInt(activeIdx) != 0,
                                _cursor.getString(addressIdx), _cursor.getString(coordinateIdx),
                                _cursor.isNull(distanceIdx) ? null : _cursor.getDouble(distanceIdx),
                                _cursor.getString(latitudeIdx), _cursor.getString(locationIdx),
                                _cursor.getString(longitudeIdx), _cursor.getString(brandIdx)));
                    }
                    return _result;
                } finally {
                    // The finally block closes the cursor even when building a Store throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement goes back only when this callable is garbage collected,
                // because the LiveData may run call() again at any time before that.
                _statement.release();
            }
        });
    }

    @Override
    public Object insertAll(final List<Store> list, final Continuation<? super Unit> continuation) {
        // Passing true runs the callable in Room's transaction context. The caller suspends until
        // the write is done and gets Unit through the continuation.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole list commits together or not at all. An empty list writes nothing.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfStore.insert(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
