/*
 * Bundles the subscription, customer and payment details into one Parcelable argument.
 * writeToParcel writes nine values in field order, and the Parcel constructor reads them back in
 * that same order, so the two lists must change together. CREATOR rebuilds instances through that
 * constructor.
 */
package app.subscription

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.common.model.app.SubscriptionProgram
import com.eldarel.common.model.network.request.CustomerFormRequest

data class SubscriptionPaymentArg(
    val subscription: SubscriptionProgram,
    val programName: String?,
    val source: String,
    val programId: String,
    val transactionType: String,
    val customer: CustomerFormRequest,
    val cardNo: String?,
    val countryId: String?,
    val merchantName: String?
) : Parcelable {

    /**
     * A null subscription, customer, source, programId or transactionType makes the !! checks
     * throw, while the other strings may come back null.
     */
    constructor(
        parcel: Parcel
    ) : this(
        parcel.readParcelable<SubscriptionProgram>(SubscriptionPaymentArg::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<CustomerFormRequest>(SubscriptionPaymentArg::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags value is passed on to both nested Parcelables.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(subscription, flags)
        parcel.writeString(programName)
        parcel.writeString(source)
        parcel.writeString(programId)
        parcel.writeString(transactionType)
        parcel.writeParcelable(customer, flags)
        parcel.writeString(cardNo)
        parcel.writeString(countryId)
        parcel.writeString(merchantName)
    }

    /**
     * Android looks up the creator by the name CREATOR when unparcelling. newArray returns nulls
     * for the platform to fill.
     */
    companion object CREATOR : Parcelable.Creator<SubscriptionPaymentArg> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPaymentArg {
            return SubscriptionPaymentArg(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionPaymentArg?> {
            return arrayOfNulls(size)
        }
    }

}
