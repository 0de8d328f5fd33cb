/*
 * Combines two optional perk responses into one Referral, taking each field from perk when it is
 * non-null and from book otherwise. Returns null only when both inputs are null.
 */
package promo.model

import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.response.PerkResponse

object ReferralMerger {
    // Values from perk take precedence; book is used as the fallback.
    @JvmStatic
    fun merge(perk: PerkResponse?, book: PerkResponse?): Referral? {
        if (perk == null && book == null) return null

        // At least one input must supply userPerkId and referralRewardedCardProgramId, or the !!
        // throws. surveyQuestion joins both lists with perk entries first, and programId defaults
        // to "0".
        return Referral(
            user_perk_id = (perk?.userPerkId ?: book?.userPerkId)!!,
            sms = book?.let {
                Referral.PerkType(
                    cardId = it.cardId ?: 0,
                    perkId = it.perkId
                )
            },
            link = perk?.let {
                Referral.PerkType(
                    cardId = it.cardId ?: 0,
                    perkId = it.perkId
                )
            },
            card_no = (perk?.cardNo ?: book?.cardNo),
            programId = perk?.programId ?: book?.programId ?: "0",
            cardProgramId = (perk?.referralRewardedCardProgramId
                ?: book?.referralRewardedCardProgramId)!!,
            expiredDate = perk?.expiredDate ?: book?.expiredDate,
            referralLink = perk?.referralLink ?: book?.referralLink,
            referralCaption = perk?.referralCaption ?: book?.referralCaption,
            brand = perk?.brand ?: book?.brand,
            description = perk?.description ?: book?.description,
            image = perk?.image ?: book?.image,
            surveyQuestion = (perk?.surveyQuestion.orEmpty() + book?.surveyQuestion.orEmpty()).toList(),
            perkType = perk?.perkType ?: book?.perkType,
            programName = perk?.programName ?: book?.programName,
            rewardName = perk?.rewardDetail?.cardProgram?.programName
                ?: book?.rewardDetail?.cardProgram?.programName,
            cardInventoryId = perk?.surveyAnswer?.cardInventoryId ?: book?.surveyAnswer?.cardInventoryId
        )
    }
}
