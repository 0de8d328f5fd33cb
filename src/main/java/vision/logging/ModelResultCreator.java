/*
 * Rebuilds a ModelResult from a parcel. It reads the object header to find where the object ends,
 * then reads field headers one at a time. Id 2 is a PersonNameValue, 3 and 4 are strings, 5, 6 and
 * 8 are typed arrays of phones, emails and addresses, and 7 is a string array. Any other id is
 * skipped, and a field that never appears stays null.
 */
package vision.logging;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class ModelResultCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the data position where this object stops.
        int end = ParcelReader.readObjectHeader(parcel);
        PersonNameValue name = null;
        String organization = null;
        String title = null;
        ContactPhone[] phones = null;
        ContactEmail[] emails = null;
        String[] urls = null;
        ContactAddress[] addresses = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 2:
                    name = ParcelReader.readParcelable(parcel, header, PersonNameValue.CREATOR);
                    continue;
                case 3:
                    organization = ParcelReader.readString(parcel, header);
                    continue;
                case 4:
                    title = ParcelReader.readString(parcel, header);
                    continue;
                case 5:
                    // Each element is built by ContactPhone's creator; emails and addresses work
                    // the same way with their own creators.
                    phones = ParcelReader.readTypedArray(parcel, header, ContactPhone.CREATOR);
                    continue;
                case 6:
                    emails = ParcelReader.readTypedArray(parcel, header, ContactEmail.CREATOR);
                    continue;
                case 7:
                    urls = ParcelReader.readStringArray(parcel, header);
                    continue;
                case 8:
                    addresses = ParcelReader.readTypedArray(parcel, header, ContactAddress.CREATOR);
                    continue;
                // Skipping unknown ids lets a parcel that carries extra fields still be read.
                default:
                    ParcelReader.skipField(parcel, header);
                    continue;
            }
        }
        // Runs after the loop to compare the parcel position with end.
        ParcelReader.checkAtEnd(parcel, end);
        return new ModelResult(name, organization, title, phones, emails, urls, addresses);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the requested length with every slot null.
        return new ModelResult[size];
    }
}
