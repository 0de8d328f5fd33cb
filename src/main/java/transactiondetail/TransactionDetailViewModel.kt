package transactiondetail

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.attachment.HistoryRepo
import app.transaction.mapper.TransactionDetail
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.StoreRatingRequest
import com.eldarel.common.model.network.response.EVoucherHistoryResponse
import com.eldarel.common.model.network.response.StoreRatingResponse
import cs.mapOrderHistory
import cs.mapTransactionDetail
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Holds the detail shown by TrxDetailActivity and its fragments. The activity passes its intent
 * extras: "order_number" loads an order, "transaction_id" a transaction, and "e-voucher" carries an
 * e-voucher history row whose store rating is read from its transaction detail.
 */
class TransactionDetailViewModel(extras: Bundle?) : ViewModel(), KoinComponent {

    val arguments: Bundle = extras ?: Bundle()

    private val repo = HistoryRepo()
    private val service: WalletApi by inject()
    private val trigger = MutableLiveData(Unit)

    val detailState: LiveData<DetailState> = trigger.switchMap {
        liveData {
            emit(DetailState.Loading)
            emit(load())
        }
    }

    private suspend fun load(): DetailState {
        val eVoucher = arguments.getParcelable<EVoucherHistoryResponse>("e-voucher")
        if (eVoucher != null) {
            val result = safeNetworkCall { repo.getTransactionHistoryDetail(eVoucher.id) }
            val rating = (result as? Resource.Success)?.data?.mapTransactionDetail()?.rating
            return DetailState.EVoucherSuccess(eVoucher, rating)
        }
        val orderNumber = arguments.getString("order_number")
        val result = if (!orderNumber.isNullOrBlank()) {
            when (val r = safeNetworkCall { repo.getOrderHistory(orderNumber) }) {
                is Resource.Success -> Resource.Success(r.data.mapOrderHistory())
                else -> r
            }
        } else {
            val id = arguments.getLong("transaction_id", -1L)
            if (id < 0) return DetailState.Error(null)
            when (val r = safeNetworkCall { repo.getTransactionHistoryDetail(id) }) {
                is Resource.Success -> Resource.Success(r.data.mapTransactionDetail())
                else -> r
            }
        }
        return when (result) {
            is Resource.Success -> DetailState.Success(result.data as TransactionDetail)
            is Resource.Error.Api -> DetailState.Error(result.errorMessage.message)
            is Resource.Error.Message -> DetailState.Error(result.message)
            else -> DetailState.Error(null)
        }
    }

    fun refresh() {
        trigger.value = Unit
    }

    fun postRating(request: StoreRatingRequest): LiveData<Resource<StoreRatingResponse>> = liveData {
        emit(Resource.Loading)
        emit(safeNetworkCall { service.storeRateTrx(request = request) })
    }

    sealed class DetailState {
        object Loading : DetailState()
        class Success(val detail: TransactionDetail) : DetailState()
        class EVoucherSuccess(
            val eVoucher: EVoucherHistoryResponse,
            val detail: TransactionDetail.StoreRating?
        ) : DetailState()

        class Error(val message: String?) : DetailState()
    }
}
