/*
 * Replace-inserts any number of ReferralCount rows in one call and offers no reads.
 */
package app.wallet.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE

import com.eldarel.wallet.datasource.db.cache.entity.ReferralCount

@Dao
interface ReferralCountDao {

    @Insert(onConflict = REPLACE)
    fun insert(vararg obj: ReferralCount)
}
