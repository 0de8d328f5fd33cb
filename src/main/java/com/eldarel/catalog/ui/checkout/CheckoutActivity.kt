/*
 * Hosts the checkout navigation flow. It builds its view model from intent extras, then inflates
 * the checkout graph and picks its start destination. The companion's createIntent writes the
 * extras under the same keys that onCreate reads. A back press either finishes with RESULT_OK on
 * the success screen or steps up the graph.
 */
package com.eldarel.catalog.ui.checkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.miles.CartItem
import checkout.CheckoutViewModel
import com.eldarel.tsumoro.catalog.R
import com.eldarel.wallet.base.BaseActivity
import app.binding2.CheckoutActivityBinding
import app.analytics.createViewModel
import app.analytics.toArrayList

class CheckoutActivity : BaseActivity() {

    private val binding: CheckoutActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CheckoutActivityBinding.inflate(layoutInflater)
    }

    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment).navController
    }

    override fun onBackPressed() {
        when (navController.currentDestination?.id) {
            // On the success screen, a back press ends the activity with RESULT_OK instead of
            // going back to earlier payment steps.
            R.id.paymentSuccessFragment -> {
                setResult(RESULT_OK)
                finish()
            }
            else -> if (!navController.navigateUp()) super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the intent has no cart list, so callers must build the intent through
        // createIntent.
        val arrayList = intent.getParcelableArrayListExtra<CartItem>("arg-checkout")!!
        val redirectWalletList = intent.getBooleanExtra("redirect_wallet_list", false)
        val targetNumber = intent.getStringExtra("arg-target_number")
        val countryCode = intent.getStringExtra("country_code")
        val defaultVoucher = intent.getStringExtra("default_voucher")
        createViewModel(
            CheckoutViewModel(
                arrayList,
                redirectWalletList,
                targetNumber,
                countryCode,
                defaultVoucher
            )
        )

        setContentView(binding.root)

        val intent = intent
        val payload = intent.extras

        val graph = navController.navInflater.inflate(R.navigation.checkout_navigation)

        // A payment start skips the checkout fragment and opens the payment destination directly;
        // a missing extra reads as false, so checkout starts.
        when (intent.getBooleanExtra("arg-payment", false)) {
            true -> graph.setStartDestination(R.id.navPayment)
            false -> {
                graph.setStartDestination(R.id.checkoutFragment)
            }
        }

        // Passing the intent extras makes them the arguments of the start destination.
        navController.setGraph(graph, payload)
    }

    companion object {
        fun createIntent(
            context: Context,
            cartItems: List<CartItem>,
            isPayment: Boolean,
            givenEmail: String?,
            countryCode: String?,
            redirectWalletList: Boolean,
            defaultVoucher: String?
        ): Intent {

            val intent = Intent(context, CheckoutActivity::class.java)

            intent.putExtra("arg-checkout", cartItems.toArrayList())

            intent.putExtra("arg-payment", isPayment)
            // The email is stored under the target number key, which onCreate reads back as
            // targetNumber.
            intent.putExtra("arg-target_number", givenEmail)
            intent.putExtra("country_code", countryCode)
            intent.putExtra("redirect_wallet_list", redirectWalletList)
            // Null or blank vouchers are left out, so onCreate reads null for default_voucher.
            if (!defaultVoucher.isNullOrBlank())
                intent.putExtra("default_voucher", defaultVoucher)

            return intent
        }
    }
}
