// Stand-in for androidx.recyclerview:recyclerview-selection, which is not served here: only the members this app calls.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** The keys a SelectionTracker holds, in the order they were selected. */
public class Selection<K> implements Iterable<K> {
    final Set<K> mSelection = new LinkedHashSet<>();

    Selection() {
    }

    public boolean contains(K key) {
        return mSelection.contains(key);
    }

    @NonNull
    @Override
    public Iterator<K> iterator() {
        return mSelection.iterator();
    }

    public int size() {
        return mSelection.size();
    }

    public boolean isEmpty() {
        return mSelection.isEmpty();
    }

    boolean add(K key) {
        return mSelection.add(key);
    }

    boolean remove(K key) {
        return mSelection.remove(key);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof Selection && mSelection.equals(((Selection<?>) other).mSelection));
    }

    @Override
    public int hashCode() {
        return mSelection.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "Selection{" + mSelection + "}";
    }
}
