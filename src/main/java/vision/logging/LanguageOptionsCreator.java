/*
 * Rebuilds a LanguageOptions from a parcel written by LanguageOptions.writeToParcel. It reads the
 * object header to learn where the object ends, then reads one field header at a time and
 * dispatches on its id. Ids 2 to 6 are strings, 7 and 8 are OptionParcel values, and any other id
 * is skipped. Fields may arrive in any order, a repeated id overwrites the earlier value, and a
 * field that never appears stays null.
 */
package vision.logging;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class LanguageOptionsCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the data position where this object stops; the loop reads fields until it reaches
        // it.
        int end = ParcelReader.readObjectHeader(parcel);
        String languageTag = null;
        String primaryCode = null;
        String secondaryCode = null;
        String region = null;
        String script = null;
        OptionParcel primaryOption = null;
        OptionParcel fallbackOption = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 2:
                    languageTag = ParcelReader.readString(parcel, header);
                    continue;
                case 3:
                    primaryCode = ParcelReader.readString(parcel, header);
                    continue;
                case 4:
                    secondaryCode = ParcelReader.readString(parcel, header);
                    continue;
                case 5:
                    region = ParcelReader.readString(parcel, header);
                    continue;
                case 6:
                    script = ParcelReader.readString(parcel, header);
                    continue;
                case 7:
                    // Nested values are built by OptionParcel's own creator.
                    primaryOption = ParcelReader.readParcelable(parcel, header, OptionParcel.CREATOR);
                    continue;
                case 8:
                    fallbackOption = ParcelReader.readParcelable(parcel, header, OptionParcel.CREATOR);
                    continue;
                // Skipping unknown ids lets a parcel that carries extra fields still be read.
                default:
                    ParcelReader.skipField(parcel, header);
                    continue;
            }
        }
        // Runs after the loop to compare the parcel position with end.
        ParcelReader.checkAtEnd(parcel, end);
        return new LanguageOptions(languageTag, primaryCode, secondaryCode, region, script, primaryOption, fallbackOption);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the requested length with every slot null.
        return new LanguageOptions[size];
    }
}
