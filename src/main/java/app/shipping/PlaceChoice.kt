/*
 * Lets a chosen place travel between Android components as a Parcelable, either as a map
 * coordinate or as a place id with its display name. Each variant writes its fields in
 * writeToParcel, and its private creator reads them back in the same order. The creator is exposed
 * through a static CREATOR field, which the platform looks up by that exact name.
 */
package app.shipping

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

sealed class PlaceChoice : Parcelable {
    class LatLngChoice(val latLng: LatLng) : PlaceChoice() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(latLng, flags)
        }

        private class LatLngChoiceCreator : Parcelable.Creator<LatLngChoice> {
            /**
             * The coordinate is read back with this class's class loader; a null result throws
             * because of the non-null assertion.
             */
            override fun createFromParcel(parcel: Parcel): LatLngChoice =
                LatLngChoice(parcel.readParcelable(LatLngChoice::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<out LatLngChoice?> =
                arrayOfNulls(size)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<LatLngChoice> = LatLngChoiceCreator()
        }
    }

    class PlaceIdChoice(val id: String, val placeName: String) : PlaceChoice() {
        override fun describeContents(): Int = 0

        /**
         * Fields are written id first, then placeName, and createFromParcel must read them in that
         * same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(placeName)
        }

        private class PlaceIdChoiceCreator : Parcelable.Creator<PlaceIdChoice> {
            override fun createFromParcel(parcel: Parcel): PlaceIdChoice =
                PlaceIdChoice(/*id = */parcel.readString()!!,/*placeName = */ parcel.readString()!!)

            override fun newArray(size: Int): Array<out PlaceIdChoice?> =
                arrayOfNulls(size)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<PlaceIdChoice> = PlaceIdChoiceCreator()
        }
    }
}
