package app.wallet.api

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import kotlin.concurrent.thread
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the login session. As an OkHttp interceptor it watches the answers to bearer calls: a 401
 * means the saved JWT is no longer accepted, so the session is cleared and sessionExpired fires.
 * clearSession() is also called on log out.
 */
class SessionManager(private val context: Context) : Interceptor {

    private val expired = MutableLiveData<Boolean>(false)

    /** True once a bearer call was refused with 401 after the last login. */
    val sessionExpired: LiveData<Boolean> get() = expired

    private val prefs get() = (context.applicationContext as? TadaApp)?.sharedPref

    /** True while a JWT is stored. */
    fun isLoggedIn(): Boolean = !prefs?.getString(PrefKey.TokenJWT.toString(), null).isNullOrBlank()

    /**
     * Forgets the JWT, the single-card shortcut and the member's cached data (off the main thread),
     * so the next start goes to login and the next member sees nothing of this one.
     */
    fun clearSession() {
        prefs?.edit {
            remove(PrefKey.TokenJWT.toString())
            remove(PrefKey.SingleCard.toString())
        }
        thread { CacheDatabase.getInstance(context).clearAllTables() }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val bearer = request.header(HeaderInterceptor.AUTH_MARKER)?.lowercase() == HeaderInterceptor.BEARER
        val response = chain.proceed(request)
        if (bearer && response.code == 401 && isLoggedIn()) {
            clearSession()
            expired.postValue(true)
        }
        return response
    }
}
