/*
 * Holds one card-menu button: an enabled flag, optional badge, tag, text and icon, and a click
 * handler that receives the clicked view and the CardButtonsFragment. The button can be written to
 * a Parcel and read back. writeToParcel and createFromParcel must keep the same field order. The
 * click handler goes through Java serialization via writeSerializable and readSerializable.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.cardmenu.CardButtonsFragment
import java.io.Serializable

data class ButtonModel(
    val isEnabled: Boolean,
    val badge: String? = null,
    val tag: String? = null,
    val text: String? = null,
    val iconUri: Uri?,
    val clickListener: (view: View, cardButtonsFragment: CardButtonsFragment) -> Unit
) : Parcelable {

    fun isSameContent(buttonModel: ButtonModel): Boolean {
        // Only text and icon are compared, so buttons that differ only in isEnabled, badge, tag or
        // handler count as the same content.
        return text == buttonModel.text && iconUri == buttonModel.iconUri
    }

    companion object CREATOR : Parcelable.Creator<ButtonModel> {
        override fun createFromParcel(parcel: Parcel): ButtonModel {
            return ButtonModel(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(ButtonModel::class.java.classLoader),
                parcel.readSerializable() as (view: View, cardButtonsFragment: CardButtonsFragment) -> Unit
            )
        }

        override fun newArray(size: Int): Array<ButtonModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and createFromParcel reads any nonzero value as true.
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeString(badge)
        parcel.writeString(tag)
        parcel.writeString(text)
        parcel.writeParcelable(iconUri, flags)
        // The handler instance must implement Serializable at runtime, or this cast throws
        // ClassCastException.
        parcel.writeSerializable(clickListener as Serializable)
    }

    override fun describeContents(): Int {
        return 0
    }
}
