/*
 * Upgrades schema version 5 to 6 by replacing ClaimGarmeVio with the same columns plus a non-null
 * cardNumber.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object RecreateClaimGarmeVioTableMigration : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Fails if the table is missing, and discards every stored row; SQLite's ALTER TABLE
        // cannot add a NOT NULL column that has no default.
        database.execSQL("DROP TABLE `ClaimGarmeVio`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `ClaimGarmeVio` (`cardId` INTEGER NOT NULL, `code` TEXT NOT NULL, `expiredAt` TEXT, `id` INTEGER NOT NULL, `mId` TEXT NOT NULL, `number` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `isClaimedSuccess` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`mId`, `number`))")
    }
}
