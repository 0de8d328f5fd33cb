/*
 * Upgrades schema version 3 to 4 by adding phone, email and image URL columns for the last bank
 * account; rows that already exist get NULL.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AddLastBankAccountContactColumnsMigration : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE User ADD COLUMN 'lastBankAccount_phone' TEXT")
        database.execSQL("ALTER TABLE User ADD COLUMN 'lastBankAccount_email' TEXT")
        database.execSQL("ALTER TABLE User ADD COLUMN 'lastBankAccount_imageUrl' TEXT")
    }
}
