/*
 * Stores and reads phone input history in the cache database and reads the current user. Each call
 * fetches CacheDatabase or UserRepository from the Koin root scope instead of holding them in
 * fields. Implementers only supply the scope that inserts run in.
 */
package phoneinput

import app.member.User
import org.koin.core.KoinComponent
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.eldarel.wallet.repository.UserRepository

interface InputHistoryVM : KoinComponent {
    val scope: CoroutineScope

    fun addInputHistory(history: PhoneInputHistory) {
        // The call returns before the insert runs, so a read made right afterwards may not include
        // the new entry.
        scope.launch(Dispatchers.IO) {
            getKoin()._scopeRegistry.rootScope.get<CacheDatabase>(CacheDatabase::class, null, null)
                .loyaltyDao.insertInputHistory(history)
        }
    }

    suspend fun getInputHistory(): List<PhoneInputHistory> =
        getKoin()._scopeRegistry.rootScope.get<CacheDatabase>(CacheDatabase::class, null, null).loyaltyDao.getInputHistory()

    suspend fun loadSettings(): User? =
        getKoin()._scopeRegistry.rootScope.get<UserRepository>(UserRepository::class, null, null).getUser()
}
