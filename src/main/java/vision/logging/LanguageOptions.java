/*
 * Holds language settings as a parcelable: five strings plus a primary and a fallback
 * OptionParcel. writeToParcel writes them under field ids 2 to 8 inside a single object.
 * LanguageOptionsCreator reads the same ids back, so the ids on the two sides must stay matched.
 */
package vision.logging;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class LanguageOptions
extends ParcelableBase {
    /**
     * Android uses this creator to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<LanguageOptions> CREATOR = new LanguageOptionsCreator();
    public String languageTag;
    public String primaryCode;
    public String secondaryCode;
    public String region;
    public String script;
    public OptionParcel primaryOption;
    public OptionParcel fallbackOption;

    /**
     * Leaves every field null until the caller assigns the public fields.
     */
    public LanguageOptions() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is passed to endObject to close the object.
        int start = ParcelWriter.beginObject(parcel);
        // Ids 2 to 6 hold the strings in declaration order; LanguageOptionsCreator switches on the
        // same ids.
        ParcelWriter.writeString(parcel, 2, this.languageTag, false);
        ParcelWriter.writeString(parcel, 3, this.primaryCode, false);
        ParcelWriter.writeString(parcel, 4, this.secondaryCode, false);
        ParcelWriter.writeString(parcel, 5, this.region, false);
        ParcelWriter.writeString(parcel, 6, this.script, false);
        // Parcel flags pass through to the nested OptionParcel values at ids 7 and 8.
        ParcelWriter.writeParcelable(parcel, 7, this.primaryOption, flags, false);
        ParcelWriter.writeParcelable(parcel, 8, this.fallbackOption, flags, false);
        ParcelWriter.endObject(parcel, start);
    }

    public LanguageOptions(String languageTag, String primaryCode, String secondaryCode, String region, String script, OptionParcel primaryOption, OptionParcel fallbackOption) {
        this.languageTag = languageTag;
        this.primaryCode = primaryCode;
        this.secondaryCode = secondaryCode;
        this.region = region;
        this.script = script;
        this.primaryOption = primaryOption;
        this.fallbackOption = fallbackOption;
    }
}
