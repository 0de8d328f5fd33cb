/*
 * Runs the subscription payment flow in a nav host, backed by a view model built from one
 * parcelable argument. createIntent packs that argument into the launch extras, and the view model
 * factory reads it back. Once the layout is set, onCreate forces both the view model and the nav
 * controller into existence. Pressing back on the success screen returns RESULT_OK to the caller.
 */
package com.eldarel.wallet.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.subscription.SubscriptionPaymentArg
import com.eldarel.common.model.app.SubscriptionProgram
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.ui.payment.SubscriptionPaymentViewModel

internal class SubscriptionPaymentActivity : BaseActivity() {
    val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment).navController
    }
    /**
     * The factory needs the arg-payment extra. Launching without createIntent makes the !! throw
     * as soon as onCreate touches viewModel.
     */
    val viewModel by viewModels<SubscriptionPaymentViewModel> {
        val arg: SubscriptionPaymentArg =
            intent.extras?.getParcelable("arg-payment")!!
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                // Every requested class gets a SubscriptionPaymentViewModel. The unchecked cast
                // holds because this factory is only used by the viewModels delegate for that
                // type.
                return SubscriptionPaymentViewModel(arg) as T
            }
        }
    }

    override fun onBackPressed() {
        val destination = navController.currentDestination
        // Only the success destination reports RESULT_OK. Going back from any other screen keeps
        // the default result and uses normal back handling.
        when (destination?.id) {
            R.id.paymentSuccessFragment -> { setResult(Activity.RESULT_OK); finish() }
            else -> super.onBackPressed()
        }
    }

    companion object {
        /**
         * The extra parameter is stored as countryId in the argument.
         */
        fun createIntent(
            context: Context,
            subscription: SubscriptionProgram,
            programId: String,
            programName: String?,
            transactionType: String,
            source: String,
            customer: CustomerFormRequest,
            cardNo: String?,
            merchantName: String?,
            extra: String?,
        ): Intent {
            return Intent(context, SubscriptionPaymentActivity::class.java)
                .apply {
                    putExtras(
                        bundleOf(
                            "arg-payment" to SubscriptionPaymentArg(
                                subscription = subscription,
                                programName = programName,
                                source = source,
                                programId = programId,
                                transactionType = transactionType,
                                customer = customer,
                                cardNo = cardNo,
                                merchantName = merchantName,
                                countryId = extra,
                            )
                        )
                    )
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_subscription_payment)

        // Touch the lazy properties so they are created up front
        viewModel
        // This must follow setContentView, since the container fragment is looked up in the
        // inflated layout.
        navController
    }
}
