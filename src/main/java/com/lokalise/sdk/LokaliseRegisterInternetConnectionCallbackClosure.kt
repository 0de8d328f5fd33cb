/*
 * Copies connectivity changes into the shared Lokalise.networkAvailable flag once registered as a
 * ConnectivityManager network callback.
 */
package com.lokalise.sdk

import android.net.ConnectivityManager
import android.net.Network

/**
 * The internal constructor limits creation to code within this module.
 */
class LokaliseRegisterInternetConnectionCallbackClosure internal constructor() : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Lokalise.networkAvailable = true
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Lokalise.networkAvailable = false
    }
}
