/*
 * Holds what a transaction detail screen shows for one transaction. It has a required id, a type
 * and a list of payments, plus optional sections such as buyback, items, POS bill, rating,
 * e-voucher and point exchange, which stay null when they don't apply. Nested data classes shape
 * each section. pointInfo builds a display summary from pointExchange each time it is read. Most
 * fields are var, so they can be filled in after construction.
 */
package app.transaction.mapper

import app.analytics.PriceFormatter
import app.analytics.TransactionUtils.TransactionMapper
import com.eldarel.common.model.network.response.OrderHistoryResponse
import com.eldarel.common.model.network.response.OrderHistoryResponse.OrderItem.VendorResponse.ResponseOrderVendorIntegration
import com.eldarel.wallet.datasource.model.TransactionDetailItemModel
import kotlinx.serialization.json.JsonObject

/**
 * transactionType, paymentInfo and pointExchange have no default, so every construction must pass
 * them, even when pointExchange is null.
 */
data class TransactionDetail(
    val id: Long,
    var orderNumber: String? = null,
    var time: String? = null,
    var title: String? = null,
    var location: String? = null,
    var transactionType: String,
    var phone: String? = null,
    var status: String? = null,
    var paymentInfo: List<PaymentInfo>,
    var buybackInfo: Buyback? = null,
    var reason: Reason? = null,
    var vendorInfo: VendorInfo? = null,
    var itemInfo: ItemInfo? = null,
    var amountInfo: AmountInfo? = null,
    var posItemInfo: PosItemInfo? = null,
    var rating: StoreRating? = null,
    var programInfo: ProgramInfo? = null,
    var eWalletInfo: EWalletInfo? = null,
    var eVoucherInfo: EVoucherInfo? = null,
    var statusData: TransactionMapper.StatusData? = null,
    var storeContact: String? = null,
    var shippingMethod: String? = null,
    var transferContent: String? = null,
    val pointExchange: PointExchangeInfo?,
    val customFields: List<CustomField>? = null,
){
    /**
     * These three are declared in the body, so equals, hashCode, toString and copy ignore them. A
     * copy() starts with them null.
     */
    var recipientName: String? = null
    var recipientAddress: String? = null
    var recipientPhone: String? = null

    /**
     * The points side of a point exchange, as the detail screen sums it up: what the member received
     * (the exchanged points) and what was used (the paying balance), then the order summary.
     * Manual (lending) exchanges are credited later, so their points are pending.
     */
    val pointInfo: PointInfo?
        get() = pointExchange?.let { ex ->
            PointInfo(
                isPending = ex.isManual,
                received = PointLine(ex.exchange.name, ex.exchange.memberNumber, null, PriceFormatter.formatPointAmount(ex.exchange.amount)),
                used = PointLine(ex.payment.name, ex.payment.type, null, ex.total),
                totalShopping = ex.total,
                fees = ex.fees,
                totalAll = ex.totalAll
            )
        }

    /**
     * Built only by pointInfo, which passes fees through unchanged from PointExchangeInfo.
     */
    data class PointInfo(
        val isPending: Boolean,
        val received: PointLine,
        val used: PointLine,
        val totalShopping: String,
        val fees: Map<String, String>,
        val totalAll: String,
    )

    /**
     * In pointInfo, unit is always null, and description holds the member number for the received
     * line and the payment type for the used line.
     */
    data class PointLine(
        val title: String?,
        val description: String?,
        val unit: String?,
        val value: String?,
    )

    data class Buyback(
        val buybackAbsorbBy: String?,
        val bankName: String?,
        val accountNumber: String,
        val accountName: String,
        val phone: String,
        val email: String,
        val totalAmount: Double,
        val fee: Double,
        val receivedAmount: Double
    )

    /**
     * Each payment carries its own currency, decimal count and conversion rate, and nothing here
     * keeps isPoint, isStamps and isExternal from being true together.
     */
    data class PaymentInfo(
        val isPoint: Boolean,
        val isStamps: Boolean,
        val isExternal: Boolean,
        val conversionRate: Double,
        val currency: String? = null,
        val decimal: Int? = null,
        val paymentType: String? = null,
        val paymentAmount: Double? = null,
        val paymentName: String? = null,
        val invoice: String? = null,
        /** The payment made with money (the one the order waits for), as opposed to points used alongside it. */
        val isMain: Boolean = false,
        val paymentMethod: String? = null,
        val paymentLink: String? = null
    )

    data class VendorInfo(
        val categoryName: String,
        val message: String?,
        val number: String?,
    )

    data class ProgramInfo(
        val cardNumber: String?,
        val programName: String?,
        val merchantName: String?,
    )

    data class Reason(
        val status: String?,
        val reason: String?,
    )

    /**
     * isPoint and isStamps are independent flags for the unit the amount is in.
     */
    data class Amount(
        var amount: Double,
        var isPoint: Boolean,
        var isStamps: Boolean
    )

    /**
     * amount is nullable, so a reward can be present with no amount.
     */
    data class AmountInfo(
        var amount: Amount?,
        var reward: Double?
    )

    /**
     * Only totalFee has no default, and the parts of the breakdown are null when not supplied.
     */
    data class Fee(
        var totalFee: Double?,
        var shippingFee: Double? = null,
        var additionalFee: Double? = null,
        var uniqueCode: Double? = null
    )

    /**
     * items defaults to a new empty ArrayList for each instance, and it can be appended to later.
     */
    data class ItemInfo(
        val items: ArrayList<TransactionDetailItemModel> = arrayListOf(),
        val subTotal: Double,
        val totalAmount: Double,
        val fee: Fee? = null,
        val discount: Double? = null
    )

    data class PosItemInfo(
        val items: List<JsonObject>,
        val billNumber: String
    )

    data class StoreRating(
        val rate: Int,
        val storeLink: String?
    )

    data class EWalletInfo(
        val request: String?,
        val code: String?,
    )

    /**
     * Keeps the whole order item next to its vendor vouchers, and eVouchers can be replaced after
     * construction.
     */
    data class EVoucherInfo(
        val item: OrderHistoryResponse.OrderItem,
        var eVouchers: List<ResponseOrderVendorIntegration>
    )

    /**
     * total, totalAll and the fee values arrive as strings that pointInfo shows as given. Only
     * exchange.amount is formatted there, and the used line shows total rather than
     * payment.amount.
     */
    data class PointExchangeInfo(
        val payment: Payment,
        val exchange: Exchange,
        val isManual: Boolean,
        val total: String,
        val fees: Map<String, String>,
        val totalAll: String,
    ){
        /**
         * The balance used to pay, from which pointInfo reads name and type.
         */
        data class Payment(
            val name: String?,
            val type: String?,
            val imgUrl: String?,
            val amount: Double,
        )
        /**
         * The points received, from which pointInfo reads name, memberNumber and amount.
         */
        data class Exchange(
            val name: String?,
            val memberNumber: String?,
            val imgUrl: String?,
            val amount: Double,
        )
    }

    /**
     * Kept in a list, so duplicate keys are allowed.
     */
    data class CustomField(
        val key: String,
        val value: String
    )
}
