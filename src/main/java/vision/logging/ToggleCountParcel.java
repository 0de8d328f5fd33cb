/*
 * A parcelable with a public int count and boolean enabled, written as field ids 2 and 3;
 * ToggleCountCreator reads the same ids.
 */
package vision.logging;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ToggleCountParcel
extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ToggleCountParcel> CREATOR = new ToggleCountCreator();
    public int count;
    public boolean enabled;

    /**
     * Leaves count at 0 and enabled false until the public fields are set.
     */
    public ToggleCountParcel() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is passed to finishObjectHeader to close the object.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // These ids must match the ones ToggleCountCreator reads.
        SafeParcelWriter.writeInt(parcel, 2, this.count);
        SafeParcelWriter.writeBoolean(parcel, 3, this.enabled);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public ToggleCountParcel(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }
}
