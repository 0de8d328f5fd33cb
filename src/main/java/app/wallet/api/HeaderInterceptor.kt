package app.wallet.api

import android.content.Context
import android.content.SharedPreferences
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.NativeHandler
import com.eldarel.wallet.common.PrefKey
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.KoinComponent

/**
 * Turns each endpoint's marker header `auth: basic` / `auth: bearer` into the real Authorization
 * header and removes the marker. Bearer sends the JWT saved under PrefKey.TokenJWT after login;
 * basic sends the developer override (PrefKey.DevBasic, in dev mode) or the app credential from
 * NativeHandler. A request without a marker passes unchanged.
 */
class HeaderInterceptor(private val context: Context? = null) : Interceptor, KoinComponent {

    private val preferences: SharedPreferences?
        get() {
            val app = context?.applicationContext ?: getKoin().getOrNull<Context>()
            return (app as? TadaApp)?.sharedPref
        }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val marker = request.header(AUTH_MARKER) ?: return chain.proceed(request)
        val builder = request.newBuilder().removeHeader(AUTH_MARKER)
        val prefs = preferences
        when (marker.lowercase()) {
            BEARER -> prefs?.getString(PrefKey.TokenJWT.toString(), null)
                ?.takeIf { it.isNotBlank() }
                ?.let { builder.header(AUTHORIZATION, "Bearer $it") }
            BASIC -> basicCredential(prefs)
                ?.takeIf { it.isNotBlank() }
                ?.let { builder.header(AUTHORIZATION, if (it.startsWith("Basic ")) it else "Basic $it") }
        }
        return chain.proceed(builder.build())
    }

    private fun basicCredential(prefs: SharedPreferences?): String? {
        if (prefs != null && prefs.getBoolean(PrefKey.DevMode.toString(), false)) {
            prefs.getString(PrefKey.DevBasic.toString(), null)?.takeIf { it.isNotBlank() }?.let { return it }
        }
        return runCatching { NativeHandler.psst() }.getOrNull()
    }

    companion object {
        const val AUTH_MARKER = "auth"
        const val AUTHORIZATION = "Authorization"
        const val BASIC = "basic"
        const val BEARER = "bearer"
    }
}
