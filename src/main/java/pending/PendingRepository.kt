package pending

import androidx.room.Dao
import androidx.room.Query
import app.member.ClaimGarmeVio
import app.wallet.dao.BaseDao

/**
 * Rewards claimed but not yet confirmed by a push (ClaimGarmeVio rows in AppDatabase).
 */
interface PendingRepository {

    /** Implemented by app.member.PendingDaoImpl. */
    @Dao
    interface PendingDao : BaseDao<ClaimGarmeVio> {
        /** The claim for one e-gift: its merchant id and e-gift number (the primary key). */
        @Query("SELECT * FROM ClaimGarmeVio WHERE mId = :mId AND number = :number")
        fun findEgift(mId: String, number: String): ClaimGarmeVio?

        /** The latest claim made with a card number. */
        @Query("SELECT * FROM ClaimGarmeVio WHERE cardNumber = :number ORDER BY rowid DESC LIMIT 1")
        fun findCard(number: String): ClaimGarmeVio?
    }
}
