/*
 * Holds only the card's food order, not the whole detail, and shows it through the shared
 * callbacks on tap.
 */
package app.cardmenu

import android.view.View
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

internal class RedeemMealClick(
    private val viewModel: CardMenuViewModel,
    private val foodOrder: CardDetail.FoodOrder,
) : (View, CardButtonsFragment) -> Unit {
    override fun invoke(v: View, f: CardButtonsFragment) {
        viewModel.actions.showFoodOrder(f, foodOrder)
    }
}
