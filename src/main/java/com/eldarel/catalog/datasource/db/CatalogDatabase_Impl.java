/*
 * Builds the concrete Room database for the catalog. It creates four tables, checks on open that
 * each existing table has the expected columns, and lazily creates one DAO instance per accessor.
 * Room calls createOpenHelper to get the SQLite helper, whose delegate creates, drops, validates
 * and opens the file. onOpen stores the live database in mDatabase and starts the invalidation
 * tracker, which watches the same four tables named in createInvalidationTracker. The getters
 * share the instance monitor as their lock, and clearAllTables, the tracker and
 * getRequiredTypeConverters each list the tables or DAO types, so an addition in one place must be
 * made in the others.
 */
package com.eldarel.catalog.datasource.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import dao.CartItemDao;
import dao.DaoConverters;
import app.dao.MilesMemberDao;
import dao.BankAccountDao;
import dao.ShopVoucherDao;

public final class CatalogDatabase_Impl extends CatalogDatabase {
    /** Holds the BankAccountDao_Impl; getBankAccountDao is the only writer. */
    private volatile BankAccountDao bankAccountDao;
    /**
     * Null until first requested. volatile lets a thread that skips the lock still see a fully
     * built instance.
     */
    private volatile CartItemDao cartItemDao;
    private volatile MilesMemberDao milesMemberDao;

    @Override // com.eldarel.catalog.datasource.db.CatalogDatabase
    public BankAccountDao getBankAccountDao() {
        BankAccountDao bankAccountDaoImpl;
        // Fast path with no locking once the instance exists. The second null check inside the
        // lock stops two threads that both saw null from each building an instance.
        if (this.bankAccountDao != null) {
            return this.bankAccountDao;
        }
        synchronized (this) {
            if (this.bankAccountDao == null) {
                this.bankAccountDao = new BankAccountDao_Impl(this);
            }
            // Read into a local inside the lock, so the value returned is the one this block saw
            // or set.
            bankAccountDaoImpl = this.bankAccountDao;
        }
        return bankAccountDaoImpl;
    }

    @Override // com.eldarel.catalog.datasource.db.CatalogDatabase
    public CartItemDao getCartItemDao() {
        CartItemDao cartItemDao;
        // Same double-checked locking as getBankAccountDao; the CartItemDao returned is a
        // CartItemDaoImpl.
        if (this.cartItemDao != null) {
            return this.cartItemDao;
        }
        synchronized (this) {
            if (this.cartItemDao == null) {
                this.cartItemDao = new CartItemDaoImpl(this);
            }
            cartItemDao = this.cartItemDao;
        }
        return cartItemDao;
    }

    @Override // com.eldarel.catalog.datasource.db.CatalogDatabase
    public MilesMemberDao getMilesMemberDao() {
        MilesMemberDao garudaMilesMemberDao;
        // Same pattern again, building a MilesMemberDaoImpl on first use.
        if (this.milesMemberDao != null) {
            return this.milesMemberDao;
        }
        synchronized (this) {
            if (this.milesMemberDao == null) {
                this.milesMemberDao = new MilesMemberDaoImpl(this);
            }
            garudaMilesMemberDao = this.milesMemberDao;
        }
        return garudaMilesMemberDao;
    }

    /** Deletes every row of the four tables, then checkpoints and vacuums the file. */
    @Override
    public void clearAllTables() {
        // Room throws when this runs on the main thread, because the deletes, checkpoint and
        // vacuum all block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes share one transaction, so either every table is emptied or, if a
            // statement throws, none are.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `CartItem`");
            _db.execSQL("DELETE FROM `GarudaMilesMember`");
            _db.execSQL("DELETE FROM `ShopVoucher`");
            _db.execSQL("DELETE FROM `BankAccount`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction so the committed deletes are copied from
            // the write-ahead log into the main file. The cursor is closed at once because only
            // the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. It is therefore skipped while an outer
            // transaction is still open, for example when clearAllTables is called from within
            // one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables and no views. The names that
        // follow are the tables whose changes notify observers.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "CartItem", "GarudaMilesMember", "ShopVoucher", "BankAccount");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // 22 is the schema version. RoomOpenHelper compares the hash stored in room_master_table
        // with the first hash passed below to detect a changed schema, and it also accepts the
        // second hash as a legacy value.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(22) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The CartItem primary key spans four columns, including catalog_type, whose
                // default applies when an insert leaves that column out.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CartItem` (`mId` TEXT, `cardNumber` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `itemName` TEXT, `variantId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `categoryName` TEXT, `categoryType` TEXT NOT NULL, `storeId` INTEGER, `itemIcon` TEXT, `variantName` TEXT, `quantity` INTEGER NOT NULL, `fixedPrice` REAL, `customPrice` REAL, `pointProgram` REAL, `allowedBalance` TEXT NOT NULL, `maxBuy` INTEGER, `weight` REAL, `catalog_type` TEXT NOT NULL DEFAULT 'rewardCatalog', `isDigital` INTEGER NOT NULL, `stock` TEXT, `shippingMethod` TEXT NOT NULL, `catalogCategoryId` INTEGER NOT NULL, `catalogId` INTEGER NOT NULL, `notes` TEXT, `itemType` TEXT, PRIMARY KEY(`cardNumber`, `itemId`, `variantId`, `catalog_type`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `GarudaMilesMember` (`programId` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `id` TEXT NOT NULL, `awardMiles` REAL NOT NULL, `tierName` TEXT, `firstName` TEXT NOT NULL, `middleName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `number` TEXT, `status` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`programId`, `itemId`, `id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ShopVoucher` (`cardNumber` TEXT NOT NULL, `id` INTEGER NOT NULL, `number` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `expiredAt` TEXT, `name` TEXT, `type` TEXT, `amount` REAL, `imageUrl` TEXT, `termCondition` TEXT, `maxDiscount` REAL, `minTransaction` REAL, PRIMARY KEY(`cardNumber`, `id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `BankAccount` (`userId` INTEGER NOT NULL, `bank` TEXT NOT NULL, `number` TEXT NOT NULL, `accountName` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that later opens compare against. The fixed id makes
                // this a replace, not a second row.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '49ec62a85e3693e3f43a0a173cb31e14')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs during destructive migration, after which Room recreates the tables. Each
                // registered callback is then told about the data loss.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `CartItem`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `GarudaMilesMember`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ShopVoucher`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `BankAccount`");
                if (CatalogDatabase_Impl.this.mCallbacks != null) {
                    int size = CatalogDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        CatalogDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mCallbacks may be null, so each callback loop is guarded.
                if (CatalogDatabase_Impl.this.mCallbacks != null) {
                    int size = CatalogDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        CatalogDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Stored first so that the tracker and the callbacks that follow see the open
                // database.
                CatalogDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                CatalogDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (CatalogDatabase_Impl.this.mCallbacks != null) {
                    int size = CatalogDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        CatalogDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops any triggers Room created to keep full-text tables in sync that remain
                // from an earlier schema.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each Column gives the name, type, NOT NULL flag, position in the primary key (0
                // when the column is not part of it) and default value. The key positions must
                // match the PRIMARY KEY order in createAllTables.
                HashMap hashMap = new HashMap(26);
                hashMap.put("mId", new TableInfo.Column("mId", "TEXT", false, 0, null, 1));
                hashMap.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 1, null, 1));
                hashMap.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 2, null, 1));
                hashMap.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0, null, 1));
                hashMap.put("variantId", new TableInfo.Column("variantId", "INTEGER", true, 3, null, 1));
                hashMap.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
                hashMap.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
                hashMap.put("categoryType", new TableInfo.Column("categoryType", "TEXT", true, 0, null, 1));
                hashMap.put("storeId", new TableInfo.Column("storeId", "INTEGER", false, 0, null, 1));
                hashMap.put("itemIcon", new TableInfo.Column("itemIcon", "TEXT", false, 0, null, 1));
                hashMap.put("variantName", new TableInfo.Column("variantName", "TEXT", false, 0, null, 1));
                hashMap.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                hashMap.put("fixedPrice", new TableInfo.Column("fixedPrice", "REAL", false, 0, null, 1));
                hashMap.put("customPrice", new TableInfo.Column("customPrice", "REAL", false, 0, null, 1));
                hashMap.put("pointProgram", new TableInfo.Column("pointProgram", "REAL", false, 0, null, 1));
                hashMap.put("allowedBalance", new TableInfo.Column("allowedBalance", "TEXT", true, 0, null, 1));
                hashMap.put("maxBuy", new TableInfo.Column("maxBuy", "INTEGER", false, 0, null, 1));
                hashMap.put("weight", new TableInfo.Column("weight", "REAL", false, 0, null, 1));
                // The default is written as SQL text with its quotes, because it is compared with
                // what SQLite reports for the existing column.
                hashMap.put("catalog_type", new TableInfo.Column("catalog_type", "TEXT", true, 4, "'rewardCatalog'", 1));
                hashMap.put("isDigital", new TableInfo.Column("isDigital", "INTEGER", true, 0, null, 1));
                hashMap.put("stock", new TableInfo.Column("stock", "TEXT", false, 0, null, 1));
                hashMap.put("shippingMethod", new TableInfo.Column("shippingMethod", "TEXT", true, 0, null, 1));
                hashMap.put("catalogCategoryId", new TableInfo.Column("catalogCategoryId", "INTEGER", true, 0, null, 1));
                hashMap.put("catalogId", new TableInfo.Column("catalogId", "INTEGER", true, 0, null, 1));
                hashMap.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                hashMap.put("itemType", new TableInfo.Column("itemType", "TEXT", false, 0, null, 1));
                // The table is expected to have no foreign keys and no indices.
                TableInfo expectedCartItem = new TableInfo("CartItem", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existingCartItem = TableInfo.read(supportSQLiteDatabase, "CartItem");
                // The first mismatch returns at once with both descriptions, and Room then throws
                // with this message instead of opening a table of another shape.
                if (!expectedCartItem.equals(existingCartItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "CartItem(com.eldarel.catalog.datasource.db.entity.CartItem).\n Expected:\n" + expectedCartItem + "\n Found:\n" + existingCartItem);
                }
                HashMap hashMap2 = new HashMap(12);
                hashMap2.put("programId", new TableInfo.Column("programId", "TEXT", true, 1, null, 1));
                hashMap2.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 2, null, 1));
                hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 3, null, 1));
                hashMap2.put("awardMiles", new TableInfo.Column("awardMiles", "REAL", true, 0, null, 1));
                hashMap2.put("tierName", new TableInfo.Column("tierName", "TEXT", false, 0, null, 1));
                hashMap2.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
                hashMap2.put("middleName", new TableInfo.Column("middleName", "TEXT", true, 0, null, 1));
                hashMap2.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
                hashMap2.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
                hashMap2.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                hashMap2.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                hashMap2.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                TableInfo expectedMilesMember = new TableInfo("GarudaMilesMember", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo existingMilesMember = TableInfo.read(supportSQLiteDatabase, "GarudaMilesMember");
                if (!expectedMilesMember.equals(existingMilesMember)) {
                    return new RoomOpenHelper.ValidationResult(false, "GarudaMilesMember(com.eldarel.catalog.datasource.db.entity.GarudaMilesMember).\n Expected:\n" + expectedMilesMember + "\n Found:\n" + existingMilesMember);
                }
                HashMap hashMap3 = new HashMap(12);
                hashMap3.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 1, null, 1));
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, 1));
                hashMap3.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
                hashMap3.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                hashMap3.put("expiredAt", new TableInfo.Column("expiredAt", "TEXT", false, 0, null, 1));
                hashMap3.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap3.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap3.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, 1));
                hashMap3.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                hashMap3.put("termCondition", new TableInfo.Column("termCondition", "TEXT", false, 0, null, 1));
                hashMap3.put("maxDiscount", new TableInfo.Column("maxDiscount", "REAL", false, 0, null, 1));
                hashMap3.put("minTransaction", new TableInfo.Column("minTransaction", "REAL", false, 0, null, 1));
                TableInfo expectedShopVoucher = new TableInfo("ShopVoucher", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo existingShopVoucher = TableInfo.read(supportSQLiteDatabase, "ShopVoucher");
                if (!expectedShopVoucher.equals(existingShopVoucher)) {
                    return new RoomOpenHelper.ValidationResult(false, "ShopVoucher(com.eldarel.catalog.datasource.db.entity.ShopVoucher).\n Expected:\n" + expectedShopVoucher + "\n Found:\n" + existingShopVoucher);
                }
                HashMap hashMap4 = new HashMap(7);
                hashMap4.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
                hashMap4.put("bank", new TableInfo.Column("bank", "TEXT", true, 0, null, 1));
                hashMap4.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
                hashMap4.put("accountName", new TableInfo.Column("accountName", "TEXT", true, 0, null, 1));
                hashMap4.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
                hashMap4.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                hashMap4.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                TableInfo expectedBankAccount = new TableInfo("BankAccount", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo existingBankAccount = TableInfo.read(supportSQLiteDatabase, "BankAccount");
                // Validation succeeds only here: reaching this point means the three earlier
                // tables already matched.
                if (expectedBankAccount.equals(existingBankAccount)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "BankAccount(com.eldarel.catalog.datasource.db.entity.BankAccount).\n Expected:\n" + expectedBankAccount + "\n Found:\n" + existingBankAccount);
            }
        }, "49ec62a85e3693e3f43a0a173cb31e14", "53ddb8d2af05c6cb6f5957b8c72516ea");
        // The configured factory opens the file under the configured name with RoomOpenHelper as
        // its callback, so the delegate above runs on create, migration and open.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name).callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Room uses this map to check that every listed converter was supplied to the builder.
        // BankAccountDao_Impl's list is empty, so it adds no requirement.
        HashMap map = new HashMap();
        map.put(CartItemDao.class, CartItemDaoImpl.getRequiredConverters());
        map.put(MilesMemberDao.class, MilesMemberDaoImpl.getRequiredConverters());
        map.put(ShopVoucherDao.class, DaoConverters.getRequiredConverters());
        map.put(BankAccountDao.class, BankAccountDao_Impl.getRequiredConverters());
        return map;
    }
}
