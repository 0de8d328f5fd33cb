/*
 * Implements the CacheDatabase Room database. It declares a version-84 SQLite schema of twenty-two
 * tables, and a RoomOpenHelper delegate creates, drops and validates that schema. It also hands
 * out one lazily built DAO per interface. Each getter caches its DAO in a volatile field and
 * builds it at most once under a lock on this database, passing the database to the
 * implementation's constructor. The invalidation tracker, clearAllTables, createAllTables,
 * dropAllTables and onValidateSchema each name the same tables, so adding or renaming a table
 * means editing all of them and the identity hash together. getRequiredTypeConverters tells Room
 * which converter classes each DAO type needs.
 */
package com.eldarel.wallet.datasource.db.cache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.eldarel.wallet.datasource.db.app.PrireTraDaoImpl;

import app.wallet.dao.ExpiredSubscriptionDao;
import app.wallet.dao.CardDao;
import app.wallet.dao.CardDetailDao;
import app.wallet.dao.CardDetailDaoImpl;
import app.wallet.dao.CardDetailDaoImpl2;
import app.wallet.dao.CatalogDaoImpl;
import app.wallet.dao.ConverterProviderImpl;
import app.wallet.dao.ConverterSourceImpl;
import app.wallet.dao.CountryCodeDaoImpl;
import app.wallet.dao.CountryCodeDao;
import app.wallet.dao.ReferralCountDao;
import app.wallet.dao.SearchAddressDao;
import app.wallet.dao.EmptyDao;
import app.wallet.dao.EmptyDaoImpl;
import app.wallet.dao.EmptyMarker;
import app.wallet.dao.EvoucherDaoImpl;
import app.wallet.dao.ExpiredSubscriptionDaoImpl;
import app.wallet.dao.NotificationDao;
import app.wallet.dao.SearchCardDao;
import app.wallet.dao.PhoneInputDao;
import app.wallet.dao.NotificationDaoImpl;
import app.wallet.dao.PhoneInputDaoImpl;
import app.wallet.dao.EvoucherDao;
import app.wallet.dao.ReferralCountDaoImpl;
import app.wallet.dao.SearchAddressDaoImpl;
import app.wallet.dao.SearchCardDaoImpl;
import app.wallet.dao.ShippingAddressDao;
import app.wallet.dao.ShippingAddressDaoImpl;
import app.wallet.dao.StoreDaoImpl;
import app.wallet.dao.SyncMarker;
import app.wallet.dao.CategoryDao;
import app.wallet.dao.StoreDao;
import app.wallet.dao.WalletDao;
import app.wallet.dao.WalletDaoImpl;
import app.perk2.PerkDao;
import app.item.repository.ItemRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

/**
 * Concrete database class that Room builds in place of CacheDatabase. It overrides the DAO getters
 * declared by the parent and supplies the protected hooks that build the open helper, the
 * invalidation tracker and the converter map. Because the class is final, the schema is changed by
 * editing the table lists inside each hook together, not by subclassing. The same database object
 * is passed to every DAO constructor and is also the lock that guards their creation.
 */
public final class CacheDatabase_Impl extends CacheDatabase {
  /**
   * Cached DAO instances, one field per getter below. Each field starts null and is written once,
   * inside its getter's synchronized block. Volatile makes that write visible to threads that read
   * the field without taking the lock, so the unlocked check at the top of each getter never sees
   * a half-built object. Making a field non-volatile would break the double-checked locking the
   * getters rely on.
   */
  private volatile ItemRepository itemRepository;

  /**
   * Holds the PerkDaoImpl built by getPerkDao. PerkDao.class is also the first key put into the
   * converter map at the end of the class.
   */
  private volatile PerkDao perkDao;

  private volatile PhoneInputDao phoneInputDao;

  private volatile ReferralCountDao referralCountDao;

  private volatile NotificationDao notificationDao;

  private volatile EvoucherDao evoucherDao;

  /**
   * Holds the CardDetailDaoImpl instance. It is a separate object from the CardDetailDaoImpl2 held
   * in cardDao further down, even though the class names are close.
   */
  private volatile CardDetailDao cardDetailDao;

  /**
   * Holds a CatalogDaoImpl, although the field type and getter use the name CategoryDao.
   */
  private volatile CategoryDao categoryDao;

  private volatile CountryCodeDao countryCodeDao;

  /**
   * Holds the CardDetailDaoImpl2 built by getCardDao, not the CardDetailDaoImpl behind
   * cardDetailDao.
   */
  private volatile CardDao cardDao;

  private volatile SearchAddressDao searchAddressDao;

  private volatile ShippingAddressDao shippingAddressDao;

  private volatile SearchCardDao searchCardDao;

  private volatile StoreDao storeDao;

  private volatile WalletDao walletDao;

  private volatile ExpiredSubscriptionDao expiredSubscriptionDao;

  /**
   * Returns the single CardDetailDao for this database, built as a CardDetailDaoImpl on first use.
   * Every getter below repeats the same pattern: an unlocked read serves all calls once the field
   * is set, and only the first callers pay for the lock.
   */
  @Override
  public CardDetailDao getCardDetailDao() {
    // Fast path. Once the field is non-null it never goes back to null, so a plain volatile read
    // is enough and no lock is taken.
    if (cardDetailDao != null) {
      return cardDetailDao;
    } else {
      // Locks on the database object itself. All sixteen getters share this one monitor, so two
      // threads asking for different DAOs at the same moment wait on each other, but only until
      // each field has been filled.
      synchronized(this) {
        // Checks again under the lock, because another thread may have built the DAO between the
        // unlocked null test and entering this block. Without this second test, two instances
        // could be created, and an early caller would keep a different object from the one stored
        // for later callers.
        if(cardDetailDao == null) {
          // Built at most once per database instance. The constructor receives this database, and
          // the new object is published through the volatile field before the lock is released.
          cardDetailDao = new CardDetailDaoImpl(this);
        }
        // Returns the value while still holding the lock, so the caller gets exactly the instance
        // stored in the field rather than a local copy.
        return cardDetailDao;
      }
    }
  }

  /**
   * Returns the CategoryDao, whose implementation here is CatalogDaoImpl. The converter map at the
   * end of the class also keys CatalogDaoImpl's converters under CategoryDao.class, so the getter
   * and that map entry must change together if the implementation is swapped.
   */
  @Override
  public CategoryDao getCategoryDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          // Receives this database instance, the same object passed to every other DAO constructor
          // in this class.
          categoryDao = new CatalogDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  /**
   * Returns the lazily built CountryCodeDao. Its converter list comes from
   * CountryCodeDaoImpl.requiredConverters, the static method name this group of implementations
   * uses instead of getRequiredConverters.
   */
  @Override
  public CountryCodeDao getCountryCodeDao() {
    if (countryCodeDao != null) {
      return countryCodeDao;
    } else {
      synchronized(this) {
        if(countryCodeDao == null) {
          // Only the first caller to find the field still null under the lock reaches this
          // constructor. Every later call returns the stored object.
          countryCodeDao = new CountryCodeDaoImpl(this);
        }
        return countryCodeDao;
      }
    }
  }

  /**
   * Returns the CardDao. Its implementation is CardDetailDaoImpl2, a different class from the
   * CardDetailDaoImpl behind getCardDetailDao, so the two getters hand out unrelated objects.
   * getRequiredTypeConverters likewise pairs CardDao.class with CardDetailDaoImpl2.
   */
  @Override
  public CardDao getCardDao() {
    if (cardDao != null) {
      return cardDao;
    } else {
      synchronized(this) {
        if(cardDao == null) {
          // The object stored here is what every later call of getCardDao returns for the life of
          // this database instance.
          cardDao = new CardDetailDaoImpl2(this);
        }
        return cardDao;
      }
    }
  }

  /**
   * Returns the lazily built EvoucherDao, an EvoucherDaoImpl. Any thread may call it; once the
   * field is set, each call costs only a volatile read.
   */
  @Override
  public EvoucherDao getEvoucherDao() {
    if (evoucherDao != null) {
      return evoucherDao;
    } else {
      synchronized(this) {
        if(evoucherDao == null) {
          // Constructed on first demand rather than when the database opens, so a process that
          // never asks for this DAO never creates one.
          evoucherDao = new EvoucherDaoImpl(this);
        }
        return evoucherDao;
      }
    }
  }

  /**
   * Returns the ExpiredSubscriptionDao. Like the other DAOs, it is created only on first request,
   * so opening the database alone never constructs ExpiredSubscriptionDaoImpl.
   */
  @Override
  public ExpiredSubscriptionDao getExpiredSubscriptionDao() {
    if (expiredSubscriptionDao != null) {
      return expiredSubscriptionDao;
    } else {
      synchronized(this) {
        if(expiredSubscriptionDao == null) {
          expiredSubscriptionDao = new ExpiredSubscriptionDaoImpl(this);
        }
        return expiredSubscriptionDao;
      }
    }
  }

  /**
   * Returns the PhoneInputDao, a PhoneInputDaoImpl, using the same volatile check and locked
   * re-check as the getters above.
   */
  @Override
  public PhoneInputDao getPhoneInputDao() {
    if (phoneInputDao != null) {
      return phoneInputDao;
    } else {
      synchronized(this) {
        if(phoneInputDao == null) {
          // If two threads race here, the locked re-check lets only the first of them create the
          // instance; the second sees it already set and skips construction.
          phoneInputDao = new PhoneInputDaoImpl(this);
        }
        return phoneInputDao;
      }
    }
  }

  /**
   * Returns the NotificationDao, a NotificationDaoImpl built once and then shared by every caller.
   */
  @Override
  public NotificationDao getNotificationDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  /**
   * Returns the ItemRepository, implemented by PrireTraDaoImpl. That class is imported from the
   * db.app package rather than from app.wallet.dao like most implementations used here. The
   * converter map keys PrireTraDaoImpl's converters under ItemRepository.class.
   */
  @Override
  public ItemRepository getItemRepository() {
    if (itemRepository != null) {
      return itemRepository;
    } else {
      synchronized(this) {
        if(itemRepository == null) {
          // A repository-typed field holding a DAO implementation. Callers only see the
          // ItemRepository interface, so the concrete class can change without touching them, as
          // long as the converter map entry changes with it.
          itemRepository = new PrireTraDaoImpl(this);
        }
        return itemRepository;
      }
    }
  }

  /**
   * Returns the PerkDao, built as PerkDaoImpl. The same class supplies the converter list put
   * first into the map at the end of the class.
   */
  @Override
  public PerkDao getPerkDao() {
    if (perkDao != null) {
      return perkDao;
    } else {
      synchronized(this) {
        if(perkDao == null) {
          perkDao = new PerkDaoImpl(this);
        }
        return perkDao;
      }
    }
  }

  /**
   * Returns the ReferralCountDao, built as ReferralCountDaoImpl on the first call and shared
   * afterwards.
   */
  @Override
  public ReferralCountDao getReferralCountDao() {
    if (referralCountDao != null) {
      return referralCountDao;
    } else {
      synchronized(this) {
        if(referralCountDao == null) {
          referralCountDao = new ReferralCountDaoImpl(this);
        }
        return referralCountDao;
      }
    }
  }

  /**
   * Returns the SearchAddressDao, a SearchAddressDaoImpl cached in its volatile field after first
   * use.
   */
  @Override
  public SearchAddressDao getSearchAddressDao() {
    if (searchAddressDao != null) {
      return searchAddressDao;
    } else {
      synchronized(this) {
        if(searchAddressDao == null) {
          searchAddressDao = new SearchAddressDaoImpl(this);
        }
        return searchAddressDao;
      }
    }
  }

  /**
   * Returns the SearchCardDao, a SearchCardDaoImpl. Its converter list comes from
   * SearchCardDaoImpl.getRequiredConverters in the map below.
   */
  @Override
  public SearchCardDao getSearchCardDao() {
    if (searchCardDao != null) {
      return searchCardDao;
    } else {
      synchronized(this) {
        if(searchCardDao == null) {
          searchCardDao = new SearchCardDaoImpl(this);
        }
        return searchCardDao;
      }
    }
  }

  /**
   * Returns the ShippingAddressDao, a ShippingAddressDaoImpl built once under the shared database
   * lock.
   */
  @Override
  public ShippingAddressDao getShippingAddressDao() {
    if (shippingAddressDao != null) {
      return shippingAddressDao;
    } else {
      synchronized(this) {
        if(shippingAddressDao == null) {
          shippingAddressDao = new ShippingAddressDaoImpl(this);
        }
        return shippingAddressDao;
      }
    }
  }

  /**
   * Returns the StoreDao, a StoreDaoImpl. Its converter list is read through requiredConverters
   * rather than getRequiredConverters.
   */
  @Override
  public StoreDao getStoreDao() {
    if (storeDao != null) {
      return storeDao;
    } else {
      synchronized(this) {
        if(storeDao == null) {
          storeDao = new StoreDaoImpl(this);
        }
        return storeDao;
      }
    }
  }

  /**
   * Returns the WalletDao, a WalletDaoImpl, and is the last of the sixteen lazily built DAO
   * getters.
   */
  @Override
  public WalletDao getWalletDao() {
    if (walletDao != null) {
      return walletDao;
    } else {
      synchronized(this) {
        if(walletDao == null) {
          // Created with the same database instance as every other DAO, and stored before the lock
          // is released so all threads see the finished object.
          walletDao = new WalletDaoImpl(this);
        }
        return walletDao;
      }
    }
  }

  // Deletes every row of every table, then checkpoints and vacuums the database.
  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread with an IllegalStateException unless the database
    // was built to allow main-thread queries. Deleting every table and then vacuuming can take
    // long enough to freeze the interface.
    super.assertNotMainThread();
    // Opens, or reuses, the writable connection. The DELETE, checkpoint and VACUUM statements
    // below all run on this one handle.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction opened through the database's own beginTransaction.
      // Either every table is emptied or none is: if any statement throws,
      // setTransactionSuccessful is skipped and endTransaction rolls everything back.
      super.beginTransaction();
      // Statement order does not matter here, because onValidateSchema expects no foreign keys on
      // any table, so no delete can be blocked by a reference from another table. The list must
      // still name every table in createAllTables, or that table would keep its rows after a
      // clear.
      _db.execSQL("DELETE FROM `PrireTra`");
      _db.execSQL("DELETE FROM `SalesHistory`");
      // DELETE empties ShippingAddress, but because its id is AUTOINCREMENT, SQLite keeps the
      // highest id used so far in sqlite_sequence. Rows inserted after a clear therefore continue
      // numbering from before instead of restarting at 1.
      _db.execSQL("DELETE FROM `ShippingAddress`");
      _db.execSQL("DELETE FROM `City`");
      _db.execSQL("DELETE FROM `Country`");
      _db.execSQL("DELETE FROM `Evoucher`");
      _db.execSQL("DELETE FROM `Voucher`");
      _db.execSQL("DELETE FROM `Card`");
      _db.execSQL("DELETE FROM `CardDetail`");
      _db.execSQL("DELETE FROM `Wallet`");
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `Perk`");
      _db.execSQL("DELETE FROM `Category`");
      // Item and Category are emptied separately; no constraint ties Item's category_ columns to
      // Category rows, so clearing one alone would leave the other intact.
      _db.execSQL("DELETE FROM `Item`");
      _db.execSQL("DELETE FROM `ReferralCount`");
      _db.execSQL("DELETE FROM `Store`");
      _db.execSQL("DELETE FROM `SearchCardRecent`");
      _db.execSQL("DELETE FROM `CountryCode`");
      _db.execSQL("DELETE FROM `PhoneInputHistory`");
      _db.execSQL("DELETE FROM `PlnInputHistory`");
      _db.execSQL("DELETE FROM `ExpiredSubscription`");
      _db.execSQL("DELETE FROM `SearchAddress`");
      // Marks success only after all twenty-two deletes have returned. An exception in any earlier
      // statement skips this line, and the transaction is then rolled back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded and closes the transaction this method opened. A
      // failed clear is rolled back here, and the checkpoint and VACUUM below still run
      // afterwards.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had already opened one, the
      // transaction begun above nested inside it and the outer one is still open here, so VACUUM
      // is skipped: the rows are deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        // Rebuilds the database file to give back the space the deleted rows occupied.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tracks changes on all tables of this database.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No table has a shadow table, so the map from shadow table names to their owning tables is
    // empty and starts with capacity 0.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so there are no view-to-underlying-table links to record.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names are the only tables observers can subscribe to. They must match the names used
    // by createAllTables exactly, because a write to a table missing from this list would notify
    // no observer. The order matches clearAllTables and dropAllTables, which makes the lists easy
    // to compare.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PrireTra", "SalesHistory", "ShippingAddress", "City", "Country", "Evoucher", "Voucher", "Card", "CardDetail", "Wallet", "Notification", "Perk", "Category", "Item", "ReferralCount", "Store", "SearchCardRecent", "CountryCode", "PhoneInputHistory", "PlnInputHistory", "ExpiredSubscription", "SearchAddress");
  }

  // Builds the open helper that creates, drops and validates the schema (version 84).
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 84 is compared with the version stored in the database file. A lower stored version
    // triggers migrations, or, when the builder allows it, destructive recreation through
    // dropAllTables and createAllTables. The two hash strings passed after the delegate are the
    // current identity hash and a legacy hash that an older file may also match.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(84) {
      // Creates all tables and records the identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each CREATE uses IF NOT EXISTS, so running creation again after dropAllTables or over a
        // partly built file does not fail on tables that already exist. Every column name is
        // backquoted because some, such as `index` here, are SQL keywords that would not parse
        // bare.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PrireTra` (`id` INTEGER NOT NULL, `countryCode` TEXT, `categoryId` INTEGER NOT NULL, `categoryName` TEXT NOT NULL, `iconUrl` TEXT, `isLocked` INTEGER NOT NULL, `isSubscription` INTEGER NOT NULL, `merchantName` TEXT, `programId` TEXT, `programName` TEXT, `subscriptionPriceTag` TEXT, `updatedAt` TEXT, `createdAt` TEXT, `registered` INTEGER, `index` INTEGER NOT NULL, `customerBenefit` TEXT, `distance` REAL, PRIMARY KEY(`id`))");
        // SalesHistory is keyed by id alone. requestStatus is its only TEXT column declared NOT
        // NULL, so inserting a row without it fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SalesHistory` (`id` INTEGER NOT NULL, `ambassadorProgramId` INTEGER NOT NULL, `status` TEXT, `quantity` INTEGER, `amount` REAL, `customer_name` TEXT, `date` TEXT, `ambassador_reward` TEXT, `price` REAL, `image` TEXT, `name` TEXT, `requestStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // ShippingAddress is the only table whose key SQLite assigns: `id INTEGER PRIMARY KEY
        // AUTOINCREMENT` gives each new row an id larger than any used before, even after deletes.
        // The underscore-prefixed columns spell out nested country, province, city, district and
        // subDistrict values one leaf per column. For example,
        // subDistrict_district_city_province_country_code is a country code reached through five
        // prefixes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShippingAddress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT, `addressType` TEXT, `city` TEXT, `cityId` INTEGER NOT NULL, `areaId` INTEGER, `suburbId` INTEGER, `provinceId` INTEGER, `countryId` INTEGER, `createdAt` TEXT, `defaultAddress` INTEGER, `isSelected` INTEGER, `phone` TEXT, `recipientName` TEXT, `userId` INTEGER, `zipcode` TEXT, `email` TEXT, `latitude` REAL, `longitude` REAL, `country_id` INTEGER, `country_name` TEXT, `country_code` TEXT, `country_isActive` INTEGER, `province_id` INTEGER, `province_name` TEXT, `province_country_id` INTEGER, `province_country_name` TEXT, `province_country_code` TEXT, `province_country_isActive` INTEGER, `city_id` INTEGER, `city_name` TEXT, `city_price` REAL, `city_pointProgram` INTEGER, `city_estDeliveryDays` TEXT, `city_province_id` INTEGER, `city_province_name` TEXT, `city_province_country_id` INTEGER, `city_province_country_name` TEXT, `city_province_country_code` TEXT, `city_province_country_isActive` INTEGER, `district_id` INTEGER, `district_name` TEXT, `district_isActive` INTEGER, `district_city_id` INTEGER, `district_city_name` TEXT, `district_city_price` REAL, `district_city_pointProgram` INTEGER, `district_city_estDeliveryDays` TEXT, `district_city_province_id` INTEGER, `district_city_province_name` TEXT, `district_city_province_country_id` INTEGER, `district_city_province_country_name` TEXT, `district_city_province_country_code` TEXT, `district_city_province_country_isActive` INTEGER, `subDistrict_id` INTEGER, `subDistrict_name` TEXT, `subDistrict_isActive` INTEGER, `subDistrict_postCode` TEXT, `subDistrict_district_id` INTEGER, `subDistrict_district_name` TEXT, `subDistrict_district_isActive` INTEGER, `subDistrict_district_city_id` INTEGER, `subDistrict_district_city_name` TEXT, `subDistrict_district_city_price` REAL, `subDistrict_district_city_pointProgram` INTEGER, `subDistrict_district_city_estDeliveryDays` TEXT, `subDistrict_district_city_province_id` INTEGER, `subDistrict_district_city_province_name` TEXT, `subDistrict_district_city_province_country_id` INTEGER, `subDistrict_district_city_province_country_name` TEXT, `subDistrict_district_city_province_country_code` TEXT, `subDistrict_district_city_province_country_isActive` INTEGER)");
        // City's province_ and province_country_ columns have the same names and types as the
        // city_province_ group in ShippingAddress, minus the prefix. The two tables are declared
        // separately, so editing one does not change the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `City` (`id` INTEGER NOT NULL, `name` TEXT, `price` REAL, `pointProgram` INTEGER, `estDeliveryDays` TEXT, `province_id` INTEGER, `province_name` TEXT, `province_country_id` INTEGER, `province_country_name` TEXT, `province_country_code` TEXT, `province_country_isActive` INTEGER, PRIMARY KEY(`id`))");
        // Every Country column is NOT NULL, so name, code and isActive must all be present when a
        // row is written; id alone is the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Evoucher's key is the pair (number, mId), so the same voucher number may appear once per
        // mId. `id` is NOT NULL but outside the key, so repeated id values are accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Evoucher` (`number` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `mId` TEXT NOT NULL, `brand` TEXT, `name` TEXT, `programName` TEXT, `overview` TEXT, `termCondition` TEXT, `approval_code` TEXT, `image` TEXT, `isExpired` INTEGER NOT NULL, `status` TEXT, `isProgramActive` INTEGER NOT NULL, `isMerchantActive` INTEGER NOT NULL, `evoucherSourceType` TEXT, `extraSales` INTEGER NOT NULL, `subscriptionId` INTEGER, `subscriptionDirectRewardId` INTEGER, `id` INTEGER NOT NULL, `egiftMasterId` INTEGER NOT NULL, `egiftList` TEXT, `expiredDate` TEXT, `isReachLimitDailyUsage` INTEGER NOT NULL, `usedAt` TEXT, `walletId` INTEGER, PRIMARY KEY(`number`, `mId`))");
        // Voucher's primary key is walletId alone, not id or number, so the table holds at most
        // one row per walletId. A second row with the same walletId collides with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Voucher` (`index` INTEGER NOT NULL, `id` INTEGER NOT NULL, `walletId` INTEGER NOT NULL, `number` TEXT NOT NULL, `mId` TEXT NOT NULL, `expiredAt` TEXT, `usedAt` TEXT, `status` TEXT, `name` TEXT, `type` TEXT, `amount` REAL, `imageUrl` TEXT, `maxDiscount` REAL, `minTransaction` REAL, `merchantName` TEXT, `totalEgift` INTEGER, `archived` INTEGER NOT NULL, `egiftList` TEXT, PRIMARY KEY(`walletId`))");
        // Card, like Voucher, is keyed by walletId alone. Its balance is TEXT NOT NULL, so a card
        // row cannot be stored without a balance value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Card` (`index` INTEGER NOT NULL, `id` INTEGER NOT NULL, `walletId` INTEGER NOT NULL, `number` TEXT NOT NULL, `archived` INTEGER NOT NULL, `programType` TEXT, `isRegister` INTEGER NOT NULL, `isProgramActive` INTEGER NOT NULL, `isMerchantActive` INTEGER NOT NULL, `expiredAt` TEXT, `status` TEXT, `hasExpiry` INTEGER NOT NULL, `programName` TEXT, `balance` TEXT NOT NULL, `isBalanceHide` INTEGER NOT NULL, `balanceName` TEXT, `cardIcon` TEXT, `image` TEXT, `brand` TEXT, `primaryColor` TEXT, `secondaryColor` TEXT, PRIMARY KEY(`walletId`))");
        // CardDetail has plain columns first, then prefixed groups: card_, conditions_,
        // cardSubscription_, referral_, alias_, buyback_, delivery_, foodOrder_ and customField_.
        // Apart from card_id, every conditions_ flag and delivery_isActive, the prefixed columns
        // are nullable, so a row can be written only when all conditions_ flags are present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardDetail` (`id` INTEGER NOT NULL, `walletId` INTEGER NOT NULL, `number` TEXT NOT NULL, `displayNumber` TEXT NOT NULL, `image` TEXT, `expiredAt` TEXT, `iconUrl` TEXT, `balances` TEXT NOT NULL, `loyalty` TEXT, `ambassador` TEXT NOT NULL, `programId` TEXT, `program` TEXT NOT NULL, `subscriptions` TEXT, `merchant` TEXT, `banner` TEXT, `garmeVio` TEXT, `cardAcceptance` TEXT, `missionCycle` TEXT, `leadGeneration` TEXT, `menus` TEXT, `orderHistoryUrl` TEXT, `card_id` INTEGER NOT NULL, `card_no` TEXT, `card_maskedId` TEXT, `card_distributionId` TEXT, `card_group` TEXT, `card_pin` TEXT, `card_hasExpiry` INTEGER, `conditions_isSuspended` INTEGER NOT NULL, `conditions_isChatAllowed` INTEGER NOT NULL, `conditions_isActive` INTEGER NOT NULL, `conditions_isRedeemAllowed` INTEGER NOT NULL, `conditions_isTransactionAllowed` INTEGER NOT NULL, `conditions_isPayAllowed` INTEGER NOT NULL, `conditions_isScanToEarnAllowed` INTEGER NOT NULL, `conditions_isAvalableForOnlineRedemption` INTEGER NOT NULL, `conditions_isPointProgram` INTEGER NOT NULL, `conditions_isStamps` INTEGER NOT NULL, `conditions_requireRegister` INTEGER NOT NULL, `conditions_isShopAllowed` INTEGER NOT NULL, `conditions_isFixedAddress` INTEGER NOT NULL, `conditions_isExtTransactionAllowed` INTEGER NOT NULL, `conditions_allowMixPayment` INTEGER NOT NULL, `conditions_enableChannelIncentive` INTEGER NOT NULL, `cardSubscription_subscriptionNo` TEXT, `cardSubscription_startAt` TEXT, `cardSubscription_endAt` TEXT, `cardSubscription_status` TEXT, `cardSubscription_source` TEXT, `cardSubscription_isDailyReward` INTEGER, `cardSubscription_payment` TEXT, `cardSubscription_subscriptionProgram` TEXT, `cardSubscription_dailyRewards` TEXT, `referral_user_perk_id` INTEGER, `referral_sms` TEXT, `referral_link` TEXT, `referral_card_no` TEXT, `referral_programId` TEXT, `referral_cardProgramId` INTEGER, `referral_expiredDate` TEXT, `referral_referralLink` TEXT, `referral_referralCaption` TEXT, `referral_brand` TEXT, `referral_description` TEXT, `referral_image` TEXT, `referral_surveyQuestion` TEXT, `referral_perkType` TEXT, `referral_programName` TEXT, `referral_rewardName` TEXT, `referral_cardInventoryId` INTEGER, `alias_originalNumber` TEXT, `buyback_buybackAbsorbBy` TEXT, `buyback_chargeRate` REAL, `buyback_feePct` REAL, `buyback_categoryName` TEXT, `delivery_isActive` INTEGER NOT NULL, `delivery_deliveryCode` TEXT, `delivery_deliveryUrl` TEXT, `foodOrder_isActive` INTEGER, `foodOrder_url` TEXT, `customField_isActive` INTEGER, `customField_field` TEXT, PRIMARY KEY(`id`))");
        // Unique index on programId. No two CardDetail rows may share a non-null programId, but
        // SQLite treats NULLs as distinct in a unique index, so any number of rows may leave
        // programId null.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CardDetail_programId` ON `CardDetail` (`programId`)");
        // Unique index on number. Since number is also NOT NULL, every CardDetail row needs a
        // number no other row has.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CardDetail_number` ON `CardDetail` (`number`)");
        // Unique index on id. id is already the primary key, so this index enforces the same
        // uniqueness, but it must exist because the expected index set in onValidateSchema lists
        // it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CardDetail_id` ON `CardDetail` (`id`)");
        // Wallet is keyed by id and has both balance (REAL, nullable) and balance2 (TEXT, NOT
        // NULL). SearchCardRecent below shares its first twenty-seven columns and egiftList, but
        // lacks egiftQuantity, cardIcon, position and balance2.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Wallet` (`id` INTEGER NOT NULL, `balance` REAL, `balanceName` TEXT, `balanceType` TEXT, `brand` TEXT, `convertReward` INTEGER NOT NULL, `expiredDate` TEXT, `groupName` TEXT, `hasExpiry` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `image` TEXT, `isBalance` INTEGER NOT NULL, `isBalanceHide` INTEGER NOT NULL, `isMerchantActive` INTEGER NOT NULL, `isProgramActive` INTEGER NOT NULL, `isRegister` INTEGER NOT NULL, `mId` TEXT NOT NULL, `notes` TEXT, `number` TEXT NOT NULL, `pin` TEXT, `pointRate` REAL, `productType` TEXT, `programId` TEXT, `programName` TEXT, `status` TEXT, `pageKey` INTEGER NOT NULL, `egiftMasterId` INTEGER, `egiftQuantity` INTEGER NOT NULL, `egiftList` TEXT, `cardIcon` TEXT, `position` INTEGER NOT NULL, `balance2` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Notification is keyed by a TEXT id rather than an integer; userId, isRead and page are
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` TEXT NOT NULL, `title` TEXT, `body` TEXT, `iconUrl` TEXT, `brand` TEXT, `fallbackUrl` TEXT, `contentUrl` TEXT, `userId` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `updatedAt` TEXT, `createdAt` TEXT, `page` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Perk is keyed by perkId. level, verification, index, cardId and
        // referralRewardedCardProgramId are NOT NULL, while most other perk fields may be empty.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Perk` (`perkId` INTEGER NOT NULL, `brand` TEXT, `cardId` INTEGER NOT NULL, `cardNo` TEXT, `expiredDate` TEXT, `gCIUserPerkCreatedAt` TEXT, `image` TEXT, `perkCreatedAt` TEXT, `perkType` TEXT, `priorityNo` INTEGER, `programId` TEXT, `programName` TEXT, `rewardType` TEXT, `surveyType` TEXT, `surveySubject` TEXT, `userPerkId` INTEGER, `referralRewardedCardProgramId` INTEGER NOT NULL, `referralLink` TEXT, `referralCaption` TEXT, `description` TEXT, `surveyQuestion` TEXT, `surveyAnswer` TEXT, `surveyAnswers` TEXT, `rewardDetail` TEXT, `displayType` TEXT, `displayLimitType` TEXT, `verification` INTEGER NOT NULL, `status` TEXT, `reason` TEXT, `index` INTEGER NOT NULL, `categoryId` INTEGER, `level` TEXT NOT NULL, PRIMARY KEY(`perkId`))");
        // Category's key is (programId, id), so the same category id may appear once under each
        // program.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`programId` TEXT NOT NULL, `id` INTEGER NOT NULL, `label` TEXT, `name` TEXT, `position` INTEGER NOT NULL, `catalogType` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`programId`, `id`))");
        // Item's three-column key (programId, id, catalogType) lets one id exist under several
        // programs or catalog types; mId is nullable and outside the key. No foreign key links
        // Item to Category, so matching category_id or catalogCategoryId values are not enforced
        // by the database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Item` (`mId` TEXT, `programId` TEXT NOT NULL, `id` INTEGER NOT NULL, `catalogType` TEXT NOT NULL, `merchant` TEXT, `name` TEXT, `position` INTEGER NOT NULL, `imageUrls` TEXT NOT NULL, `prefix` TEXT, `variant` TEXT, `type` TEXT, `descriptions` TEXT, `isLimited` INTEGER NOT NULL, `limitQty` INTEGER NOT NULL, `isOutOfStock` INTEGER NOT NULL, `weight` REAL, `isDigital` INTEGER, `shippingMethod` TEXT NOT NULL, `catalogCategoryId` INTEGER NOT NULL, `disableStoreId` TEXT, `catalogId` INTEGER NOT NULL, `integrationProcess` TEXT, `conversionRate` REAL NOT NULL, `category_id` INTEGER NOT NULL, `category_type` TEXT NOT NULL, `category_name` TEXT, PRIMARY KEY(`programId`, `id`, `catalogType`))");
        // ReferralCount holds one row per (programId, cardProgramId) pair, and all four count
        // columns are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReferralCount` (`programId` TEXT NOT NULL, `cardProgramId` INTEGER NOT NULL, `failed` INTEGER NOT NULL, `pending` INTEGER NOT NULL, `purchase` INTEGER NOT NULL, `register` INTEGER NOT NULL, PRIMARY KEY(`programId`, `cardProgramId`))");
        // Store keeps latitude and longitude as TEXT, while ShippingAddress stores its coordinates
        // as REAL, so the two are not directly comparable in SQL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Store` (`id` INTEGER NOT NULL, `sId` TEXT NOT NULL, `active` INTEGER, `address` TEXT, `coordinate` TEXT, `distance` REAL, `latitude` TEXT, `location` TEXT, `longitude` TEXT, `brand` TEXT, PRIMARY KEY(`id`))");
        // SearchCardRecent is keyed by id and repeats most of Wallet's layout, declared
        // separately.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchCardRecent` (`id` INTEGER NOT NULL, `balance` REAL, `balanceName` TEXT, `balanceType` TEXT, `brand` TEXT, `convertReward` INTEGER NOT NULL, `expiredDate` TEXT, `groupName` TEXT, `hasExpiry` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `image` TEXT, `isBalance` INTEGER NOT NULL, `isBalanceHide` INTEGER NOT NULL, `isMerchantActive` INTEGER NOT NULL, `isProgramActive` INTEGER NOT NULL, `isRegister` INTEGER NOT NULL, `mId` TEXT NOT NULL, `notes` TEXT, `number` TEXT NOT NULL, `pin` TEXT, `pointRate` REAL, `productType` TEXT, `programId` TEXT, `programName` TEXT, `status` TEXT, `pageKey` INTEGER NOT NULL, `egiftMasterId` INTEGER, `egiftList` TEXT, PRIMARY KEY(`id`))");
        // CountryCode is keyed by the TEXT code, and name and dial_code are both required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CountryCode` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `dial_code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // The key is all three phone_ columns together, so the same dial code, national number and
        // country code always address one row; updatedAt is outside the key. phone_nationalNumber
        // is an INTEGER, so no leading zeros are kept in it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneInputHistory` (`updatedAt` INTEGER NOT NULL, `phone_dialCode` INTEGER NOT NULL, `phone_nationalNumber` INTEGER NOT NULL, `phone_countryCode` TEXT NOT NULL, PRIMARY KEY(`phone_dialCode`, `phone_nationalNumber`, `phone_countryCode`))");
        // PlnInputHistory stores one row per distinct input string, with updatedAt as a required
        // integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlnInputHistory` (`input` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`input`))");
        // ExpiredSubscription has a single column that is also its key, so the table is a set of
        // numbers with no duplicates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExpiredSubscription` (`number` TEXT NOT NULL, PRIMARY KEY(`number`))");
        // SearchAddress is keyed by a TEXT id; placeName and address are required and createdAt
        // may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchAddress` (`id` TEXT NOT NULL, `placeName` TEXT NOT NULL, `address` TEXT NOT NULL, `createdAt` INTEGER, PRIMARY KEY(`id`))");
        // room_master_table holds the identity hash that RoomOpenHelper reads on each open to
        // confirm the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps exactly one row however often this runs.
        // The hash written here must equal the first hash string passed to RoomOpenHelper at the
        // end of createOpenHelper, or opening the database fails its integrity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f60871a7530ebb471db9587794959a7c')");
      }

      // Drops all tables and notifies the registered callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every table that createAllTables creates, using IF EXISTS so a partly built file
        // can still be cleared. room_master_table is not dropped here; the INSERT OR REPLACE in
        // createAllTables overwrites its row when the schema is rebuilt.
        _db.execSQL("DROP TABLE IF EXISTS `PrireTra`");
        _db.execSQL("DROP TABLE IF EXISTS `SalesHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `ShippingAddress`");
        _db.execSQL("DROP TABLE IF EXISTS `City`");
        _db.execSQL("DROP TABLE IF EXISTS `Country`");
        _db.execSQL("DROP TABLE IF EXISTS `Evoucher`");
        _db.execSQL("DROP TABLE IF EXISTS `Voucher`");
        _db.execSQL("DROP TABLE IF EXISTS `Card`");
        _db.execSQL("DROP TABLE IF EXISTS `CardDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `Wallet`");
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
        _db.execSQL("DROP TABLE IF EXISTS `Perk`");
        _db.execSQL("DROP TABLE IF EXISTS `Category`");
        _db.execSQL("DROP TABLE IF EXISTS `Item`");
        _db.execSQL("DROP TABLE IF EXISTS `ReferralCount`");
        _db.execSQL("DROP TABLE IF EXISTS `Store`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchCardRecent`");
        _db.execSQL("DROP TABLE IF EXISTS `CountryCode`");
        _db.execSQL("DROP TABLE IF EXISTS `PhoneInputHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `PlnInputHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `ExpiredSubscription`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchAddress`");
        // Callbacks registered on the builder hear about the destructive migration after the
        // tables are gone. The list may be null when none were registered, which is why it is
        // checked first.
        if (CacheDatabase_Impl.this.mCallbacks != null) {
          int _size = CacheDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Each callback gets the same connection, with every table dropped and not yet
            // recreated.
            CacheDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables has built a fresh schema and written the
      // identity hash, so callbacks can rely on every table existing.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (CacheDatabase_Impl.this.mCallbacks != null) {
          int _size = CacheDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Callbacks run in registration order, each receiving the newly created database.
            CacheDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or any migration has finished and validation has
      // passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class before anything else uses it, so the tracker
        // setup and the callbacks below already see this database as the current one.
        CacheDatabase_Impl.this.mDatabase = _db;
        // Ties the invalidation tracker to this connection before the callbacks run, so tracking
        // of the tables listed in createInvalidationTracker is in place by the time callback code
        // sees the open database.
        CacheDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (CacheDatabase_Impl.this.mCallbacks != null) {
          int _size = CacheDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CacheDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No work after migrations. Schema validation through onValidateSchema has already run by
      // the time RoomOpenHelper calls this.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called before any migration step runs on the connection.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS synchronisation triggers so migration statements run without them. The
        // empty shadow-table map shows this schema defines no FTS tables of its own.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares every table on disk with the expected columns and indices.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected PrireTra columns, sized for the seventeen put below. Each TableInfo.Column
        // takes the name, SQL type, a NOT NULL flag, the 1-based position in the primary key (0
        // for columns outside it), a default value (none here) and its origin. For example, id is
        // (INTEGER, not null, 1), the table's only key column.
        final HashMap<String, TableInfo.Column> _columnsPrireTra = new HashMap<String, TableInfo.Column>(17);
        _columnsPrireTra.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("isSubscription", new TableInfo.Column("isSubscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("merchantName", new TableInfo.Column("merchantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("programName", new TableInfo.Column("programName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("subscriptionPriceTag", new TableInfo.Column("subscriptionPriceTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("registered", new TableInfo.Column("registered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("customerBenefit", new TableInfo.Column("customerBenefit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrireTra.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // PrireTra declares no foreign keys and no indices, so both expected sets are empty. An
        // index added to the file by other means would fail validation, because the comparison
        // includes these sets.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrireTra = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrireTra = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrireTra = new TableInfo("PrireTra", _columnsPrireTra, _foreignKeysPrireTra, _indicesPrireTra);
        final TableInfo _existingPrireTra = TableInfo.read(_db, "PrireTra");
        // TableInfo.equals compares the name, columns, foreign keys and indices. The first table
        // that differs ends validation at once, so the tables after it are not checked at all.
        if (! _infoPrireTra.equals(_existingPrireTra)) {
          // The failure message names the table and entity class and prints both the expected and
          // found definitions. This text is what appears in the error Room raises for a schema
          // mismatch.
          return new RoomOpenHelper.ValidationResult(false, "PrireTra(com.eldarel.wallet.datasource.db.app.entity.PrireTra).\n"
                  + " Expected:\n" + _infoPrireTra + "\n"
                  + " Found:\n" + _existingPrireTra);
        }
        // SalesHistory expects twelve columns. id is the only key column, at position 1, and
        // requestStatus is the only TEXT column marked not null, matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSalesHistory = new HashMap<String, TableInfo.Column>(12);
        _columnsSalesHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesHistory.put("ambassadorProgramId", new TableInfo.Column("ambassadorProgramId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesHistory.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesHistory.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesHistory.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesHistory.put("customer_name", new TableInfo.Column("customer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesHistory.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesHistory.put("ambassador_reward", new TableInfo.Column("ambassador_reward", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesHistory.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesHistory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesHistory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesHistory.put("requestStatus", new TableInfo.Column("requestStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSalesHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSalesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSalesHistory = new TableInfo("SalesHistory", _columnsSalesHistory, _foreignKeysSalesHistory, _indicesSalesHistory);
        final TableInfo _existingSalesHistory = TableInfo.read(_db, "SalesHistory");
        if (! _infoSalesHistory.equals(_existingSalesHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "SalesHistory(com.eldarel.wallet.datasource.db.cache.entity.SalesHistory).\n"
                  + " Expected:\n" + _infoSalesHistory + "\n"
                  + " Found:\n" + _existingSalesHistory);
        }
        // The expected ShippingAddress map holds 72 columns. id is not null with key position 1,
        // matching its AUTOINCREMENT declaration; TableInfo records no AUTOINCREMENT flag, so only
        // the type, nullability and key position of id are compared.
        final HashMap<String, TableInfo.Column> _columnsShippingAddress = new HashMap<String, TableInfo.Column>(72);
        _columnsShippingAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("addressType", new TableInfo.Column("addressType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // cityId is the only non-key column of ShippingAddress expected to be not null.
        _columnsShippingAddress.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("areaId", new TableInfo.Column("areaId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("suburbId", new TableInfo.Column("suburbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("provinceId", new TableInfo.Column("provinceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("defaultAddress", new TableInfo.Column("defaultAddress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("recipientName", new TableInfo.Column("recipientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("country_id", new TableInfo.Column("country_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("country_name", new TableInfo.Column("country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("country_isActive", new TableInfo.Column("country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("province_id", new TableInfo.Column("province_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("province_name", new TableInfo.Column("province_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("province_country_id", new TableInfo.Column("province_country_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("province_country_name", new TableInfo.Column("province_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("province_country_code", new TableInfo.Column("province_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("province_country_isActive", new TableInfo.Column("province_country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("city_id", new TableInfo.Column("city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("city_name", new TableInfo.Column("city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("city_price", new TableInfo.Column("city_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("city_pointProgram", new TableInfo.Column("city_pointProgram", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("city_estDeliveryDays", new TableInfo.Column("city_estDeliveryDays", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("city_province_id", new TableInfo.Column("city_province_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("city_province_name", new TableInfo.Column("city_province_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("city_province_country_id", new TableInfo.Column("city_province_country_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("city_province_country_name", new TableInfo.Column("city_province_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("city_province_country_code", new TableInfo.Column("city_province_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("city_province_country_isActive", new TableInfo.Column("city_province_country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("district_id", new TableInfo.Column("district_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("district_name", new TableInfo.Column("district_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("district_isActive", new TableInfo.Column("district_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("district_city_id", new TableInfo.Column("district_city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("district_city_name", new TableInfo.Column("district_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("district_city_price", new TableInfo.Column("district_city_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("district_city_pointProgram", new TableInfo.Column("district_city_pointProgram", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("district_city_estDeliveryDays", new TableInfo.Column("district_city_estDeliveryDays", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("district_city_province_id", new TableInfo.Column("district_city_province_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("district_city_province_name", new TableInfo.Column("district_city_province_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("district_city_province_country_id", new TableInfo.Column("district_city_province_country_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("district_city_province_country_name", new TableInfo.Column("district_city_province_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("district_city_province_country_code", new TableInfo.Column("district_city_province_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("district_city_province_country_isActive", new TableInfo.Column("district_city_province_country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_id", new TableInfo.Column("subDistrict_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_name", new TableInfo.Column("subDistrict_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_isActive", new TableInfo.Column("subDistrict_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_postCode", new TableInfo.Column("subDistrict_postCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_district_id", new TableInfo.Column("subDistrict_district_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_district_name", new TableInfo.Column("subDistrict_district_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_district_isActive", new TableInfo.Column("subDistrict_district_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_district_city_id", new TableInfo.Column("subDistrict_district_city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_district_city_name", new TableInfo.Column("subDistrict_district_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_district_city_price", new TableInfo.Column("subDistrict_district_city_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_district_city_pointProgram", new TableInfo.Column("subDistrict_district_city_pointProgram", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_district_city_estDeliveryDays", new TableInfo.Column("subDistrict_district_city_estDeliveryDays", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_district_city_province_id", new TableInfo.Column("subDistrict_district_city_province_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_district_city_province_name", new TableInfo.Column("subDistrict_district_city_province_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_district_city_province_country_id", new TableInfo.Column("subDistrict_district_city_province_country_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_district_city_province_country_name", new TableInfo.Column("subDistrict_district_city_province_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_district_city_province_country_code", new TableInfo.Column("subDistrict_district_city_province_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingAddress.put("subDistrict_district_city_province_country_isActive", new TableInfo.Column("subDistrict_district_city_province_country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShippingAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShippingAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShippingAddress = new TableInfo("ShippingAddress", _columnsShippingAddress, _foreignKeysShippingAddress, _indicesShippingAddress);
        final TableInfo _existingShippingAddress = TableInfo.read(_db, "ShippingAddress");
        if (! _infoShippingAddress.equals(_existingShippingAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "ShippingAddress(com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress).\n"
                  + " Expected:\n" + _infoShippingAddress + "\n"
                  + " Found:\n" + _existingShippingAddress);
        }
        // City expects eleven columns. id is the key, and the other ten are nullable, matching the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(11);
        _columnsCity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("pointProgram", new TableInfo.Column("pointProgram", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("estDeliveryDays", new TableInfo.Column("estDeliveryDays", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("province_id", new TableInfo.Column("province_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("province_name", new TableInfo.Column("province_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("province_country_id", new TableInfo.Column("province_country_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("province_country_name", new TableInfo.Column("province_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("province_country_code", new TableInfo.Column("province_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("province_country_isActive", new TableInfo.Column("province_country_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCity = new TableInfo("City", _columnsCity, _foreignKeysCity, _indicesCity);
        final TableInfo _existingCity = TableInfo.read(_db, "City");
        if (! _infoCity.equals(_existingCity)) {
          return new RoomOpenHelper.ValidationResult(false, "City(com.eldarel.wallet.datasource.db.cache.entity.City).\n"
                  + " Expected:\n" + _infoCity + "\n"
                  + " Found:\n" + _existingCity);
        }
        // All four Country columns are expected to be not null; id alone carries key position 1.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(4);
        _columnsCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "Country");
        if (! _infoCountry.equals(_existingCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "Country(com.eldarel.wallet.datasource.db.cache.entity.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // Key positions trace the composite key: number is 1 and mId is 2, matching PRIMARY
        // KEY(`number`, `mId`), even though cardNumber sits between them in column order. Columns
        // are matched by name, so the order of the puts does not matter.
        final HashMap<String, TableInfo.Column> _columnsEvoucher = new HashMap<String, TableInfo.Column>(25);
        _columnsEvoucher.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("mId", new TableInfo.Column("mId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("programName", new TableInfo.Column("programName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("overview", new TableInfo.Column("overview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("termCondition", new TableInfo.Column("termCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("approval_code", new TableInfo.Column("approval_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("isExpired", new TableInfo.Column("isExpired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("isProgramActive", new TableInfo.Column("isProgramActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("isMerchantActive", new TableInfo.Column("isMerchantActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("evoucherSourceType", new TableInfo.Column("evoucherSourceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("extraSales", new TableInfo.Column("extraSales", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("subscriptionId", new TableInfo.Column("subscriptionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("subscriptionDirectRewardId", new TableInfo.Column("subscriptionDirectRewardId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is not null but carries key position 0, so Evoucher rows are told apart by number and
        // mId, not by id.
        _columnsEvoucher.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("egiftMasterId", new TableInfo.Column("egiftMasterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("egiftList", new TableInfo.Column("egiftList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("expiredDate", new TableInfo.Column("expiredDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("isReachLimitDailyUsage", new TableInfo.Column("isReachLimitDailyUsage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("usedAt", new TableInfo.Column("usedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvoucher.put("walletId", new TableInfo.Column("walletId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvoucher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvoucher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvoucher = new TableInfo("Evoucher", _columnsEvoucher, _foreignKeysEvoucher, _indicesEvoucher);
        final TableInfo _existingEvoucher = TableInfo.read(_db, "Evoucher");
        if (! _infoEvoucher.equals(_existingEvoucher)) {
          return new RoomOpenHelper.ValidationResult(false, "Evoucher(com.eldarel.wallet.datasource.db.cache.entity.Evoucher).\n"
                  + " Expected:\n" + _infoEvoucher + "\n"
                  + " Found:\n" + _existingEvoucher);
        }
        // walletId carries key position 1 while index and id carry 0, which agrees with PRIMARY
        // KEY(`walletId`) in Voucher's CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsVoucher = new HashMap<String, TableInfo.Column>(18);
        _columnsVoucher.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("walletId", new TableInfo.Column("walletId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("mId", new TableInfo.Column("mId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("expiredAt", new TableInfo.Column("expiredAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("usedAt", new TableInfo.Column("usedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("maxDiscount", new TableInfo.Column("maxDiscount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("minTransaction", new TableInfo.Column("minTransaction", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("merchantName", new TableInfo.Column("merchantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("totalEgift", new TableInfo.Column("totalEgift", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("egiftList", new TableInfo.Column("egiftList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoucher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoucher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoucher = new TableInfo("Voucher", _columnsVoucher, _foreignKeysVoucher, _indicesVoucher);
        final TableInfo _existingVoucher = TableInfo.read(_db, "Voucher");
        if (! _infoVoucher.equals(_existingVoucher)) {
          return new RoomOpenHelper.ValidationResult(false, "Voucher(com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher).\n"
                  + " Expected:\n" + _infoVoucher + "\n"
                  + " Found:\n" + _existingVoucher);
        }
        // Card expects 21 columns. balance is TEXT and not null here, unlike Wallet's nullable
        // REAL balance, so the two tables' balance columns cannot be checked against one shared
        // definition.
        final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(21);
        _columnsCard.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("walletId", new TableInfo.Column("walletId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("programType", new TableInfo.Column("programType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isRegister", new TableInfo.Column("isRegister", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isProgramActive", new TableInfo.Column("isProgramActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isMerchantActive", new TableInfo.Column("isMerchantActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("expiredAt", new TableInfo.Column("expiredAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("hasExpiry", new TableInfo.Column("hasExpiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("programName", new TableInfo.Column("programName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("balance", new TableInfo.Column("balance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isBalanceHide", new TableInfo.Column("isBalanceHide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("balanceName", new TableInfo.Column("balanceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("cardIcon", new TableInfo.Column("cardIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("primaryColor", new TableInfo.Column("primaryColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("secondaryColor", new TableInfo.Column("secondaryColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCard = new TableInfo("Card", _columnsCard, _foreignKeysCard, _indicesCard);
        final TableInfo _existingCard = TableInfo.read(_db, "Card");
        if (! _infoCard.equals(_existingCard)) {
          return new RoomOpenHelper.ValidationResult(false, "Card(com.eldarel.wallet.datasource.db.cache.entity.wallet.Card).\n"
                  + " Expected:\n" + _infoCard + "\n"
                  + " Found:\n" + _existingCard);
        }
        // The CardDetail map is sized for its 82 columns, the widest table in the schema. Every
        // column must match the CREATE statement by name, type, nullability and key position.
        final HashMap<String, TableInfo.Column> _columnsCardDetail = new HashMap<String, TableInfo.Column>(82);
        _columnsCardDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("walletId", new TableInfo.Column("walletId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("displayNumber", new TableInfo.Column("displayNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("expiredAt", new TableInfo.Column("expiredAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("balances", new TableInfo.Column("balances", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("loyalty", new TableInfo.Column("loyalty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("ambassador", new TableInfo.Column("ambassador", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("program", new TableInfo.Column("program", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("subscriptions", new TableInfo.Column("subscriptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("merchant", new TableInfo.Column("merchant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("garmeVio", new TableInfo.Column("garmeVio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("cardAcceptance", new TableInfo.Column("cardAcceptance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("missionCycle", new TableInfo.Column("missionCycle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("leadGeneration", new TableInfo.Column("leadGeneration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("menus", new TableInfo.Column("menus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("orderHistoryUrl", new TableInfo.Column("orderHistoryUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("card_id", new TableInfo.Column("card_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("card_no", new TableInfo.Column("card_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("card_maskedId", new TableInfo.Column("card_maskedId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("card_distributionId", new TableInfo.Column("card_distributionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("card_group", new TableInfo.Column("card_group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("card_pin", new TableInfo.Column("card_pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("card_hasExpiry", new TableInfo.Column("card_hasExpiry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("conditions_isSuspended", new TableInfo.Column("conditions_isSuspended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("conditions_isChatAllowed", new TableInfo.Column("conditions_isChatAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("conditions_isActive", new TableInfo.Column("conditions_isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("conditions_isRedeemAllowed", new TableInfo.Column("conditions_isRedeemAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("conditions_isTransactionAllowed", new TableInfo.Column("conditions_isTransactionAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("conditions_isPayAllowed", new TableInfo.Column("conditions_isPayAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("conditions_isScanToEarnAllowed", new TableInfo.Column("conditions_isScanToEarnAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // conditions_isAvalableForOnlineRedemption is spelled exactly as in the CREATE statement;
        // renaming it in only one of the two places would fail validation.
        _columnsCardDetail.put("conditions_isAvalableForOnlineRedemption", new TableInfo.Column("conditions_isAvalableForOnlineRedemption", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("conditions_isPointProgram", new TableInfo.Column("conditions_isPointProgram", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("conditions_isStamps", new TableInfo.Column("conditions_isStamps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("conditions_requireRegister", new TableInfo.Column("conditions_requireRegister", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("conditions_isShopAllowed", new TableInfo.Column("conditions_isShopAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("conditions_isFixedAddress", new TableInfo.Column("conditions_isFixedAddress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("conditions_isExtTransactionAllowed", new TableInfo.Column("conditions_isExtTransactionAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("conditions_allowMixPayment", new TableInfo.Column("conditions_allowMixPayment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("conditions_enableChannelIncentive", new TableInfo.Column("conditions_enableChannelIncentive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("cardSubscription_subscriptionNo", new TableInfo.Column("cardSubscription_subscriptionNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("cardSubscription_startAt", new TableInfo.Column("cardSubscription_startAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("cardSubscription_endAt", new TableInfo.Column("cardSubscription_endAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("cardSubscription_status", new TableInfo.Column("cardSubscription_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("cardSubscription_source", new TableInfo.Column("cardSubscription_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("cardSubscription_isDailyReward", new TableInfo.Column("cardSubscription_isDailyReward", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("cardSubscription_payment", new TableInfo.Column("cardSubscription_payment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("cardSubscription_subscriptionProgram", new TableInfo.Column("cardSubscription_subscriptionProgram", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("cardSubscription_dailyRewards", new TableInfo.Column("cardSubscription_dailyRewards", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_user_perk_id", new TableInfo.Column("referral_user_perk_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_sms", new TableInfo.Column("referral_sms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_link", new TableInfo.Column("referral_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_card_no", new TableInfo.Column("referral_card_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_programId", new TableInfo.Column("referral_programId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_cardProgramId", new TableInfo.Column("referral_cardProgramId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_expiredDate", new TableInfo.Column("referral_expiredDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_referralLink", new TableInfo.Column("referral_referralLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_referralCaption", new TableInfo.Column("referral_referralCaption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_brand", new TableInfo.Column("referral_brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_description", new TableInfo.Column("referral_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_image", new TableInfo.Column("referral_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_surveyQuestion", new TableInfo.Column("referral_surveyQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_perkType", new TableInfo.Column("referral_perkType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_programName", new TableInfo.Column("referral_programName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_rewardName", new TableInfo.Column("referral_rewardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("referral_cardInventoryId", new TableInfo.Column("referral_cardInventoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("alias_originalNumber", new TableInfo.Column("alias_originalNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("buyback_buybackAbsorbBy", new TableInfo.Column("buyback_buybackAbsorbBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("buyback_chargeRate", new TableInfo.Column("buyback_chargeRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("buyback_feePct", new TableInfo.Column("buyback_feePct", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("buyback_categoryName", new TableInfo.Column("buyback_categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("delivery_isActive", new TableInfo.Column("delivery_isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("delivery_deliveryCode", new TableInfo.Column("delivery_deliveryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("delivery_deliveryUrl", new TableInfo.Column("delivery_deliveryUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("foodOrder_isActive", new TableInfo.Column("foodOrder_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("foodOrder_url", new TableInfo.Column("foodOrder_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("customField_isActive", new TableInfo.Column("customField_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDetail.put("customField_field", new TableInfo.Column("customField_field", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardDetail = new HashSet<TableInfo.ForeignKey>(0);
        // Three expected indices, matching the three CREATE UNIQUE INDEX statements. Each
        // TableInfo.Index gives the index name, the unique flag and the list of indexed columns.
        final HashSet<TableInfo.Index> _indicesCardDetail = new HashSet<TableInfo.Index>(3);
        _indicesCardDetail.add(new TableInfo.Index("index_CardDetail_programId", true, Arrays.asList("programId")));
        _indicesCardDetail.add(new TableInfo.Index("index_CardDetail_number", true, Arrays.asList("number")));
        _indicesCardDetail.add(new TableInfo.Index("index_CardDetail_id", true, Arrays.asList("id")));
        final TableInfo _infoCardDetail = new TableInfo("CardDetail", _columnsCardDetail, _foreignKeysCardDetail, _indicesCardDetail);
        final TableInfo _existingCardDetail = TableInfo.read(_db, "CardDetail");
        if (! _infoCardDetail.equals(_existingCardDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "CardDetail(com.eldarel.wallet.datasource.db.cache.entity.CardDetail).\n"
                  + " Expected:\n" + _infoCardDetail + "\n"
                  + " Found:\n" + _existingCardDetail);
        }
        // Wallet expects 32 columns, with id as the single key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsWallet = new HashMap<String, TableInfo.Column>(32);
        _columnsWallet.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("balance", new TableInfo.Column("balance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("balanceName", new TableInfo.Column("balanceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("balanceType", new TableInfo.Column("balanceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("convertReward", new TableInfo.Column("convertReward", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("expiredDate", new TableInfo.Column("expiredDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("hasExpiry", new TableInfo.Column("hasExpiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("isBalance", new TableInfo.Column("isBalance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("isBalanceHide", new TableInfo.Column("isBalanceHide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("isMerchantActive", new TableInfo.Column("isMerchantActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("isProgramActive", new TableInfo.Column("isProgramActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("isRegister", new TableInfo.Column("isRegister", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("mId", new TableInfo.Column("mId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("pointRate", new TableInfo.Column("pointRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("productType", new TableInfo.Column("productType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("programName", new TableInfo.Column("programName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("pageKey", new TableInfo.Column("pageKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("egiftMasterId", new TableInfo.Column("egiftMasterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("egiftQuantity", new TableInfo.Column("egiftQuantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("egiftList", new TableInfo.Column("egiftList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("cardIcon", new TableInfo.Column("cardIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallet.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // balance2 is expected as TEXT not null, alongside the nullable REAL balance column
        // checked earlier in this map.
        _columnsWallet.put("balance2", new TableInfo.Column("balance2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWallet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallet = new TableInfo("Wallet", _columnsWallet, _foreignKeysWallet, _indicesWallet);
        final TableInfo _existingWallet = TableInfo.read(_db, "Wallet");
        if (! _infoWallet.equals(_existingWallet)) {
          return new RoomOpenHelper.ValidationResult(false, "Wallet(com.eldarel.wallet.datasource.db.cache.entity.Wallet).\n"
                  + " Expected:\n" + _infoWallet + "\n"
                  + " Found:\n" + _existingWallet);
        }
        // Notification's id is TEXT with key position 1. A file whose id column has a different
        // type would fail this check.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(12);
        _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("fallbackUrl", new TableInfo.Column("fallbackUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        if (! _infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "Notification(com.eldarel.wallet.datasource.db.cache.entity.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Perk expects 32 columns with perkId as the sole key; level is the only TEXT column
        // marked not null.
        final HashMap<String, TableInfo.Column> _columnsPerk = new HashMap<String, TableInfo.Column>(32);
        _columnsPerk.put("perkId", new TableInfo.Column("perkId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("cardNo", new TableInfo.Column("cardNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("expiredDate", new TableInfo.Column("expiredDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("gCIUserPerkCreatedAt", new TableInfo.Column("gCIUserPerkCreatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("perkCreatedAt", new TableInfo.Column("perkCreatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("perkType", new TableInfo.Column("perkType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("priorityNo", new TableInfo.Column("priorityNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("programName", new TableInfo.Column("programName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("rewardType", new TableInfo.Column("rewardType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("surveyType", new TableInfo.Column("surveyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("surveySubject", new TableInfo.Column("surveySubject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("userPerkId", new TableInfo.Column("userPerkId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("referralRewardedCardProgramId", new TableInfo.Column("referralRewardedCardProgramId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("referralLink", new TableInfo.Column("referralLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("referralCaption", new TableInfo.Column("referralCaption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("surveyQuestion", new TableInfo.Column("surveyQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("surveyAnswer", new TableInfo.Column("surveyAnswer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("surveyAnswers", new TableInfo.Column("surveyAnswers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("rewardDetail", new TableInfo.Column("rewardDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("displayType", new TableInfo.Column("displayType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("displayLimitType", new TableInfo.Column("displayLimitType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("verification", new TableInfo.Column("verification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The column literally named index is an ordinary not-null INTEGER here, not an SQL index;
        // it must stay backquoted in the CREATE statement.
        _columnsPerk.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerk.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPerk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPerk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPerk = new TableInfo("Perk", _columnsPerk, _foreignKeysPerk, _indicesPerk);
        final TableInfo _existingPerk = TableInfo.read(_db, "Perk");
        if (! _infoPerk.equals(_existingPerk)) {
          return new RoomOpenHelper.ValidationResult(false, "Perk(com.eldarel.wallet.datasource.db.cache.entity.Perk).\n"
                  + " Expected:\n" + _infoPerk + "\n"
                  + " Found:\n" + _existingPerk);
        }
        // Category's key positions are programId 1 and id 2, mirroring PRIMARY KEY(`programId`,
        // `id`).
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(7);
        _columnsCategory.put("programId", new TableInfo.Column("programId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("catalogType", new TableInfo.Column("catalogType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "Category");
        if (! _infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "Category(com.eldarel.wallet.datasource.db.cache.entity.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // Key positions 1, 2 and 3 go to programId, id and catalogType, mirroring Item's
        // three-column primary key; mId, put first, has position 0.
        final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(26);
        _columnsItem.put("mId", new TableInfo.Column("mId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("programId", new TableInfo.Column("programId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("catalogType", new TableInfo.Column("catalogType", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("merchant", new TableInfo.Column("merchant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("prefix", new TableInfo.Column("prefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("variant", new TableInfo.Column("variant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("descriptions", new TableInfo.Column("descriptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("isLimited", new TableInfo.Column("isLimited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("limitQty", new TableInfo.Column("limitQty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("isOutOfStock", new TableInfo.Column("isOutOfStock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("weight", new TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("isDigital", new TableInfo.Column("isDigital", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("shippingMethod", new TableInfo.Column("shippingMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("catalogCategoryId", new TableInfo.Column("catalogCategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("disableStoreId", new TableInfo.Column("disableStoreId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("catalogId", new TableInfo.Column("catalogId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("integrationProcess", new TableInfo.Column("integrationProcess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // conversionRate is a REAL expected to be not null, so every Item row must carry a numeric
        // rate.
        _columnsItem.put("conversionRate", new TableInfo.Column("conversionRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("category_type", new TableInfo.Column("category_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItem = new TableInfo("Item", _columnsItem, _foreignKeysItem, _indicesItem);
        final TableInfo _existingItem = TableInfo.read(_db, "Item");
        if (! _infoItem.equals(_existingItem)) {
          return new RoomOpenHelper.ValidationResult(false, "Item(com.eldarel.wallet.datasource.db.cache.entity.Item).\n"
                  + " Expected:\n" + _infoItem + "\n"
                  + " Found:\n" + _existingItem);
        }
        // ReferralCount expects six columns; programId and cardProgramId hold key positions 1 and
        // 2, and all four counts are not null.
        final HashMap<String, TableInfo.Column> _columnsReferralCount = new HashMap<String, TableInfo.Column>(6);
        _columnsReferralCount.put("programId", new TableInfo.Column("programId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReferralCount.put("cardProgramId", new TableInfo.Column("cardProgramId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReferralCount.put("failed", new TableInfo.Column("failed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReferralCount.put("pending", new TableInfo.Column("pending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReferralCount.put("purchase", new TableInfo.Column("purchase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReferralCount.put("register", new TableInfo.Column("register", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReferralCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReferralCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReferralCount = new TableInfo("ReferralCount", _columnsReferralCount, _foreignKeysReferralCount, _indicesReferralCount);
        final TableInfo _existingReferralCount = TableInfo.read(_db, "ReferralCount");
        if (! _infoReferralCount.equals(_existingReferralCount)) {
          return new RoomOpenHelper.ValidationResult(false, "ReferralCount(com.eldarel.wallet.datasource.db.cache.entity.ReferralCount).\n"
                  + " Expected:\n" + _infoReferralCount + "\n"
                  + " Found:\n" + _existingReferralCount);
        }
        // Store expects ten columns. Only id and sId are not null, and latitude and longitude are
        // checked as TEXT.
        final HashMap<String, TableInfo.Column> _columnsStore = new HashMap<String, TableInfo.Column>(10);
        _columnsStore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("sId", new TableInfo.Column("sId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("coordinate", new TableInfo.Column("coordinate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStore = new TableInfo("Store", _columnsStore, _foreignKeysStore, _indicesStore);
        final TableInfo _existingStore = TableInfo.read(_db, "Store");
        if (! _infoStore.equals(_existingStore)) {
          return new RoomOpenHelper.ValidationResult(false, "Store(com.eldarel.wallet.datasource.db.cache.entity.Store).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        // SearchCardRecent expects 28 columns, checked independently of Wallet's 32 even where
        // names and types coincide.
        final HashMap<String, TableInfo.Column> _columnsSearchCardRecent = new HashMap<String, TableInfo.Column>(28);
        _columnsSearchCardRecent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("balance", new TableInfo.Column("balance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("balanceName", new TableInfo.Column("balanceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("balanceType", new TableInfo.Column("balanceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("convertReward", new TableInfo.Column("convertReward", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("expiredDate", new TableInfo.Column("expiredDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("hasExpiry", new TableInfo.Column("hasExpiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("isBalance", new TableInfo.Column("isBalance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("isBalanceHide", new TableInfo.Column("isBalanceHide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("isMerchantActive", new TableInfo.Column("isMerchantActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("isProgramActive", new TableInfo.Column("isProgramActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("isRegister", new TableInfo.Column("isRegister", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("mId", new TableInfo.Column("mId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("pointRate", new TableInfo.Column("pointRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("productType", new TableInfo.Column("productType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("programId", new TableInfo.Column("programId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("programName", new TableInfo.Column("programName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("pageKey", new TableInfo.Column("pageKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("egiftMasterId", new TableInfo.Column("egiftMasterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCardRecent.put("egiftList", new TableInfo.Column("egiftList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchCardRecent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchCardRecent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchCardRecent = new TableInfo("SearchCardRecent", _columnsSearchCardRecent, _foreignKeysSearchCardRecent, _indicesSearchCardRecent);
        final TableInfo _existingSearchCardRecent = TableInfo.read(_db, "SearchCardRecent");
        if (! _infoSearchCardRecent.equals(_existingSearchCardRecent)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchCardRecent(com.eldarel.wallet.datasource.db.cache.entity.SearchCardRecent).\n"
                  + " Expected:\n" + _infoSearchCardRecent + "\n"
                  + " Found:\n" + _existingSearchCardRecent);
        }
        // CountryCode expects three not-null TEXT columns, with code alone at key position 1.
        final HashMap<String, TableInfo.Column> _columnsCountryCode = new HashMap<String, TableInfo.Column>(3);
        _columnsCountryCode.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryCode.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryCode.put("dial_code", new TableInfo.Column("dial_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryCode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryCode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryCode = new TableInfo("CountryCode", _columnsCountryCode, _foreignKeysCountryCode, _indicesCountryCode);
        final TableInfo _existingCountryCode = TableInfo.read(_db, "CountryCode");
        if (! _infoCountryCode.equals(_existingCountryCode)) {
          return new RoomOpenHelper.ValidationResult(false, "CountryCode(com.eldarel.wallet.datasource.db.cache.entity.CountryCode).\n"
                  + " Expected:\n" + _infoCountryCode + "\n"
                  + " Found:\n" + _existingCountryCode);
        }
        // updatedAt is put first but has key position 0. The three phone_ columns carry positions
        // 1, 2 and 3, in the order of PRIMARY KEY(`phone_dialCode`, `phone_nationalNumber`,
        // `phone_countryCode`).
        final HashMap<String, TableInfo.Column> _columnsPhoneInputHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsPhoneInputHistory.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInputHistory.put("phone_dialCode", new TableInfo.Column("phone_dialCode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInputHistory.put("phone_nationalNumber", new TableInfo.Column("phone_nationalNumber", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInputHistory.put("phone_countryCode", new TableInfo.Column("phone_countryCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneInputHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneInputHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoneInputHistory = new TableInfo("PhoneInputHistory", _columnsPhoneInputHistory, _foreignKeysPhoneInputHistory, _indicesPhoneInputHistory);
        final TableInfo _existingPhoneInputHistory = TableInfo.read(_db, "PhoneInputHistory");
        if (! _infoPhoneInputHistory.equals(_existingPhoneInputHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "PhoneInputHistory(com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory).\n"
                  + " Expected:\n" + _infoPhoneInputHistory + "\n"
                  + " Found:\n" + _existingPhoneInputHistory);
        }
        // PlnInputHistory expects input as its TEXT key and updatedAt as a not-null INTEGER.
        final HashMap<String, TableInfo.Column> _columnsPlnInputHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsPlnInputHistory.put("input", new TableInfo.Column("input", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlnInputHistory.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlnInputHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlnInputHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlnInputHistory = new TableInfo("PlnInputHistory", _columnsPlnInputHistory, _foreignKeysPlnInputHistory, _indicesPlnInputHistory);
        final TableInfo _existingPlnInputHistory = TableInfo.read(_db, "PlnInputHistory");
        if (! _infoPlnInputHistory.equals(_existingPlnInputHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "PlnInputHistory(com.eldarel.wallet.datasource.db.cache.entity.PlnInputHistory).\n"
                  + " Expected:\n" + _infoPlnInputHistory + "\n"
                  + " Found:\n" + _existingPlnInputHistory);
        }
        // ExpiredSubscription has a single column, which is both not null and the whole key.
        final HashMap<String, TableInfo.Column> _columnsExpiredSubscription = new HashMap<String, TableInfo.Column>(1);
        _columnsExpiredSubscription.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpiredSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpiredSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpiredSubscription = new TableInfo("ExpiredSubscription", _columnsExpiredSubscription, _foreignKeysExpiredSubscription, _indicesExpiredSubscription);
        final TableInfo _existingExpiredSubscription = TableInfo.read(_db, "ExpiredSubscription");
        if (! _infoExpiredSubscription.equals(_existingExpiredSubscription)) {
          return new RoomOpenHelper.ValidationResult(false, "ExpiredSubscription(com.eldarel.wallet.datasource.db.cache.entity.ExpiredSubscription).\n"
                  + " Expected:\n" + _infoExpiredSubscription + "\n"
                  + " Found:\n" + _existingExpiredSubscription);
        }
        // SearchAddress expects a TEXT id key, required placeName and address, and a nullable
        // INTEGER createdAt.
        final HashMap<String, TableInfo.Column> _columnsSearchAddress = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchAddress.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchAddress.put("placeName", new TableInfo.Column("placeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchAddress.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchAddress.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchAddress = new TableInfo("SearchAddress", _columnsSearchAddress, _foreignKeysSearchAddress, _indicesSearchAddress);
        final TableInfo _existingSearchAddress = TableInfo.read(_db, "SearchAddress");
        if (! _infoSearchAddress.equals(_existingSearchAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchAddress(com.eldarel.wallet.datasource.db.cache.entity.SearchAddress).\n"
                  + " Expected:\n" + _infoSearchAddress + "\n"
                  + " Found:\n" + _existingSearchAddress);
        }
        // Reached only when every table matched its expected definition. A true result with no
        // message lets the open go ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f60871a7530ebb471db9587794959a7c", "fdf60afd1cf073c3496605a535f67408");
    // Wraps the Room delegate in a SupportSQLiteOpenHelper configuration. The context and file
    // name come from the builder's configuration, and _openCallback receives the create, upgrade
    // and open events; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration picks the SQLite implementation behind the helper. The
    // helper is returned without being opened, so no schema work happens until the first
    // connection is requested.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Maps each DAO type to the type converters it requires.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks this map against the converter instances given to the builder. Every class
    // listed for a DAO type must have been supplied, or building the database fails.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // PerkDao's list comes from PerkDaoImpl, the class getPerkDao constructs.
    _typeConvertersMap.put(PerkDao.class, PerkDaoImpl.getRequiredConverters());
    // CardDetailDao's list comes from CardDetailDaoImpl.emptyClassList, not from a
    // getRequiredConverters method.
    _typeConvertersMap.put(CardDetailDao.class, CardDetailDaoImpl.emptyClassList());
    // CardDao's list comes from CardDetailDaoImpl2, matching the class getCardDao builds.
    _typeConvertersMap.put(CardDao.class, CardDetailDaoImpl2.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReferralCountDao.class, ReferralCountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EvoucherDao.class, EvoucherDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StoreDao.class, StoreDaoImpl.requiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CatalogDaoImpl.requiredConverters());
    // SyncMarker and EmptyMarker take their lists from ConverterProviderImpl and
    // ConverterSourceImpl; no getter in this class returns either type.
    _typeConvertersMap.put(SyncMarker.class, ConverterProviderImpl.requiredConverters());
    _typeConvertersMap.put(EmptyMarker.class, ConverterSourceImpl.requiredConverters());
    _typeConvertersMap.put(CountryCodeDao.class, CountryCodeDaoImpl.requiredConverters());
    _typeConvertersMap.put(ShippingAddressDao.class, ShippingAddressDaoImpl.getRequiredConverters());
    // EmptyDao's list comes from EmptyDaoImpl.getRequiredConverters. EmptyDao, like the two marker
    // types, has no getter here.
    _typeConvertersMap.put(EmptyDao.class, EmptyDaoImpl.getRequiredConverters());
    // ItemRepository's list comes from PrireTraDaoImpl, the same class getItemRepository
    // constructs.
    _typeConvertersMap.put(ItemRepository.class, PrireTraDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WalletDao.class, WalletDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchCardDao.class, SearchCardDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PhoneInputDao.class, PhoneInputDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExpiredSubscriptionDao.class, ExpiredSubscriptionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchAddressDao.class, SearchAddressDaoImpl.getRequiredConverters());
    // A new map is built on each call. HashMap keeps no order, so nothing may depend on the order
    // of the puts above.
    return _typeConvertersMap;
  }
}
