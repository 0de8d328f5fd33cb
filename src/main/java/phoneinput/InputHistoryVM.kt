package phoneinput

import app.member.User
import c70.c_2
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import user.UserRepository

/**
 * Default methods here run on the implementer's scope, so database and repository work stops when
 * that scope is cancelled.
 */
interface InputHistoryVM : c_2 {
    val scope: CoroutineScope

    fun addInputHistory(history: PhoneInputHistory) {
        // The insert is fire-and-forget on the IO dispatcher; callers get no result and cannot
        // await completion.
        scope.launch(Dispatchers.IO) {
            a1().e().f<CacheDatabase>(CacheDatabase::class, null, null)
                .loyaltyDao.insertInputHistory(history)
        }
    }

    /**
     * Unlike addInputHistory this suspends on the caller's dispatcher, so callers pick the thread.
     */
    suspend fun getInputHistory(): List<PhoneInputHistory> =
        a1().e().f<CacheDatabase>(CacheDatabase::class, null, null).loyaltyDao.getInputHistory()

    suspend fun loadSettings(): User =
        a1().e().f<UserRepository>(UserRepository::class, null, null).getUser()
}
