/*
 * Holds one lead-generation item and makes it Parcelable so it can travel between Android
 * components. writeToParcel and the Parcel constructor must keep the same field order: id,
 * maskedProgramId, a rewards presence flag, categoryId, imageUrl, then name. CREATOR builds each
 * instance through that constructor.
 */
package app.share2

import android.os.Parcel
import android.os.Parcelable

import com.eldarel.common.model.network.response.LeadGenerationItemListResponse

data class ItemMgl (
    val id: String,
    val maskedProgramId: String,
    val rewards : List<LeadGenerationItemListResponse.Data.Reward>? = null,
    val categoryId : String? = null,
    val imageUrl : String? = null,
    val name : String? = null
) : Parcelable {

    /**
     * id and maskedProgramId are asserted non-null because writeToParcel writes them from non-null
     * properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        // a non-zero flag is followed by the list size and its items
        parcel.readInt().takeIf { it != 0 }?.let {
            // The size is read before any item, matching the write order, and each reward is
            // asserted non-null as it is read.
            MutableList(parcel.readInt()) {
                parcel.readParcelable<LeadGenerationItemListResponse.Data.Reward>(ItemMgl::class.java.classLoader)!!
            }.toMutableList()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(maskedProgramId)
        // The flag lets a null list (written as 0 alone) be told apart from an empty one (written
        // as 1 then size 0).
        rewards?.let { list ->
            out.writeInt(1)
            out.writeInt(list.size)
            for (reward in list) {
                out.writeParcelable(reward, flags)
            }
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(categoryId)
        out.writeString(imageUrl)
        out.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ItemMgl> {
        override fun createFromParcel(parcel: Parcel): ItemMgl {
            return ItemMgl(parcel)
        }

        override fun newArray(size: Int): Array<ItemMgl?> {
            return arrayOfNulls(size)
        }
    }
}
