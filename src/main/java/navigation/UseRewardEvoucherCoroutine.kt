/*
 * Routes a claimed evoucher to its screen. For example, isExternal true with a URL and showBarcode
 * false leads to the web view. isExternal false, or a failed evoucher lookup, falls through to the
 * barcode screen.
 */
package navigation

import androidx.appcompat.app.AlertDialog
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.ClaimGarmeVioResponse
import com.eldarel.common.model.network.response.EvoucherDetailResponse
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.CoroutineScope

// Decides between the choose-method sheet, the web view and the barcode screen
// once the evoucher and claim results are known, then closes the loader.
internal class UseRewardEvoucherCoroutine(
    private val evoucher: Resource<EvoucherDetailResponse>,
    private val fragment: BaseFragment2,
    private val claim: Resource<ClaimGarmeVioResponse>,
    private val reward: CardDetail.GarmeVioEntity.GarmeVio,
    private val loader: AlertDialog?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (evoucher is Resource.Success) {
            val response = evoucher.data
            // This test must come before the plain external test. If they were swapped, external
            // rewards that also show a barcode would never reach the sheet.
            if (response.isExternal && evoucher.data.externalUrl != null && response.showBarcode) {
                GarmeVioNavigation.showChooseMethodSheet(
                    fragment,
                    evoucher.data.externalUrl!!,
                    (claim as Resource.Success).data,
                    reward
                )
            } else if (response.isExternal && evoucher.data.externalUrl != null) {
                GarmeVioNavigation.openWebView(fragment, evoucher.data.externalUrl!!)
            } else {
                GarmeVioNavigation.showBarcode(fragment, reward, (claim as Resource.Success).data)
            }
        } else {
            // When the evoucher lookup is not a Success, the barcode screen is still shown using
            // the claim data.
            GarmeVioNavigation.showBarcode(fragment, reward, (claim as Resource.Success).data)
        }
        // Runs after whichever branch was taken, so the loader closes only once the navigation
        // call has returned.
        loader?.dismiss()
    }
}
