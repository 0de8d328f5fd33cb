/*
 * Wraps the e-voucher detail request in an ApiCall built on the inherited dataService;
 * getEvoucherDetail only forwards its two arguments to getDetailLiveData.
 */
package app.attachment

import androidx.lifecycle.MutableLiveData
import app.livedata.ApiCall
import com.eldarel.common.model.network.response.EvoucherDetailResponse
import com.eldarel.wallet.base.DependencyComponent

class EVoucherViewModel : DependencyComponent() {

    private val _evoucherCode = MutableLiveData<String?>()
    private val _pin = MutableLiveData<String?>()

    /** The wallet API, under the name the e-voucher detail uses. */
    val apiService get() = dataService

    /**
     * The egift id becomes the master id and the voucher number becomes the evoucher id, which are
     * then sent as m_id and number.
     */
    fun getEvoucherDetail(egiftId: String, voucherNumber: String): ApiCall<EvoucherDetailResponse> =
        getDetailLiveData(egiftId, voucherNumber)

    fun getDetailLiveData(masterId: String, evoucherId: String): ApiCall<EvoucherDetailResponse> {
        return ApiCall {
            dataService.getEvoucherDetail(
                m_id = masterId,
                number = evoucherId
            )
        }
    }
}
