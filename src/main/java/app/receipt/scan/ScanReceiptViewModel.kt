/*
 * View model that sends a scanned POS QR code, paired with the card number fixed at construction,
 * to WalletApi, and exposes the stored user from AppDatabase as LiveData.
 */
package app.receipt.scan

import androidx.lifecycle.LiveData
import app.member.User
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.networkLiveData
import com.eldarel.common.model.network.request.ScanReceiptRequest
import com.eldarel.common.model.network.response.ScanReceiptResponse
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.app.AppDatabase
import org.koin.core.inject

class ScanReceiptViewModel(
    private val cardNumber: String
) : BaseViewModel() {

    private val database by inject<AppDatabase>()
    private val repository by inject<WalletApi>()

    /**
     * Read from the local user table, not from the scan response.
     */
    val scanResult: LiveData<User> = database.userDao().observeUser()

    fun scanPosQR(
        qrCode: String
    ): LiveData<Resource<ScanReceiptResponse>> {
        val request = ScanReceiptRequest(
            qrCode = qrCode,
            cardNumber = cardNumber
        )
        // The API call is passed as a lambda, so networkLiveData decides when it runs and wraps
        // its outcome in a Resource.
        return networkLiveData({
            repository.scanReceipt(request = request)
        })
    }
}
