/*
 * Forwards each ServerStatus into a liveData builder scope, suspending until LiveData has taken
 * the value.
 */
package com.eldarel.wallet.ui.authentication

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector

class ServerStatusCollector(private val liveData: LiveDataScope<AuthViewModel.ServerStatus>) :
    FlowCollector<AuthViewModel.ServerStatus> {
    override suspend fun emit(value: AuthViewModel.ServerStatus) {
        liveData.emit(value)
    }
}
