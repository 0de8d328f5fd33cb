package com.eldarel.wallet.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity
import notificationpref.NotificationPrefViewModel as NotificationPreferenceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NotificationPreferenceActivity : BaseActivity() {
    val viewModel by viewModel<NotificationPreferenceViewModel> {
        // The extras are required: without them the view model throws when first accessed. A null
        // brand, which createIntent can store, becomes an empty name, as the card menu passes it.
        parametersOf(intent.extras?.getInt(EXTRA_CUSTOMER_ID)!!, intent.extras?.getString(EXTRA_BRAND) ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Accessing the view model here creates it early, so missing extras fail at startup
        // instead of later in a fragment.
        viewModel
        setContentView(R.layout.activity_notification_preference)

        findNavController(R.id.container_fragment)
    }

    override fun onPause() {
        super.onPause()
        // Preferences are saved every time the screen is paused, including when it is left.
        viewModel.savePreferences()
    }

    companion object {
        private const val EXTRA_CUSTOMER_ID = "customer_id"
        private const val EXTRA_BRAND = "brand"

        fun createIntent(context: Context, brand: String?, customerId: Int) = Intent(context, NotificationPreferenceActivity::class.java).apply {
            putExtra(EXTRA_BRAND, brand)
            putExtra(EXTRA_CUSTOMER_ID, customerId)
        }
    }
}
