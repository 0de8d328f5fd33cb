/*
 * Hosts the purchase success flow. The view model is built from the intent extras that createArgs
 * packs. When it publishes an order, the activity inflates the payment success navigation graph
 * and sets its start destination from the order's first payment. A manual bank transfer opens the
 * manual transfer screen, and any other result, including no payment, opens the e-voucher screen.
 */
package com.eldarel.catalog.ui.success

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.datasource.model.Payment2
import purchase.PurchaseSuccessViewModel

class PurchaseSuccessActivity : BaseActivity() {

    private class ViewModelFactory(
        private val activity: PurchaseSuccessActivity
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            // An intent without extras gets an empty Bundle. The unchecked cast assumes
            // PurchaseSuccessViewModel is the only type this factory is asked for.
            return PurchaseSuccessViewModel(activity.intent.extras ?: Bundle()) as T
        }
    }

    companion object {
        fun createArgs(
            response: CreateOrderResponse,
            balance: Double,
            currency: String? = null,
            decimal: Int? = null,
        ): Bundle {
            return Bundle().apply {
                putParcelable("order_response", response)
                putDouble("balance", balance)
                // A blank currency or a null decimal is left out of the bundle rather than stored
                // as an empty value.
                if (currency != null && currency.isNotBlank())
                    putString("currency", currency)
                if (decimal != null)
                    putInt("decimal", decimal)
            }
        }
    }

    private val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.container_fragment)
    }

    private val viewModel: PurchaseSuccessViewModel by viewModels(factoryProducer = { ViewModelFactory(this) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_success)

        viewModel.order.observe(this, ::navigateToSuccess)
    }

    private fun navigateToSuccess(response: CreateOrderResponse?) {
        // Each non-null order inflates the graph again and replaces the current one, and a null
        // order changes nothing.
        val res = response ?: return
        val graph = navController
            .navInflater
            .inflate(R.navigation.payment_success_nav)

        val payment = res.payments?.firstOrNull()
        graph.setStartDestination(
            when (Payment2.resolveManualTransfer(payment?.paymentMethod, payment?.paymentChannel)) {
                "manual_bank_transfer" -> R.id.manualTransferFragment
                else -> R.id.eVoucherFragment
            },
        )

        navController.graph = graph
    }
}
