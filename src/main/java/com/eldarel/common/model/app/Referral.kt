/*
 * Referral is a referral perk record that can be both serialized with kotlinx.serialization and
 * passed through an Android Parcel. writeToParcel writes the fields in one fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. Nullable values that writeInt or a
 * nested writer cannot mark as null are preceded by an int marker: 0 means null and 1 means a
 * value follows. The nested PerkType writes its own two ints inline inside the Referral parcel.
 * Any added, removed or reordered field must change both methods the same way.
 */
package com.eldarel.common.model.app

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.common.model.network.response.PerkResponse
import kotlinx.serialization.Serializable

@Serializable
data class Referral(
    val user_perk_id: Int,
    val sms: PerkType?,
    val link: PerkType?,
    val card_no: String?,
    val programId: String,
    val cardProgramId: Int,
    val expiredDate: String?,
    val referralLink: String?,
    val referralCaption: String?,
    val brand: String?,
    val description: String?,
    val image: String?,
    val surveyQuestion: List<PerkResponse.SurveyQuestion>?,
    val perkType: String?,
    val programName: String?,
    val rewardName: String?,
    val cardInventoryId: Int? = null
) : Parcelable {
    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * PerkType parcels as exactly two ints, cardId then perkId. It writes no null marker of its
     * own, so Referral writes one around each optional PerkType.
     */
    @Serializable
    data class PerkType(
        val cardId: Int,
        val perkId: Int
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(cardId)
            parcel.writeInt(perkId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PerkType> = object : Parcelable.Creator<PerkType> {
                override fun createFromParcel(parcel: Parcel): PerkType {
                    return PerkType(
                        parcel.readInt(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<PerkType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * If the write order drifts from the read order in createFromParcel, every later field is read
     * from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(user_perk_id)

        // A present sms takes three ints, for example 1, cardId, perkId. A null sms takes one int,
        // 0.
        if (sms == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            sms.writeToParcel(parcel, flags)
        }

        if (link == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            link.writeToParcel(parcel, flags)
        }

        // writeString can record a null string by itself, so the nullable String fields need no
        // marker.
        parcel.writeString(card_no)
        parcel.writeString(programId)
        parcel.writeInt(cardProgramId)
        parcel.writeString(expiredDate)
        parcel.writeString(referralLink)
        parcel.writeString(referralCaption)
        parcel.writeString(brand)
        parcel.writeString(description)
        parcel.writeString(image)

        // A null list writes 0. A non-null list writes 1, then its size, then each element, so an
        // empty list writes 1, 0 and reads back as an empty list rather than null.
        if (surveyQuestion == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(surveyQuestion.size)
            surveyQuestion.forEach { surveyQuestion ->
                surveyQuestion.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(perkType)
        parcel.writeString(programName)
        parcel.writeString(rewardName)

        // writeInt cannot carry null, so the marker tells the reader whether a second int follows.
        if (cardInventoryId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(cardInventoryId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Referral> = object : Parcelable.Creator<Referral> {
            override fun createFromParcel(parcel: Parcel): Referral {
                // This is the user_perk_id value, the first int written.
                val perkId: Int = parcel.readInt()
                val sms: PerkType? = parcel.let {
                    // Only a marker of 1 leads to reading the two PerkType ints. A marker of 0
                    // consumes just that one int.
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        PerkType.CREATOR.createFromParcel(parcel)
                    }
                }
                val link: PerkType? = parcel.let {
                    if (it.readInt() == 0) {
                        null
                    } else {
                        PerkType.CREATOR.createFromParcel(parcel)
                    }
                }
                val cardNo = parcel.readString()
                // programId is non-nullable, so a null read at this position throws.
                val programId = parcel.readString()!!
                val cardProgramId = parcel.readInt()
                val expiredDate = parcel.readString()
                val referralLink = parcel.readString()
                val referralCaption = parcel.readString()
                val brand = parcel.readString()
                val description = parcel.readString()
                val image = parcel.readString()
                // The list is built as an ArrayList and passed to the List-typed constructor
                // parameter.
                val surveyQuestion: ArrayList<PerkResponse.SurveyQuestion>? =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        arrayListOf<PerkResponse.SurveyQuestion>().apply {
                            val size = parcel.readInt()
                            // repeat uses the stored count, so a count of 0 adds nothing.
                            repeat(size) {
                                add(PerkResponse.SurveyQuestion.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                val perkType = parcel.readString()
                val programName = parcel.readString()
                val rewardName = parcel.readString()

                val cardInventoryId: Int? = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                return Referral(
                    perkId,
                    sms,
                    link,
                    cardNo,
                    programId,
                    cardProgramId,
                    expiredDate,
                    referralLink,
                    referralCaption,
                    brand,
                    description,
                    image,
                    surveyQuestion,
                    perkType,
                    programName,
                    rewardName,
                    cardInventoryId
                )
            }

            // arrayOfNulls supplies the array of the requested size that
            // Parcelable.Creator.newArray expects.
            override fun newArray(size: Int): Array<Referral?> {
                return arrayOfNulls(size)
            }
        }
    }
}
