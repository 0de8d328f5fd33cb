/*
 * Gives the cashier-redeem screen two wallet API calls, each exposed as LiveData of Resource, plus
 * the cached card detail. Both calls wrap a WalletApi request in networkLiveData. The value of
 * each lambda's last expression, the API call, is what networkLiveData receives. The walletApi
 * field is shared by both calls and is resolved through Koin.
 */
package redeem

import androidx.lifecycle.LiveData
import app.attachment.injectCardDetailLiveData
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.common.model.network.request.RedeemCashierRequest
import com.eldarel.common.model.network.request.RedeemInfoRequest
import com.eldarel.common.model.network.response.RedeemCashierResponse
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.wallet.base.BaseViewModel
import app.wallet.api.WalletApi
import org.koin.core.inject
import app.wallet.api.Resource
import app.wallet.api.networkLiveData

class UseAtCashierViewModel : BaseViewModel() {
    /**
     * Koin's inject delegate resolves the WalletApi lazily, on the first network call rather than
     * at construction.
     */
    private val walletApi: WalletApi by inject()

    /** The card being used: the card detail scope's cached card (for the analytics bundle). */
    val cardDetail: LiveData<CardDetail> by injectCardDetailLiveData()

    /**
     * Only the result of getRedeemInfo is returned. The map built above is a discarded expression.
     */
    fun getListBalance(body: RedeemInfoRequest): LiveData<Resource<RedeemInfoResponse>> =
        networkLiveData({
            // The parameter map is built but not used.
            mapOf(
                "terminalId" to body.terminalId,
                "distributionId" to body.distributionId,
                "categoryVersion" to body.categoryVersion
            )

            walletApi.getRedeemInfo(request = body)
        })

    /**
     * The request body is sent whole, so walletName reaches the API exactly as set, whichever map
     * branch ran.
     */
    fun redeem(body: RedeemCashierRequest): LiveData<Resource<RedeemCashierResponse>> =
        networkLiveData({
            // The parameter map is built but not used.
            if (body.walletName.isNullOrBlank()) {
                // A null or blank walletName leaves out that key, giving five entries. A non-blank
                // walletName adds it, giving six.
                mapOf(
                    "distributionId" to body.distributionId,
                    "pin" to body.pin,
                    "amount" to body.amount,
                    "terminalId" to body.terminalId,
                    "paymentType" to body.paymentType
                )
            } else {
                mapOf(
                    "distributionId" to body.distributionId,
                    "pin" to body.pin,
                    "amount" to body.amount,
                    "terminalId" to body.terminalId,
                    "paymentType" to body.paymentType,
                    "walletName" to body.walletName,
                )
            }

            // As the lambda's last expression, this call's result is what networkLiveData
            // receives.
            walletApi.redeemCashierBalance(request = body)
        })
}
