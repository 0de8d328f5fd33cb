/*
 * Builds the price display settings for an item and emits them once into a LiveData builder scope;
 * the view model's buy mode decides whether point programs and stamps or the currency apply.
 */
package com.eldarel.catalog.ui.item

import androidx.lifecycle.LiveDataScope
import com.eldarel.catalog.ui.item.ItemViewModel.PriceInfo
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class PriceInfoEmitter(
    private val viewModel: ItemViewModel,
    private val cardDetail: CardDetail?
) : suspend (LiveDataScope<PriceInfo?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<PriceInfo?>) {
        val isBuyMode = viewModel.isBuyMode()

        val isPointProgramsRequested = cardDetail?.conditions?.hasPointProgram ?: false
        // Point programs and stamps are flagged only outside buy mode, and a null card or
        // conditions counts as not requested.
        val isPointProgram = isPointProgramsRequested && !isBuyMode

        val isStampsRequested = cardDetail?.conditions?.hasStamps ?: false
        val isStamps = isStampsRequested && !isBuyMode

        // The currency is only shown while buying
        val currencyType = if (isBuyMode) cardDetail?.merchant?.currency else null

        // Decimal places pass through in both modes and stay null when there is no merchant.
        val decimalPlaces = cardDetail?.merchant?.decimalPlaces

        scope.emit(
            PriceInfo(
                isPointProgram = isPointProgram,
                isStamps = isStamps,
                currency = currencyType,
                decimal = decimalPlaces
            )
        )
    }
}
