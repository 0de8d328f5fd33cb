/*
 * Wraps one int level as a parcelable, written as field id 1 in a single object; CREATOR is a
 * LevelParcelCreator.
 */
package vision.logging;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class LevelParcel
extends ParcelableBase {
    public static final Parcelable.Creator<LevelParcel> CREATOR = new LevelParcelCreator();
    private final int level;

    public LevelParcel(int level) {
        this.level = level;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel);
        // The level is the only field written, under id 1.
        ParcelWriter.writeInt(parcel, 1, this.level);
        ParcelWriter.endObject(parcel, start);
    }
}
