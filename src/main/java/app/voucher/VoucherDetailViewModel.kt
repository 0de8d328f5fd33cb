/*
 * Reads the screen's arguments once, in init, to decide where the vouchers come from, whether
 * redemption is hidden and whether card details are loaded. A request argument takes precedence
 * over a voucher list, and a missing, null or empty list falls back to the empty source. Card
 * details are fetched only for a non-blank card number; otherwise cardDetail is null.
 */
package app.voucher

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.attachment.CardDetailRepo
import app.attachment.EVoucherViewModel
import app.evoucher.Voucher
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity

class VoucherDetailViewModel(args: Bundle) : BaseViewModel() {

    /**
     * Observers can branch over these three cases exhaustively with a when expression.
     */
    sealed class VoucherSource {
        class RequestVoucherSource(val request: VoucherActivity.VoucherRequest) : VoucherSource()
        class ListVoucherSource(val vouchers: List<Voucher>) : VoucherSource()
        object EmptyVoucherSource: VoucherSource()
    }

    val source: VoucherSource

    private val cardNumber: String?
    val repository: EVoucherViewModel

    val archived: Boolean
    // Archived (hidden) e-vouchers are shown without the redeem button.
    val isRedeemHidden: Boolean get() = archived
    private val cardSource: CardDetailRepo?
    val cardDetail: LiveData<CardDetail>?

    init {
        // Example: if both keys are present, the request is used. If only arg_vouchers is present
        // and it holds zero items, the result is EmptyVoucherSource.
        source = args.run {
            if (!containsKey("arg_request")) {
                if (containsKey("arg_vouchers")) {
                    getParcelableArrayList<Voucher>("arg_vouchers")?.run {
                        if (isEmpty()) VoucherSource.EmptyVoucherSource else VoucherSource.ListVoucherSource(this)
                    } ?: VoucherSource.EmptyVoucherSource
                } else {
                    VoucherSource.EmptyVoucherSource
                }
            } else
                getParcelable<VoucherActivity.VoucherRequest>("arg_request")?.let { VoucherSource.RequestVoucherSource(it) } ?: VoucherSource.EmptyVoucherSource
        }

        cardNumber = args.getString("arg_card_number", null)
        repository = EVoucherViewModel()
        // A missing key reads as false.
        archived = args.getBoolean("arg_archive", false)

        cardSource = cardNumber?.takeIf { it.isNotBlank() }?.let { CardDetailRepo(it) }
        cardDetail = cardSource?.cardDetailData
    }
}
