package com.eldarel.wallet.datasource.db.app

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.migrations.AddLastBankAccountColumnsMigration
import app.database.migrations.AddLastBankAccountContactColumnsMigration
import app.database.migrations.CreateClaimGarmeVioTableMigration
import app.database.migrations.RecreateClaimGarmeVioTableMigration
import app.wallet.dao.NotificationBroadcastDao
import banner.BannerDao
import pending.PendingRepository

/**
 * The app's own (unencrypted) Room database, schema version 8 (see AppDatabase_Impl): the signed-in
 * User, the stored push messages (NotificationBroadcast), the banners already shown (ShownBanner)
 * and the claimed GarmeVio rewards (ClaimGarmeVio).
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun getPendingDao(): PendingRepository.PendingDao

    abstract fun getBannerDao(): BannerDao

    abstract fun getNotificationDao(): NotificationBroadcastDao

    abstract fun getUserDao(): UserDao

    // The names callers use for the same DAOs.
    fun userDao(): UserDao = getUserDao()

    fun registrationDao(): UserDao = getUserDao()

    fun configDao(): UserDao = getUserDao()

    fun getVoucherDao(): UserDao = getUserDao()

    fun getGarmeVioDao(): PendingRepository.PendingDao = getPendingDao()

    fun claimGarmeVioDao(): PendingRepository.PendingDao = getPendingDao()

    val bannerRepository: BannerDao
        get() = getBannerDao()

    /** Runs [block] (blocking DAO calls) in one transaction. */
    fun execute(block: () -> Unit) = runInTransaction { block() }

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
            INSTANCE ?: synchronized(AppDatabase::class) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java, "tada.db"
                ).addMigrations(
                    AddLastBankAccountColumnsMigration,
                    AddLastBankAccountContactColumnsMigration,
                    CreateClaimGarmeVioTableMigration,
                    RecreateClaimGarmeVioTableMigration
                ).fallbackToDestructiveMigration()
                    .build().also { INSTANCE = it }
            }
    }
}
