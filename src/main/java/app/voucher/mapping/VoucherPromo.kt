package app.voucher.mapping

import android.os.Parcelable
import com.eldarel.common.model.network.response.OrdersVoucherListResponse
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A shop's promo voucher as the checkout uses it (built by the mappers of VoucherMapper.kt from the
 * voucher list / check answers): a promo or e-voucher of the checkout's voucher list, the one the
 * shop's voucher repo lists and selects (ShopVoucherRepo.selectedVoucher) and its detail screens
 * show. [type] is the server's discount kind ("discount", "cashback",
 * "free_shipping", "shipping_discount"); [amount] is a percentage when [isPercent], else a value
 * in the checkout's unit, capped by [maxDiscount]; [minimumSpending] is the least subtotal it needs.
 * [paymentSelections] are the vouchers grouped under this one.
 */
@Parcelize
data class VoucherPromo(
    val voucherId: Int? = null,
    val voucherCode: String? = null,
    val name: String? = null,
    val description: String? = null,
    val detail: String? = null,
    val paymentCode: PaymentSelection? = null,
    val image: String? = null,
    val amount: Double? = null,
    val minimumSpending: Double? = null,
    val price: Double? = null,
    val paymentLimitOriginal: Double? = null,
    val paymentLimitSpent: Double? = null,
    val paymentLimitLeft: Double? = null,
    val paymentSelections: @RawValue List<OrdersVoucherListResponse.Data.VoucherList> = emptyList(),
    val type: String? = null,
    val maxDiscount: Double? = null,
    val isPercent: Boolean = false,
    val expiryDate: String? = null,
    val merchantName: String? = null
) : Parcelable {

    // The checkout's voucher list and detail screens (VoucherPromoListFragment, VoucherPromoDetailFragment,
    // PromoDetailBottomSheet) read a voucher under these names.
    val id: Int? get() = voucherId
    val title: String? get() = name
    val subtitle: String? get() = description
    val terms: String? get() = detail
    val imageUrl: String? get() = image
    val expiry: String? get() = expiryDate
    val brand: String? get() = merchantName

    /** The member's own units of this voucher grouped under it (using one uses the voucher). */
    val includedVouchers: List<OrdersVoucherListResponse.Data.VoucherList> get() = vouchers
    val voucherList: List<OrdersVoucherListResponse.Data.VoucherList> get() = vouchers

    /** How many units the member holds; null when none are grouped (the list shows one). */
    val quantity: Int? get() = vouchers.size.takeIf { it > 0 }

    /** A shop promotion with no code of the member's own (its details open as a sheet); else an e-voucher. */
    val isPromo: Boolean get() = voucherCode.isNullOrBlank()

    /** What is left of the voucher's payment limit. */
    val limit: Double? get() = paymentLimitLeft
    val usageLimit: Double? get() = paymentLimitLeft

    /** The subtotal does not reach the voucher's minimum transaction, so it cannot be used yet. */
    fun isOutOfTransactionValue(total: Double): Boolean = total < (minimumSpending ?: 0.0)
    fun isUnusable(total: Double): Boolean = isOutOfTransactionValue(total)
    fun isNotApplicable(total: Double): Boolean = isOutOfTransactionValue(total)

    val code: String? get() = voucherCode

    /** The vouchers grouped under this one (one of them may match a code typed or given). */
    val vouchers: List<OrdersVoucherListResponse.Data.VoucherList> get() = paymentSelections

    val minTransaction: Double? get() = minimumSpending

    val minimumPurchase: Double? get() = minimumSpending

    val discountType: DiscountType get() = DiscountType.from(type)

    /** Sort key for a subtotal: vouchers the subtotal reaches come first (0), the others after (1). */
    fun rankFor(total: Double): Int = if (total >= (minimumSpending ?: 0.0)) 0 else 1

    sealed class DiscountType {
        object Discount : DiscountType()
        object Cashback : DiscountType()
        object FreeShipping : DiscountType()
        object ShippingDiscount : DiscountType()
        class Undefined(val type: String?) : DiscountType()

        companion object {
            fun from(type: String?): DiscountType = when (type?.lowercase()) {
                "discount" -> Discount
                "cashback" -> Cashback
                "free_shipping" -> FreeShipping
                "shipping_discount" -> ShippingDiscount
                else -> Undefined(type)
            }
        }
    }

    /** The payment method a voucher is bound to (the server's payment code, e.g. "credit_card"). */
    @Parcelize
    data class PaymentSelection(val code: String) : Parcelable {
        companion object {
            fun from(code: String?): PaymentSelection? = code?.takeIf { it.isNotBlank() }?.let { PaymentSelection(it) }
        }
    }
}
