package ui.voucher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.livedata.ApiCall
import app.wallet.api.Resource
import com.eldarel.common.model.network.request.ClaimRewardRequest
import com.eldarel.common.model.network.response.ClaimRewardResponse
import com.eldarel.wallet.base.BaseCardDetailFragment
import com.eldarel.wallet.datasource.db.cache.entity.EvoucherEntity
import voucher.VoucherItem

/**
 * The card detail's e-voucher section: the card's cached e-vouchers, grouped per e-voucher product
 * (active ones first), and the subscription's daily rewards the member can still claim.
 */
class VoucherViewModel : BaseCardDetailFragment.BaseViewModel() {

    /** Every cached e-voucher of the card. */
    val entries: LiveData<List<EvoucherEntity>> = cardDetailRepo.evoucher

    /** The last voucher of a claim that gave several; the section opens it once it is listed. */
    val claimResult = MutableLiveData<ClaimRewardResponse.Voucher?>()

    private var claiming: LiveData<Resource<ClaimRewardResponse>>? = null

    /** The sections: an e-voucher product (its mId) or a reward to claim, with its items. */
    val vouchers: LiveData<List<Pair<String, List<VoucherItem>>>?> = MediatorLiveData<List<Pair<String, List<VoucherItem>>>?>().apply {
        val update = { value = sections(entries.value, cardDetail.value) }
        addSource(entries) { update() }
        addSource(cardDetail) { update() }
    }

    private fun sections(
        list: List<EvoucherEntity>?,
        detail: com.eldarel.wallet.datasource.db.cache.entity.CardDetail?
    ): List<Pair<String, List<VoucherItem>>>? {
        if (list == null && detail == null) return null
        val rewards = detail?.cardSubscription?.takeIf { it.isActive }?.dailyRewards.orEmpty()
            .filter { it.claimed != true && it.id != null }
            .map { "reward_${it.id}" to listOf<VoucherItem>(VoucherItem.VoucherGroup(cardNumber, it, detail?.image)) }
        val groups = list.orEmpty()
            .sortedBy { if (it.isActive) 0 else if (it.isUsed) 1 else 2 }
            .groupBy { it.mId }
            .map { (mId, items) -> mId to items.map { VoucherItem.VoucherEntry(it, items.size) } }
        return rewards + groups
    }

    /** The card whose e-vouchers these are: its number. */
    fun currentCardId(): String = cardNumber

    /** Claims a subscription reward; the card is loaded again afterwards so its new e-vouchers show. */
    fun claim(group: VoucherItem.VoucherGroup): LiveData<Resource<ClaimRewardResponse>> =
        ApiCall(scope) {
            walletApi.claimRewards(request = ClaimRewardRequest(cardNumber = group.cardNumber, rewardId = group.reward.id))
        }.onSuccess { requestCardDetail() }.also { claiming = it }

    fun clearClaim() {
        claiming = null
    }
}
