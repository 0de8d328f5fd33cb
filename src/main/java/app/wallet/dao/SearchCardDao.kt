/*
 * Reads every stored recent card search at once through the all getter; the other members for
 * SearchCardRecent come from BaseDao.
 */
package app.wallet.dao

import androidx.room.Dao
import androidx.room.Query

import com.eldarel.wallet.datasource.db.cache.entity.SearchCardRecent

@Dao
interface SearchCardDao : BaseDao<SearchCardRecent> {
    /**
     * Newest entries come first, ordered by timeStamp.
     */
    @get:Query("SELECT * FROM searchCardRecent ORDER BY timeStamp DESC")
    val all: List<SearchCardRecent>
}
