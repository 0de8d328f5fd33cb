package scan.cashier

import androidx.lifecycle.LiveData
import app.attachment.injectCardDetailLiveData
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.networkLiveDataDefault
import com.eldarel.common.model.network.request.QRParseRequest
import com.eldarel.common.model.network.request.TerminalCheckRequest
import com.eldarel.common.model.network.response.QRParseResponse
import com.eldarel.common.model.network.response.TerminalCheckResponse
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.CashierData

class ScanAtCashierViewModel(private val useAtCashier: CashierData) : BaseViewModel() {
    private val koinScope = koin.e()

    /**
     * Resolved on first use, so no API lookup happens until a network call is made.
     */
    val service: WalletApi by lazy { koinScope.f(WalletApi::class, null, null) }
    val cardDetail: LiveData<CardDetail> by injectCardDetailLiveData()

    /**
     * Sends only the terminal UID and parking ID from the request; any other fields in
     * TerminalCheckRequest are not passed to the service.
     */
    fun checkTerminals(terminal: TerminalCheckRequest): LiveData<Resource<TerminalCheckResponse>> =
        networkLiveDataDefault { service.checkTerminals(terminalUid = terminal.terminalUid, parkingID = terminal.parkingId) }

    fun parseQrCodeCashier(qrParseRequest: QRParseRequest): LiveData<Resource<QRParseResponse>> =
        networkLiveDataDefault { service.parseQrCashier(request = qrParseRequest) }

    /**
     * Returns the CashierData given at construction; this view model never replaces it.
     */
    fun getUseAtCashier() = useAtCashier
}
