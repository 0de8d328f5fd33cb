/*
 * Builds and hands out the app's Room cache database, stored encrypted through SQLCipher. Room
 * implements the abstract DAO getters, and the alias functions and properties forward to them. The
 * companion keeps one lazily built instance, so callers should go through getInstance to share it.
 * Building registers two migrations, installs a SQLCipher open-helper factory keyed with a
 * passphrase decoded once when the companion loads, and wipes tables when no migration path
 * exists.
 */
package com.eldarel.wallet.datasource.db.cache

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.wallet.dao.CardDao
import app.wallet.dao.ExpiredSubscriptionDao
import app.wallet.dao.CardDetailDao
import app.wallet.dao.CountryCodeDao
import app.wallet.dao.ReferralCountDao
import app.wallet.dao.SearchAddressDao
import app.wallet.dao.NotificationDao
import app.wallet.dao.SearchCardDao
import app.wallet.dao.PhoneInputDao
import app.perk2.PerkDao
import app.wallet.dao.EvoucherDao
import app.wallet.dao.ShippingAddressDao
import app.wallet.dao.CategoryDao
import app.wallet.dao.StoreDao
import app.wallet.dao.WalletDao
import app.item.repository.ItemRepository
import app.analytics.KeyDecoder
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import java.io.File

/**
 * Room generates the concrete subclass that supplies every abstract getter below; instances come
 * only from the builder in buildDatabase.
 */
abstract class CacheDatabase : RoomDatabase() {

    abstract fun getWalletDao(): WalletDao

    abstract fun getCardDetailDao(): CardDetailDao

    abstract fun getStoreDao(): StoreDao

    abstract fun getReferralCountDao(): ReferralCountDao

    abstract fun getEvoucherDao(): EvoucherDao

    abstract fun getCardDao(): CardDao

    abstract fun getExpiredSubscriptionDao(): ExpiredSubscriptionDao

    abstract fun getCountryCodeDao(): CountryCodeDao

    abstract fun getNotificationDao(): NotificationDao

    abstract fun getItemRepository(): ItemRepository

    abstract fun getSearchAddressDao(): SearchAddressDao

    abstract fun getSearchCardDao(): SearchCardDao

    abstract fun getPerkDao(): PerkDao

    abstract fun getShippingAddressDao(): ShippingAddressDao

    abstract fun getCategoryDao(): CategoryDao

    abstract fun getPhoneInputDao(): PhoneInputDao

    // The names callers use for the DAOs above.
    fun userDao(): WalletDao = getWalletDao()

    fun walletDao(): WalletDao = getWalletDao()

    /**
     * JvmName renames the getter because its default JVM name, getWalletDao, would clash with the
     * abstract method of that name; each aliased property below avoids the same clash.
     */
    val walletDao: WalletDao @JvmName("walletDaoProperty") get() = getWalletDao()

    val settingsDao: NotificationDao @JvmName("settingsDaoProperty") get() = getNotificationDao()

    fun shippingAddressDao(): ShippingAddressDao = getShippingAddressDao()

    val paymentDao: ShippingAddressDao @JvmName("paymentDaoProperty") get() = getShippingAddressDao()

    fun transactionDao(): CategoryDao = getCategoryDao()

    /**
     * This property and voucherDao both forward to getCategoryDao, so callers of either name get
     * the same DAO.
     */
    val transactionDao: CategoryDao @JvmName("transactionDaoProperty") get() = getCategoryDao()

    val voucherDao: CategoryDao @JvmName("voucherDaoProperty") get() = getCategoryDao()

    fun referralCountDao(): ReferralCountDao = getReferralCountDao()

    val receiptDao: SearchAddressDao @JvmName("receiptDaoProperty") get() = getSearchAddressDao()

    fun profileDao(): EvoucherDao = getEvoucherDao()

    fun productDao(): EvoucherDao = getEvoucherDao()

    val profileDao: EvoucherDao @JvmName("profileDaoProperty") get() = getEvoucherDao()

    fun prireTraDao(): ItemRepository = getItemRepository()

    fun perkDao(): PerkDao = getPerkDao()

    val notificationDao: ExpiredSubscriptionDao @JvmName("notificationDaoProperty") get() = getExpiredSubscriptionDao()

    val merchantDao: CardDao @JvmName("merchantDaoProperty") get() = getCardDao()

    val loyaltyDao: PhoneInputDao @JvmName("loyaltyDaoProperty") get() = getPhoneInputDao()

    fun cardDetailDao(): CardDetailDao = getCardDetailDao()

    val garmeVioDao: CardDetailDao @JvmName("garmeVioDaoProperty") get() = getCardDetailDao()

    fun addressDao(): SearchCardDao = getSearchCardDao()

    val couponDao: CountryCodeDao @JvmName("couponDaoProperty") get() = getCountryCodeDao()

    companion object {
        private var INSTANCE: CacheDatabase? = null

        // Passphrase of the encrypted cache database
        private val encryptionKey = KeyDecoder().decode("QHWcnznh6Nd4WQLkEIbZwg==")!!


        // The outer null check skips locking once the instance exists; only the first callers
        // contend for the class lock.
        fun getInstance(context: Context): CacheDatabase {
            if (INSTANCE == null) {
                synchronized(CacheDatabase::class) {
                    // Checked again under the lock so that a thread which waited while another
                    // built the database reuses it instead of building a second one.
                    if (INSTANCE == null) INSTANCE = buildDatabase(context)
                }
            }
            return INSTANCE!!
        }

        private val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing Evoucher rows get NULL in the new usedAt column.
                database.execSQL("ALTER TABLE Evoucher ADD COLUMN usedAt STRING")
            }
        }
        fun getMigration11To12(): Migration {
            return MIGRATION_11_12
        }

        // Copies the plain cache database into the encrypted one
        private val MIGRATION_72_73: Migration = object : Migration(72, 73) {

            // The database Room passes in is used only to locate the directory. The copy reads
            // from the plain file beside it.
            override fun migrate(database: SupportSQLiteDatabase) {
                val dir = File(database.path).parentFile
                val db = SQLiteDatabase.openOrCreateDatabase(File(dir, "tada_cache.db").path, "", null)
                // Attaches the encrypted file under the alias encrypted, keyed with the same
                // passphrase the SupportFactory later uses, so Room can open the result.
                db.rawExecSQL("ATTACH DATABASE '${File(dir, "tada_cache_encrypted.db").path}' AS encrypted KEY '$encryptionKey'")
                // sqlcipher_export copies every table and its rows from the main plain database
                // into the attached encrypted one.
                db.rawExecSQL("select sqlcipher_export('encrypted')")
                db.rawExecSQL("DETACH DATABASE encrypted")
                db.close()
            }
        }
        fun getMigration72To73(): Migration {
            return MIGRATION_72_73
        }

        private fun buildDatabase(context: Context): CacheDatabase {
            val builder: Builder<CacheDatabase> = Room.databaseBuilder(
                context,
                CacheDatabase::class.java, "tada_cache_encrypted.db"
            ).addMigrations(
                getMigration11To12()
            ).fallbackToDestructiveMigration()

            builder.addMigrations(getMigration72To73())

            // Converts the decoded passphrase to bytes for SupportFactory, which makes Room open
            // the file through SQLCipher with that key.
            val passphrase: ByteArray = SQLiteDatabase.getBytes(encryptionKey.toCharArray())
            val factory = SupportFactory(passphrase)
            builder.openHelperFactory(factory)

            // Room opens the file and runs any migration on first database access, not here.
            return builder.build()
        }


    }
}
