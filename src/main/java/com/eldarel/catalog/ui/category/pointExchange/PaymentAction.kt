/*
 * Runs when the user confirms a payment and picks one of two paths. Internal payments exchange
 * points directly through the view model, while every other case opens the fee bottom sheet.
 */
package com.eldarel.catalog.ui.category.pointExchange

import app.wallet.api.Resource
import com.eldarel.catalog.ui.category.pointExchange.sucess.PointExchangeSuccessFragment
import com.eldarel.tsumoro.catalog.R.id as ViewIds
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.Payment2
import app.analytics.showError as showResourceError

/**
 * Internal payments without a custom checkout field are exchanged right away;
 * everything else goes through the fee bottom sheet.
 */
internal class PaymentAction(
    private val payment: Payment2,
    private val detail: CardDetail,
    private val fragment: PointExchangeFragment
) : () -> Unit {
    override fun invoke() {
        // A direct exchange needs both conditions: an internal payment and a card detail with no
        // custom checkout field.
        if (payment is Payment2.Internal && detail.customCheckoutField == null) {
            fragment.viewModel.doExchange {
                // The callback may run several times, and each time the loader follows the
                // Resource state, showing while Loading and hiding otherwise.
                if (it is Resource.Loading) fragment.loader?.show()
                else fragment.loader?.hide()

                // Only Success leads to the success screen, built from the returned data and this
                // payment; every other state, Loading included, is handed to the shared error
                // display.
                if (it is Resource.Success) fragment.navigate(
                    ViewIds.action_pointExchangeFragment_to_pointExchangeSuccessFragment,
                    PointExchangeSuccessFragment.create(it.data, payment)
                )
                else showResourceError(fragment, it)
            }
        } else fragment.navigate(ViewIds.action_pointExchangeFragment_to_pointExchangeFeeBottomSheet)
    }
}
