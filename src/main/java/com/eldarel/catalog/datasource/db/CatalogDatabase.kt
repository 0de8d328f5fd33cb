/*
 * Provides one shared Room database kept in the SQLCipher-encrypted file "catalog_encrypted.db"
 * and exposes its three DAOs. getDatabase builds it once and caches it in instance, and build
 * forwards to getDatabase. On the schema upgrade from 18 to 19, encryptionMigration exports the
 * neighbouring "catalog.db" into the encrypted file under databaseKey.
 */
package com.eldarel.catalog.datasource.db

import android.content.Context
import java.io.File
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.analytics.KeyDecoder
import dao.CartItemDao
import dao.BankAccountDao
import app.dao.MilesMemberDao
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

abstract class CatalogDatabase : RoomDatabase() {
    abstract fun getMilesMemberDao(): MilesMemberDao
    abstract fun getCartItemDao(): CartItemDao
    abstract fun getBankAccountDao(): BankAccountDao

    // The names callers use for the DAOs above.
    val milesMemberDao: MilesMemberDao @JvmName("milesMemberDaoProperty") get() = getMilesMemberDao()
    val cartItemDao: CartItemDao @JvmName("cartItemDaoProperty") get() = getCartItemDao()

    companion object {
        private var instance: CatalogDatabase? = null

        // This runs once when the companion initializes, and the !! throws if decode returns null.
        private val databaseKey: String = KeyDecoder()
            .decode("QHWcnznh6Nd4WQLkEIbZwg==")!!

        // Copies the plain "catalog.db" into the encrypted database file
        private val encryptionMigration = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both files sit in the directory of the database Room is migrating.
                val dir = File(database.path!!).parentFile
                val decryptedDb = SQLiteDatabase.openOrCreateDatabase(File(dir, "catalog.db").path, "", null)
                decryptedDb.rawExecSQL("ATTACH DATABASE '${File(dir, "catalog_encrypted.db").path}' AS encrypted KEY '$databaseKey'")
                // sqlcipher_export copies the schema and rows into the attached database,
                // encrypting them with the key given in ATTACH.
                decryptedDb.rawExecSQL("select sqlcipher_export('encrypted')")
                decryptedDb.rawExecSQL("DETACH DATABASE encrypted")
                decryptedDb.close()
            }
        }

        fun getDatabase(context: Context) = instance ?: synchronized(CatalogDatabase::class) {
            val builder = Room.databaseBuilder(
                context,
                CatalogDatabase::class.java, "catalog_encrypted.db"
            ).fallbackToDestructiveMigration()

            builder.addMigrations(encryptionMigration)

            // This is the same key string used in the migration's ATTACH, so the exported file
            // opens with this passphrase.
            val passphrase = SQLiteDatabase.getBytes(databaseKey.toCharArray())
            val factory = SupportFactory(passphrase)
            builder.openHelperFactory(factory)

            // Storing the result in instance lets later calls return it without locking.
            builder.build().also { instance = it }
        }

        /** Koin's name for getDatabase. */
        fun build(context: Context) = getDatabase(context)
    }
}
