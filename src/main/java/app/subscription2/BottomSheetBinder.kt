/*
 * Exposes the binding's bind call as a (View) -> BottomSheetSubscriptionBinding function object,
 * usable wherever such a factory is expected.
 */
package app.subscription2

import android.view.View
import app.binding.BottomSheetSubscriptionBinding

object BottomSheetBinder :
    (View) -> BottomSheetSubscriptionBinding {

    override fun invoke(p1: View): BottomSheetSubscriptionBinding {
        return BottomSheetSubscriptionBinding.bind(p1)
    }
}
