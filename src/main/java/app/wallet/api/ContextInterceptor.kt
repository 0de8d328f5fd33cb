package app.wallet.api

import android.content.Context
import android.os.Build
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds what the device context says about the caller to every request: the user's language, the
 * platform and the app version. Headers the request already carries are kept.
 */
class ContextInterceptor(private val context: Context) : Interceptor {

    private val appVersion: String by lazy {
        runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        if (request.header("Accept-Language") == null) {
            builder.header("Accept-Language", Locale.getDefault().toLanguageTag())
        }
        builder.header("x-vnd-platform", "android")
        builder.header("x-vnd-os-version", Build.VERSION.SDK_INT.toString())
        if (appVersion.isNotEmpty()) builder.header("x-vnd-app-version", appVersion)
        return chain.proceed(builder.build())
    }
}
