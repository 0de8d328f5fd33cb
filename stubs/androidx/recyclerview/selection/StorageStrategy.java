// Stand-in for androidx.recyclerview:recyclerview-selection, which is not served here: only the members this app calls.
package androidx.recyclerview.selection;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/** Names the key type of a selection (the real library also uses it to save the selection in a Bundle). */
public abstract class StorageStrategy<K> {
    private final Class<K> mType;

    StorageStrategy(@NonNull Class<K> type) {
        mType = type;
    }

    @NonNull
    Class<K> getKeyType() {
        return mType;
    }

    @NonNull
    public static <K extends Parcelable> StorageStrategy<K> createParcelableStorage(@NonNull Class<K> type) {
        return new StorageStrategy<K>(type) {
        };
    }

    @NonNull
    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<String>(String.class) {
        };
    }

    @NonNull
    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<Long>(Long.class) {
        };
    }
}
