package promo.model

import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.response.PerkResponse

object ReferralMerger {
    // Values from perk take precedence; book is used as the fallback.
    @JvmStatic
    fun merge(perk: PerkResponse?, book: PerkResponse?): Referral? {
        if (perk == null && book == null) return null

        return Referral(
            userPerkId = (perk?.userPerkId ?: book?.userPerkId)!!,
            parent = book?.let {
                Referral.PerkType(
                    cardId = it.cardId ?: 0,
                    perkId = it.perkId
                )
            },
            child = perk?.let {
                Referral.PerkType(
                    cardId = it.cardId ?: 0,
                    perkId = it.perkId
                )
            },
            cardNo = (perk?.cardNo ?: book?.cardNo),
            programId = perk?.programId ?: book?.programId ?: "0",
            referredCardProgramId = (perk?.referralRewardedCardProgramId
                ?: book?.referralRewardedCardProgramId)!!,
            expiredDate = perk?.expiredDate ?: book?.expiredDate,
            referralLink = perk?.referralLink ?: book?.referralLink,
            referralCaption = perk?.referralCaption ?: book?.referralCaption,
            brand = perk?.brand ?: book?.brand,
            description = perk?.description ?: book?.description,
            image = perk?.image ?: book?.image,
            surveyQuestions = (perk?.surveyQuestions.orEmpty() + book?.surveyQuestions.orEmpty()).toList(),
            perkType = perk?.perkType ?: book?.perkType,
            referredCardName = perk?.programName ?: book?.programName,
            programName = perk?.rewardDetail?.cardProgram?.programName
                ?: book?.rewardDetail?.cardProgram?.programName,
            inventoryId = perk?.surveyAnswer?.cardInventoryId ?: book?.surveyAnswer?.cardInventoryId
        )
    }
}
