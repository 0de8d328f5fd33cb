/*
 * Opens the card registration screen for one card number, which is passed in as an intent extra,
 * and builds its view model from that number.
 */
package com.eldarel.wallet.ui.home.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import app.analytics.createViewModel
import cardregistration.RegistrationCardViewModel
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity

class RegistrationCardActivity : BaseActivity() {

    companion object {
        private const val ARG_CARD_NO = "arg-card_no"

        /**
         * Use this to start the screen, because onCreate requires the extra it sets.
         */
        fun createIntent(context: Context, cardNo: String): Intent {
            return Intent(context, RegistrationCardActivity::class.java).apply {
                putExtra(ARG_CARD_NO, cardNo)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The non-null assertion throws if the activity was started without the card number extra.
        // The view model is created before super.onCreate runs.
        val cardNo = intent.getStringExtra(ARG_CARD_NO)!!
        createViewModel(RegistrationCardViewModel(cardNo))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration_card)
        // Initialises the S3 transfer network-loss handler
        TransferNetworkLossHandler.getInstance(this)
    }
}
