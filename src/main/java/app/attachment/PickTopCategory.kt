/*
 * Fetches the program's redeem categories for a redeemable card and returns the one with the
 * greatest position, or null otherwise. Unlike the other loaders, it posts no error to
 * repo.result.
 */
package app.attachment

import app.carddetail.toCategory
import catalog.CatalogType
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.wallet.datasource.db.cache.entity.CategoryEntity
import kotlinx.coroutines.CoroutineScope

class PickTopCategory(
    private val companyCode: String?,
    private val response: CardDetailResponse,
    private val repo: CardDetailRepo
) : suspend (CoroutineScope) -> CategoryEntity? {

    override suspend fun invoke(scope: CoroutineScope): CategoryEntity? {
        if (companyCode == null || !response.isRedeemable()) {
            return null
        }

        val categories = safeNetworkCall { repo.dataService.getCategories(programId = companyCode.toString()) }
        if (categories !is Resource.Success) {
            return null
        }

        // An empty list yields null; on a tie in position, maxByOrNull keeps the first one met.
        return categories.data.map { data ->
            data.toCategory(companyCode, CatalogType.REDEEM)
        }.maxByOrNull { it.position }
    }
}
