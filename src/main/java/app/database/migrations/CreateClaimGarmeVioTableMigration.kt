/*
 * Upgrades schema version 4 to 5 by creating the ClaimGarmeVio table.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CreateClaimGarmeVioTableMigration : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The composite key on mId and number means two rows with the same pair conflict; the two
        // flags are stored as INTEGER, and IF NOT EXISTS leaves an existing table unchanged.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ClaimGarmeVio` (`cardId` INTEGER NOT NULL, `code` TEXT NOT NULL, `expiredAt` TEXT, `id` INTEGER NOT NULL, `mId` TEXT NOT NULL, `number` TEXT NOT NULL, `isClaimedSuccess` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`mId`, `number`))")
    }
}
