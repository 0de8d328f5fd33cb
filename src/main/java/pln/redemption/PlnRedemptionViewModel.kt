/*
 * This view model handles number input for redemption on top of the input-select base. It
 * refreshes the user in the background when created and keeps an input history in the cache
 * database. It also accepts only sufficiently long queries.
 */
package pln.redemption

import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.datasource.db.cache.entity.PlnInputHistory
import com.eldarel.wallet.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.get
import phoneinput.InputSelectVM as InputSelectViewModel

class PlnRedemptionViewModel(
    item: Item
) : InputSelectViewModel<String?>(item) {

    /**
     * Resolved through Koin when the view model is constructed.
     */
    private val historyDao = get<CacheDatabase>().loyaltyDao

    fun getHistoryDao() = historyDao

    init {
        // The refresh runs in the background on IO, and construction does not wait for it.
        scope.launch(Dispatchers.IO) { get<UserRepository>().refresh() }
    }

    fun addInputHistory(history: PlnInputHistory) {
        scope.launch(Dispatchers.IO) {
            getHistoryDao().insert(history)
        }
    }

    /**
     * This suspends, so callers must already be inside a coroutine.
     */
    suspend fun loadHistory() = getHistoryDao().getAllLoyalty()

    override fun transformQuery(value: String): String? {
        // For example, "  12345678901 " trims to 11 characters and is kept, while blank input or
        // "123" yields null.
        val number = value.takeUnless { it.isNullOrBlank() }?.trim() ?: return null
        return number.takeIf { it.length >= 11 }
    }
}
