/*
 * Binds an existing view to CheckoutBinding by calling its bind method.
 */
package com.eldarel.catalog.ui.checkout

import android.view.View
import app.binding2.CheckoutBinding

internal object ViewBinder : (View) -> CheckoutBinding {
    override fun invoke(p1: View): CheckoutBinding = CheckoutBinding.bind(p1)
}
