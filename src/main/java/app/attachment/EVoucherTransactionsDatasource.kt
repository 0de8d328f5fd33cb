/*
 * Pages one card's e-voucher transaction history through a PageKeyedDataSource and fetches each
 * page from the wallet API. Every load also posts its Loading and final result to state. The
 * initial load requests page 1 and gives the pager key 2. Each later load requests params.key and
 * passes key + 1 forward, so pages go 1, 2, 3 and so on. SourceFactory builds a new datasource on
 * each create and posts it to liveData, so observers can reach the current instance and its state.
 */
package app.attachment

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.EVoucherHistoryResponse
import kotlinx.coroutines.runBlocking
import org.koin.core.KoinComponent
import org.koin.core.inject

class EVoucherTransactionsDatasource(private val cardNumber: String) :
    PageKeyedDataSource<Int, EVoucherHistoryResponse>(), KoinComponent {

    private val service: WalletApi by inject()
    val state = MutableLiveData<Resource<List<EVoucherHistoryResponse>>>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, EVoucherHistoryResponse>
    ) {
        // runBlocking holds the calling thread until the network call returns, so the callback
        // runs before loadInitial returns.
        runBlocking {
            state.postValue(Resource.Loading)
            val result = safeNetworkCall {
                service.getEvoucherTransaction(
                    cardNumber = cardNumber,
                    page = 1,
                    perPage = params.requestedLoadSize
                )
            }
            // When the call fails the callback is not invoked, so the pager receives no page and
            // only state carries the failure.
            if (result is Resource.Success) {
                // Page 1 is loaded first, so the following page key is 2
                callback.onResult(
                    result.data,
                    0,
                    2
                )
            }
            // Posting the result last replaces the earlier Loading value, whether the call
            // succeeded or failed.
            state.postValue(result)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, EVoucherHistoryResponse>) {
        runBlocking {
            state.postValue(Resource.Loading)
            val result =
                safeNetworkCall {
                    service.getEvoucherTransaction(
                        cardNumber = cardNumber,
                        page = params.key,
                        perPage = params.requestedLoadSize
                    )
                }
            if (result is Resource.Success) {
                // The next key is one past the page just fetched, so key 2 loads page 2 and hands
                // on 3.
                callback.onResult(result.data, params.key + 1)
            }
            state.postValue(result)
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, EVoucherHistoryResponse>
    ) {
    }

    class SourceFactory(private val cardNumber: String) :
        DataSource.Factory<Int, EVoucherHistoryResponse>() {
        /**
         * This holds the most recently created datasource, so an observer can follow the state of
         * whichever instance the pager is using now.
         */
        val liveData = MutableLiveData<EVoucherTransactionsDatasource>()

        override fun create(): DataSource<Int, EVoucherHistoryResponse> {
            val datasource = EVoucherTransactionsDatasource(cardNumber)
            liveData.postValue(datasource)
            return datasource
        }
    }
}
