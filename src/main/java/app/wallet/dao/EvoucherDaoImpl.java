/*
 * Keeps a card's e-vouchers in a Room table and serves them back as LiveData. Writes use the
 * insertion adapter or pooled delete statements built once in the constructor. The exception is
 * deleteByIds, whose SQL depends on how many ids it gets and is therefore built and compiled on
 * each call. Every write runs in its own transaction, and all of them except deleteByKey are
 * suspend calls handed to CoroutinesRoom.execute. Reads go through readAll, which rebuilds each
 * entity column by column and decodes the e-gift list with the shared converters instance.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallet.converters.WalletTypeConverters;

import com.eldarel.wallet.datasource.db.cache.entity.EvoucherEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for the Evoucher table of CacheDatabase (a card's e-vouchers),
 * keyed by (number, mId). The e-gift list is stored as JSON text through WalletTypeConverters.
 */
public final class EvoucherDaoImpl implements EvoucherDao {
    private final RoomDatabase __db;
    /**
     * The insert binding and readAll both use this instance, so e-gift lists are encoded and
     * decoded by the same converters.
     */
    private final WalletTypeConverters converters = new WalletTypeConverters();
    /**
     * With INSERT OR REPLACE, a voucher that clashes with a stored key overwrites that row.
     */
    private final EntityInsertionAdapter<EvoucherEntity> __insertionAdapterOfEvoucherEntity;
    /**
     * Pooled statements for the two deletes that take one argument. deleteByIds has no field here
     * because its placeholder count varies.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByCode;

    public EvoucherDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEvoucherEntity = new EntityInsertionAdapter<EvoucherEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Evoucher` (`number`,`cardNumber`,`mId`,`brand`,`name`,`programName`,`overview`,`termCondition`,`approval_code`,`image`,`isExpired`,`status`,`isProgramActive`,`isMerchantActive`,`evoucherSourceType`,`extraSales`,`subscriptionId`,`subscriptionDirectRewardId`,`id`,`egiftMasterId`,`egiftList`,`expiredDate`,`isReachLimitDailyUsage`,`usedAt`,`walletId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Parameters are numbered in the order of the 25 columns in createQuery. Adding a
            // column means changing both that list and every later number here.
            @Override
            public void bind(final SupportSQLiteStatement statement, final EvoucherEntity entity) {
                // Nullable strings are bound as NULL explicitly, because bindString does not
                // accept null.
                if (entity.getNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getNumber());
                }
                if (entity.getCardNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCardNumber());
                }
                if (entity.getMId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMId());
                }
                if (entity.getBrand() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getBrand());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                if (entity.getProgramName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getProgramName());
                }
                if (entity.getOverview() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getOverview());
                }
                if (entity.getTermCondition() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getTermCondition());
                }
                if (entity.getApprovalCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getApprovalCode());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getImage());
                }
                // Booleans are stored as 1 or 0, and readAll turns any nonzero value back into
                // true.
                statement.bindLong(11, entity.isExpired() ? 1L : 0L);
                if (entity.getStatus() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getStatus());
                }
                statement.bindLong(13, entity.isProgramActive() ? 1L : 0L);
                statement.bindLong(14, entity.isMerchantActive() ? 1L : 0L);
                if (entity.getEvoucherSourceType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getEvoucherSourceType());
                }
                statement.bindLong(16, entity.getExtraSales() ? 1L : 0L);
                // subscriptionId, subscriptionDirectRewardId and walletId are nullable numbers:
                // null becomes SQL NULL, and any other value is bound as a long.
                if (entity.getSubscriptionId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getSubscriptionId());
                }
                if (entity.getSubscriptionDirectRewardId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getSubscriptionDirectRewardId());
                }
                // id and egiftMasterId are bound without a null check.
                statement.bindLong(19, entity.getId());
                statement.bindLong(20, entity.getEgiftMasterId());
                // The e-gift list passes through encodeEgifts, and a null result is stored as
                // NULL.
                final String _tmp = converters.encodeEgifts(entity.getEgiftList());
                if (_tmp == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp);
                }
                if (entity.getExpiredDate() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getExpiredDate());
                }
                statement.bindLong(23, entity.isReachLimitDailyUsage() ? 1L : 0L);
                if (entity.getUsedAt() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getUsedAt());
                }
                if (entity.getWalletId() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, entity.getWalletId());
                }
            }
        };
        this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Evoucher WHERE cardNumber = ?";
            }
        };
        this.__preparedStmtOfDeleteByCode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Evoucher WHERE number = ?";
            }
        };
    }

    /**
     * No converter classes for Room to supply, because the instance in the converters field covers
     * this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Maps every remaining row of an open cursor to an entity and leaves the cursor open for the
     * caller to close. Columns are found by name, so the order in which SELECT * returns them does
     * not matter, and a missing column throws.
     */
    private List<EvoucherEntity> readAll(final Cursor c) {
        final int numberIdx = CursorUtil.getColumnIndexOrThrow(c, "number");
        final int cardNumberIdx = CursorUtil.getColumnIndexOrThrow(c, "cardNumber");
        final int mIdIdx = CursorUtil.getColumnIndexOrThrow(c, "mId");
        final int brandIdx = CursorUtil.getColumnIndexOrThrow(c, "brand");
        final int nameIdx = CursorUtil.getColumnIndexOrThrow(c, "name");
        final int programNameIdx = CursorUtil.getColumnIndexOrThrow(c, "programName");
        final int overviewIdx = CursorUtil.getColumnIndexOrThrow(c, "overview");
        final int termConditionIdx = CursorUtil.getColumnIndexOrThrow(c, "termCondition");
        final int approvalCodeIdx = CursorUtil.getColumnIndexOrThrow(c, "approval_code");
        final int imageIdx = CursorUtil.getColumnIndexOrThrow(c, "image");
        final int isExpiredIdx = CursorUtil.getColumnIndexOrThrow(c, "isExpired");
        final int statusIdx = CursorUtil.getColumnIndexOrThrow(c, "status");
        final int isProgramActiveIdx = CursorUtil.getColumnIndexOrThrow(c, "isProgramActive");
        final int isMerchantActiveIdx = CursorUtil.getColumnIndexOrThrow(c, "isMerchantActive");
        final int sourceTypeIdx = CursorUtil.getColumnIndexOrThrow(c, "evoucherSourceType");
        final int extraSalesIdx = CursorUtil.getColumnIndexOrThrow(c, "extraSales");
        final int subscriptionIdIdx = CursorUtil.getColumnIndexOrThrow(c, "subscriptionId");
        final int directRewardIdIdx = CursorUtil.getColumnIndexOrThrow(c, "subscriptionDirectRewardId");
        final int idIdx = CursorUtil.getColumnIndexOrThrow(c, "id");
        final int egiftMasterIdIdx = CursorUtil.getColumnIndexOrThrow(c, "egiftMasterId");
        final int egiftListIdx = CursorUtil.getColumnIndexOrThrow(c, "egiftList");
        final int expiredDateIdx = CursorUtil.getColumnIndexOrThrow(c, "expiredDate");
        final int limitIdx = CursorUtil.getColumnIndexOrThrow(c, "isReachLimitDailyUsage");
        final int usedAtIdx = CursorUtil.getColumnIndexOrThrow(c, "usedAt");
        final int walletIdIdx = CursorUtil.getColumnIndexOrThrow(c, "walletId");
        // Sized to the row count so the list does not grow while it fills. An empty cursor gives
        // an empty list.
        final List<EvoucherEntity> result = new ArrayList<EvoucherEntity>(c.getCount());
        while (c.moveToNext()) {
            // Arguments follow the entity constructor's order, which matches the bind order above.
            // Nullable number columns are tested with isNull, because getInt or getLong on NULL
            // yields 0, which could not be told apart from a real zero.
            result.add(new EvoucherEntity(c.getString(numberIdx), c.getString(cardNumberIdx), c.getString(mIdIdx),
                    c.getString(brandIdx), c.getString(nameIdx), c.getString(programNameIdx), c.getString(overviewIdx),
                    c.getString(termConditionIdx), c.getString(approvalCodeIdx), c.getString(imageIdx),
                    c.getInt(isExpiredIdx) != 0, c.getString(statusIdx), c.getInt(isProgramActiveIdx) != 0,
                    c.getInt(isMerchantActiveIdx) != 0, c.getString(sourceTypeIdx), c.getInt(extraSalesIdx) != 0,
                    c.isNull(subscriptionIdIdx) ? null : c.getInt(subscriptionIdIdx),
                    c.isNull(directRewardIdIdx) ? null : c.getInt(directRewardIdIdx),
                    c.getLong(idIdx), c.getInt(egiftMasterIdIdx), converters.decodeEgifts(c.getString(egiftListIdx)),
                    c.getString(expiredDateIdx), c.getInt(limitIdx) != 0, c.getString(usedAtIdx),
                    c.isNull(walletIdIdx) ? null : c.getLong(walletIdIdx)));
        }
        return result;
    }

    @Override
    public LiveData<List<EvoucherEntity>> observeEvouchers(final String group) {
        // Bound only once, with the card number. The LiveData reruns this same query, so watching
        // another card needs a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Evoucher WHERE cardNumber = ?", 1);
        _statement.bindString(1, group);
        // While observed, the LiveData reruns the query each time Room invalidates the Evoucher
        // table, including after any write in this class.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Evoucher"}, false, new Callable<List<EvoucherEntity>>() {
            @Override
            public List<EvoucherEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The cursor is closed in finally even if readAll throws on a missing column.
                    return readAll(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query to Room when the Callable is garbage collected, because the
            // LiveData may reuse it until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking delete of every voucher with the given card number.
     */
    @Override
    public void deleteByKey(final String key) {
        // Room throws here when the calling thread is inside a suspending transaction, because
        // this blocking call would run outside that transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
        _stmt.bindString(1, key);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction and returns the statement to the pool, whether or not
            // the delete threw.
            __db.endTransaction();
            __preparedStmtOfDeleteByKey.release(_stmt);
        }
    }

    @Override
    public Object insertGiftCards(final List<EvoucherEntity> cards, final Continuation<? super Unit> continuation) {
        // All cards are written in one transaction, so if one fails none of the list is kept. An
        // empty list commits without writing anything.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfEvoucherEntity.insert(cards);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByCode(final String code, final Continuation<? super Unit> continuation) {
        // Deletes by the number column alone, so a matching voucher is removed whichever card it
        // belongs to.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCode.acquire();
                _stmt.bindString(1, code);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByCode.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByIds(final List<Long> ids, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The IN list needs one placeholder per id, so the SQL is rebuilt on each call.
                // For example, ids [5, 9, 12] give DELETE FROM Evoucher WHERE id in (?,?,?), with
                // 5, 9 and 12 bound at 1, 2 and 3.
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM Evoucher WHERE id in (");
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                // Compiled directly rather than taken from a shared pool, because its text changes
                // with the list size.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
                int _argIndex = 1;
                for (Long _item : ids) {
                    // A null entry is bound as NULL. NULL equals no id, so that entry deletes
                    // nothing.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // Binding happens before the transaction, and only the delete itself runs inside
                // it.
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
}
