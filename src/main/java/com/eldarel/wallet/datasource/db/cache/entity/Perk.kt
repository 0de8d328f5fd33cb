/*
 * Holds one perk as a data class that kotlinx.serialization reads from and writes to JSON under
 * the keys named in each SerialName, and that Parcelize makes Parcelable so Android can pass it
 * between components. Nested survey and reward values reuse types from PerkResponse.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import com.eldarel.common.model.network.response.PerkResponse
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys mix styles, such as "perk_id" and "GCIUserPerkCreatedAt", so renaming a property keeps its
 * JSON key, but editing a SerialName breaks matching. cardId, referralRewardedCardProgramId,
 * verification, surveyAnswer and surveyAnswers have defaults and may be left out of the JSON.
 * perkId, index and level have no default and must be present. status is the only var and can
 * change after construction, which also changes equals and hashCode.
 */
@Serializable
@Parcelize
data class Perk(
    @SerialName("perk_id") val perkId: Int,
    @SerialName("brand") val brand: String?,
    @SerialName("card_id") val cardId: Int = 0,
    @SerialName("card_no") val cardNo: String?,
    @SerialName("expired_date") val expiredDate: String?,
    @SerialName("GCIUserPerkCreatedAt") val gCIUserPerkCreatedAt: String?,
    @SerialName("image") val image: String?,
    @SerialName("PerkCreatedAt") val perkCreatedAt: String?,
    @SerialName("perk_type") val perkType: String?,
    @SerialName("priority_no") val priorityNo: Int?,
    @SerialName("program_id") val programId: String?,
    @SerialName("program_name") val programName: String?,
    @SerialName("reward_type") val rewardType: String?,
    @SerialName("survey_type") val surveyType: String?,
    @SerialName("survey_subject") val surveySubject: String?,
    @SerialName("user_perk_id") val userPerkId: Int?,
    @SerialName("referralRewardedCardProgramId") val referralRewardedCardProgramId: Int = 0,
    @SerialName("referralLink") val referralLink: String?,
    @SerialName("referralCaption") val referralCaption: String?,
    @SerialName("description") val description: String?,
    @SerialName("survey_question") val surveyQuestion: List<PerkResponse.SurveyQuestion>?,
    @SerialName("surveyAnswer") val surveyAnswer: PerkResponse.SurveyAnswer? = null,
    @SerialName("surveyAnswers") val surveyAnswers: List<PerkResponse.SurveyAnswer>? = null,
    @SerialName("rewardDetails") val rewardDetail: PerkResponse.RewardDetail?,
    @SerialName("display_type") val displayType: String?,
    @SerialName("display_limit_type") val displayLimitType: String?,
    @SerialName("verification") val verification: Boolean = false,
    @SerialName("status") var status: String?,
    @SerialName("reason") val reason: String?,
    @SerialName("index") val index: Int,
    @SerialName("categoryId") val categoryId: Int?,
    @SerialName("level") val level: List<String>
) : Parcelable
