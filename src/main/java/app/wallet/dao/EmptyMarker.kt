package app.wallet.dao

import androidx.room.Dao

/**
 * Declares no queries.
 */
@Dao
interface EmptyMarker {
}
