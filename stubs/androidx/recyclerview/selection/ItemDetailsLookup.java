// Stand-in for androidx.recyclerview:recyclerview-selection, which is not served here: only the members this app calls.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** Tells the tracker which item (position and key) lies under a touch event. */
public abstract class ItemDetailsLookup<K> {

    @Nullable
    public abstract ItemDetails<K> getItemDetails(@NonNull MotionEvent e);

    final boolean overItemWithSelectionKey(@NonNull MotionEvent e) {
        ItemDetails<K> details = getItemDetails(e);
        return details != null && details.getPosition() != RecyclerView.NO_POSITION
                && details.getSelectionKey() != null;
    }

    /** Position and key of one item, as the lookup reports it. */
    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        @Nullable
        public abstract K getSelectionKey();

        /** True when a tap at this point toggles the item even outside selection mode. */
        public boolean inSelectionHotspot(@NonNull MotionEvent e) {
            return false;
        }

        /** True when a drag from this point starts a drag-and-drop of the selection. */
        public boolean inDragRegion(@NonNull MotionEvent e) {
            return false;
        }
    }
}
