/*
 * Sorts perks using the current loyalty level's categories as the sort key.
 */
package app.loyalty

import com.eldarel.wallet.datasource.db.cache.entity.Perk
import com.eldarel.wallet.datasource.model.Loyalty

object PerkSorter {
    // Orders perks by the lowest experience among the other level categories that unlock them;
    // perks tied to no such category come first.
    private fun Loyalty.Level?.comparePerks(perk1: Perk, perk2: Perk): Int {
        // Keeps the categories whose id appears in the perk's level field, but only when that
        // field does not also contain the current levelId; a null level gives an empty list.
        val level1 = this?.categories
            ?.filter {
                perk1.level.contains(it.id.toString()) && !perk1.level
                    .contains(this?.levelId.toString())
            }.orEmpty()
        val level2 = this?.categories
            ?.filter {
                perk2.level.contains(it.id.toString()) && !perk2.level
                    .contains(this?.levelId.toString())
            }.orEmpty()

        return when {
            level1.isNotEmpty() && level2.isNotEmpty() -> {
                val minExperience1 = level1.minByOrNull { it.experience }?.experience ?: 0.0
                val minExperience2 = level2.minByOrNull { it.experience }?.experience ?: 0.0
                // Example: if perk1's categories need 500 and 200 experience and perk2's need 300,
                // the minimums 200 and 300 compare negative, so perk1 sorts first.
                minExperience1.compareTo(minExperience2)
            }
            level1.isNotEmpty() -> 1
            level2.isNotEmpty() -> -1
            else -> 0
        }
    }

    fun sortPerks(
        perkList: List<Perk>,
        level: Loyalty.Level?
    ): List<Perk> =
        perkList.sortedWith(Comparator { perk1, perk2 ->
            level.comparePerks(perk1, perk2)
        })
}
