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

import k4.g_2;
import uo.CartItemDao;
import uo.DaoConverters;
import uo.GarudaMilesMemberDao;
import uo.ItemDao;
import uo.ShopVoucherDao;

/**
 * Room database holding four tables (CartItem, GarudaMilesMember, ShopVoucher, BankAccount), each
 * DAO created lazily on first request and then reused for the life of this instance.
 */
public final class CatalogDatabase_Impl extends CatalogDatabase {
    /**
     * Holds a BankAccountDao_Impl although it is typed and named otherwise; getItemDao is the only
     * writer.
     */
    private volatile ItemDao bankAccountDao;
    private volatile CartItemDao cartItemDao;
    private volatile GarudaMilesMemberDao shopVoucherDao;

    @Override // com.eldarel.catalog.datasource.db.CatalogDatabase
    public ItemDao getItemDao() {
        ItemDao itemDao;
        // Fast path without locking; volatile makes a DAO published by another thread visible here
        // fully constructed.
        if (this.bankAccountDao != null) {
            return this.bankAccountDao;
        }
        // Second null check under the lock so two racing callers still end up with the same single
        // DAO instance.
        synchronized (this) {
            if (this.bankAccountDao == null) {
                this.bankAccountDao = new BankAccountDao_Impl(this);
            }
            itemDao = this.bankAccountDao;
        }
        return itemDao;
    }

    @Override // com.eldarel.catalog.datasource.db.CatalogDatabase
    public CartItemDao getCategoryDao() {
        CartItemDao cartItemDao;
        // Same double-checked locking as getItemDao; the CartItemDao returned is a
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
    public GarudaMilesMemberDao getPriceDao() {
        GarudaMilesMemberDao garudaMilesMemberDao;
        // Field name does not match its type: it holds the GarudaMilesMemberDaoImpl returned by
        // getPriceDao.
        if (this.shopVoucherDao != null) {
            return this.shopVoucherDao;
        }
        synchronized (this) {
            if (this.shopVoucherDao == null) {
                this.shopVoucherDao = new GarudaMilesMemberDaoImpl(this);
            }
            garudaMilesMemberDao = this.shopVoucherDao;
        }
        return garudaMilesMemberDao;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so there are no shadow tables and no views; only the four listed
        // table names are tracked for change notifications.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "CartItem", "GarudaMilesMember", "ShopVoucher", "BankAccount");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 22. Raising it without a migration path sends an existing database
        // through the open helper's migration handling instead of createAllTables.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(22) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // CartItem key is composite: one row per card, item, variant and catalog type, so
                // adding the same variant twice to one card replaces rather than duplicates.
                // catalog_type defaults to 'rewardCatalog' when an insert omits it.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CartItem` (`mId` TEXT, `cardNumber` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `itemName` TEXT, `variantId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `categoryName` TEXT, `categoryType` TEXT NOT NULL, `storeId` INTEGER, `itemIcon` TEXT, `variantName` TEXT, `quantity` INTEGER NOT NULL, `fixedPrice` REAL, `customPrice` REAL, `pointProgram` REAL, `allowedBalance` TEXT NOT NULL, `maxBuy` INTEGER, `weight` REAL, `catalog_type` TEXT NOT NULL DEFAULT 'rewardCatalog', `isDigital` INTEGER NOT NULL, `stock` TEXT, `shippingMethod` TEXT NOT NULL, `catalogCategoryId` INTEGER NOT NULL, `catalogId` INTEGER NOT NULL, `notes` TEXT, `itemType` TEXT, PRIMARY KEY(`cardNumber`, `itemId`, `variantId`, `catalog_type`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `GarudaMilesMember` (`programId` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `id` TEXT NOT NULL, `awardMiles` REAL NOT NULL, `tierName` TEXT, `firstName` TEXT NOT NULL, `middleName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `number` TEXT, `status` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`programId`, `itemId`, `id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ShopVoucher` (`cardNumber` TEXT NOT NULL, `id` INTEGER NOT NULL, `number` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `expiredAt` TEXT, `name` TEXT, `type` TEXT, `amount` REAL, `imageUrl` TEXT, `termCondition` TEXT, `maxDiscount` REAL, `minTransaction` REAL, PRIMARY KEY(`cardNumber`, `id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `BankAccount` (`userId` INTEGER NOT NULL, `bank` TEXT NOT NULL, `number` TEXT NOT NULL, `accountName` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                // room_master_table keeps the identity hash at id 42; it must equal the first hash
                // passed to RoomOpenHelper below or opening fails, so any change to these CREATE
                // statements needs a new hash in both places.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '49ec62a85e3693e3f43a0a173cb31e14')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops every table the app owns; mCallbacks are told only afterwards, so
                // callbacks see the database already empty.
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
                if (CatalogDatabase_Impl.this.mCallbacks != null) {
                    int size = CatalogDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        CatalogDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase must be set before internalInitialize and the callbacks, which may run
                // queries through it.
                CatalogDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                CatalogDatabase_Impl.this.internalInitialize(supportSQLiteDatabase);
                if (CatalogDatabase_Impl.this.mCallbacks != null) {
                    int size = CatalogDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        CatalogDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs after a migration step has finished, on the same database handle.
                k4.c_2.b(supportSQLiteDatabase);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected CartItem columns; each entry mirrors line 84. The fourth argument is
                // the column's position in the primary key (0 when not part of it), so cardNumber,
                // itemId, variantId and catalog_type are positions 1 to 4 as in PRIMARY KEY.
                HashMap hashMap = new HashMap(26);
                hashMap.put("mId", new g_2.a_2("mId", "TEXT", false, 0, null, 1));
                hashMap.put("cardNumber", new g_2.a_2("cardNumber", "TEXT", true, 1, null, 1));
                hashMap.put("itemId", new g_2.a_2("itemId", "INTEGER", true, 2, null, 1));
                hashMap.put("itemName", new g_2.a_2("itemName", "TEXT", false, 0, null, 1));
                hashMap.put("variantId", new g_2.a_2("variantId", "INTEGER", true, 3, null, 1));
                hashMap.put("categoryId", new g_2.a_2("categoryId", "INTEGER", true, 0, null, 1));
                hashMap.put("categoryName", new g_2.a_2("categoryName", "TEXT", false, 0, null, 1));
                hashMap.put("categoryType", new g_2.a_2("categoryType", "TEXT", true, 0, null, 1));
                hashMap.put("storeId", new g_2.a_2("storeId", "INTEGER", false, 0, null, 1));
                hashMap.put("itemIcon", new g_2.a_2("itemIcon", "TEXT", false, 0, null, 1));
                hashMap.put("variantName", new g_2.a_2("variantName", "TEXT", false, 0, null, 1));
                hashMap.put("quantity", new g_2.a_2("quantity", "INTEGER", true, 0, null, 1));
                hashMap.put("fixedPrice", new g_2.a_2("fixedPrice", "REAL", false, 0, null, 1));
                hashMap.put("customPrice", new g_2.a_2("customPrice", "REAL", false, 0, null, 1));
                hashMap.put("pointProgram", new g_2.a_2("pointProgram", "REAL", false, 0, null, 1));
                hashMap.put("allowedBalance", new g_2.a_2("allowedBalance", "TEXT", true, 0, null, 1));
                hashMap.put("maxBuy", new g_2.a_2("maxBuy", "INTEGER", false, 0, null, 1));
                hashMap.put("weight", new g_2.a_2("weight", "REAL", false, 0, null, 1));
                // The default value string must match the DDL text exactly, quotes included, or
                // validation reports a mismatch.
                hashMap.put("catalog_type", new g_2.a_2("catalog_type", "TEXT", true, 4, "'rewardCatalog'", 1));
                hashMap.put("isDigital", new g_2.a_2("isDigital", "INTEGER", true, 0, null, 1));
                hashMap.put("stock", new g_2.a_2("stock", "TEXT", false, 0, null, 1));
                hashMap.put("shippingMethod", new g_2.a_2("shippingMethod", "TEXT", true, 0, null, 1));
                hashMap.put("catalogCategoryId", new g_2.a_2("catalogCategoryId", "INTEGER", true, 0, null, 1));
                hashMap.put("catalogId", new g_2.a_2("catalogId", "INTEGER", true, 0, null, 1));
                hashMap.put("notes", new g_2.a_2("notes", "TEXT", false, 0, null, 1));
                hashMap.put("itemType", new g_2.a_2("itemType", "TEXT", false, 0, null, 1));
                // No foreign keys and no indices are expected, so adding either in the DDL also
                // requires listing them here.
                g_2 expectedCartItem = new g_2("CartItem", hashMap, new HashSet(0), new HashSet(0));
                g_2 existingCartItem = g_2.a(supportSQLiteDatabase, "CartItem");
                // Validation stops at the first table that differs; the message carries both
                // descriptions to show which columns disagree.
                if (!expectedCartItem.equals(existingCartItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "CartItem(com.eldarel.catalog.datasource.db.entity.CartItem).\n Expected:\n" + expectedCartItem + "\n Found:\n" + existingCartItem);
                }
                HashMap hashMap2 = new HashMap(12);
                hashMap2.put("programId", new g_2.a_2("programId", "TEXT", true, 1, null, 1));
                hashMap2.put("itemId", new g_2.a_2("itemId", "INTEGER", true, 2, null, 1));
                hashMap2.put("id", new g_2.a_2("id", "TEXT", true, 3, null, 1));
                hashMap2.put("awardMiles", new g_2.a_2("awardMiles", "REAL", true, 0, null, 1));
                hashMap2.put("tierName", new g_2.a_2("tierName", "TEXT", false, 0, null, 1));
                hashMap2.put("firstName", new g_2.a_2("firstName", "TEXT", true, 0, null, 1));
                hashMap2.put("middleName", new g_2.a_2("middleName", "TEXT", true, 0, null, 1));
                hashMap2.put("lastName", new g_2.a_2("lastName", "TEXT", true, 0, null, 1));
                hashMap2.put("number", new g_2.a_2("number", "TEXT", false, 0, null, 1));
                hashMap2.put("status", new g_2.a_2("status", "TEXT", true, 0, null, 1));
                hashMap2.put("updatedAt", new g_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
                hashMap2.put("createdAt", new g_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
                g_2 expectedMilesMember = new g_2("GarudaMilesMember", hashMap2, new HashSet(0), new HashSet(0));
                g_2 existingMilesMember = g_2.a(supportSQLiteDatabase, "GarudaMilesMember");
                if (!expectedMilesMember.equals(existingMilesMember)) {
                    return new RoomOpenHelper.ValidationResult(false, "GarudaMilesMember(com.eldarel.catalog.datasource.db.entity.GarudaMilesMember).\n Expected:\n" + expectedMilesMember + "\n Found:\n" + existingMilesMember);
                }
                HashMap hashMap3 = new HashMap(12);
                hashMap3.put("cardNumber", new g_2.a_2("cardNumber", "TEXT", true, 1, null, 1));
                hashMap3.put("id", new g_2.a_2("id", "INTEGER", true, 2, null, 1));
                hashMap3.put("number", new g_2.a_2("number", "TEXT", true, 0, null, 1));
                hashMap3.put("quantity", new g_2.a_2("quantity", "INTEGER", true, 0, null, 1));
                hashMap3.put("expiredAt", new g_2.a_2("expiredAt", "TEXT", false, 0, null, 1));
                hashMap3.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
                hashMap3.put("type", new g_2.a_2("type", "TEXT", false, 0, null, 1));
                hashMap3.put("amount", new g_2.a_2("amount", "REAL", false, 0, null, 1));
                hashMap3.put("imageUrl", new g_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
                hashMap3.put("termCondition", new g_2.a_2("termCondition", "TEXT", false, 0, null, 1));
                hashMap3.put("maxDiscount", new g_2.a_2("maxDiscount", "REAL", false, 0, null, 1));
                hashMap3.put("minTransaction", new g_2.a_2("minTransaction", "REAL", false, 0, null, 1));
                g_2 expectedShopVoucher = new g_2("ShopVoucher", hashMap3, new HashSet(0), new HashSet(0));
                g_2 existingShopVoucher = g_2.a(supportSQLiteDatabase, "ShopVoucher");
                if (!expectedShopVoucher.equals(existingShopVoucher)) {
                    return new RoomOpenHelper.ValidationResult(false, "ShopVoucher(com.eldarel.catalog.datasource.db.entity.ShopVoucher).\n Expected:\n" + expectedShopVoucher + "\n Found:\n" + existingShopVoucher);
                }
                HashMap hashMap4 = new HashMap(7);
                hashMap4.put("userId", new g_2.a_2("userId", "INTEGER", true, 1, null, 1));
                hashMap4.put("bank", new g_2.a_2("bank", "TEXT", true, 0, null, 1));
                hashMap4.put("number", new g_2.a_2("number", "TEXT", true, 0, null, 1));
                hashMap4.put("accountName", new g_2.a_2("accountName", "TEXT", true, 0, null, 1));
                hashMap4.put("phone", new g_2.a_2("phone", "TEXT", true, 0, null, 1));
                hashMap4.put("email", new g_2.a_2("email", "TEXT", true, 0, null, 1));
                hashMap4.put("imageUrl", new g_2.a_2("imageUrl", "TEXT", true, 0, null, 1));
                g_2 expectedBankAccount = new g_2("BankAccount", hashMap4, new HashSet(0), new HashSet(0));
                g_2 existingBankAccount = g_2.a(supportSQLiteDatabase, "BankAccount");
                // BankAccount is the last table checked, so a match here means the whole schema
                // validated.
                if (expectedBankAccount.equals(existingBankAccount)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "BankAccount(com.eldarel.catalog.datasource.db.entity.BankAccount).\n Expected:\n" + expectedBankAccount + "\n Found:\n" + existingBankAccount);
            }
        }, "49ec62a85e3693e3f43a0a173cb31e14", "53ddb8d2af05c6cb6f5957b8c72516ea");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name).callback(roomOpenHelper);
        // The name comes from the configuration; a null name gives an in-memory database.
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // ShopVoucherDao maps to DaoConverters' list, unlike the other three entries, which come
        // from their own Impl classes.
        HashMap map = new HashMap();
        map.put(CartItemDao.class, CartItemDaoImpl.getRequiredConverters());
        map.put(GarudaMilesMemberDao.class, GarudaMilesMemberDaoImpl.getRequiredConverters());
        map.put(ShopVoucherDao.class, DaoConverters.getRequiredConverters());
        map.put(ItemDao.class, BankAccountDao_Impl.getRequiredConverters());
        return map;
    }
}
