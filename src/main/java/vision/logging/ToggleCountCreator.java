package vision.logging;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Reads a ToggleCountParcel; a missing field stays 0 or false.
 */
public final class ToggleCountCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int count = 0;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.fieldId(header);
            // Id 2 is count and id 3 is enabled; any other id is skipped by its encoded size.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    ParcelReader.skipField(parcel, header);
                    continue;
                }
                enabled = ParcelReader.readBoolean(parcel, header);
                continue;
            }
            count = ParcelReader.readInt(parcel, header);
        }
        // Throws if the read position ended past the object boundary.
        ParcelReader.checkAtEnd(parcel, end);
        return new ToggleCountParcel(count, enabled);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ToggleCountParcel[size];
    }
}
