// Stand-in for androidx.recyclerview:recyclerview-selection, which is not served here: only the members this app calls.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the selected keys of a RecyclerView and tells observers and the adapter when they change.
 * A long press on an item selects it; while anything is selected a tap toggles the tapped item, a
 * tap in an item's selection hotspot selects it, and a tap on empty space clears the selection.
 */
public abstract class SelectionTracker<K> {

    /** Payload of the notifyItemChanged calls the tracker makes when an item's state changes. */
    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    public abstract void addObserver(@NonNull SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    @NonNull
    public abstract Selection<K> getSelection();

    /** Clears the selection; returns true if anything was selected. */
    public abstract boolean clearSelection();

    public abstract boolean isSelected(@Nullable K key);

    /** Selects the key if the predicate allows it; returns true if the selection changed. */
    public abstract boolean select(@NonNull K key);

    /** Deselects the key if the predicate allows it; returns true if the selection changed. */
    public abstract boolean deselect(@NonNull K key);

    /** Told about every change of the selection. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(@NonNull K key, boolean selected) {
        }

        public void onSelectionRefresh() {
        }

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }
    }

    /** Decides which keys and positions may change state, and whether several may be selected. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(@NonNull K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    /** Builds a tracker and wires it to the RecyclerView's touches and adapter. */
    public static final class Builder<K> {
        private final String mSelectionId;
        private final RecyclerView mRecyclerView;
        private final ItemKeyProvider<K> mKeyProvider;
        private final ItemDetailsLookup<K> mDetailsLookup;
        private final StorageStrategy<K> mStorage;
        private SelectionPredicate<K> mPredicate = SelectionPredicates.createSelectSingleAnything();

        public Builder(@NonNull String selectionId,
                       @NonNull RecyclerView recyclerView,
                       @NonNull ItemKeyProvider<K> keyProvider,
                       @NonNull ItemDetailsLookup<K> detailsLookup,
                       @NonNull StorageStrategy<K> storage) {
            if (selectionId.trim().isEmpty()) throw new IllegalArgumentException("selectionId is empty");
            if (recyclerView.getAdapter() == null) {
                throw new IllegalArgumentException("The RecyclerView needs its adapter before a tracker is built");
            }
            mSelectionId = selectionId;
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
            mDetailsLookup = detailsLookup;
            mStorage = storage;
        }

        @NonNull
        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            mPredicate = predicate;
            return this;
        }

        @NonNull
        public SelectionTracker<K> build() {
            DefaultSelectionTracker<K> tracker =
                    new DefaultSelectionTracker<>(mSelectionId, mKeyProvider, mPredicate, mStorage);
            tracker.attach(mRecyclerView, mDetailsLookup);
            return tracker;
        }
    }

    /** The tracker Builder.build() returns. */
    static final class DefaultSelectionTracker<K> extends SelectionTracker<K> {
        private final String mSelectionId;
        private final ItemKeyProvider<K> mKeyProvider;
        private final SelectionPredicate<K> mPredicate;
        private final StorageStrategy<K> mStorage;
        private final Selection<K> mSelection = new Selection<>();
        private final List<SelectionObserver<K>> mObservers = new ArrayList<>();
        private RecyclerView mRecyclerView;

        DefaultSelectionTracker(String selectionId, ItemKeyProvider<K> keyProvider,
                                SelectionPredicate<K> predicate, StorageStrategy<K> storage) {
            mSelectionId = selectionId;
            mKeyProvider = keyProvider;
            mPredicate = predicate;
            mStorage = storage;
        }

        void attach(RecyclerView recyclerView, ItemDetailsLookup<K> lookup) {
            mRecyclerView = recyclerView;
            final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            // Rows are rebound when their key changes state, so they can draw it.
            addObserver(new SelectionObserver<K>() {
                @Override
                public void onItemStateChanged(@NonNull K key, boolean selected) {
                    final int position = mKeyProvider.getPosition(key);
                    if (position < 0 || adapter == null) return;
                    if (mRecyclerView.isComputingLayout()) {
                        mRecyclerView.post(() -> adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER));
                    } else {
                        adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
                    }
                }
            });
            if (adapter != null) {
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        pruneMissingKeys();
                    }
                });
            }
            // Set by a long press on an item: its finger's lift belongs to the tracker, not to the row.
            final boolean[] longPressed = {false};
            final GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDown(@NonNull MotionEvent e) {
                            return true;
                        }

                        @Override
                        public boolean onSingleTapUp(@NonNull MotionEvent e) {
                            return onTap(lookup, e);
                        }

                        @Override
                        public void onLongPress(@NonNull MotionEvent e) {
                            ItemDetailsLookup.ItemDetails<K> details = lookup.getItemDetails(e);
                            if (details == null || details.getSelectionKey() == null) return;
                            longPressed[0] = true;
                            select(details.getSelectionKey());
                        }
                    });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    if (e.getActionMasked() == MotionEvent.ACTION_DOWN) longPressed[0] = false;
                    detector.onTouchEvent(e);
                    // Taps still reach the rows, so their own click listeners keep working; the lift
                    // ending a long press is kept from them (the row gets a cancel and no click).
                    return longPressed[0] && e.getActionMasked() == MotionEvent.ACTION_UP;
                }
            });
        }

        private boolean onTap(ItemDetailsLookup<K> lookup, MotionEvent e) {
            ItemDetailsLookup.ItemDetails<K> details = lookup.getItemDetails(e);
            K key = details == null ? null : details.getSelectionKey();
            if (key == null) {
                // A tap outside any selectable item ends the selection.
                return hasSelection() && clearSelection();
            }
            if (hasSelection()) {
                return isSelected(key) ? deselect(key) : select(key);
            }
            if (details.inSelectionHotspot(e)) {
                return select(key);
            }
            return false;
        }

        private void pruneMissingKeys() {
            List<K> gone = new ArrayList<>();
            for (K key : mSelection) {
                if (mKeyProvider.getPosition(key) == RecyclerView.NO_POSITION) gone.add(key);
            }
            if (gone.isEmpty()) return;
            for (K key : gone) {
                mSelection.remove(key);
                notifyItemStateChanged(key, false);
            }
            notifySelectionChanged();
        }

        @Override
        public void addObserver(@NonNull SelectionObserver<K> observer) {
            mObservers.add(observer);
        }

        @Override
        public boolean hasSelection() {
            return !mSelection.isEmpty();
        }

        @NonNull
        @Override
        public Selection<K> getSelection() {
            return mSelection;
        }

        @Override
        public boolean clearSelection() {
            if (mSelection.isEmpty()) return false;
            List<K> old = new ArrayList<>(mSelection.mSelection);
            mSelection.mSelection.clear();
            for (K key : old) notifyItemStateChanged(key, false);
            notifySelectionChanged();
            return true;
        }

        @Override
        public boolean isSelected(@Nullable K key) {
            return key != null && mSelection.contains(key);
        }

        @Override
        public boolean select(@NonNull K key) {
            if (mSelection.contains(key) || !mPredicate.canSetStateForKey(key, true)) return false;
            if (!mPredicate.canSelectMultiple() && !mSelection.isEmpty()) {
                // Single selection: the new key replaces the old ones.
                List<K> old = new ArrayList<>(mSelection.mSelection);
                mSelection.mSelection.clear();
                for (K previous : old) notifyItemStateChanged(previous, false);
            }
            mSelection.add(key);
            notifyItemStateChanged(key, true);
            notifySelectionChanged();
            return true;
        }

        @Override
        public boolean deselect(@NonNull K key) {
            if (!mSelection.contains(key) || !mPredicate.canSetStateForKey(key, false)) return false;
            mSelection.remove(key);
            notifyItemStateChanged(key, false);
            notifySelectionChanged();
            return true;
        }

        private void notifyItemStateChanged(K key, boolean selected) {
            for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
                observer.onItemStateChanged(key, selected);
            }
        }

        private void notifySelectionChanged() {
            for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
                observer.onSelectionChanged();
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "SelectionTracker{" + mSelectionId + ", " + mStorage.getKeyType().getSimpleName() + ", " + mSelection + "}";
        }
    }
}
