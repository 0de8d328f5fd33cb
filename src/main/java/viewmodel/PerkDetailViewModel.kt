package viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.request.OrderPerkRequest
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.common.model.network.response.PostPerkResponse
import com.eldarel.wallet.datasource.db.cache.entity.Perk
import com.eldarel.wallet.datasource.model.Loyalty
import kotlinx.coroutines.Dispatchers
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.net.URL

/**
 * The state every screen of PerkDetailActivity shares: built from the launching intent's extras,
 * either a "perk" (from the privileges list, with the member's "level") or "perkId" and "cardId"
 * (card detail, wallet, deep links). The perk detail is fetched once when first observed; claims
 * and survey answers are posted for the same perk and card.
 */
class PerkDetailViewModel(extras: Bundle) : ViewModel(), KoinComponent {

    private val api: WalletApi by inject()

    private val listedPerk = extras.get("perk") as? Perk
    private val perkId: Int? = listedPerk?.perkId ?: extras.get("perkId") as? Int
    private val cardId: Int? = listedPerk?.cardId ?: extras.get("cardId") as? Int

    /** The member's level on the card, when the privileges list passed it. */
    val level: Loyalty.Level? = extras.get("level") as? Loyalty.Level

    /** The perk as last fetched or updated after a claim. */
    val perk = MutableLiveData<PerkResponse?>()

    /** The detail request: Loading, then the fetched perk or the error. */
    val state: LiveData<Resource<PerkResponse>> = liveData {
        emit(Resource.Loading)
        val result = safeNetworkCall { api.getPerkDetail(perkId = perkId, card_program_id = cardId) }
        if (result is Resource.Success) perk.value = result.data
        emit(result)
    }

    val perkDetail: LiveData<PerkResponse?> get() = perk

    /** The perk once known (null values are not passed on). */
    val perkResponse: LiveData<PerkResponse> = androidx.lifecycle.MediatorLiveData<PerkResponse>().apply {
        addSource(perk) { if (it != null) value = it }
    }

    /** The perk's share question (LinkedIn share perks). */
    val surveyQuestion: LiveData<PerkResponse.SurveyQuestion?> = perk.map { it?.getShareQuestion() }

    fun claimPerk(): LiveData<Resource<PostPerkResponse>> = post(null)

    fun submitSurvey(answer: OrderPerkRequest.SurveyAnswers): LiveData<Resource<PostPerkResponse>> =
        post(listOf(answer))

    fun submitSurvey(answers: List<OrderPerkRequest.SurveyAnswers>): LiveData<Resource<PostPerkResponse>> =
        post(answers)

    fun submitPerk(answer: OrderPerkRequest.SurveyAnswers): LiveData<Resource<PostPerkResponse>> =
        post(listOf(answer))

    /** Downloads the image at url; null when it can't be read. */
    fun loadBitmap(url: String?): LiveData<Bitmap?> = liveData(Dispatchers.IO) {
        emit(runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull())
    }

    private fun post(answers: List<OrderPerkRequest.SurveyAnswers>?): LiveData<Resource<PostPerkResponse>> =
        liveData {
            emit(Resource.Loading)
            val current = perk.value
            val request = OrderPerkRequest(
                perkId = (current?.perkId ?: perkId).toString(),
                cardId = (current?.cardId ?: cardId).toString(),
                surveyAnswers = answers
            )
            emit(safeNetworkCall { api.postPerk(request = request) })
        }
}
