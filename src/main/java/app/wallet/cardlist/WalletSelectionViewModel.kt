/*
 * Keeps the wallet items selected in each host and runs bulk show, hide and delete requests on the
 * ids linked to them. updateSelection stores one selection per host and republishes the merged
 * list in selectedWallets, which the *Selected actions read to gather ids. Each action calls
 * WalletApi on the IO dispatcher through safeNetworkCall. On Success it deletes those ids from the
 * local wallet table, then posts the Resource to the callback on the main dispatcher. The
 * *Selected variants also call clearSelection on Success, which empties both LiveData selections
 * and resets actionState.
 */
package app.wallet.cardlist

import androidx.lifecycle.MutableLiveData

import app.attachment.WalletItem
import app.attachment.WalletListRepository

import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall

import app.wallet.host.WalletHost

import com.eldarel.common.model.network.request.DeleteBulkRequest
import com.eldarel.common.model.network.request.MoveGroupRequest
import com.eldarel.common.model.network.response.WalletResponse
import com.eldarel.wallet.base.BaseViewModel

import androidx.recyclerview.selection.Selection as WalletSelection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

abstract class WalletSelectionViewModel : BaseViewModel() {
    abstract val walletApi: WalletApi
    abstract val localSource: WalletListRepository

    val selectedWallets = MutableLiveData<List<WalletItem>>()
    /**
     * Holds one entry per host; a new selection from the same host replaces the old one, so if
     * host A selects 2 items and host B selects 1, A later sending an empty selection leaves 1.
     */
    private val selectionsByHost = mutableMapOf<WalletHost, WalletSelection<WalletItem>>()

    val actionState: MutableLiveData<Any?> = MutableLiveData()

    fun updateSelection(host: WalletHost, selected: WalletSelection<WalletItem>) {
        selectionsByHost[host] = selected
        // Each Selection is iterated as an Iterable, so an item selected in two hosts appears
        // twice in the merged list.
        selectedWallets.value = selectionsByHost.values.flatten()
    }

    fun clearSelection() {
        selectionsByHost.clear()
        selectedWallets.value = emptyList()
        actionState.value = null
    }

    fun hasSelection(): Boolean {
        // A value that was never set counts as no selection.
        return (selectedWallets.value?.size ?: 0) > 0
    }

    private fun moveGroup(
        type: MoveGroupRequest.Type,
        walletIds: List<Long>,
        callback: (Resource<List<WalletResponse>>) -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            val request = MoveGroupRequest(
                walletIds, type.value
            )

            val data = safeNetworkCall {
                walletApi.moveGroupItemWallet(
                    request = request
                )
            }

            // Mirror the new group locally: HIDE marks the wallets hidden, DEFAULT shows them again
            when (type) {
                // Both DEFAULT and HIDE delete the moved ids from the local wallet table, and only
                // on Success; any other Resource leaves the local rows as they were.
                MoveGroupRequest.Type.DEFAULT -> {
                    if (data is Resource.Success) {
                        localSource.database.walletDao().deleteByIds(walletIds)
                    }
                }
                MoveGroupRequest.Type.HIDE -> {
                    if (data is Resource.Success) {
                        localSource.database.walletDao().deleteByIds(walletIds)
                    }
                }
            }

            // Runs as a child of the IO coroutine, after the local delete, so the callback sees
            // the database already updated.
            launch(Dispatchers.Main) {
                callback(data)
            }
        }
    }

    fun showSelectedWallets(callback: (Resource<List<WalletResponse>>) -> Unit) {
        val ids = mutableListOf<Long>()
        // An item adds all of its linkedIds, so one item may add several ids or none; duplicates
        // are kept, e.g. items with [1,2] and [3] give [1,2,3].
        selectionsByHost.values.flatten().forEach { selection ->
            ids.addAll(selection.linkedIds)
        }
        showWallets(ids) { resource ->
            if (resource is Resource.Success) {
                // The selection is cleared only on Success and before the callback runs, so a
                // failed request leaves it in place for another attempt.
                clearSelection()
            }
            callback(resource)
        }
    }

    fun showWallets(
        selection: List<Long>,
        callback: (Resource<List<WalletResponse>>) -> Unit
    ) {
        moveGroup(MoveGroupRequest.Type.DEFAULT, selection, callback)
    }

    fun hideSelectedWallets(callback: (Resource<List<WalletResponse>>) -> Unit) {
        val ids = mutableListOf<Long>()
        selectionsByHost.values.flatten().forEach { selection ->
            ids.addAll(selection.linkedIds)
        }
        hideWallets(ids) { resource ->
            if (resource is Resource.Success) {
                clearSelection()
            }
            callback(resource)
        }
    }

    fun hideWallets(
        selection: List<Long>,
        callback: (Resource<List<WalletResponse>>) -> Unit
    ) {
        moveGroup(MoveGroupRequest.Type.HIDE, selection, callback)
    }

    /**
     * Unlike the *Selected variants, this takes raw ids and never touches the selection state; an
     * empty list is still sent as a request.
     */
    fun deleteWallets(selection: List<Long>, callback: (Resource<ResponseBody>) -> Unit) {
        scope.launch(Dispatchers.IO) {
            val request = DeleteBulkRequest(selection)
            val data = safeNetworkCall {
                walletApi.deleteBulkWallet(
                    request = request
                )
            }

            if (data is Resource.Success) {
                localSource.database.walletDao().deleteByIds(selection)
            }

            // The callback is posted once the local rows are removed, so a reload it starts no
            // longer finds those wallets.
            launch(Dispatchers.Main) {
                callback(data)
            }
        }
    }

    fun deleteSelectedWallets(callback: (Resource<ResponseBody>) -> Unit) {
        val ids = mutableListOf<Long>()
        selectionsByHost.values.flatten().forEach { selection ->
            ids.addAll(selection.linkedIds)
        }
        deleteWallets(ids) { resource ->
            if (resource is Resource.Success) {
                // Same pattern as show and hide: clear on Success, then pass the Resource on.
                clearSelection()
            }
            callback(resource)
        }
    }
}
