/*
 * Holds a perk record decoded from JSON with kotlinx.serialization and passed between Android
 * components as a hand-written Parcelable. The top-level type carries perk, program, display and
 * status fields plus two optional nested trees: RewardDetails, which holds CardProgram, which
 * holds Egift; and SurveyAnswer. Each type writes itself in writeToParcel and is rebuilt by its
 * companion CREATOR, which must read values in exactly the order they were written. For a nullable
 * number or nested object, the parent writes a 0/1 presence flag first. A nested object then
 * writes inline into the same parcel, and the parent's CREATOR hands that same parcel to the
 * child's CREATOR.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * createFromParcel passes values to this constructor by position, so adding, removing or moving a
 * parameter means changing writeToParcel and CREATOR together. perkId is the only parameter
 * without a default, so JSON that lacks perk_id fails to decode.
 */
@Serializable
data class PostPerkResponse(
    @SerialName("brand")
    val brand: String? = null,
    @SerialName("perk_id")
    val perkId: Int,
    @SerialName("verification")
    val verification: Boolean = false,

    @SerialName("program_id")
    val programId: String? = null,
    @SerialName("program_name")
    val programName: String? = null,
    @SerialName("expired_date")
    val expiredDate: String? = null,
    @SerialName("image")
    val image: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("perk_type")
    val perkType: String? = null,
    @SerialName("reward_type")
    val rewardType: String? = null,

    @SerialName("display_type")
    val displayType: String? = null,
    @SerialName("display_limit_type")
    val displayLimitType: String? = null,
    @SerialName("display_limit")
    val displayLimit: Int = 0,
    @SerialName("reward_counter")
    val rewardCounter: Int? = null,
    @SerialName("status")
    val status: String? = null,
    @SerialName("reason")
    val reason: String? = null,
    @SerialName("rewardDetails")
    val rewardDetails: RewardDetails? = null,

    @SerialName("survey_answer")
    val surveyAnswer: SurveyAnswer? = null,
) : Parcelable {
    /**
     * Derived once from displayType by a case-insensitive match, so "Recurring" and "RECURRING"
     * both give true. A null displayType gives false. It is not a constructor parameter and is not
     * written to the parcel; it is computed again when CREATOR calls the constructor.
     */
    @SerialName("isRecurringUsed")
    val isRecurringUsed = displayType.equals(
        "recurring",
        true
    )

    /**
     * Same rule applied to displayLimitType: "Unlimited" gives true, while null or any other text
     * gives false. It is also recomputed after unparcelling rather than stored.
     */
    @SerialName("isUnlimited")
    val isUnlimited = displayLimitType.equals(
        "unlimited",
        true
    )

    /**
     * Returns 0 because no file descriptors are written; every describeContents here does the
     * same.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is the contract with CREATOR below. Reading one field out of step shifts every
     * later read onto the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brand)
        out.writeInt(perkId)
        // Parcel has no plain boolean write here, so true goes out as 1 and false as 0.
        out.writeInt(if (verification) 1 else 0)
        out.writeString(programId)
        out.writeString(programName)
        out.writeString(expiredDate)
        out.writeString(image)
        out.writeString(description)
        out.writeString(perkType)
        out.writeString(rewardType)
        out.writeString(displayType)
        out.writeString(displayLimitType)
        out.writeInt(displayLimit)
        // Nullable Int layout: null writes a single 0, while 5 writes 1 then 5. The reader checks
        // the flag before deciding whether a value follows.
        if (rewardCounter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rewardCounter)
        }
        out.writeString(status)
        out.writeString(reason)
        // The flag comes first, then RewardDetails appends its own fields to this same parcel. Its
        // reader must therefore run immediately after this flag is read.
        if (rewardDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            rewardDetails.writeToParcel(out, flags)
        }
        if (surveyAnswer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            surveyAnswer.writeToParcel(out, flags)
        }
    }

    /**
     * Has no SerialName annotations, so its JSON keys are the camelCase property names themselves.
     */
    @Serializable
    data class RewardDetails(
        val cardProgram: CardProgram? = null,
        val rewardAmount: Int? = null,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes two flagged slots: the cardProgram tree first, then rewardAmount as flag plus
         * int.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (cardProgram == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                cardProgram.writeToParcel(out, flags)
            }
            if (rewardAmount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(rewardAmount)
            }
        }

        /**
         * Holds five strings and an optional Egift, all keyed in JSON by property name.
         */
        @Serializable
        data class CardProgram(
            val programId: String? = null,
            val cardType: String? = null,
            val programName: String? = null,
            val balanceName: String? = null,
            val egiftPaymentType: String? = null,
            val egift: Egift? = null,
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(programId)
                out.writeString(cardType)
                out.writeString(programName)
                out.writeString(balanceName)
                out.writeString(egiftPaymentType)
                // The egift flag is the last slot of CardProgram, so Egift's fields follow
                // directly after it.
                if (egift == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    egift.writeToParcel(out, flags)
                }
            }

            /**
             * Written as three strings, a flagged amount, then two strings. That order must match
             * the constructor order used by CREATOR.
             */
            @Serializable
            data class Egift(
                val name: String? = null,
                val type: String? = null,
                val sourceType: String? = null,
                val amount: Int? = null,
                val imageUrl: String? = null,
                val itemName: String? = null,
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(name)
                    out.writeString(type)
                    out.writeString(sourceType)
                    // amount sits between sourceType and imageUrl, so its flag is read at the
                    // fourth position.
                    if (amount == null) {
                        out.writeInt(0)
                    } else {
                        out.writeInt(1)
                        out.writeInt(amount)
                    }
                    out.writeString(imageUrl)
                    out.writeString(itemName)
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Egift> {
                        // Kotlin evaluates arguments left to right, so the parcel reads run in
                        // parameter order. This matches the write order only while that order and
                        // the constructor agree.
                        override fun createFromParcel(parcel: Parcel) = Egift(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcel.readInt()
                            },
                            parcel.readString(),
                            parcel.readString(),
                        )

                        // Required by Parcelable.Creator, and returns an array of the requested
                        // size filled with nulls.
                        override fun newArray(size: Int) = arrayOfNulls<Egift>(size)
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<CardProgram> {
                    // Reads the five strings, then the egift flag. Only when the flag is nonzero
                    // does it delegate to Egift.CREATOR on the same parcel.
                    override fun createFromParcel(parcel: Parcel) = CardProgram(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            Egift.CREATOR.createFromParcel(parcel)
                        },
                    )

                    override fun newArray(size: Int) = arrayOfNulls<CardProgram>(size)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RewardDetails> {
                // Reads two flags in turn. The first guards the whole CardProgram subtree, and the
                // second is read only after that subtree has been consumed.
                override fun createFromParcel(parcel: Parcel) = RewardDetails(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        CardProgram.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                )

                override fun newArray(size: Int) = arrayOfNulls<RewardDetails>(size)
            }
        }
    }

    /**
     * JSON keys are mixed: several ids use PascalCase SerialName values, while createdAt,
     * description, id, status and updatedAt use their property names.
     */
    @Serializable
    data class SurveyAnswer(
        @SerialName("CardInventoryId")
        val cardInventoryId: Int? = null,
        val createdAt: String? = null,
        val description: String? = null,
        @SerialName("GCIUserId")
        val gCIUserId: Int? = null,
        @SerialName("HereMapResponse")
        val hereMapResponse: String? = null,
        val id: Int? = null,
        @SerialName("MerchantId")
        val merchantId: Int? = null,
        @SerialName("PerkId")
        val perkId: Int? = null,
        val status: String? = null,
        @SerialName("SurveyId")
        val surveyId: Int? = null,
        val updatedAt: String? = null,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Six nullable Ints each take the flag-then-value layout, interleaved with four strings in
         * declaration order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (cardInventoryId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(cardInventoryId)
            }
            out.writeString(createdAt)
            out.writeString(description)
            if (gCIUserId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(gCIUserId)
            }
            out.writeString(hereMapResponse)
            if (id == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(id)
            }
            if (merchantId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(merchantId)
            }
            if (perkId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(perkId)
            }
            out.writeString(status)
            if (surveyId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(surveyId)
            }
            out.writeString(updatedAt)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SurveyAnswer> {
                // Mirrors writeToParcel slot by slot: a flagged int, two strings, a flagged int, a
                // string, three flagged ints, a string, a flagged int, and a final string.
                override fun createFromParcel(parcel: Parcel) = SurveyAnswer(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString(),
                )

                override fun newArray(size: Int) = arrayOfNulls<SurveyAnswer>(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostPerkResponse> {
            // Reads the 18 constructor values in write order: brand, perkId, the verification int,
            // nine strings ending at displayLimitType, displayLimit, then the flagged and nested
            // fields.
            override fun createFromParcel(parcel: Parcel) = PostPerkResponse(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Consumes exactly what RewardDetails.writeToParcel appended, leaving the
                    // parcel positioned at status and reason's successor, the surveyAnswer flag.
                    RewardDetails.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SurveyAnswer.CREATOR.createFromParcel(parcel)
                },
            )

            // Returns a null-filled array of the requested size, as the Creator contract requires.
            override fun newArray(size: Int) = arrayOfNulls<PostPerkResponse>(size)
        }
    }
}
