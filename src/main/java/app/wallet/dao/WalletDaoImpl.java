/*
 * Implements WalletDao on a Room database covering the Wallet, Card and Voucher tables: it binds
 * entity fields into SQLite statements for writes and rebuilds entities from cursor rows for
 * reads. The constructor creates the insert, update and delete adapters and the shared statements
 * once, all tied to the same RoomDatabase. Most write methods then either borrow one of those or
 * compile a fresh statement when the number of placeholders depends on a list size. Blocking
 * methods open and close their own transaction on the caller's thread, while suspending methods
 * hand a Callable to CoroutinesRoom or a block to withTransaction. Paged and LiveData reads rerun
 * their query when Room reports a change to the table they watch. Three converter fields turn
 * currency values and egift lists into strings for storage, and two of them decode Card and
 * Voucher columns on the way back.
 */
package app.wallet.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallet.converters.WalletTypeConverters;

import com.eldarel.wallet.datasource.db.cache.entity.Wallet;
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Card;
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher;
import com.eldarel.wallet.model.TadaCurrency;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All members work through the single __db handle, and every adapter and shared statement built in
 * the constructor is bound to it, so one instance serves exactly one database.
 */
public final class WalletDaoImpl implements WalletDao {
    /**
     * Reports that Room has no converter classes to supply from outside; the converters this class
     * uses are created directly in its own fields with new.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The database that every adapter, shared statement, query and transaction in this class runs
     * against.
     */
    private final RoomDatabase __db;
    /**
     * Writes a complete Wallet row with INSERT OR REPLACE; used by both insert and insertAll.
     */
    private final EntityInsertionAdapter<Wallet> __insertAdapterOfWallet;
    /**
     * Deletes one Wallet row matched by id alone; no other field of the passed entity is bound.
     */
    private final EntityDeletionOrUpdateAdapter<Wallet> __deleteAdapterOfWallet;
    /**
     * Rewrites all Wallet columns of the row whose id matches the entity's id; used by update.
     */
    private final EntityDeletionOrUpdateAdapter<Wallet> __updateAdapterOfWallet;
    /**
     * Writes complete Card rows with INSERT OR REPLACE; used by updateCards.
     */
    private final EntityInsertionAdapter<Card> __insertAdapterOfCard;
    /**
     * Writes complete Voucher rows with INSERT OR REPLACE; used by updateVouchers.
     */
    private final EntityInsertionAdapter<Voucher> __insertAdapterOfVoucher;
    /**
     * Compiled once and reused. Each caller acquires it, binds its arguments, runs it and releases
     * it in a finally block so the statement is free for the next caller. Binds the archived flag
     * at position 1 and the wallet number at position 2.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateWalletArchivedStatement;
    /**
     * Shared statement that deletes Wallet rows by number; acquired and released by
     * deleteCardByNumber.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteWalletByNumberStatement;
    /**
     * Shared statement that deletes Voucher rows by archived flag; acquired and released by
     * deleteAllSelected.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteVouchersByArchivedStatement;
    /**
     * Shared statement that deletes Card rows by archived flag; acquired and released by
     * setSelectionMode.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteCardsByArchivedStatement;
    /**
     * Encodes a Wallet's egift list into the string stored in the Wallet egiftList column, for
     * both the insert and the update adapter.
     */
    private final WalletTypeConverters walletKeyConverter = new WalletTypeConverters();
    /**
     * Encodes Wallet.balance2 and Card.balance into strings, and decodes the Card balance column
     * when cards are read.
     */
    private final TadaCurrency.CurrencyConverter currencyConverter = new TadaCurrency.CurrencyConverter();
    /**
     * Encodes the Voucher egiftList column on insert and decodes it in the paged Voucher read.
     */
    private final Voucher.EgiftConverter egiftListConverter = new Voucher.EgiftConverter();

    /**
     * Only builds adapter and statement objects; no SQL is compiled or run until a method first
     * uses one of them. In each adapter, createQuery supplies the SQL and bind fills its numbered
     * placeholders in the same column order.
     */
    public WalletDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // The Wallet adapters serve insert, insertAll, delete and update of BaseDao.
        this.__insertAdapterOfWallet = new EntityInsertionAdapter<Wallet>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final Wallet entity) {
                // Placeholders are numbered from 1, and each index here must equal the column's
                // position in the INSERT column list returned by createQuery below.
                statement.bindLong(1, entity.getId());
                // A null boxed value is bound as SQL NULL; calling doubleValue on it would throw a
                // NullPointerException instead.
                if (entity.getBalance() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindDouble(2, entity.getBalance().doubleValue());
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
                // Booleans are stored as 1 or 0; the read paths in this class treat any nonzero
                // integer as true.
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
                    statement.bindDouble(21, entity.getPointRate().doubleValue());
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
                // pageKey is bound from a plain number, so this adapter stores a value for it on
                // every row and never NULL.
                statement.bindLong(26, (long)entity.getPageKey());
                if (entity.getEgiftMasterId() == null) {
                    statement.bindNull(27);
                } else {
                    // egiftMasterId is boxed and may be null, so it is checked before the cast
                    // unboxes it; for example null binds NULL, while 12 binds the integer 12.
                    statement.bindLong(27, (long)entity.getEgiftMasterId());
                }
                statement.bindLong(28, (long)entity.getEgiftQuantity());
                // Whatever string the converter returns is stored as is; a null result is stored
                // as NULL instead of as text.
                final String encodeEgifts = WalletDaoImpl.this.walletKeyConverter.encodeEgifts(entity.getEgiftList());
                if (encodeEgifts == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, encodeEgifts);
                }
                if (entity.getCardIcon() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getCardIcon());
                }
                // The position value is stored as an integer column.
                statement.bindLong(31, entity.getPosition());
                // balance2 is stored as text through currencyConverter, whereas the plain balance
                // field at position 2 is stored as a REAL number.
                final String encodeBalance2 = WalletDaoImpl.this.currencyConverter.encode(entity.getBalance2());
                if (encodeBalance2 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, encodeBalance2);
                }
            }

            @Override
            public String createQuery() {
                // Thirty-two columns and thirty-two placeholders. A new Wallet column has to be
                // added here, in bind above, and in the UPDATE adapter, at the same position in
                // all three. OR REPLACE removes a row that conflicts on a unique or primary key
                // before inserting the new one.
                return "INSERT OR REPLACE INTO `Wallet` (`id`,`balance`,`balanceName`,`balanceType`,`brand`,`convertReward`,`expiredDate`,`groupName`,`hasExpiry`,`archived`,`image`,`isBalance`,`isBalanceHide`,`isMerchantActive`,`isProgramActive`,`isRegister`,`mId`,`notes`,`number`,`pin`,`pointRate`,`productType`,`programId`,`programName`,`status`,`pageKey`,`egiftMasterId`,`egiftQuantity`,`egiftList`,`cardIcon`,`position`,`balance2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__insertAdapterOfCard = new EntityInsertionAdapter<Card>(__db) {
            @Override
            public String createQuery() {
                // Twenty-one columns in this order; bind below fills placeholder 1 with index
                // through placeholder 21 with secondaryColor. A conflicting existing row is
                // replaced.
                return "INSERT OR REPLACE INTO `Card` (`index`,`id`,`walletId`,`number`,`archived`,`programType`,`isRegister`,`isProgramActive`,`isMerchantActive`,`expiredAt`,`status`,`hasExpiry`,`programName`,`balance`,`isBalanceHide`,`balanceName`,`cardIcon`,`image`,`brand`,`primaryColor`,`secondaryColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Card entity) {
                // index is the value the paged Card read orders by, so it sets each card's place
                // in the list.
                statement.bindLong(1, entity.getIndex());
                statement.bindLong(2, entity.getId());
                statement.bindLong(3, entity.getWalletId());
                if (entity.getNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getNumber());
                }
                statement.bindLong(5, entity.getArchived() ? 1L : 0L);
                if (entity.getProgramType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getProgramType());
                }
                statement.bindLong(7, entity.isRegister() ? 1L : 0L);
                statement.bindLong(8, entity.isProgramActive() ? 1L : 0L);
                statement.bindLong(9, entity.isMerchantActive() ? 1L : 0L);
                if (entity.getExpiredAt() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getExpiredAt());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getStatus());
                }
                statement.bindLong(12, entity.getHasExpiry() ? 1L : 0L);
                if (entity.getProgramName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getProgramName());
                }
                // Card.balance is written as text through currencyConverter; getCardsPagingSource
                // and getCardById decode it with the same converter, so both sides must agree on
                // the format.
                final String encodeBalance2 = WalletDaoImpl.this.currencyConverter.encode(entity.getBalance());
                if (encodeBalance2 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, encodeBalance2);
                }
                statement.bindLong(15, entity.isBalanceHide() ? 1L : 0L);
                if (entity.getBalanceName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getBalanceName());
                }
                if (entity.getCardIcon() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getCardIcon());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getImage());
                }
                if (entity.getBrand() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getBrand());
                }
                if (entity.getPrimaryColor() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getPrimaryColor());
                }
                if (entity.getSecondaryColor() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getSecondaryColor());
                }
            }
        };
        this.__insertAdapterOfVoucher = new EntityInsertionAdapter<Voucher>(__db) {
            @Override
            public String createQuery() {
                // Eighteen columns in this order, filled by bind from index at 1 to egiftList at
                // 18; a conflicting existing row is replaced.
                return "INSERT OR REPLACE INTO `Voucher` (`index`,`id`,`walletId`,`number`,`mId`,`expiredAt`,`usedAt`,`status`,`name`,`type`,`amount`,`imageUrl`,`maxDiscount`,`minTransaction`,`merchantName`,`totalEgift`,`archived`,`egiftList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Voucher entity) {
                // index is read back as an int and used for ordering by getVouchersPagingSource.
                statement.bindLong(1, (long)entity.getIndex());
                statement.bindLong(2, entity.getId());
                statement.bindLong(3, entity.getWalletId());
                if (entity.getNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getNumber());
                }
                if (entity.getMId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getMId());
                }
                if (entity.getExpiredAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getExpiredAt());
                }
                if (entity.getUsedAt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUsedAt());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getStatus());
                }
                if (entity.getName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getName());
                }
                if (entity.getType() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getType());
                }
                // amount, maxDiscount and minTransaction are nullable numbers stored as REAL, or
                // as NULL when absent, and read back as boxed Doubles.
                if (entity.getAmount() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, entity.getAmount().doubleValue());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getImageUrl());
                }
                if (entity.getMaxDiscount() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindDouble(13, entity.getMaxDiscount().doubleValue());
                }
                if (entity.getMinTransaction() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, entity.getMinTransaction().doubleValue());
                }
                if (entity.getMerchantName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getMerchantName());
                }
                // totalEgift is a nullable Integer; checking for null before the cast keeps it
                // from unboxing null.
                if (entity.getTotalEgift() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, (long)entity.getTotalEgift());
                }
                statement.bindLong(17, entity.getArchived() ? 1L : 0L);
                // The egift list is turned into text by egiftListConverter;
                // getVouchersPagingSource decodes that text with the same converter.
                final String encode = WalletDaoImpl.this.egiftListConverter.encode(entity.getEgiftList());
                if (encode == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, encode);
                }
            }
        };
        // Only the id is bound, so any Wallet object carrying an existing row's id deletes that
        // row whatever its other fields hold.
        this.__deleteAdapterOfWallet = new EntityDeletionOrUpdateAdapter<Wallet>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final Wallet entity) {
                statement.bindLong(1, entity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `Wallet` WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfWallet = new EntityDeletionOrUpdateAdapter<Wallet>(__db) {
            @Override
            public String createQuery() {
                // Thirty-three placeholders: 32 for the new column values and one for the WHERE
                // id. OR ABORT makes a constraint violation throw; the caller's endTransaction
                // then rolls back because setTransactionSuccessful was never reached.
                return "UPDATE OR ABORT `Wallet` SET `id` = ?,`balance` = ?,`balanceName` = ?,`balanceType` = ?,`brand` = ?,`convertReward` = ?,`expiredDate` = ?,`groupName` = ?,`hasExpiry` = ?,`archived` = ?,`image` = ?,`isBalance` = ?,`isBalanceHide` = ?,`isMerchantActive` = ?,`isProgramActive` = ?,`isRegister` = ?,`mId` = ?,`notes` = ?,`number` = ?,`pin` = ?,`pointRate` = ?,`productType` = ?,`programId` = ?,`programName` = ?,`status` = ?,`pageKey` = ?,`egiftMasterId` = ?,`egiftQuantity` = ?,`egiftList` = ?,`cardIcon` = ?,`position` = ?,`balance2` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Wallet entity) {
                // Positions 1 to 32 repeat the insert adapter's binding exactly; id is set to the
                // same value it is matched on, so the key itself stays unchanged.
                statement.bindLong(1, entity.getId());
                if (entity.getBalance() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindDouble(2, entity.getBalance().doubleValue());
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
                    statement.bindDouble(21, entity.getPointRate().doubleValue());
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
                statement.bindLong(26, (long)entity.getPageKey());
                if (entity.getEgiftMasterId() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, (long)entity.getEgiftMasterId());
                }
                statement.bindLong(28, (long)entity.getEgiftQuantity());
                final String encodeEgifts = WalletDaoImpl.this.walletKeyConverter.encodeEgifts(entity.getEgiftList());
                if (encodeEgifts == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, encodeEgifts);
                }
                if (entity.getCardIcon() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getCardIcon());
                }
                statement.bindLong(31, entity.getPosition());
                final String encodeBalance2 = WalletDaoImpl.this.currencyConverter.encode(entity.getBalance2());
                if (encodeBalance2 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, encodeBalance2);
                }
                // Placeholder 33 is the WHERE id, which picks the row to rewrite; an id with no
                // stored row updates nothing and handle returns 0.
                statement.bindLong(33, entity.getId());
            }
        };
        // Sets the archived flag on Wallet rows selected by number; position 1 takes the flag and
        // position 2 takes the number.
        this.__preparedStmtOfUpdateWalletArchivedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String text = "UPDATE Wallet SET archived = ? WHERE number = ?";
                return text;
            }
        };
        // Deletes every Wallet row whose number equals the bound value.
        this.__preparedStmtOfDeleteWalletByNumberStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String text = "DELETE FROM Wallet WHERE number = ?";
                return text;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String text = "DELETE FROM Wallet WHERE id IN (?)";
                return text;
            }
        };
        // Deletes every Voucher row whose archived column equals the bound 1 or 0.
        this.__preparedStmtOfDeleteVouchersByArchivedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String text = "DELETE FROM Voucher WHERE archived = ?";
                return text;
            }
        };
        // Deletes every Card row whose archived column equals the bound 1 or 0.
        this.__preparedStmtOfDeleteCardsByArchivedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String text = "DELETE FROM Card WHERE archived = ?";
                return text;
            }
        };
    }

    /**
     * Inserts or replaces every Card in the list within one transaction, so either all rows are
     * written or, if any bind or insert throws, none are. An empty list commits an empty
     * transaction.
     */
    @Override
    public void updateCards(final List<Card> value) {
        // Throws if the calling thread is inside a suspending transaction opened with
        // withTransaction, where blocking DAO calls like this one are not allowed.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfCard.insert(value);
            // Marks the work for commit; it is reached only when every insert returned normally.
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike: it commits when the transaction was marked
            // successful and rolls back otherwise.
            this.__db.endTransaction();
        }
    }

    /**
     * Returns a factory of paged Card lists filtered by the archived flag. The query is acquired
     * and bound once here, and every DataSource the factory creates shares that bound query. Room
     * pages it with LIMIT and OFFSET, and ordering by index keeps page boundaries in a fixed
     * order.
     */
    @Override
    public DataSource.Factory<Integer, Card> getCardsPagingSource(final boolean b) {
        final String s = "SELECT * FROM Card WHERE archived = ? ORDER BY `index` ASC";
        // The second argument is the number of bind arguments the query needs, here only the
        // archived flag.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(s, 1);
        int n;
        // The flag is turned into the stored form: true binds 1 and selects archived cards, false
        // binds 0.
        if (b) {
            n = 1;
        }
        else {
            n = 0;
        }
        acquire.bindLong(1, (long)n);
        // Each call to create yields a new DataSource over the same query; the paging library asks
        // for a new one after the previous one is invalidated.
        return new DataSource.Factory<Integer, Card>() {
            @Override
            public LimitOffsetDataSource<Card> create() {
                // false reads pages outside a transaction; true registers the invalidation
                // observer at once, so any write to the Card table invalidates this source and a
                // fresh one is created.
                return new LimitOffsetDataSource<Card>(WalletDaoImpl.this.__db, acquire, false, true, new String[] { "Card" }) {
                    @Override
                    protected List<Card> convertRows(final Cursor cursor) {
                        final WalletDaoImpl walletDaoImpl = WalletDaoImpl.this;
                        final Cursor cursor2 = cursor;
                        // Column positions are resolved by name once per page rather than per row;
                        // getColumnIndexOrThrow throws when the result has no column of that name.
                        final int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "index");
                        final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                        final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor2, "walletId");
                        final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor2, "number");
                        final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor2, "archived");
                        final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor2, "programType");
                        final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor2, "isRegister");
                        final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor2, "isProgramActive");
                        final int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor2, "isMerchantActive");
                        final int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor2, "expiredAt");
                        final int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor2, "status");
                        final int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor2, "hasExpiry");
                        final int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor2, "programName");
                        final int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor2, "balance");
                        final int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor2, "isBalanceHide");
                        final int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor2, "balanceName");
                        final int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor2, "cardIcon");
                        final int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor2, "image");
                        final int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor2, "brand");
                        final int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor2, "primaryColor");
                        final int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor2, "secondaryColor");
                        // The list is sized to the page's row count, so it does not have to grow
                        // as rows are added.
                        final ArrayList<Card> list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final int int1 = cursor.getInt(columnIndex);
                            final long long1 = cursor.getLong(columnIndex2);
                            final long long2 = cursor.getLong(columnIndex3);
                            String string;
                            if (cursor.isNull(columnIndex4)) {
                                string = null;
                            }
                            else {
                                string = cursor.getString(columnIndex4);
                            }
                            // archived comes back as an integer, and any nonzero value counts as
                            // true, matching the 1 or 0 the insert adapter stores.
                            final boolean b = cursor.getInt(columnIndex5) != 0;
                            String string2;
                            if (cursor.isNull(columnIndex6)) {
                                string2 = null;
                            }
                            else {
                                string2 = cursor.getString(columnIndex6);
                            }
                            final boolean b2 = cursor.getInt(columnIndex7) != 0;
                            final boolean b3 = cursor.getInt(columnIndex8) != 0;
                            final boolean b4 = cursor.getInt(columnIndex9) != 0;
                            String string3;
                            if (cursor.isNull(columnIndex10)) {
                                string3 = null;
                            }
                            else {
                                string3 = cursor.getString(columnIndex10);
                            }
                            String string4;
                            if (cursor.isNull(columnIndex11)) {
                                string4 = null;
                            }
                            else {
                                string4 = cursor.getString(columnIndex11);
                            }
                            final boolean b5 = cursor.getInt(columnIndex12) != 0;
                            String string5;
                            if (cursor.isNull(columnIndex13)) {
                                string5 = null;
                            }
                            else {
                                string5 = cursor.getString(columnIndex13);
                            }
                            String string6;
                            if (cursor.isNull(columnIndex14)) {
                                string6 = null;
                            }
                            else {
                                string6 = cursor.getString(columnIndex14);
                            }
                            // The balance text is decoded by the same converter that encoded it in
                            // the Card insert adapter; a NULL column passes null into decode.
                            final TadaCurrency decode = walletDaoImpl.currencyConverter.decode(string6);
                            final boolean b6 = cursor.getInt(columnIndex15) != 0;
                            String string7;
                            if (cursor.isNull(columnIndex16)) {
                                string7 = null;
                            }
                            else {
                                string7 = cursor.getString(columnIndex16);
                            }
                            String string8;
                            if (cursor.isNull(columnIndex17)) {
                                string8 = null;
                            }
                            else {
                                string8 = cursor.getString(columnIndex17);
                            }
                            String string9;
                            if (cursor.isNull(columnIndex18)) {
                                string9 = null;
                            }
                            else {
                                string9 = cursor.getString(columnIndex18);
                            }
                            String string10;
                            if (cursor.isNull(columnIndex19)) {
                                string10 = null;
                            }
                            else {
                                string10 = cursor.getString(columnIndex19);
                            }
                            String string11;
                            if (cursor.isNull(columnIndex20)) {
                                string11 = null;
                            }
                            else {
                                string11 = cursor.getString(columnIndex20);
                            }
                            String string12;
                            if (cursor.isNull(columnIndex21)) {
                                string12 = null;
                            }
                            else {
                                string12 = cursor.getString(columnIndex21);
                            }
                            // Arguments follow the Card constructor order, which is also the
                            // INSERT column order; two same-typed neighbours swapped here would
                            // still compile but would put each value in the other's field.
                            list.add(new Card(int1, long1, long2, string, b, string2, b2, b3, b4, string3, string4, b5, string5, decode, b6, string7, string8, string9, string10, string11, string12));
                        }
                        return list;
                    }
                };
            }
        };
    }

    /**
     * Deletes every Card row whose archived flag equals value: true removes archived cards, false
     * removes unarchived ones. It suspends until the delete commits and then resumes with Unit.
     */
    @Override
    public Object setSelectionMode(final boolean value, final Continuation<? super Unit> continuation) {
        // true makes CoroutinesRoom run the Callable on Room's transaction executor, off the
        // caller's thread.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and its flag bound before the transaction
                // opens; binding only sets arguments and runs no SQL.
                final SupportSQLiteStatement acquire = WalletDaoImpl.this.__preparedStmtOfDeleteCardsByArchivedStatement.acquire();
                acquire.bindLong(1, value ? 1L : 0L);
                WalletDaoImpl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    WalletDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    WalletDaoImpl.this.__db.endTransaction();
                    // Released after the transaction has ended, even when the delete threw, so the
                    // shared statement can be acquired again.
                    WalletDaoImpl.this.__preparedStmtOfDeleteCardsByArchivedStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Exposes the number of Voucher rows with the given archived flag as LiveData; true counts
     * archived vouchers. The value is recomputed whenever the Voucher table is invalidated while
     * the LiveData is active.
     */
    @Override
    public LiveData<Integer> observeCount(final boolean b) {
        final String s = "SELECT COUNT(*) FROM Voucher WHERE archived = ?";
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(s, 1);
        int n;
        if (b) {
            n = 1;
        }
        else {
            n = 0;
        }
        acquire.bindLong(1, (long)n);
        // Watching the Voucher table ties this LiveData to writes such as updateVouchers,
        // updateVoucherStates and deleteAllSelected, which all change Voucher rows.
        return this.__db.getInvalidationTracker().createLiveData(new String[] { "Voucher" }, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The pooled query is reused on every rerun, so call closes only the cursor and
                // leaves the query bound for the next run.
                final Cursor query = DBUtil.query(WalletDaoImpl.this.__db, acquire, false, (CancellationSignal)null);
                try {
                    // COUNT(*) returns one row even for an empty table, whose value is 0; the null
                    // branches guard only against an empty or NULL result.
                    if (query.moveToFirst()) {
                        Integer value;
                        if (query.isNull(0)) {
                            value = null;
                        }
                        else {
                            value = query.getInt(0);
                        }
                        return value;
                    }
                    // Reached only when the cursor has no first row, and the LiveData then emits
                    // null.
                    return null;
                }
                finally {
                    query.close();
                }
            }

            // Returns the query to Room's pool only when this Callable is garbage collected,
            // because until then the LiveData may invoke call any number of times.
            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Sets archived to b on every Wallet row whose number equals value, in one blocking
     * transaction; with b true the flag becomes 1. A null value binds NULL, and a comparison with
     * NULL never matches, so nothing changes then.
     */
    @Override
    public void updateActiveState(final String value, final boolean b) {
        this.__db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; it must be released in the finally block below or
        // it stays held.
        final SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateWalletArchivedStatement.acquire();
        acquire.bindLong(1, b ? 1L : 0L);
        // The number is bound at position 2, after the archived flag at position 1, matching the
        // order of the placeholders in the statement's SQL.
        if (value == null) {
            acquire.bindNull(2);
        }
        else {
            acquire.bindString(2, value);
        }
        // The transaction opens only after binding, so it covers nothing but the update itself.
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            // Released after endTransaction so the same statement object is free for the next
            // caller even when the update throws.
            this.__preparedStmtOfUpdateWalletArchivedStatement.release(acquire);
        }
    }

    /**
     * Sets archived to b on every Card whose walletId is in list. The SQL is compiled per call
     * because the number of placeholders follows list.size(). For list [5, 7] and b false it
     * becomes UPDATE Card SET archived = ? WHERE walletId IN (?,?), with 0 at position 1, 5 at
     * position 2 and 7 at position 3.
     */
    @Override
    public void updateStates(final List<Long> list, final boolean b) {
        this.__db.assertNotSuspendingTransaction();
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("UPDATE Card SET archived = ");
        stringBuilder.append("?");
        stringBuilder.append(" WHERE walletId IN (");
        // An empty list appends no placeholders and yields IN (), which SQLite accepts and which
        // matches no row, so the update changes nothing.
        StringUtil.appendPlaceholders(stringBuilder, list.size());
        stringBuilder.append(")");
        final String string = stringBuilder.toString();
        final SupportSQLiteStatement compileStatement = this.__db.compileStatement(string);
        // The flag takes placeholder 1 because it comes before the IN list in the SQL.
        compileStatement.bindLong(1, b ? 1L : 0L);
        // Wallet ids therefore start at position 2, and n advances once per element so each id
        // lands on its own placeholder.
        int n = 2;
        final Iterator<Long> iterator = list.iterator();
        while (iterator.hasNext()) {
            final Long n2 = iterator.next();
            // A null element binds NULL, which no walletId compares equal to, so it matches
            // nothing.
            if (n2 == null) {
                compileStatement.bindNull(n);
            }
            else {
                compileStatement.bindLong(n, (long)n2);
            }
            ++n;
        }
        // Compiling happened outside; the transaction covers only the update's execution.
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Looks up the first Card whose number column equals value and resumes with it, or with null
     * when no row matches. A null value binds NULL and matches no row.
     */
    @Override
    public Object getCardById(final String value, final Continuation<? super Card> continuation) {
        final String s = "SELECT * FROM Card WHERE number = ?";
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(s, 1);
        if (value == null) {
            acquire.bindNull(1);
        }
        else {
            acquire.bindString(1, value);
        }
        // false runs the Callable as a read without opening a transaction around it.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Card>() {
            @Override
            public Card call() throws Exception {
                // The query runs when the coroutine executes the Callable, not when getCardById is
                // called, so a write committed in between is seen.
                final Cursor query = DBUtil.query(WalletDaoImpl.this.__db, acquire, false, (CancellationSignal)null);
                try {
                    final int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "index");
                    final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "walletId");
                    final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "number");
                    final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "archived");
                    final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "programType");
                    final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "isRegister");
                    final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "isProgramActive");
                    final int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "isMerchantActive");
                    final int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "expiredAt");
                    final int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    final int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "hasExpiry");
                    final int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "programName");
                    final int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "balance");
                    final int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "isBalanceHide");
                    final int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "balanceName");
                    final int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "cardIcon");
                    final int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "image");
                    final int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "brand");
                    final int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query, "primaryColor");
                    final int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query, "secondaryColor");
                    Card card;
                    // Only the first row is read; when several cards share a number, the query has
                    // no ORDER BY, so SQLite's row order decides which one is returned.
                    if (query.moveToFirst()) {
                        final int int1 = query.getInt(columnIndex);
                        final long long1 = query.getLong(columnIndex2);
                        final long long2 = query.getLong(columnIndex3);
                        String string;
                        if (query.isNull(columnIndex4)) {
                            string = null;
                        }
                        else {
                            string = query.getString(columnIndex4);
                        }
                        final boolean b = query.getInt(columnIndex5) != 0;
                        String string2;
                        if (query.isNull(columnIndex6)) {
                            string2 = null;
                        }
                        else {
                            string2 = query.getString(columnIndex6);
                        }
                        final boolean b2 = query.getInt(columnIndex7) != 0;
                        final boolean b3 = query.getInt(columnIndex8) != 0;
                        final boolean b4 = query.getInt(columnIndex9) != 0;
                        String string3;
                        if (query.isNull(columnIndex10)) {
                            string3 = null;
                        }
                        else {
                            string3 = query.getString(columnIndex10);
                        }
                        String string4;
                        if (query.isNull(columnIndex11)) {
                            string4 = null;
                        }
                        else {
                            string4 = query.getString(columnIndex11);
                        }
                        final boolean b5 = query.getInt(columnIndex12) != 0;
                        String string5;
                        if (query.isNull(columnIndex13)) {
                            string5 = null;
                        }
                        else {
                            string5 = query.getString(columnIndex13);
                        }
                        String string6;
                        if (query.isNull(columnIndex14)) {
                            string6 = null;
                        }
                        else {
                            string6 = query.getString(columnIndex14);
                        }
                        final TadaCurrency decode = WalletDaoImpl.this.currencyConverter.decode(string6);
                        final boolean b6 = query.getInt(columnIndex15) != 0;
                        String string7;
                        if (query.isNull(columnIndex16)) {
                            string7 = null;
                        }
                        else {
                            string7 = query.getString(columnIndex16);
                        }
                        String string8;
                        if (query.isNull(columnIndex17)) {
                            string8 = null;
                        }
                        else {
                            string8 = query.getString(columnIndex17);
                        }
                        String string9;
                        if (query.isNull(columnIndex18)) {
                            string9 = null;
                        }
                        else {
                            string9 = query.getString(columnIndex18);
                        }
                        String string10;
                        if (query.isNull(columnIndex19)) {
                            string10 = null;
                        }
                        else {
                            string10 = query.getString(columnIndex19);
                        }
                        String string11;
                        if (query.isNull(columnIndex20)) {
                            string11 = null;
                        }
                        else {
                            string11 = query.getString(columnIndex20);
                        }
                        String string12;
                        if (query.isNull(columnIndex21)) {
                            string12 = null;
                        }
                        else {
                            string12 = query.getString(columnIndex21);
                        }
                        card = new Card(int1, long1, long2, string, b, string2, b2, b3, b4, string3, string4, b5, string5, decode, b6, string7, string8, string9, string10, string11, string12);
                    }
                    else {
                        // No matching row gives null, with the column lookups above still done
                        // against the empty cursor.
                        card = null;
                    }
                    return card;
                }
                finally {
                    query.close();
                    // This one-shot query is released as soon as it is read, unlike the LiveData
                    // and paging queries that are reused across runs.
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Runs the interface's default deleteByIds body inside withTransaction, so all statements it
     * issues through this DAO commit together or roll back together if it throws.
     */
    @Override
    public Object deleteByIds(final List<Long> list, final Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(final Continuation<? super Unit> continuation) {
                // Passes this instance as the DAO, so the default body's calls come back into the
                // methods of this class within the same transaction.
                return WalletDao.DefaultImpls.deleteByIds(WalletDaoImpl.this, list, continuation);
            }
        }, continuation);
    }

    /**
     * Runs the interface's default deleteAndUpdate body, with the id list and the flag b, inside
     * one suspending transaction, so its steps commit or roll back as a unit.
     */
    @Override
    public Object deleteAndUpdate(final List<Long> list, final boolean b, final Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(final Continuation<? super Unit> continuation) {
                return WalletDao.DefaultImpls.deleteAndUpdate(WalletDaoImpl.this, list, b, continuation);
            }
        }, continuation);
    }

    /**
     * Returns a factory of paged Voucher lists for one archived state, ordered by index; it works
     * exactly as getCardsPagingSource does, against the Voucher table.
     */
    @Override
    public DataSource.Factory<Integer, Voucher> getVouchersPagingSource(final boolean b) {
        final String s = "SELECT * FROM Voucher WHERE archived = ? ORDER BY `index` ASC";
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(s, 1);
        int n;
        if (b) {
            n = 1;
        }
        else {
            n = 0;
        }
        acquire.bindLong(1, (long)n);
        return new DataSource.Factory<Integer, Voucher>() {
            @Override
            public LimitOffsetDataSource<Voucher> create() {
                // Invalidated on any write to the Voucher table, after which a new DataSource over
                // the same bound query is created.
                return new LimitOffsetDataSource<Voucher>(WalletDaoImpl.this.__db, acquire, false, true, new String[] { "Voucher" }) {
                    @Override
                    protected List<Voucher> convertRows(final Cursor cursor) {
                        final WalletDaoImpl walletDaoImpl = WalletDaoImpl.this;
                        final Cursor cursor2 = cursor;
                        final int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "index");
                        final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                        final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor2, "walletId");
                        final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor2, "number");
                        final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor2, "mId");
                        final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor2, "expiredAt");
                        final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor2, "usedAt");
                        final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor2, "status");
                        final int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor2, "name");
                        final int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor2, "type");
                        final int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor2, "amount");
                        final int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor2, "imageUrl");
                        final int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor2, "maxDiscount");
                        final int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor2, "minTransaction");
                        final int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor2, "merchantName");
                        final int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor2, "totalEgift");
                        final int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor2, "archived");
                        final int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor2, "egiftList");
                        // Sized to the number of rows in this page.
                        final ArrayList<Voucher> list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final int int1 = cursor.getInt(columnIndex);
                            final long long1 = cursor.getLong(columnIndex2);
                            final long long2 = cursor.getLong(columnIndex3);
                            String string;
                            if (cursor.isNull(columnIndex4)) {
                                string = null;
                            }
                            else {
                                string = cursor.getString(columnIndex4);
                            }
                            String string2;
                            if (cursor.isNull(columnIndex5)) {
                                string2 = null;
                            }
                            else {
                                string2 = cursor.getString(columnIndex5);
                            }
                            String string3;
                            if (cursor.isNull(columnIndex6)) {
                                string3 = null;
                            }
                            else {
                                string3 = cursor.getString(columnIndex6);
                            }
                            String string4;
                            if (cursor.isNull(columnIndex7)) {
                                string4 = null;
                            }
                            else {
                                string4 = cursor.getString(columnIndex7);
                            }
                            String string5;
                            if (cursor.isNull(columnIndex8)) {
                                string5 = null;
                            }
                            else {
                                string5 = cursor.getString(columnIndex8);
                            }
                            String string6;
                            if (cursor.isNull(columnIndex9)) {
                                string6 = null;
                            }
                            else {
                                string6 = cursor.getString(columnIndex9);
                            }
                            String string7;
                            if (cursor.isNull(columnIndex10)) {
                                string7 = null;
                            }
                            else {
                                string7 = cursor.getString(columnIndex10);
                            }
                            // Nullable REAL columns become boxed Doubles; getDouble on a NULL
                            // column returns 0.0, so isNull is checked first to keep null distinct
                            // from zero.
                            Double value;
                            if (cursor.isNull(columnIndex11)) {
                                value = null;
                            }
                            else {
                                value = cursor.getDouble(columnIndex11);
                            }
                            String string8;
                            if (cursor.isNull(columnIndex12)) {
                                string8 = null;
                            }
                            else {
                                string8 = cursor.getString(columnIndex12);
                            }
                            Double value2;
                            if (cursor.isNull(columnIndex13)) {
                                value2 = null;
                            }
                            else {
                                value2 = cursor.getDouble(columnIndex13);
                            }
                            Double value3;
                            if (cursor.isNull(columnIndex14)) {
                                value3 = null;
                            }
                            else {
                                value3 = cursor.getDouble(columnIndex14);
                            }
                            String string9;
                            if (cursor.isNull(columnIndex15)) {
                                string9 = null;
                            }
                            else {
                                string9 = cursor.getString(columnIndex15);
                            }
                            // totalEgift is read as a boxed Integer so a NULL column stays null
                            // instead of turning into 0.
                            Integer value4;
                            if (cursor.isNull(columnIndex16)) {
                                value4 = null;
                            }
                            else {
                                value4 = cursor.getInt(columnIndex16);
                            }
                            final boolean b = cursor.getInt(columnIndex17) != 0;
                            String string10;
                            if (cursor.isNull(columnIndex18)) {
                                string10 = null;
                            }
                            else {
                                string10 = cursor.getString(columnIndex18);
                            }
                            // The egiftList text is decoded by egiftListConverter, the same
                            // converter the Voucher insert adapter used to encode it; arguments
                            // follow the Voucher constructor and the INSERT column order.
                            list.add(new Voucher(int1, long1, long2, string, string2, string3, string4, string5, string6, string7, value, string8, value2, value3, string9, value4, b, walletDaoImpl.egiftListConverter.decode(string10)));
                        }
                        return list;
                    }
                };
            }
        };
    }

    /**
     * Deletes every Card row whose walletId is in value, on Room's transaction executor. The SQL
     * is built per call: three ids give DELETE FROM Card WHERE walletId IN (?,?,?) with the ids at
     * positions 1, 2 and 3.
     */
    @Override
    public Object deleteVouchers(final List<Long> value, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder stringBuilder = StringUtil.newStringBuilder();
                // An empty list leaves the parentheses empty, which matches no row, so nothing is
                // deleted.
                stringBuilder.append("DELETE FROM Card WHERE walletId IN (");
                StringUtil.appendPlaceholders(stringBuilder, value.size());
                stringBuilder.append(")");
                final String string = stringBuilder.toString();
                final SupportSQLiteStatement compileStatement = WalletDaoImpl.this.__db.compileStatement(string);
                // No flag comes before the ids here, so binding starts at 1, unlike updateStates
                // where the flag takes position 1.
                int n = 1;
                final Iterator<Long> iterator = value.iterator();
                while (iterator.hasNext()) {
                    final Long n2 = iterator.next();
                    if (n2 == null) {
                        compileStatement.bindNull(n);
                    }
                    else {
                        compileStatement.bindLong(n, (long)n2);
                    }
                    ++n;
                }
                // The statement was compiled before the transaction began; only the execution of
                // the delete happens inside it.
                WalletDaoImpl.this.__db.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    WalletDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    WalletDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Sets archived to b on every Voucher whose walletId is in list, compiling the SQL per call as
     * updateStates does for Card. For list [3] and b true, position 1 gets 1 and position 2 gets
     * 3.
     */
    @Override
    public void updateVoucherStates(final List<Long> list, final boolean b) {
        this.__db.assertNotSuspendingTransaction();
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("UPDATE Voucher SET archived = ");
        stringBuilder.append("?");
        stringBuilder.append(" WHERE walletId IN (");
        StringUtil.appendPlaceholders(stringBuilder, list.size());
        stringBuilder.append(")");
        final String string = stringBuilder.toString();
        final SupportSQLiteStatement compileStatement = this.__db.compileStatement(string);
        compileStatement.bindLong(1, b ? 1L : 0L);
        // Ids start at position 2 because the archived flag holds position 1.
        int n = 2;
        final Iterator<Long> iterator = list.iterator();
        while (iterator.hasNext()) {
            final Long n2 = iterator.next();
            if (n2 == null) {
                compileStatement.bindNull(n);
            }
            else {
                compileStatement.bindLong(n, (long)n2);
            }
            ++n;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts or replaces every Voucher in the list inside one blocking transaction; a failure on
     * any row rolls back all of them.
     */
    @Override
    public void updateVouchers(final List<Voucher> value) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfVoucher.insert(value);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes every Voucher row whose archived flag equals value, on Room's transaction executor,
     * and resumes with Unit once committed.
     */
    @Override
    public Object deleteAllSelected(final boolean value, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is borrowed here and must be released in the finally block
                // even if the delete throws.
                final SupportSQLiteStatement acquire = WalletDaoImpl.this.__preparedStmtOfDeleteVouchersByArchivedStatement.acquire();
                acquire.bindLong(1, value ? 1L : 0L);
                WalletDaoImpl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    WalletDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    WalletDaoImpl.this.__db.endTransaction();
                    WalletDaoImpl.this.__preparedStmtOfDeleteVouchersByArchivedStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Deletes every Voucher row whose walletId is in value, on Room's transaction executor. Two
     * ids give DELETE FROM Voucher WHERE walletId IN (?,?) with the ids at positions 1 and 2.
     */
    @Override
    public Object deleteCards(final List<Long> value, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder stringBuilder = StringUtil.newStringBuilder();
                // The placeholder count is taken from value.size() at the moment the Callable
                // runs, so the list should not change between the call and that moment.
                stringBuilder.append("DELETE FROM Voucher WHERE walletId IN (");
                StringUtil.appendPlaceholders(stringBuilder, value.size());
                stringBuilder.append(")");
                final String string = stringBuilder.toString();
                final SupportSQLiteStatement compileStatement = WalletDaoImpl.this.__db.compileStatement(string);
                int n = 1;
                final Iterator<Long> iterator = value.iterator();
                while (iterator.hasNext()) {
                    final Long n2 = iterator.next();
                    if (n2 == null) {
                        compileStatement.bindNull(n);
                    }
                    else {
                        compileStatement.bindLong(n, (long)n2);
                    }
                    ++n;
                }
                WalletDaoImpl.this.__db.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    WalletDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    WalletDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every Wallet row whose number equals value in one blocking transaction; a null value
     * binds NULL and deletes nothing.
     */
    @Override
    public void deleteCardByNumber(final String value) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteWalletByNumberStatement.acquire();
        // The number is the statement's only placeholder, so it is bound at position 1.
        if (value == null) {
            acquire.bindNull(1);
        }
        else {
            acquire.bindString(1, value);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteWalletByNumberStatement.release(acquire);
        }
    }

    /**
     * Inserts or replaces one Wallet through the shared insert adapter in its own blocking
     * transaction.
     */
    @Override
    public void insert(final Wallet wallet) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertAdapterOfWallet.insert(wallet);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All wallets are written in one transaction, so a failure partway through leaves none of them
     * stored.
     */
    @Override
    public void insertAll(final List<? extends Wallet> wallets) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertAdapterOfWallet.insert(wallets);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** Returns the number of rows updated: 1, or 0 when no row has the wallet's id. */
    @Override
    public int update(final Wallet wallet) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity into the UPDATE statement, runs it and returns how many rows
            // it changed.
            final int count = __updateAdapterOfWallet.handle(wallet);
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the Wallet row that has this entity's id; when no such row exists the delete changes
     * nothing and no error is raised.
     */
    @Override
    public void delete(final Wallet wallet) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected-row count returned by handle is not passed back, so callers cannot tell
            // whether a row was found.
            __deleteAdapterOfWallet.handle(wallet);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
