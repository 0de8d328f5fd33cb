package app.wallet.dao

import androidx.room.Dao

/**
 * Declares no queries; CacheDatabase_Impl names it only for its converter lookup
 * (ConverterProviderImpl).
 */
@Dao
interface SyncMarker {
}
