/*
 * Rebuilds a ToggleCountParcel from a parcel. Field id 2 is the count int and id 3 is the enabled
 * boolean. Any other id is skipped. Absent fields keep their defaults of 0 and false.
 */
package vision.logging;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ToggleCountCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the data position where this object stops; the loop reads fields until it reaches
        // it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int count = 0;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // The nested checks act as a switch: id 3 sets enabled, other ids are skipped, and
            // only id 2 reaches the count read below.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                enabled = SafeParcelReader.readBoolean(parcel, header);
                continue;
            }
            count = SafeParcelReader.readInt(parcel, header);
        }
        // Runs after the loop to compare the parcel position with end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ToggleCountParcel(count, enabled);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ToggleCountParcel[size];
    }
}
