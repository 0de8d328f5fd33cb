// Stand-in for com.lokalise.android:sdk, which is not served here: only the members this app calls.
package com.lokalise.sdk

import android.content.Context
import android.net.ConnectivityManager

/**
 * Over-the-air translations without a translation service: strings come from the app's own
 * resources. init keeps the project settings and tracks connectivity in [networkAvailable]
 * (through LokaliseRegisterInternetConnectionCallbackClosure).
 */
object Lokalise {
    /** Whether the device has a network; updated by the registered network callback. */
    @JvmStatic
    var networkAvailable: Boolean = false

    @JvmStatic
    var isInitialized: Boolean = false
        private set

    @JvmStatic
    var projectId: String? = null
        private set

    private var callback: LokaliseRegisterInternetConnectionCallbackClosure? = null

    @JvmStatic
    fun init(appContext: Context, sdkToken: String, projectId: String) {
        require(sdkToken.isNotBlank()) { "SDK token must not be blank" }
        require(projectId.isNotBlank()) { "Project id must not be blank" }
        this.projectId = projectId
        val connectivity = appContext.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivity != null && callback == null) {
            networkAvailable = connectivity.activeNetwork != null
            val networkCallback = LokaliseRegisterInternetConnectionCallbackClosure()
            try {
                connectivity.registerDefaultNetworkCallback(networkCallback)
                callback = networkCallback
            } catch (e: SecurityException) {
                // Without ACCESS_NETWORK_STATE the flag keeps its first value.
            }
        }
        isInitialized = true
    }

    /** No translation service here: there is nothing newer than the bundled strings. */
    @JvmStatic
    fun updateTranslations() {
    }
}
