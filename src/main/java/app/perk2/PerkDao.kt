package app.perk2

import com.eldarel.wallet.datasource.db.cache.entity.Perk

interface PerkDao {
    /**
     * Returns one row id per inserted perk, in input order.
     */
    suspend fun insertPerks(perks: List<Perk>): List<Long>

    /**
     * Counts only the perks of the given user.
     */
    suspend fun countPerks(userId: Int): Int

    /**
     * Deletes every perk stored for the card and returns how many rows went.
     */
    suspend fun deletePerksByCardId(cardId: Int): Int
}
