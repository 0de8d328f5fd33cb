/*
 * Shows the receipt for a finished purchase, using the order response held in a view model shared
 * with the host activity. When the first vendor's transaction is an e-gift with vouchers, it fills
 * in the item image and name, plus either a quantity or a reference code with a redeem button. It
 * then fills in the order number, status and date, and, when payments exist, the paid amount and
 * remaining balance. Both buttons close the screen with a back press, and redeem first opens
 * VoucherActivity.
 */
package com.eldarel.catalog.ui.success

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import app.binding2.RedeemDetailBinding
import com.eldarel.wallet.utils.view.viewBinding
import java.util.Locale
import app.analytics.DateUtils
import app.analytics.PlainNumberFormatter
import app.analytics.PriceFormatter
import app.analytics.hide
import app.analytics.show
import app.analytics.triggerBackPress
import purchase.PurchaseSuccessViewModel

class EVoucherFragment :
    BaseFragment2(com.eldarel.tsumoro.catalog.R.layout.fragment_purchase_success_voucher) {

    private val binding by viewBinding(RedeemDetailBinding::bind)
    /**
     * ownerProducer scopes the view model to the activity, so this fragment gets the same instance
     * as anything else scoped to that activity.
     */
    private val viewModel by viewModels<PurchaseSuccessViewModel>(
        ownerProducer = { requireActivity() }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            super.onViewCreated(view, savedInstanceState)

            closeButton.setOnClickListener { triggerBackPress() }
            actionButton.setOnClickListener { triggerBackPress() }

            // Each non-null emission rebinds the fields, and a null one leaves the screen
            // unchanged. Observing with viewLifecycleOwner stops updates once the view is
            // destroyed.
            viewModel.orderResponse.observe(viewLifecycleOwner) { response ->
                if (response != null) {
                    // Any exception here is only logged, so every field after the failing line
                    // keeps its earlier value for that emission.
                    try {
                        val orderVendor = response.vendors?.firstOrNull()
                        val transaction = orderVendor?.transaction
                        val isEGift =
                            transaction?.type?.equals("egift", true) ?: false
                        // All three conditions must hold: a first vendor exists, its transaction
                        // type equals egift ignoring case, and its voucher list is non-null.
                        // Otherwise the image, name and information keep their earlier content.
                        if (orderVendor != null && isEGift && orderVendor.vouchers != null) {
                            val quantity = orderVendor.transaction?.quantity ?: 0

                            val line = response.items?.getOrNull(0)
                            Glide.with(requireContext())
                                .load(line?.imageUrl)
                                .placeholder(R.drawable.no_image_default)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontAnimate()
                                .into(itemImage)
                            itemName.setContent(response.vendors?.getOrNull(0)?.vouchers?.getOrNull(0)?.name)
                            itemName.setContentStyle(Typeface.BOLD)

                            // A transaction quantity of 2 shows the first item's quantity with no
                            // redeem button. A quantity of 0 or 1 shows the first voucher's number
                            // as a reference code. The quantity is 0 when the transaction or its
                            // quantity is null.
                            if (quantity > 1) {
                                information.setTitle(resources.getString(R.string.quantity))
                                information.setContent(PlainNumberFormatter.format(line?.quantity?.toLong() ?: 0L))
                                redeemButton.hide()
                            } else {
                                val voucher = orderVendor.vouchers?.firstOrNull()
                                information.setTitle(
                                    resources.getString(R.string.label_reference_code))
                                information.setContent(voucher?.number)
                                redeemButton.show()
                            }
                            information.setContentStyle(Typeface.BOLD)
                        }

                        orderNumber.text = response.orderNumber
                        status.text =
                            response.vendors?.firstOrNull()?.transaction?.status?.uppercase(Locale.getDefault())
                        date.text = DateUtils.formatDateTime(
                            requireContext(),
                            response.createdAt,
                        ) ?: "-"
                        if (response.payments.isNullOrEmpty().not()) {
                            val paidFull = viewModel.getTotalAmount()
                            val payment = response.payments?.firstOrNull()
                            val paidWithTada = payment?.amount ?: 0.0
                            val method = payment?.paymentMethod
                            // This is the total minus only the first payment. For example, a total
                            // of 100000 and a first payment of 60000 give 40000.
                            val paidTada = paidFull - paidWithTada
                            val isStamps = payment?.name?.startsWith("stamps", true) ?: false
                            val isStampsCard = method == "point"
                            // Only whether this value is non-null reaches the formatter. That flag
                            // is true whenever the first payment's currency code is anything other
                            // than IDR, including null.
                            val freePriority = if (payment != null && payment.currencyCode != "IDR") 2 else null
                            amount.text = PriceFormatter.formatPaid(
                                isStampsCard = isStampsCard,
                                isStamps = isStamps,
                                price = paidWithTada,
                                freePriority = freePriority != null,
                            )
                            remainingBalance.text = PriceFormatter.formatBalance(
                                isStampsCard = isStampsCard,
                                isStamps = isStamps,
                                price = paidTada,
                            )
                        }

                        // The listener is set on every emission, even outside the e-gift branch. A
                        // click does nothing unless the first voucher has both a merchant id and a
                        // number.
                        redeemButton.setOnClickListener {
                            val data = orderVendor?.vouchers?.firstOrNull()
                            if (orderVendor != null && data != null) {
                                val code = data.merchantId
                                val stream = data.number
                                if (code != null && stream != null) {
                                    val args = VoucherActivity.createArgsFromRequest(stream, code, false, null)
                                    val intent = Intent(requireActivity(), VoucherActivity::class.java)
                                    intent.putExtras(args)
                                    startActivity(intent)
                                    // The back press follows the launch, which is the same action
                                    // as the close buttons, so this screen is left once the
                                    // voucher screen opens.
                                    triggerBackPress()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
