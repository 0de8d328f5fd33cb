/*
 * Cached ambassador item that Android can pass between components by writing it into a Parcel by
 * hand. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same
 * order and encoding, so adding or reordering a field means changing both. The nested ItemStock
 * state is built from a network response by ItemStock.fromResponse and is stored inside the parcel
 * through writeParcelable, so readParcelable can pick the matching subtype's CREATOR.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.common.model.network.response.ItemAmbassadorResponse

data class ItemAmbassador(
    val id: Int,
    val ambassadorProgramId: Int,
    val ambassadorReward: String?,
    val categoryId: Int,
    val category: String?,
    val customerBenefit: String?,
    val description: String?,
    val imageUrls: List<String>,
    val name: String?,
    val originalPrice: Double?,
    val salePrice: Double?,
    val isOnStock: Boolean,
    val tnc: String?,
    val stock: ItemStock
) : Parcelable {

    /**
     * Stock state of an item; each subtype has its own CREATOR, so readParcelable rebuilds the
     * exact subtype.
     */
    sealed class ItemStock : Parcelable {
        object OutOfStock : ItemStock() {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OutOfStock> {
                override fun createFromParcel(parcel: Parcel): OutOfStock {
                    // The writer stores one placeholder int, so one int is read here to keep the
                    // parcel position aligned before the singleton is returned.
                    return OutOfStock.also {
                        parcel.readInt()
                    }
                }

                override fun newArray(size: Int): Array<OutOfStock?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The singleton carries no data, but the reader expects exactly one int.
                dest.writeInt(1)
            }
        }

        object Unavailable : ItemStock() {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Unavailable> {
                override fun createFromParcel(parcel: Parcel): Unavailable {
                    return Unavailable.also {
                        parcel.readInt()
                    }
                }

                override fun newArray(size: Int): Array<Unavailable?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        data class Limited(val quantity: Int) : ItemStock() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Limited> {
                    override fun createFromParcel(parcel: Parcel): Limited {
                        return Limited(parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<Limited?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(quantity)
            }
        }

        companion object {
            // Any variant without a stock limit wins; otherwise the limited quantities are summed
            // and only count when the item is assigned to at least one store.
            fun fromResponse(model: ItemAmbassadorResponse): ItemStock {
                // Only an explicit false counts here: a null variant, a null stock or a null
                // isLimited gives null, which is not equal to false.
                val unlimited = model.variants?.firstOrNull {
                    it?.stock?.isLimited == false
                } != null
                if (unlimited) return OutOfStock

                // A missing availability block or a null store list is treated as not being in any
                // store.
                val isInStore = model.itemStoreAvailability
                    ?.assignedStoreIds
                    ?.isNotEmpty() ?: false
                val balance = model.variants
                    ?.sumOf {
                        val stock = it?.stock
                        // Null variants, missing stock and an isLimited that is false or null add
                        // nothing, and a null quantity adds zero; for example, limited quantities
                        // 3 and 2 plus one variant with null stock sum to 5.
                        if (stock == null || stock.isLimited != true) return@sumOf 0
                        stock.quantity ?: 0
                    } ?: 0

                // With that balance of 5 and at least one assigned store id the result is
                // Limited(5); with no store ids, or with null variants giving 0, it is
                // Unavailable.
                return if (isInStore && balance > 0) {
                    Limited(balance)
                } else {
                    Unavailable
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemAmbassador> {
            override fun createFromParcel(parcel: Parcel): ItemAmbassador {
                // Named arguments are evaluated in source order, so reads follow the sequence
                // writeToParcel uses; the !! calls throw if no list or stock object was read at
                // those positions.
                return ItemAmbassador(
                    id = parcel.readInt(),
                    ambassadorProgramId = parcel.readInt(),
                    ambassadorReward = parcel.readString(),
                    categoryId = parcel.readInt(),
                    category = parcel.readString(),
                    customerBenefit = parcel.readString(),
                    description = parcel.readString(),
                    imageUrls = parcel.createStringArrayList()!!,
                    name = parcel.readString(),
                    originalPrice = if (parcel.readInt() == 0)
                        null
                    else
                        parcel.readDouble(),
                    salePrice = if (parcel.readInt() == 0)
                        null
                    else
                        parcel.readDouble(),
                    isOnStock = parcel.readInt() != 0,
                    tnc = parcel.readString(),
                    stock = parcel.readParcelable(ItemAmbassador::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ItemAmbassador?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(ambassadorProgramId)
        parcel.writeString(ambassadorReward)
        parcel.writeInt(categoryId)
        parcel.writeString(category)
        parcel.writeString(customerBenefit)
        parcel.writeString(description)
        parcel.writeStringList(imageUrls)
        parcel.writeString(name)
        // writeDouble cannot take null, so a 0 flag marks an absent price and a 1 flag is followed
        // by the value.
        parcel.apply {
            if (originalPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(originalPrice)
            }
        }
        parcel.apply {
            if (salePrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(salePrice)
            }
        }
        // The boolean travels as 1 or 0 and is decoded as readInt() != 0.
        parcel.writeInt(if (isOnStock) 1 else 0)
        parcel.writeString(tnc)
        // writeParcelable records the subtype's class name before its data, which lets
        // readParcelable find the right CREATOR.
        parcel.writeParcelable(stock, flags)
    }
}
