/*
 * Shows the result screen after a cashier redeem. createArguments packs a success flag, the
 * RedeemCashierResponse and optional CashierData into a Bundle, and the fragment reads them back
 * lazily under the same three keys. onViewCreated shows either the failed or the success layout
 * based on the flag. Only on success does it fill in the approval code, amount, transaction
 * number, date and store details from the response and cashier data.
 */
package com.eldarel.wallet.ui.home.detail.scan.cashier.redeem

import app.analytics.DateUtils
import app.analytics.triggerBackPress
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.eldarel.common.model.network.response.RedeemCashierResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment3
import com.eldarel.wallet.datasource.model.CashierData
import com.eldarel.wallet.utils.view.viewBinding

class RedeemCashierFragment : BaseFragment3(R.layout.fragment_redeem_cashier_info) {
    private val binding by viewBinding(RedeemCashierBinder)
    /**
     * Defaults to false when arguments or the key are missing, so the failed layout is shown.
     */
    private val redeemFlag by lazy {
        arguments?.getBoolean(USE_AT_CASHIER_REDEEM_FLAG, false) ?: false
    }
    val redeemResponse by lazy {
        arguments?.getParcelable<RedeemCashierResponse>(USE_AT_CASHIER_REDEEM_RESPONSE)
    }

    private val cashierData by lazy {
        arguments?.getParcelable<CashierData>(USE_AT_CASHIER_CASHER_DATA)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a response there is nothing to display, so the screen triggers a back press.
        if (redeemResponse == null) {
            triggerBackPress()
        }

        binding.closeButton.setOnClickListener(::handleBack)
        binding.failedLayout.isVisible = !redeemFlag
        binding.successLayout.isVisible = redeemFlag

        if (redeemFlag) {
            binding.approvalCodeText.text = redeemResponse!!.approvalCode.toString()
            binding.amountText.text = redeemResponse!!.trxAmount.toString()
            binding.storeText.text = cashierData?.storeName
            binding.addressText.text = cashierData?.storeAddress
            binding.transactionNumberText.text = redeemResponse!!.trxNo
            // The date comes from the first payment detail's createdAt; when there are no payment
            // details, null is passed to formatDateTime.
            binding.dateText.text = DateUtils.formatDateTime(
                requireContext(), redeemResponse!!.paymentDetails?.firstOrNull()?.createdAt
            )
            // The store name and address lines are hidden when CashierData is absent or the value
            // is blank.
            binding.storeText.isVisible = !cashierData?.storeName.isNullOrBlank()
            binding.addressText.isVisible = !cashierData?.storeAddress.isNullOrBlank()
        }
    }

    private fun handleBack(view: View) {
        triggerBackPress()
    }

    companion object {
        fun createArguments(
            success: Boolean,
            response: RedeemCashierResponse,
            cashierData: CashierData?
        ): Bundle {
            return Bundle().apply {
                putBoolean(USE_AT_CASHIER_REDEEM_FLAG, success)
                putParcelable(USE_AT_CASHIER_REDEEM_RESPONSE, response)
                // CashierData is optional, so its key is written only when it is present, and the
                // reader above then gets null.
                if (cashierData != null) {
                    putParcelable(USE_AT_CASHIER_CASHER_DATA, cashierData)
                }
            }
        }
    }
}

/**
 * Argument keys written by createArguments and read by the lazy properties above.
 */
const val USE_AT_CASHIER_REDEEM_FLAG = "USE-AT-CASHIER-REDEEM"
const val USE_AT_CASHIER_REDEEM_RESPONSE = "USE-AT-CASHIER-RESPONSE"
const val USE_AT_CASHIER_CASHER_DATA = "USE-AT-CASHIER-DATA"
