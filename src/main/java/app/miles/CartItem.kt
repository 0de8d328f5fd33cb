/*
 * Represents one cart line for a card: item, variant, quantity, pricing, points, weight and
 * catalog data, carried between Android components as a Parcelable. The price resolves a custom
 * price before a fixed one, and the stored totals are computed from it at construction, so a line
 * with neither price cannot be built. writeToParcel and the Parcel constructor must keep the same
 * field order, with each nullable number written as a 0/1 flag followed by its value. toOrderLine
 * turns the line into an ItemRule for order rules.
 */
package app.miles

import android.os.Parcel
import android.os.Parcelable
import catalog.CatalogType
import catalog.item.ItemRule
import catalog.item.Category as ItemRuleCategory
import catalog.item.Item as ItemRuleType
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType
import com.eldarel.wallet.datasource.db.cache.entity.Item

data class CartItem(
    val mId: String?,
    val cardNumber: String,
    val itemId: Int,
    val itemName: String?,
    val variantId: Int,
    val categoryId: Int,
    val categoryName: String?,
    val categoryType: CardDetailType,
    val storeId: Int?,
    val itemIcon: String?,
    val variantName: String?,
    val quantity: Int,
    val fixedPrice: Double?,
    val customPrice: Double?,
    val pointProgram: Double?,
    val allowedBalance: List<String>,
    val maxBuy: Int?,
    val weight: Double?,
    val catalogType: CatalogType,
    val isDigital: Boolean,
    val stock: Item.Variant.Stock?,
    val shippingMethod: List<String>,
    val catalogCategoryId: Int,
    val catalogId: Int,
    val notes: String?,
    val itemType: Item.ItemType?,
) : Parcelable {

    /**
     * A custom price wins when both are set, and with neither, error() throws
     * IllegalStateException; for example customPrice 12.5, fixedPrice 10.0 and quantity 3 give
     * totalPrice 37.5. A new Price object is built on every read.
     */
    val price: Price
        get() = when {
            customPrice != null -> Price.CustomPrice(amount = customPrice)
            fixedPrice != null -> Price.FixedPrice(amount = fixedPrice)
            else -> error("price must defined")
        }

    // Evaluated on construction, so an item without any price fails right away
    val totalPrice = price.amount * quantity
    /**
     * A missing pointProgram counts as zero, so pointProgram 5.0 with quantity 3 gives 15.0, and
     * null gives 0.0.
     */
    val totalPoints = (pointProgram ?: 0.0) * quantity
    /**
     * False when itemType is null or any other type.
     */
    val isItem = itemType == Item.ItemType.ITEM

    /**
     * Unlike the stored totals, this is recomputed on every read, and a null weight counts as
     * zero.
     */
    val totalWeight: Double
        get() = quantity * (weight ?: 0.0)

    /**
     * The amount lives in the base class, and the subclass only records which field supplied it.
     */
    sealed class Price(val amount: Double) {
        class FixedPrice(amount: Double) : Price(amount)
        class CustomPrice(amount: Double) : Price(amount)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Arguments are evaluated left to
     * right, so each null flag is read before its value. A null cardNumber, categoryType,
     * allowedBalance, catalogType or shippingMethod throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(CartItem::class.java.classLoader)!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.createStringArrayList()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readParcelable(CartItem::class.java.classLoader)!!,
        parcel.readInt() != 0,
        parcel.readParcelable(CartItem::class.java.classLoader),
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(CartItem::class.java.classLoader),
    )

    /**
     * Each nullable number is written as flag 0 alone, or flag 1 followed by the value. Adding or
     * reordering a field here needs the same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mId)
        parcel.writeString(cardNumber)
        parcel.writeInt(itemId)
        parcel.writeString(itemName)
        parcel.writeInt(variantId)
        parcel.writeInt(categoryId)
        parcel.writeString(categoryName)
        parcel.writeParcelable(categoryType, flags)

        if (storeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(storeId)
        }

        parcel.writeString(itemIcon)
        parcel.writeString(variantName)
        parcel.writeInt(quantity)

        if (fixedPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(fixedPrice)
        }

        if (customPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(customPrice)
        }

        if (pointProgram == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(pointProgram)
        }

        parcel.writeStringList(allowedBalance)

        if (maxBuy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxBuy)
        }

        if (weight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(weight)
        }

        parcel.writeParcelable(catalogType, flags)
        // Stored as an int and read back as true for any non-zero value.
        parcel.writeInt(if (isDigital) 1 else 0)
        parcel.writeParcelable(stock, flags)
        parcel.writeStringList(shippingMethod)
        parcel.writeInt(catalogCategoryId)
        parcel.writeInt(catalogId)
        parcel.writeString(notes)
        parcel.writeParcelable(itemType, flags)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Min and max both equal quantity, so the rule fixes the exact count. The category is mapped
     * by its value, and a null itemType passes an empty label to fromLabel.
     */
    fun toOrderLine(): ItemRule {
        return ItemRule(
            maxQty = quantity,
            minQty = quantity,
            categoryType = ItemRuleCategory.fromValue(categoryType.value),
            allowedBalance = allowedBalance,
            itemType = ItemRuleType.fromLabel(itemType?.label.orEmpty())
        )
    }

    /**
     * Named CREATOR so the Parcelable framework finds it as a static field. newArray returns an
     * array whose slots are all null.
     */
    companion object CREATOR : Parcelable.Creator<CartItem> {
        override fun createFromParcel(parcel: Parcel): CartItem {
            return CartItem(parcel)
        }

        override fun newArray(size: Int): Array<CartItem?> {
            return arrayOfNulls(size)
        }
    }
}
