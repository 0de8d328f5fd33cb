/*
 * Holds the CashierData it was built with, exposes the card detail as LiveData, and turns two
 * WalletApi requests into LiveData of Resource through networkLiveData.
 */
package scan.cashier

import androidx.lifecycle.LiveData
import app.attachment.injectCardDetailLiveData
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.networkLiveData
import com.eldarel.common.model.network.request.QRParseRequest
import com.eldarel.common.model.network.request.TerminalCheckRequest
import com.eldarel.common.model.network.response.QRParseResponse
import com.eldarel.common.model.network.response.TerminalCheckResponse
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.CashierData

class ScanAtCashierViewModel(private val useAtCashier: CashierData) : BaseViewModel() {
    private val koinScope = getKoin()._scopeRegistry.rootScope

    /**
     * Resolved from the Koin root scope on first use, so building the view model performs no
     * lookup.
     */
    val service: WalletApi by lazy { koinScope.get(WalletApi::class, null, null) }
    val cardDetail: LiveData<CardDetail> by injectCardDetailLiveData()

    fun checkTerminals(terminal: TerminalCheckRequest): LiveData<Resource<TerminalCheckResponse>> =
        networkLiveData({ service.checkTerminals(cashierCode = terminal.parkingId.orEmpty(), distributionId = terminal.terminalUid.orEmpty()) })

    fun parseQrCodeCashier(qrParseRequest: QRParseRequest): LiveData<Resource<QRParseResponse>> =
        networkLiveData({ service.parseQrCashier(request = qrParseRequest) })

    fun getUseAtCashier() = useAtCashier
}
