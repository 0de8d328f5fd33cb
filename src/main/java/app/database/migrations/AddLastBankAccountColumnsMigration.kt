/*
 * Upgrades the database from schema version 2 to 3 by adding three nullable TEXT columns to User;
 * rows that already exist read NULL there.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AddLastBankAccountColumnsMigration : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The columns have no default and no NOT NULL, so SQLite can add each one in place without
        // rebuilding User.
        database.execSQL("ALTER TABLE User ADD COLUMN 'lastBankAccount_bank' TEXT")
        database.execSQL("ALTER TABLE User ADD COLUMN 'lastBankAccount_number' TEXT")
        database.execSQL("ALTER TABLE User ADD COLUMN 'lastBankAccount_accountName' TEXT")
    }
}
