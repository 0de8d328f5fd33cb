/*
 * Shows the maintenance layout and adds no behavior beyond what BaseActivity supplies.
 */
package com.eldarel.wallet.ui.activities

import android.os.Bundle
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity

/**
 * Simple activity to show maintenance screen
 */
class MaintenanceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance)
    }
}
