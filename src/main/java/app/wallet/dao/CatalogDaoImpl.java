/*
 * Stores and reads a program's catalog categories through Room. Writes use the insertion adapter
 * and two pooled statements built once in the constructor, and each write method wraps its work in
 * a Callable that CoroutinesRoom.execute runs inside a database transaction before it resumes the
 * suspended caller. Reads return LiveData that reruns one bound query whenever Room reports a
 * change to the Category table. Each row is turned back into a CategoryEntity through the shared
 * converters instance, which also encodes catalogType and type to strings on write.
 */
package app.wallet.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallet.converters.WalletTypeConverters;
import catalog.CatalogType;
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType;
import com.eldarel.wallet.datasource.db.cache.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for the Category table of CacheDatabase: a program's catalog
 * categories per catalog (redeem or buy). The "key" of the DAO is the program id and its
 * "category" the catalog type's value, as CatalogRepo calls it.
 */
public final class CatalogDaoImpl implements CategoryDao {
    private final RoomDatabase __db;
    /**
     * The insert binding and the read mapping both use this one converters instance, so a value
     * encoded on write is decoded by the same instance on read.
     */
    private final WalletTypeConverters __converters = new WalletTypeConverters();
    /**
     * Built once and reused. With INSERT OR REPLACE, a row that clashes with a stored key is
     * deleted and written again rather than failing the batch.
     */
    private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;
    /**
     * Compiled statements reused across calls: each use acquires one, binds fresh arguments and
     * releases it in a finally block so the next call can take it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;
    private final SharedSQLiteStatement __preparedStmtOfUpdateByKey;

    public CatalogDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Category` (`programId`,`id`,`label`,`name`,`position`,`catalogType`,`type`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
                // Parameter numbers follow the column list in createQuery: programId 1, id 2,
                // label 3 (from the display name), name 4, position 5, catalogType 6, type 7.
                // programId, id and position are bound without a null check.
                stmt.bindString(1, value.getProgramId());
                stmt.bindLong(2, value.getId());
                // bindString does not accept null, so a missing display name or name is bound as
                // SQL NULL instead.
                if (value.getDisplayName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDisplayName());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                stmt.bindLong(5, value.getPosition());
                // catalogType and type are stored as the strings the converters produce, and a
                // null from either converter is written as NULL.
                final String _tmp = __converters.encodeDiscountAmount(value.getCatalogType());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                final String _tmp_1 = __converters.encodeCardType(value.getType());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
            }
        };
        this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on both program and catalog, so the program's categories in any other
                // catalog stay.
                return "DELETE FROM Category WHERE programId = ? AND catalogType = ?";
            }
        };
        // Its SQL has no catalogType condition, so it rewrites every category of the program,
        // whatever catalog the category is in now.
        this.__preparedStmtOfUpdateByKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE Category SET catalogType = ? WHERE programId = ?";
            }
        };
    }

    /**
     * Lists no converter classes for Room to supply; this DAO builds its own converters instance
     * in the field above.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final CategoryEntity[] obj, final Continuation<? super long[]> $completion) {
        // Running the insert inside the Callable lets Room execute it away from the caller and
        // then resume the suspended coroutine with the row-id array.
        return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
            @Override
            public long[] call() throws Exception {
                // The whole array goes in one transaction: if any row fails, endTransaction runs
                // without the success mark and none of the rows are kept.
                __db.beginTransaction();
                try {
                    final long[] _result = __insertionAdapterOfCategoryEntity.insertAndReturnIdsArray(obj);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /** The categories of program [key] in catalog [category], in their display order. */
    @Override
    public LiveData<List<CategoryEntity>> observeCategories(final String key, final String category) {
        // Rows come back sorted by position in ascending order, so stored positions 3, 1, 2 are
        // delivered as 1, 2, 3.
        final String _sql = "SELECT * FROM Category WHERE programId = ? AND catalogType = ? ORDER BY position";
        // Taken from Room's query pool with two arguments and bound only once. Every rerun of the
        // LiveData reuses these bindings, so watching another program or catalog needs a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, key);
        _statement.bindString(2, category);
        // While observed, the LiveData reruns the Callable each time Room invalidates the Category
        // table, including after the insert, delete and update methods in this class.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Category"}, false, new Callable<List<CategoryEntity>>() {
            @Override
            public List<CategoryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so their order in SELECT * does not matter,
                    // and a missing column throws instead of reading the wrong one.
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfCatalogType = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogType");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // label and name are nullable text. Each is checked with isNull first and
                        // passed on as null.
                        final String _tmpLabel = _cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel);
                        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        final int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        final CatalogType _tmpCatalogType = __converters.decodeDiscountAmount(
                                _cursor.isNull(_cursorIndexOfCatalogType) ? null : _cursor.getString(_cursorIndexOfCatalogType));
                        CardDetailType _tmpType = __converters.decodeCardType(
                                _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                        // When the stored type is NULL, or the converter returns null for it, the
                        // type comes from CategoryEntity.fromName applied to the row's name.
                        if (_tmpType == null) {
                            _tmpType = CategoryEntity.fromName(_tmpName);
                        }
                        _result.add(new CategoryEntity(_tmpProgramId, _tmpId, _tmpLabel, _tmpName, _tmpPosition, _tmpCatalogType, _tmpType));
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is freed even when a column lookup throws.
                    _cursor.close();
                }
            }

            // Returns the pooled query to Room only when the Callable is garbage collected,
            // because the LiveData may rerun it at any time before then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object deleteByKey(final String key, final String category, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The arguments are bound before the transaction starts: 1 is the program id and 2
                // the catalog value.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
                _stmt.bindString(1, key);
                _stmt.bindString(2, category);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // This runs whether or not the delete threw, so the statement always goes back
                    // to the pool. Without setTransactionSuccessful, the delete is rolled back.
                    __db.endTransaction();
                    __preparedStmtOfDeleteByKey.release(_stmt);
                }
            }
        }, $completion);
    }

    /** Moves every category of program [key] to catalog [category]. */
    @Override
    public Object updateByKey(final String key, final String category, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByKey.acquire();
                // The binding order is the reverse of the parameter order because SET comes before
                // WHERE in the SQL: 1 takes the new catalog value and 2 the program id.
                _stmt.bindString(1, category);
                _stmt.bindString(2, key);
                __db.beginTransaction();
                try {
                    // Afterwards, a deleteByKey with the program's old catalog value matches no
                    // rows, because every row of that program now carries the new value.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateByKey.release(_stmt);
                }
            }
        }, $completion);
    }
}
