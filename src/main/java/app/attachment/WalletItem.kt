/*
 * Wraps wallet vouchers and cards as one parcelable item type with a shared id, name and list of
 * linked wallet ids. Each subclass parcels only its entity and rebuilds itself from that entity,
 * so the shared fields are derived again on restore. Equality rests on the runtime class and id
 * alone.
 */
package app.attachment

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Card
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher
import com.eldarel.wallet.datasource.db.cache.entity.Wallet
import kotlinx.parcelize.parcelableCreator

sealed class WalletItem(
    type: Int,
    ownerId: Long,
    val id: Long,
    val name: String,
    val linkedIds: List<Long>
) : Parcelable {
    // A selection key: the list maps each reload to new items and the tracker restores keys from a parcel, so the
    // same kind and id is the same item.
    override fun equals(other: Any?) = other?.javaClass == javaClass && (other as WalletItem).id == id
    /**
     * The same id in different kinds gives unequal items with equal hashes, which hash-based
     * collections allow.
     */
    override fun hashCode() = id.hashCode()

    /**
     * A voucher with no name gets an empty name; its linked ids are the wallet ids of its e-gift
     * entries, or empty when it has none.
     */
    class VoucherItem(
        val voucher: Voucher
    ) : WalletItem(
        Wallet.ItemType.Voucher.ordinal,
        voucher.walletId,
        voucher.id,
        voucher.name.orEmpty(),
        voucher.egiftList?.map { it.walletId } ?: emptyList()
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) =
            voucher.writeToParcel(parcel, flags)

        companion object CREATOR : Parcelable.Creator<VoucherItem> {
            // Reads the voucher through the parcelize creator, matching writeToParcel, which
            // writes the voucher alone.
            override fun createFromParcel(parcel: Parcel) =
                VoucherItem(parcelableCreator<Voucher>().createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<VoucherItem>(size)
        }
    }

    /**
     * A card links only to its own wallet and uses its number as the name.
     */
    class CardItem(
        val card: Card
    ) : WalletItem(
        Wallet.ItemType.Card.ordinal,
        card.walletId,
        card.id,
        card.number,
        listOf(card.walletId)
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) =
            card.writeToParcel(parcel, flags)

        companion object CREATOR : Parcelable.Creator<CardItem> {
            override fun createFromParcel(parcel: Parcel) =
                CardItem(Card.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<CardItem>(size)
        }
    }
}
