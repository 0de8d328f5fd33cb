/*
 * Builds one merged Referral from a referral's link perk and SMS perk, and then loads the referral
 * count for the merged result. Each perk comes from the Bundle arguments when it is present there.
 * Otherwise it is fetched from ReferralRepo, or never emitted if the referral has no matching link
 * or SMS entry. A MediatorLiveData combines the latest value from each perk source, and
 * referralCount follows it through switchMap.
 */
package referral

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.livedata.ApiCall
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.request.ReferralCountResponse
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.wallet.base.BaseViewModel
import promo.model.ReferralMerger
import app.attachment.ReferralRepo

class ReferralViewModel(arguments: Bundle) : BaseViewModel() {

    private val repository = ReferralRepo(scope)

    /**
     * The !! throws when the Bundle has no ARG_REFERRAL entry.
     */
    val referral = arguments.getParcelable<Referral>(ARG_REFERRAL)!!
    private val linkPerk = arguments.getParcelable<PerkResponse>(ARG_REFERRAL_LINK)
    private val smsPerk = arguments.getParcelable<PerkResponse>(ARG_REFERRAL_SMS)

    /**
     * There are three cases. A perk passed in is wrapped as is. Otherwise a referral with a link
     * fetches the perk, with a null id falling back to 0. Otherwise liveData {} never emits.
     */
    private val linkLiveData: LiveData<PerkResponse> = if (linkPerk == null) {
        if (referral.link != null) {
            repository.fetchPerks(
                referral.link?.perkId ?: 0,
                referral.link?.cardId ?: 0
            ).data()
        } else {
            liveData {}
        }
    } else MutableLiveData(linkPerk)

    private val smsLiveData: LiveData<PerkResponse> = if (smsPerk == null) {
        if (referral.sms != null) {
            repository.fetchPerks(
                referral.sms?.perkId ?: 0,
                referral.sms?.cardId ?: 0
            ).data()
        } else {
            liveData {}
        }
    } else MutableLiveData(smsPerk)

    /**
     * Each source merges its new value with the other source's current value. The first value to
     * arrive may therefore be merged with null for the other side.
     */
    val mergedReferral = MediatorLiveData<Referral>().apply {
        addSource(linkLiveData) { mergeResponses(this, it, smsLiveData.value) }
        addSource(smsLiveData) { mergeResponses(this, linkLiveData.value, it) }
    }

    /**
     * A new count request is made each time mergedReferral emits, using the merged programId and
     * cardProgramId.
     */
    val referralCount: ApiCall<ReferralCountResponse> = ApiCall.switchMap(mergedReferral) {
        repository.fetchReferralCount(
            it.programId,
            it.cardProgramId
        )
    }

    private fun mergeResponses(
        ld: MediatorLiveData<Referral>,
        linkResponse: PerkResponse?,
        smsResponse: PerkResponse?,
    ) {
        // When both perks are null, the merged value is set to null without calling
        // ReferralMerger.
        if (linkResponse == null && smsResponse == null) {
            ld.value = null
            return
        }

        ld.value = ReferralMerger.merge(linkResponse, smsResponse)
    }

    /**
     * These are the Bundle keys read in the constructor. Only ARG_REFERRAL is required.
     */
    companion object {
        private const val ARG_REFERRAL = "arg_referral"
        private const val ARG_REFERRAL_LINK = "arg_referral_link"
        private const val ARG_REFERRAL_SMS = "arg_referral_sms"
    }
}
