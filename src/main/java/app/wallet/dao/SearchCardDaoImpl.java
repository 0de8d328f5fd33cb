/*
 * Persists recently searched wallet cards in the `SearchCardRecent` table, using blocking calls
 * that must not run on the main thread. The constructor builds three adapters on the same
 * `RoomDatabase`: insert-or-replace, delete by id and update by id. Each write method wraps its
 * adapter call in its own transaction. `getAll` maps every row back to a `SearchCardRecent`. One
 * `WalletTypeConverters` instance turns the egift list into a single text column on write and back
 * into a list on read, so write and read depend on the same encoding. Booleans are stored as
 * integers 1 and 0.
 */
package app.wallet.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallet.converters.WalletTypeConverters;

import com.eldarel.common.model.network.response.WalletResponse;
import com.eldarel.wallet.datasource.db.cache.entity.SearchCardRecent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchCardDaoImpl implements SearchCardDao {
    /**
     * Shared by the insert and update binders and by `getAll`; the encode and decode calls must
     * stay inverse so that a stored list reads back the same.
     */
    private final WalletTypeConverters egiftListConverter = new WalletTypeConverters();
    /**
     * Binds all 28 columns. Because of OR REPLACE, a row with an existing key is overwritten, not
     * rejected.
     */
    private final EntityInsertionAdapter<SearchCardRecent> insertionAdapter;
    private final RoomDatabase database;
    /**
     * Binds only the id, so a row is deleted whenever its id matches, whatever the other fields
     * hold.
     */
    private final EntityDeletionOrUpdateAdapter<SearchCardRecent> deletionAdapter;
    /**
     * Rewrites every column of the row whose id matches the entity's id; `update` returns how many
     * rows it changed.
     */
    private final EntityDeletionOrUpdateAdapter<SearchCardRecent> updateAdapter;

    public SearchCardDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SearchCardRecent>(database) {
            @Override
            public String createQuery() {
                // The 28 placeholders map by position to the column list: `id` is 1 and
                // `egiftList` is 28. Adding a column means changing this string, both binders and
                // `getAll` together.
                return "INSERT OR REPLACE INTO `SearchCardRecent` (`id`,`balance`,`balanceName`,`balanceType`,`brand`,`convertReward`,`expiredDate`,`groupName`,`hasExpiry`,`archived`,`image`,`isBalance`,`isBalanceHide`,`isMerchantActive`,`isProgramActive`,`isRegister`,`mId`,`notes`,`number`,`pin`,`pointRate`,`productType`,`programId`,`programName`,`status`,`pageKey`,`egiftMasterId`,`egiftList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchCardRecent entity) {
                // `id` is a primitive here and is always bound, never NULL, unlike the nullable
                // fields that follow.
                statement.bindLong(1, entity.getId());
                if (entity.getBalance() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindDouble(2, entity.getBalance());
                }
                if (entity.getBalanceName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBalanceName());
                }
                if (entity.getBalanceType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getBalanceType());
                }
                if (entity.getBrand() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBrand());
                }
                // Booleans are stored as 1 or 0. `getAll` reads any non-zero value as true, so a
                // stored 2 would also read as true.
                statement.bindLong(6, entity.getConvertReward() ? 1L : 0L);
                if (entity.getExpiredDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getExpiredDate());
                }
                if (entity.getGroupName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getGroupName());
                }
                statement.bindLong(9, entity.getHasExpiry() ? 1L : 0L);
                statement.bindLong(10, entity.getArchived() ? 1L : 0L);
                if (entity.getImage() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getImage());
                }
                statement.bindLong(12, entity.isBalance() ? 1L : 0L);
                statement.bindLong(13, entity.isBalanceHide() ? 1L : 0L);
                statement.bindLong(14, entity.isMerchantActive() ? 1L : 0L);
                statement.bindLong(15, entity.isProgramActive() ? 1L : 0L);
                statement.bindLong(16, entity.isRegister() ? 1L : 0L);
                if (entity.getMId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getMId());
                }
                if (entity.getNotes() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getNotes());
                }
                if (entity.getNumber() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getNumber());
                }
                if (entity.getPin() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getPin());
                }
                if (entity.getPointRate() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindDouble(21, entity.getPointRate());
                }
                if (entity.getProductType() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getProductType());
                }
                if (entity.getProgramId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getProgramId());
                }
                if (entity.getProgramName() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getProgramName());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getStatus());
                }
                // `pageKey` is a primitive and always written; `getAll` reads it back with
                // `getInt`.
                statement.bindLong(26, entity.getPageKey());
                if (entity.getEgiftMasterId() == null) {
                    statement.bindNull(27);
                } else {
                    // The nullable `Integer` is unboxed to int and widened to long for `bindLong`;
                    // for example, 42 binds as 42.
                    statement.bindLong(27, entity.getEgiftMasterId().intValue());
                }
                // The list is encoded to one string before binding. If the converter returns null,
                // the column gets SQL NULL, and `getAll` passes that null back to `decodeEgifts`.
                final String converterOnList = egiftListConverter.encodeEgifts(entity.getEgiftList());
                if (converterOnList == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, converterOnList);
                }
            }
        };
        // Delete adapter, used by delete.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SearchCardRecent>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SearchCardRecent` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchCardRecent entity) {
                // The single placeholder is the id in the WHERE clause; no other field affects
                // which row is deleted.
                statement.bindLong(1, entity.getId());
            }
        };
        // Update adapter, used by update.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SearchCardRecent>(database) {
            @Override
            public String createQuery() {
                // 29 placeholders: 1 to 28 set the columns in the same order as the insert, and 29
                // is the WHERE id. OR ABORT makes a constraint violation abort the statement
                // instead of replacing rows.
                return "UPDATE OR ABORT `SearchCardRecent` SET `id` = ?,`balance` = ?,`balanceName` = ?,`balanceType` = ?,`brand` = ?,`convertReward` = ?,`expiredDate` = ?,`groupName` = ?,`hasExpiry` = ?,`archived` = ?,`image` = ?,`isBalance` = ?,`isBalanceHide` = ?,`isMerchantActive` = ?,`isProgramActive` = ?,`isRegister` = ?,`mId` = ?,`notes` = ?,`number` = ?,`pin` = ?,`pointRate` = ?,`productType` = ?,`programId` = ?,`programName` = ?,`status` = ?,`pageKey` = ?,`egiftMasterId` = ?,`egiftList` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchCardRecent entity) {
                // Positions 1 to 28 repeat the insert binder exactly, so both must change together
                // when a column changes.
                statement.bindLong(1, entity.getId());
                if (entity.getBalance() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindDouble(2, entity.getBalance());
                }
                if (entity.getBalanceName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBalanceName());
                }
                if (entity.getBalanceType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getBalanceType());
                }
                if (entity.getBrand() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBrand());
                }
                statement.bindLong(6, entity.getConvertReward() ? 1L : 0L);
                if (entity.getExpiredDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getExpiredDate());
                }
                if (entity.getGroupName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getGroupName());
                }
                statement.bindLong(9, entity.getHasExpiry() ? 1L : 0L);
                statement.bindLong(10, entity.getArchived() ? 1L : 0L);
                if (entity.getImage() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getImage());
                }
                statement.bindLong(12, entity.isBalance() ? 1L : 0L);
                statement.bindLong(13, entity.isBalanceHide() ? 1L : 0L);
                statement.bindLong(14, entity.isMerchantActive() ? 1L : 0L);
                statement.bindLong(15, entity.isProgramActive() ? 1L : 0L);
                statement.bindLong(16, entity.isRegister() ? 1L : 0L);
                if (entity.getMId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getMId());
                }
                if (entity.getNotes() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getNotes());
                }
                if (entity.getNumber() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getNumber());
                }
                if (entity.getPin() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getPin());
                }
                if (entity.getPointRate() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindDouble(21, entity.getPointRate());
                }
                if (entity.getProductType() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getProductType());
                }
                if (entity.getProgramId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getProgramId());
                }
                if (entity.getProgramName() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getProgramName());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getStatus());
                }
                statement.bindLong(26, entity.getPageKey());
                if (entity.getEgiftMasterId() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, entity.getEgiftMasterId().intValue());
                }
                final String converterOnList = egiftListConverter.encodeEgifts(entity.getEgiftList());
                if (converterOnList == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, converterOnList);
                }
                // The same id is bound again for the WHERE clause. Since position 1 writes that id
                // back unchanged, this adapter cannot change a row's id.
                statement.bindLong(29, entity.getId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(SearchCardRecent searchCard) {
        // Room rejects this call on the main thread unless the database was built to allow
        // main-thread queries; each write method starts with the same check.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // With a transaction and `setTransactionSuccessful` before `endTransaction`, the
            // insert commits only if it does not throw; otherwise it rolls back.
            this.insertionAdapter.insert(searchCard);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends SearchCardRecent> searchCards) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so one failing row rolls back every
            // row. An empty list commits with no change.
            this.insertionAdapter.insert(searchCards);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** Returns the number of rows updated: 1, or 0 when no row has the card's id. */
    @Override
    public int update(SearchCardRecent searchCard) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // `handle` runs the UPDATE once for the entity and returns its change count, which is
            // 0 when no row has that id.
            final int count = this.updateAdapter.handle(searchCard);
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(SearchCardRecent searchCard) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The delete count from `handle` is dropped, so deleting a card that is not stored
            // completes without error.
            this.deletionAdapter.handle(searchCard);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<SearchCardRecent> getAll() {
        // No ORDER BY, so rows come back in whatever order SQLite returns them. The pooled query
        // is released in the `finally` block.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM SearchCardRecent", 0);
        this.database.assertNotMainThread();
        final Cursor cursor = DBUtil.query(this.database, sql, false, null);
        try {
            // Each index is resolved once by name, and the lookup throws if the table lacks that
            // column; the loop reads by these indexes only.
            final int cardIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int balanceIdx = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
            final int balanceNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "balanceName");
            final int balanceTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "balanceType");
            final int brandIdx = CursorUtil.getColumnIndexOrThrow(cursor, "brand");
            final int convertRewardIdx = CursorUtil.getColumnIndexOrThrow(cursor, "convertReward");
            final int expiredDateIdx = CursorUtil.getColumnIndexOrThrow(cursor, "expiredDate");
            final int groupNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "groupName");
            final int hasExpiryIdx = CursorUtil.getColumnIndexOrThrow(cursor, "hasExpiry");
            final int archivedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            final int imageIdx = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int isBalanceIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isBalance");
            final int isBalanceHideIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isBalanceHide");
            final int isMerchantActiveIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isMerchantActive");
            final int isProgramActiveIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isProgramActive");
            final int isRegisterIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isRegister");
            final int mIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "mId");
            final int notesIdx = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
            final int numberIdx = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int pinIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pin");
            final int pointRateIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pointRate");
            final int productTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "productType");
            final int programIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "programId");
            final int programNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "programName");
            final int statusIdx = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int pageKeyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pageKey");
            final int egiftMasterIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "egiftMasterId");
            final int egiftListIdx = CursorUtil.getColumnIndexOrThrow(cursor, "egiftList");
            // The list is sized from the row count up front. An empty table returns an empty list,
            // never null.
            final List<SearchCardRecent> list = new ArrayList<SearchCardRecent>(cursor.getCount());
            while (cursor.moveToNext()) {
                // `id` is read with `getLong` without a null check, matching the insert binder,
                // which never writes NULL for it.
                final long cardId = cursor.getLong(cardIdIdx);
                final Double balance;
                // Nullable numeric and text columns check `isNull` first, because `getDouble` or
                // `getInt` on NULL would give 0 instead of null.
                if (cursor.isNull(balanceIdx)) {
                    balance = null;
                } else {
                    balance = cursor.getDouble(balanceIdx);
                }
                final String balanceName;
                if (cursor.isNull(balanceNameIdx)) {
                    balanceName = null;
                } else {
                    balanceName = cursor.getString(balanceNameIdx);
                }
                final String balanceType;
                if (cursor.isNull(balanceTypeIdx)) {
                    balanceType = null;
                } else {
                    balanceType = cursor.getString(balanceTypeIdx);
                }
                final String brand;
                if (cursor.isNull(brandIdx)) {
                    brand = null;
                } else {
                    brand = cursor.getString(brandIdx);
                }
                // Boolean columns have no null check: a NULL would read as 0 and therefore as
                // false.
                final boolean convertReward = cursor.getInt(convertRewardIdx) != 0;
                final String expiredDate;
                if (cursor.isNull(expiredDateIdx)) {
                    expiredDate = null;
                } else {
                    expiredDate = cursor.getString(expiredDateIdx);
                }
                final String groupName;
                if (cursor.isNull(groupNameIdx)) {
                    groupName = null;
                } else {
                    groupName = cursor.getString(groupNameIdx);
                }
                final boolean hasExpiry = cursor.getInt(hasExpiryIdx) != 0;
                final boolean archived = cursor.getInt(archivedIdx) != 0;
                final String image;
                if (cursor.isNull(imageIdx)) {
                    image = null;
                } else {
                    image = cursor.getString(imageIdx);
                }
                final boolean isBalance = cursor.getInt(isBalanceIdx) != 0;
                final boolean isBalanceHide = cursor.getInt(isBalanceHideIdx) != 0;
                final boolean isMerchantActive = cursor.getInt(isMerchantActiveIdx) != 0;
                final boolean isProgramActive = cursor.getInt(isProgramActiveIdx) != 0;
                final boolean isRegister = cursor.getInt(isRegisterIdx) != 0;
                final String memberId;
                if (cursor.isNull(mIdIdx)) {
                    memberId = null;
                } else {
                    memberId = cursor.getString(mIdIdx);
                }
                final String notes;
                if (cursor.isNull(notesIdx)) {
                    notes = null;
                } else {
                    notes = cursor.getString(notesIdx);
                }
                final String cardNumber;
                if (cursor.isNull(numberIdx)) {
                    cardNumber = null;
                } else {
                    cardNumber = cursor.getString(numberIdx);
                }
                final String pin;
                if (cursor.isNull(pinIdx)) {
                    pin = null;
                } else {
                    pin = cursor.getString(pinIdx);
                }
                final Double pointRate;
                if (cursor.isNull(pointRateIdx)) {
                    pointRate = null;
                } else {
                    pointRate = cursor.getDouble(pointRateIdx);
                }
                final String productType;
                if (cursor.isNull(productTypeIdx)) {
                    productType = null;
                } else {
                    productType = cursor.getString(productTypeIdx);
                }
                final String programId;
                if (cursor.isNull(programIdIdx)) {
                    programId = null;
                } else {
                    programId = cursor.getString(programIdIdx);
                }
                final String programName;
                if (cursor.isNull(programNameIdx)) {
                    programName = null;
                } else {
                    programName = cursor.getString(programNameIdx);
                }
                final String status;
                if (cursor.isNull(statusIdx)) {
                    status = null;
                } else {
                    status = cursor.getString(statusIdx);
                }
                // `pageKey` has no null check, so a NULL would come back as 0.
                final int pageKey = cursor.getInt(pageKeyIdx);
                final Integer egiftMasterId;
                if (cursor.isNull(egiftMasterIdIdx)) {
                    egiftMasterId = null;
                } else {
                    egiftMasterId = cursor.getInt(egiftMasterIdIdx);
                }
                final String egiftsJson;
                if (cursor.isNull(egiftListIdx)) {
                    egiftsJson = null;
                } else {
                    egiftsJson = cursor.getString(egiftListIdx);
                }
                // Decoding runs on every row, including a null column. The result type must match
                // what the constructor expects for `egiftList`.
                final List<WalletResponse.EgiftList> egiftList = egiftListConverter.decodeEgifts(egiftsJson);
                // Constructor arguments are passed in the same order as the table columns, so the
                // constructor signature and this call must change together.
                final SearchCardRecent item = new SearchCardRecent(cardId, balance, balanceName, balanceType, brand, convertReward, expiredDate, groupName, hasExpiry, archived, image, isBalance, isBalanceHide, isMerchantActive, isProgramActive, isRegister, memberId, notes, cardNumber, pin, pointRate, productType, programId, programName, status, pageKey, egiftMasterId, egiftList);
                list.add(item);
            }
            return list;
        } finally {
            // The cursor is closed and the pooled query released even if a row fails to map, so a
            // failure does not leave them open.
            cursor.close();
            sql.release();
        }
    }
}
