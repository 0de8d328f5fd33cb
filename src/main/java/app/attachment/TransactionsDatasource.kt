/*
 * Pages card transactions for one distribution id from the wallet API into a paging list. The
 * factory builds a new source each time paging asks for one and posts it through sourceLiveData,
 * so an observer can reach the current source's state. Each load blocks its thread on the network
 * call and posts Loading. It hands results to paging only on success, then posts the final
 * resource to state.
 */
package app.attachment

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.CardTransactionRequest
import com.eldarel.common.model.network.response.CardTransactionResponse
import kotlinx.coroutines.runBlocking
import org.koin.core.KoinComponent
import org.koin.core.inject

class TransactionsDatasource(
    private val distributionId: String
) : PageKeyedDataSource<Int, CardTransactionResponse>(), KoinComponent {

    private val repository: WalletApi by inject()
    /**
     * Receives Loading before each request and then that request's result, success or not;
     * postValue lets the paging thread set it without touching the main thread.
     */
    val state = MutableLiveData<Resource<List<CardTransactionResponse>>>()

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, CardTransactionResponse>
    ) {
        val page = params.key
        val body = CardTransactionRequest(distributionId, page, params.requestedLoadSize)
        // runBlocking holds the paging load thread until the call ends, so the callback fires
        // before the method returns; on a failed call paging gets no data for that key.
        runBlocking {
            state.postValue(Resource.Loading)
            val response = safeNetworkCall { repository.getCardTransaction(request = body) }
            if (response is Resource.Success) {
                // The next key is one more than the page just loaded: key 2 fetches page 2 and
                // passes 3.
                callback.onResult(response.data, page + 1)
            }
            state.postValue(response)
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, CardTransactionResponse>
    ) {
        val body = CardTransactionRequest(distributionId, 1, params.requestedLoadSize)
        runBlocking {
            state.postValue(Resource.Loading)
            val response = safeNetworkCall { repository.getCardTransaction(request = body) }
            if (response is Resource.Success) {
                // The first page is 1, so next key 2 sends loadAfter to page 2; 0 is given as the
                // key before it, and loadBefore does nothing, so no earlier page loads.
                callback.onResult(response.data, 0, 2)
            }
            state.postValue(response)
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, CardTransactionResponse>
    ) {
    }

    class TransactionDataSourceFactory(private val distributionId: String) :
        DataSource.Factory<Int, CardTransactionResponse>() {

        val sourceLiveData = MutableLiveData<TransactionsDatasource>()

        override fun create(): DataSource<Int, CardTransactionResponse> {
            val transactionDataSource = TransactionsDatasource(distributionId)
            sourceLiveData.postValue(transactionDataSource)
            return transactionDataSource
        }
    }
}
