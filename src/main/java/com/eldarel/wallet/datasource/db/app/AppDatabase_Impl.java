/*
 * Concrete Room database that creates, checks and clears four tables and hands out the DAO
 * objects. createOpenHelper builds a RoomOpenHelper whose delegate creates the schema on a new
 * file, drops it on destructive migration, and on open compares each table against the expected
 * layout. The invalidation tracker watches the same four tables so observers learn of writes, and
 * clearAllTables empties them in one transaction. Each DAO getter builds its implementation once,
 * passing this database, and the type converter map tells Room which converters each DAO requires.
 */
package com.eldarel.wallet.datasource.db.app;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import banner.BannerDao;
import app.item.repository.BannerDaoImpl;
import app.wallet.dao.NotificationBroadcastDaoImpl;
import app.wallet.dao.NotificationBroadcastDao;
import app.member.PendingDaoImpl;
import pending.PendingRepository;

/**
 * Room database implementation at schema version 8 with four tables: User, NotificationBroadcast,
 * ShownBanner and ClaimGarmeVio.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // DAO singletons filled in lazily by the getters; volatile so a thread taking the unlocked
    // fast path never sees a partly constructed object.
    private volatile PendingRepository.PendingDao _pendingDao;

    private volatile UserDao _userDao;

    private volatile NotificationBroadcastDao _notificationDao;

    private volatile BannerDao _bannerDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 8 is the schema version; Room compares it with the file's version on open and runs
        // migrations or, if allowed, the drop-and-create path below.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The lastBankAccount_ columns are stored inline in the same User row; id is a
                // plain primary key without AUTOINCREMENT, so inserts supply it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `name` TEXT, `email` TEXT, `phone` TEXT NOT NULL, `birthday` TEXT, `occupation` TEXT, `city` TEXT, `address` TEXT, `confirmedAt` TEXT, `confirmationToken` TEXT, `imageUrl` TEXT, `sex` TEXT, `passcode` TEXT, `countryCode` TEXT, `unreadCount` INTEGER NOT NULL, `language` TEXT, `lastBankAccount_bank` TEXT, `lastBankAccount_number` TEXT, `lastBankAccount_accountName` TEXT, `lastBankAccount_phone` TEXT, `lastBankAccount_email` TEXT, `lastBankAccount_imageUrl` TEXT, PRIMARY KEY(`id`))");
                // Only this table uses AUTOINCREMENT, so SQLite assigns ids and does not hand out
                // one already used, even after its row is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationBroadcast` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `message` TEXT, `deeplink` TEXT, `isRead` INTEGER NOT NULL, `type` TEXT, `jsonData` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ShownBanner` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The key is the pair (mId, number): rows may share either column but not both, so
                // a second insert of the same pair breaks the key constraint.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ClaimGarmeVio` (`cardId` INTEGER NOT NULL, `code` TEXT NOT NULL, `expiredAt` TEXT, `id` INTEGER NOT NULL, `mId` TEXT NOT NULL, `number` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `isClaimedSuccess` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`mId`, `number`))");
                // room_master_table holds one row, id 42, whose hash is the same string passed
                // first to RoomOpenHelper; Room compares the two on open to detect a schema
                // change.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ca3ea77101c4f9d3e315792317be7db6')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the four entity tables are dropped; room_master_table stays and is
                // overwritten by the INSERT OR REPLACE when the schema is recreated.
                _db.execSQL("DROP TABLE IF EXISTS `User`");
                _db.execSQL("DROP TABLE IF EXISTS `NotificationBroadcast`");
                _db.execSQL("DROP TABLE IF EXISTS `ShownBanner`");
                _db.execSQL("DROP TABLE IF EXISTS `ClaimGarmeVio`");
                // Callbacks are told of the destructive migration only after the tables are gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs once the tables exist in a brand-new file, forwarding to each registered
                // callback in registration order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the tracker bound to this connection before user callbacks
                // run, so callbacks already see a working database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Any FTS sync triggers are removed before migration steps execute.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column takes name, type, notNull, primary-key position, default value and
                // origin; position 0 means outside the key, and in User only id has position 1.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(22);
                _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsUser.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
                _columnsUser.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
                _columnsUser.put("occupation", new TableInfo.Column("occupation", "TEXT", false, 0, null, 1));
                _columnsUser.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                _columnsUser.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsUser.put("confirmedAt", new TableInfo.Column("confirmedAt", "TEXT", false, 0, null, 1));
                _columnsUser.put("confirmationToken", new TableInfo.Column("confirmationToken", "TEXT", false, 0, null, 1));
                _columnsUser.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                _columnsUser.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, 1));
                _columnsUser.put("passcode", new TableInfo.Column("passcode", "TEXT", false, 0, null, 1));
                _columnsUser.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
                _columnsUser.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
                _columnsUser.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsUser.put("lastBankAccount_bank", new TableInfo.Column("lastBankAccount_bank", "TEXT", false, 0, null, 1));
                _columnsUser.put("lastBankAccount_number", new TableInfo.Column("lastBankAccount_number", "TEXT", false, 0, null, 1));
                _columnsUser.put("lastBankAccount_accountName", new TableInfo.Column("lastBankAccount_accountName", "TEXT", false, 0, null, 1));
                _columnsUser.put("lastBankAccount_phone", new TableInfo.Column("lastBankAccount_phone", "TEXT", false, 0, null, 1));
                _columnsUser.put("lastBankAccount_email", new TableInfo.Column("lastBankAccount_email", "TEXT", false, 0, null, 1));
                _columnsUser.put("lastBankAccount_imageUrl", new TableInfo.Column("lastBankAccount_imageUrl", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
                // equals compares columns, foreign keys and indices, so an added, dropped, retyped
                // or nullability-changed column in the live table fails validation.
                final TableInfo _existingUser = TableInfo.read(_db, "User");
                if (! _infoUser.equals(_existingUser)) {
                    // Validation stops at the first mismatching table; the message names the table
                    // and entity class and prints both layouts, and Room refuses to open the
                    // database with it.
                    return new RoomOpenHelper.ValidationResult(false, "User(com.eldarel.wallet.datasource.db.app.entity.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                final HashMap<String, TableInfo.Column> _columnsNotificationBroadcast = new HashMap<String, TableInfo.Column>(7);
                _columnsNotificationBroadcast.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNotificationBroadcast.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsNotificationBroadcast.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                _columnsNotificationBroadcast.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0, null, 1));
                // isRead must be a non-null integer in an existing table, matching the NOT NULL in
                // the CREATE statement.
                _columnsNotificationBroadcast.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
                _columnsNotificationBroadcast.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsNotificationBroadcast.put("jsonData", new TableInfo.Column("jsonData", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationBroadcast = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotificationBroadcast = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationBroadcast = new TableInfo("NotificationBroadcast", _columnsNotificationBroadcast, _foreignKeysNotificationBroadcast, _indicesNotificationBroadcast);
                final TableInfo _existingNotificationBroadcast = TableInfo.read(_db, "NotificationBroadcast");
                if (! _infoNotificationBroadcast.equals(_existingNotificationBroadcast)) {
                    return new RoomOpenHelper.ValidationResult(false, "NotificationBroadcast(com.eldarel.wallet.services.airship.NotificationBroadcast).\n"
                            + " Expected:\n" + _infoNotificationBroadcast + "\n"
                            + " Found:\n" + _existingNotificationBroadcast);
                }
                final HashMap<String, TableInfo.Column> _columnsShownBanner = new HashMap<String, TableInfo.Column>(1);
                // The text id is the table's only column and its key, so the table holds each id
                // at most once.
                _columnsShownBanner.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShownBanner = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShownBanner = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShownBanner = new TableInfo("ShownBanner", _columnsShownBanner, _foreignKeysShownBanner, _indicesShownBanner);
                final TableInfo _existingShownBanner = TableInfo.read(_db, "ShownBanner");
                if (! _infoShownBanner.equals(_existingShownBanner)) {
                    return new RoomOpenHelper.ValidationResult(false, "ShownBanner(com.eldarel.wallet.datasource.db.app.entity.ShownBanner).\n"
                            + " Expected:\n" + _infoShownBanner + "\n"
                            + " Found:\n" + _existingShownBanner);
                }
                final HashMap<String, TableInfo.Column> _columnsClaimGarmeVio = new HashMap<String, TableInfo.Column>(9);
                _columnsClaimGarmeVio.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 0, null, 1));
                _columnsClaimGarmeVio.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
                _columnsClaimGarmeVio.put("expiredAt", new TableInfo.Column("expiredAt", "TEXT", false, 0, null, 1));
                _columnsClaimGarmeVio.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                // Positions 1 and 2 follow PRIMARY KEY(mId, number); swapping them would fail
                // validation even though the columns are identical.
                _columnsClaimGarmeVio.put("mId", new TableInfo.Column("mId", "TEXT", true, 1, null, 1));
                _columnsClaimGarmeVio.put("number", new TableInfo.Column("number", "TEXT", true, 2, null, 1));
                _columnsClaimGarmeVio.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 0, null, 1));
                _columnsClaimGarmeVio.put("isClaimedSuccess", new TableInfo.Column("isClaimedSuccess", "INTEGER", true, 0, null, 1));
                _columnsClaimGarmeVio.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysClaimGarmeVio = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesClaimGarmeVio = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoClaimGarmeVio = new TableInfo("ClaimGarmeVio", _columnsClaimGarmeVio, _foreignKeysClaimGarmeVio, _indicesClaimGarmeVio);
                final TableInfo _existingClaimGarmeVio = TableInfo.read(_db, "ClaimGarmeVio");
                if (! _infoClaimGarmeVio.equals(_existingClaimGarmeVio)) {
                    return new RoomOpenHelper.ValidationResult(false, "ClaimGarmeVio(com.eldarel.wallet.datasource.db.app.entity.ClaimGarmeVio).\n"
                            + " Expected:\n" + _infoClaimGarmeVio + "\n"
                            + " Found:\n" + _existingClaimGarmeVio);
                }
                // Reached only when all four tables match their expected layout.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ca3ea77101c4f9d3e315792317be7db6", "2bdc2c07072dd10e4888eb91a8d537b4");
        // The helper comes from the configuration's factory with this file name and the callback
        // above; schema creation, migration and validation happen when a connection is first
        // opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps stay empty and only the four named
        // tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","NotificationBroadcast","ShownBanner","ClaimGarmeVio");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread because the deletes, checkpoint and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes commit together; if one throws, endTransaction in finally rolls
            // them all back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `User`");
            _db.execSQL("DELETE FROM `NotificationBroadcast`");
            _db.execSQL("DELETE FROM `ShownBanner`");
            _db.execSQL("DELETE FROM `ClaimGarmeVio`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes logged pages into the main file; VACUUM then shrinks
            // it, but SQLite forbids VACUUM inside a transaction, so it is skipped when this call
            // sits in an outer one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation declares, so Room
        // can match them against the converters the builder supplies.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PendingRepository.PendingDao.class, PendingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NotificationBroadcastDao.class, NotificationBroadcastDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BannerDao.class, BannerDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public PendingRepository.PendingDao getPendingDao() {
        // Double-checked locking: the unlocked read serves the usual case, and the second null
        // check under the lock stops two threads that both saw null from each building an
        // instance.
        if (_pendingDao != null) {
            return _pendingDao;
        } else {
            synchronized(this) {
                if(_pendingDao == null) {
                    _pendingDao = new PendingDaoImpl(this);
                }
                return _pendingDao;
            }
        }
    }

    @Override
    public BannerDao getBannerDao() {
        // Same lazy, lock-on-this pattern as getPendingDao, so each DAO is built at most once per
        // database.
        if (_bannerDao != null) {
            return _bannerDao;
        } else {
            synchronized(this) {
                if(_bannerDao == null) {
                    _bannerDao = new BannerDaoImpl(this);
                }
                return _bannerDao;
            }
        }
    }

    @Override
    public NotificationBroadcastDao getNotificationDao() {
        // A single NotificationBroadcastDaoImpl is shared by every caller of this database.
        if (_notificationDao != null) {
            return _notificationDao;
        } else {
            synchronized(this) {
                if(_notificationDao == null) {
                    _notificationDao = new NotificationBroadcastDaoImpl(this);
                }
                return _notificationDao;
            }
        }
    }

    @Override
    public UserDao getUserDao() {
        // The UserDaoImpl is created on first request, not when the database opens.
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                if(_userDao == null) {
                    _userDao = new UserDaoImpl(this);
                }
                return _userDao;
            }
        }
    }
}
