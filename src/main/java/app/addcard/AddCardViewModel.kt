/*
 * Gives the add-card flow its data access: a local user lookup and three server calls for card
 * details, receipt scans and referral scans. The database and API client are resolved through Koin
 * on first use, and each network method wraps its request in an ApiCall.
 */
package app.addcard

import app.livedata.ApiCall
import app.member.User
import app.wallet.api.WalletApi
import com.eldarel.common.model.network.request.ScanReceiptRequest
import com.eldarel.common.model.network.request.ScanReferralRequest
import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.common.model.network.response.ScanReceiptResponse
import com.eldarel.common.model.network.response.ScanReferralCodeResponse
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.datasource.db.app.AppDatabase
import kotlinx.coroutines.withContext
import org.koin.core.inject
import java.util.UUID

class AddCardViewModel : BaseViewModel() {

    /**
     * Koin's inject returns a Lazy, so the database is only resolved when requireDatabase first
     * reads value.
     */
    private val database = inject<AppDatabase>()
    private val apiService = inject<WalletApi>()

    private var cachedUser: User? = null

    private fun requireDatabase() = database.value
    private fun requireApiService() = apiService.value

    /**
     * Runs on context2 and returns cachedUser when it is set, otherwise the user from the
     * registration DAO, which may be null.
     */
    suspend fun fetchUser(): User? = withContext(context2) {
        cachedUser ?: requireDatabase().registrationDao().getUser()
    }

    fun getCardDetail(number: String) = ApiCall { requireApiService().getCardDetail(number = number) }

    fun scanPosQR(body: ScanReceiptRequest) = ApiCall { requireApiService().scanReceipt(request = body) }

    fun scanReferralCode(body: ScanReferralRequest) = ApiCall {
        // Each call makes a fresh random UUID, so every referral scan carries its own external
        // reference id prefixed with bridge-.
        val externalRefId = "bridge-${UUID.randomUUID()}"
        requireApiService().scanReferral(externalRefId, request = body)
    }

}
