/*
 * Models one perk from a network response, decoded by kotlinx.serialization through its
 * @SerialName keys and passed between Android components through a hand-written Parcelable
 * implementation. Constructor values feed three flags that are computed at construction. A set of
 * query methods classifies the perk by display type, limit, survey questions, reward type and
 * status, and applyPostResponse builds an updated copy from a later response. Each nested survey,
 * reward and answer type writes its fields in a fixed order and rebuilds itself in that same
 * order. The file-private Parcel helpers add presence flags so that nullable Ints, lists and
 * nested objects survive the round trip.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import survey.SurveyQuestionType

/**
 * perkId is the only constructor parameter without a default, so JSON lacking "perk_id" fails to
 * decode, while every other key may be absent.
 */
@Serializable
data class PerkResponse(
    @SerialName("brand")
    val brand: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("display_limit_type")
    val displayLimitType: String? = null,
    @SerialName("display_limit")
    val displayLimit: Int = 0,
    @SerialName("card_id")
    val cardId: Int? = null,
    @SerialName("card_no")
    val cardNo: String? = null,
    @SerialName("expired_date")
    val expiredDate: String? = null,
    @SerialName("GCIUserPerkCreatedAt")
    val gCIUserPerkCreatedAt: String? = null,
    @SerialName("image")
    val image: String? = null,
    @SerialName("PerkCreatedAt")
    val perkCreatedAt: String? = null,
    @SerialName("perk_id")
    val perkId: Int,
    @SerialName("perk_type")
    val perkType: String? = null,
    @SerialName("priority_no")
    val priorityNo: Int? = null,
    @SerialName("program_id")
    val programId: String? = null,
    @SerialName("program_name")
    val programName: String? = null,
    @SerialName("reward_type")
    val rewardType: String? = null,
    @SerialName("survey_type")
    val surveyType: String? = null,
    @SerialName("user_perk_id")
    val userPerkId: Int? = null,
    @SerialName("referralRewardedCardProgramId")
    val referralRewardedCardProgramId: Int = 0,
    @SerialName("referralLink")
    val referralLink: String? = null,
    @SerialName("referralCaption")
    val referralCaption: String? = null,
    @SerialName("survey_question")
    val surveyQuestion: List<SurveyQuestion>? = null,
    @SerialName("survey_answer")
    val surveyAnswer: SurveyAnswer? = null,
    @SerialName("survey_answers")
    val surveyAnswers: List<SurveyAnswer>? = null,
    @SerialName("survey_subject")
    val surveySubject: String? = null,
    @SerialName("rewardDetails")
    val rewardDetail: RewardDetail? = null,
    @SerialName("display_type")
    val displayType: String? = null,
    @SerialName("status")
    val status: String? = null,
    @SerialName("reason")
    val reason: String? = null,
    @SerialName("verification")
    val verification: Boolean = false,
    @SerialName("perk_level")
    val level: List<String>? = null,
    @SerialName("perk_category_id")
    val categoryId: Int? = null
) : Parcelable {

    // Computed once at construction from displayType, ignoring case, and displayLimit; a null
    // displayType gives false. These body properties are not written to the parcel, so
    // createFromParcel and copy recompute them from the restored constructor values.
    @SerialName("isOneTime")
    val isOneTime: Boolean = displayType.equals("one time", true) && displayLimit == 1

    @SerialName("isRecurringUsed")
    val isRecurringUsed: Boolean = displayType.equals("recurring", true)

    // Initializers run top to bottom, so this line must stay below isOneTime and isRecurringUsed.
    // Example: displayType "Recurring" with verification false gives true; with verification true
    // it gives false, and so does "one time" with displayLimit 2, since isOneTime needs a limit of
    // exactly 1.
    @SerialName("isPerksFinished")
    val isPerksFinished: Boolean = (isOneTime || isRecurringUsed) && !verification

    // Only a perk with a question of the referral type can give true; a null question list, or one
    // without such a question, falls through the safe calls to false.
    fun hasUnlimitedReferral(): Boolean {
        return surveyQuestion?.find {
            it.questionType.equals(SurveyQuestionType.REFERRAL.value, ignoreCase = true)
        }?.let {
            // A recurring perk without an unlimited limit counts unless the user perk id is 0
            if (displayType.equals("recurring", ignoreCase = true) &&
                !displayLimitType.equals("unlimited", ignoreCase = true) &&
                userPerkId != 0
            ) {
                // let is inline, so this returns from hasUnlimitedReferral itself. Example:
                // displayType "Recurring", displayLimitType "daily" and userPerkId 7 give true; a
                // null userPerkId also passes the != 0 test.
                return true
            }
            // Reached for non-recurring perks, unlimited perks, or user perk id 0. This comparison
            // is case-sensitive, so only the exact string "unlimited" gives true, and a null
            // displayLimitType gives false.
            displayLimitType.equals("unlimited")
        } ?: false
    }

    // All three conditions must hold; the two type checks ignore case, so "Recurring" and
    // "UNLIMITED" with verification true qualify.
    fun isRecurringUnlimitedVerified(): Boolean {
        return displayType.equals("recurring", ignoreCase = true) &&
                displayLimitType.equals("unlimited", ignoreCase = true) &&
                verification
    }

    // Both checks ignore case, and a null perkType or surveyType gives false.
    fun isNormalReferralSms(): Boolean {
        return perkType.equals("Normal", ignoreCase = true) &&
                surveyType.equals("referral_sms", ignoreCase = true)
    }

    fun hasHereAddress(): Boolean {
        // A null question list is treated as empty, which makes every any call, and so the result,
        // false.
        val questions = surveyQuestion ?: emptyList()
        // The three types may sit in different questions, but all must be present somewhere;
        // unlike the other question checks here, types are compared case-sensitively.
        return questions.any { it.questionType.equals(SurveyQuestionType.MAP_HERE.value) } &&
                questions.any { it.questionType.equals(SurveyQuestionType.HERE_STREET_NAME.value) } &&
                questions.any { it.questionType.equals(SurveyQuestionType.HERE_HOUSE_NUMBER.value) }
    }

    fun hasReferralQuestion(): Boolean {
        // Matches the literal "referral" ignoring case, not the SurveyQuestionType value used by
        // hasUnlimitedReferral; for a null list the safe call yields null, which == true turns
        // into false.
        return surveyQuestion?.any { it.questionType.equals("referral", ignoreCase = true) } == true
    }

    fun isReferralLink(): Boolean {
        // An exact, case-sensitive match, so "referral link" or a null perkType returns false.
        return perkType == "Referral Link"
    }

    fun hasSurveyQuestions(): Boolean {
        // True only for a non-null, non-empty list; an empty list counts the same as null.
        return surveyQuestion.isNullOrEmpty().not()
    }

    fun getRewardCategory(): RewardType {
        // Branches are tried top to bottom and the first case-insensitive prefix match wins, so
        // "eGift Voucher" maps to E_GIFT and "balance top-up" to BALANCE. A null rewardType fails
        // every safe call and falls to ELSE, as does any unlisted prefix.
        return when {
            rewardType?.startsWith("No Reward", true) == true -> RewardType.NO_REWARD
            rewardType?.startsWith("eGift", true) == true -> RewardType.E_GIFT
            rewardType?.startsWith("Balance", true) == true -> RewardType.BALANCE
            rewardType?.startsWith("Tada Point", true) == true -> RewardType.TADA_POINT
            rewardType?.startsWith("Point Reward", true) == true -> RewardType.POINT_REWARD
            rewardType?.startsWith("Wallet", true) == true -> RewardType.WALLET
            rewardType?.startsWith("Card", true) == true -> RewardType.CARD
            else -> RewardType.ELSE
        }
    }

    // Returns the first question whose type is "share" in any case, or null when there is none or
    // the list is null.
    fun getShareQuestion(): SurveyQuestion? {
        return surveyQuestion?.find {
            it.questionType.equals("share", ignoreCase = true)
        }
    }

    fun getStatusCategory(): PerkStatus {
        // Prefix match ignoring case: "Pending review" gives PENDING, and "Rejected" gives
        // REJECTED because it starts with "reject"; null or any other status gives ELSE.
        return when {
            status?.startsWith("pending", true) == true -> PerkStatus.PENDING
            status?.startsWith("reject", true) == true -> PerkStatus.REJECTED
            else -> PerkStatus.ELSE
        }
    }

    fun applyPostResponse(response: PostPerkResponse?): PerkResponse {
        // A null response returns this same instance unchanged.
        return response?.let {
            // Fifteen fields take the response's values as they are, with no fallback to the
            // current value. Survey questions and answers, card fields, user perk id and reward
            // details keep their current values. copy runs the constructor, so the three derived
            // flags are recomputed from the new display fields.
            this.copy(
                brand = it.brand,
                description = it.description,
                displayLimitType = it.displayLimitType,
                displayLimit = it.displayLimit,
                expiredDate = it.expiredDate,
                image = it.image,
                perkId = it.perkId,
                perkType = it.perkType,
                programId = it.programId,
                programName = it.programName,
                rewardType = it.rewardType,
                displayType = it.displayType,
                status = it.status,
                reason = it.reason,
                verification = it.verification
            )
        } ?: this
    }

    enum class PerkStatus {
        PENDING, REJECTED, ELSE
    }

    enum class RewardType {
        NO_REWARD, E_GIFT, BALANCE, TADA_POINT, POINT_REWARD, WALLET, CARD, ELSE
    }

    // answerText is a var, so a stored answer can be changed in place on the same instance.
    // dialCode and country use their defaults only when that argument is omitted; unparcelling
    // passes back the written values, including null.
    @Serializable
    data class SurveyQuestion(
        @SerialName("question_id")
        val questionId: Int = 0,
        @SerialName("question_type")
        val questionType: String? = null,
        @SerialName("question_text")
        val questionText: String? = null,
        @SerialName("question_value")
        val questionValue: String? = null,
        @SerialName("answer_text")
        var answerText: String? = null,
        @SerialName("dial_code")
        val dialCode: String? = "+62",
        @SerialName("country")
        val country: String? = "ID",
        @SerialName("share_type")
        val shareType: String? = null,
        @SerialName("share_destination")
        val shareDestination: String? = null,
        @SerialName("options")
        val options: List<Option>?
    ) : Parcelable {
        /**
         * isSelected is a var, so a selection can be toggled in place without copying the option.
         */
        @Serializable
        data class Option(
            @SerialName("option_id")
            val optionId: Int,
            @SerialName("option_text")
            val optionText: String? = null,
            @SerialName("isSelected")
            var isSelected: Boolean = false
        ): Parcelable {
            override fun describeContents(): Int = 0
            /**
             * The write order must match the argument order in createFromParcel below. isSelected
             * is stored as 1 or 0, and on reading any non-zero value becomes true.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(optionId)
                dest.writeString(optionText)
                dest.writeInt(if (isSelected) 1 else 0)
            }
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Option> = object : Parcelable.Creator<Option> {
                    override fun createFromParcel(parcel: Parcel) = Option(
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                    )
                    override fun newArray(size: Int) = arrayOfNulls<Option?>(size)
                }
            }
        }

        /**
         * No file descriptors are written, so the content flags are 0.
         */
        override fun describeContents(): Int = 0

        /**
         * Fields are written in constructor parameter order because createFromParcel reads them
         * back positionally. writeString handles null strings itself, so only options needs the
         * flag-and-size helper.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(questionId)
            dest.writeString(questionType)
            dest.writeString(questionText)
            dest.writeString(questionValue)
            dest.writeString(answerText)
            dest.writeString(dialCode)
            dest.writeString(country)
            dest.writeString(shareType)
            dest.writeString(shareDestination)
            // Each option writes its fields inline, with no marker between items; the stored size
            // tells the reader how many to read.
            dest.writeNullableList(options) {
                it.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SurveyQuestion> = object : Parcelable.Creator<SurveyQuestion> {
                // Arguments are read positionally in the order writeToParcel used, so reordering
                // either side shifts every later value.
                override fun createFromParcel(parcel: Parcel) = SurveyQuestion(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readNullableList {
                        // Reads one option's three fields from the shared parcel, continuing where
                        // the previous item stopped.
                        Option.CREATOR.createFromParcel(it)
                    },
                )
                // Required by the Creator contract; it returns an array of nulls of the requested
                // size.
                override fun newArray(size: Int) = arrayOfNulls<SurveyQuestion?>(size)
            }
        }
    }

    // cardProgram may itself hold an Evoucher, so parcelling writes up to three nested levels,
    // each optional level behind its own presence flag.
    @Serializable
    data class RewardDetail(
        @SerialName("uuid")
        val uuid: String? = null,
        @SerialName("rewardAmount")
        val rewardAmount: Double = 0.0,
        @SerialName("cardProgram")
        val cardProgram: CardProgram? = null,
        @SerialName("rewardWalletName")
        val rewardWalletName: String? = null,
        @SerialName("rewardWalletUnitType")
        val rewardWalletUnitType: String? = null
    ) : Parcelable {

        /**
         * The voucher is decoded from the "egift" key into evoucher.
         */
        @Serializable
        data class CardProgram(
            @SerialName("programId")
            val programId: String? = null,
            @SerialName("cardtype")
            val cardtype: String? = null,
            @SerialName("programName")
            val programName: String? = null,
            @SerialName("balanceName")
            val balanceName: String? = null,
            @SerialName("egiftPaymentType")
            val egiftPaymentType: String? = null,
            @SerialName("egift")
            val evoucher: Evoucher? = null
        ) : Parcelable {
            @Serializable
            data class Evoucher(
                @SerialName("uuid")
                val uuid: String? = null,
                @SerialName("name")
                val name: String? = null,
                @SerialName("type")
                val type: String? = null,
                @SerialName("sourceType")
                val sourceType: String? = null,
                @SerialName("amount")
                val amount: Double = 0.0,
                @SerialName("imageUrl")
                val imageUrl: String? = null,
                @SerialName("itemName")
                val itemName: String? = null
            ) : Parcelable {
                override fun describeContents(): Int = 0
                /**
                 * Seven fields in constructor order; amount is a plain double and is always
                 * written.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(uuid)
                    dest.writeString(name)
                    dest.writeString(type)
                    dest.writeString(sourceType)
                    dest.writeDouble(amount)
                    dest.writeString(imageUrl)
                    dest.writeString(itemName)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Evoucher> = object : Parcelable.Creator<Evoucher> {
                        override fun createFromParcel(parcel: Parcel) = Evoucher(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readDouble(),
                            parcel.readString(),
                            parcel.readString(),
                        )
                        override fun newArray(size: Int) = arrayOfNulls<Evoucher?>(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(programId)
                dest.writeString(cardtype)
                dest.writeString(programName)
                dest.writeString(balanceName)
                dest.writeString(egiftPaymentType)
                // A null evoucher writes only a 0 flag; otherwise a 1 is followed by the voucher's
                // seven fields.
                dest.writeNullableParcelable(evoucher, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CardProgram> = object : Parcelable.Creator<CardProgram> {
                    override fun createFromParcel(parcel: Parcel) = CardProgram(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readNullableParcelable(Evoucher.CREATOR),
                    )
                    override fun newArray(size: Int) = arrayOfNulls<CardProgram?>(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uuid)
            dest.writeDouble(rewardAmount)
            // cardProgram sits in the middle of the sequence, so its nested fields, including any
            // voucher, must be fully read before rewardWalletName.
            dest.writeNullableParcelable(cardProgram, flags)
            dest.writeString(rewardWalletName)
            dest.writeString(rewardWalletUnitType)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RewardDetail> = object : Parcelable.Creator<RewardDetail> {
                override fun createFromParcel(parcel: Parcel) = RewardDetail(
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readNullableParcelable(CardProgram.CREATOR),
                    parcel.readString(),
                    parcel.readString(),
                )
                override fun newArray(size: Int) = arrayOfNulls<RewardDetail?>(size)
            }
        }
    }

    // Every field is optional. The nullable Int fields go through writeNullableInt so that null
    // and 0 stay distinct after parcelling: merchantId null is stored as 0, and merchantId 0 as 1
    // followed by 0.
    @Serializable
    data class SurveyAnswer(
        @SerialName("CardInventoryId")
        val cardInventoryId: Int? = null,
        @SerialName("createdAt")
        val createdAt: String? = null,
        @SerialName("description")
        val description: String? = null,
        @SerialName("GCIUserId")
        val gCIUserId: Int? = null,
        @SerialName("HereMapResponse")
        val hereMapResponse: String? = null,
        @SerialName("id")
        val id: Int? = null,
        @SerialName("MerchantId")
        val merchantId: Int? = null,
        @SerialName("PerkId")
        val perkId: Int? = null,
        @SerialName("status")
        val status: String? = null,
        @SerialName("SurveyId")
        val surveyId: Int? = null,
        @SerialName("updatedAt")
        val updatedAt: String? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeNullableInt(cardInventoryId)
            dest.writeString(createdAt)
            dest.writeString(description)
            dest.writeNullableInt(gCIUserId)
            dest.writeString(hereMapResponse)
            dest.writeNullableInt(id)
            dest.writeNullableInt(merchantId)
            dest.writeNullableInt(perkId)
            dest.writeString(status)
            dest.writeNullableInt(surveyId)
            dest.writeString(updatedAt)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SurveyAnswer> = object : Parcelable.Creator<SurveyAnswer> {
                override fun createFromParcel(parcel: Parcel) = SurveyAnswer(
                    parcel.readNullableInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readNullableInt(),
                    parcel.readString(),
                    parcel.readNullableInt(),
                    parcel.readNullableInt(),
                    parcel.readNullableInt(),
                    parcel.readString(),
                    parcel.readNullableInt(),
                    parcel.readString(),
                )
                override fun newArray(size: Int) = arrayOfNulls<SurveyAnswer?>(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    // Fields are written in constructor parameter order, which createFromParcel reads back
    // positionally. Adding, removing or reordering a constructor parameter needs the same change
    // in both places, or later values are read from the wrong offsets. The derived flags are not
    // written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brand)
        dest.writeString(description)
        dest.writeString(displayLimitType)
        dest.writeInt(displayLimit)
        dest.writeNullableInt(cardId)
        dest.writeString(cardNo)
        dest.writeString(expiredDate)
        dest.writeString(gCIUserPerkCreatedAt)
        dest.writeString(image)
        dest.writeString(perkCreatedAt)
        dest.writeInt(perkId)
        dest.writeString(perkType)
        dest.writeNullableInt(priorityNo)
        dest.writeString(programId)
        dest.writeString(programName)
        dest.writeString(rewardType)
        dest.writeString(surveyType)
        dest.writeNullableInt(userPerkId)
        dest.writeInt(referralRewardedCardProgramId)
        dest.writeString(referralLink)
        dest.writeString(referralCaption)
        // The list's presence flag and size come first, then each question's fields in order.
        dest.writeNullableList(surveyQuestion) {
            it.writeToParcel(dest, flags)
        }
        // surveyAnswer and surveyAnswers are separate values: the single answer sits behind one
        // presence flag, and the list behind a flag and a size.
        dest.writeNullableParcelable(surveyAnswer, flags)
        dest.writeNullableList(surveyAnswers) {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(surveySubject)
        dest.writeNullableParcelable(rewardDetail, flags)
        dest.writeString(displayType)
        dest.writeString(status)
        dest.writeString(reason)
        // Stored as 1 or 0; the reader treats any non-zero value as true.
        dest.writeInt(if (verification) 1 else 0)
        // writeStringList records null itself, and createStringArrayList returns null for it, so
        // level needs no extra flag.
        dest.writeStringList(level)
        dest.writeNullableInt(categoryId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PerkResponse> = object : Parcelable.Creator<PerkResponse> {
            // Arguments follow the write order above. perkId is written and read as a plain Int,
            // so it is never null here.
            override fun createFromParcel(parcel: Parcel) = PerkResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readNullableInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readNullableInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readNullableInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readNullableList {
                    // Each call consumes one full question, including its nested option list.
                    SurveyQuestion.CREATOR.createFromParcel(it)
                },
                parcel.readNullableParcelable(SurveyAnswer.CREATOR),
                parcel.readNullableList {
                    SurveyAnswer.CREATOR.createFromParcel(it)
                },
                parcel.readString(),
                parcel.readNullableParcelable(RewardDetail.CREATOR),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readNullableInt(),
            )
            override fun newArray(size: Int) = arrayOfNulls<PerkResponse?>(size)
        }
    }
}

// Nullable values are written as a presence flag (0 or 1) followed by the value itself.
private fun Parcel.readNullableInt(): Int? {
    // The second readInt runs only when the flag is non-zero, matching a writer that emits no
    // value for null. Example: 42 is stored as 1, 42 and null as just 0.
    return if (readInt() == 0) null else readInt()
}

/**
 * The flag is written even for non-null values, so every call takes one or two ints and
 * readNullableInt must read it back at the same position.
 */
private fun Parcel.writeNullableInt(value: Int?) {
    if (value == null) {
        writeInt(0)
        return
    }

    writeInt(1)
    writeInt(value)
}

private fun <T> Parcel.readNullableList(
    read: (Parcel) -> T,
): List<T>? {
    // A flag of 0 means null; a flag of 1 with size 0 gives an empty list, so empty and null stay
    // distinct.
    if (readInt() == 0) return null
    // List(size) calls read once per index in order, so each call must consume exactly one
    // element's fields from the current position.
    return List(readInt()) { read(this) }
}

private fun <T> Parcel.writeNullableList(
    list: List<T>?,
    write: (T) -> Unit,
) {
    if (list == null) {
        writeInt(0)
        return
    }

    writeInt(1)
    writeInt(list.size)
    // Each element is handed to write, and the callers here pass a lambda that writes that
    // element's fields to this same parcel.
    list.forEach(write)
}

private fun <T> Parcel.readNullableParcelable(creator: Parcelable.Creator<T>): T? {
    // No class name is stored, so the caller must pass the creator of the exact type that was
    // written.
    return if (readInt() == 0) null else creator.createFromParcel(this)
}

private fun <T: Parcelable> Parcel.writeNullableParcelable(value: T?, flags: Int) {
    if (value == null) {
        writeInt(0)
        return
    }
    writeInt(1)
    // The value's fields follow the flag inline on this parcel, which is where
    // readNullableParcelable expects them.
    value.writeToParcel(this, flags)
}
