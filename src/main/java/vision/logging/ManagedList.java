/*
 * A List view over the values of one key in a MultimapBase. Every change through it keeps the
 * owner's total size in step with the delegate list. It calls addToMap when the list goes from
 * empty to non-empty and removeIfEmpty after a removal. Reads and writes call refreshIfEmpty
 * first. Sublists are wrapped through the owner with the top-level view as their ancestor, so
 * nested sublists all share one root.
 */
package vision.logging;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

class ManagedList extends BackedCollection implements List {
    final MultimapBase owner;

    ManagedList(MultimapBase owner, Object key, List delegate, BackedCollection ancestor) {
        super(owner, key, delegate, ancestor);
        this.owner = owner;
    }

    @Override
    public final void add(int index, Object element) {
        this.refreshIfEmpty();
        // Captured before the insert, so addToMap runs only on the change from empty to one
        // element.
        boolean wasEmpty = this.delegate.isEmpty();
        ((List)this.delegate).add(index, element);
        MultimapBase owner = this.owner;
        // The owner's total grows by exactly one for each element added here.
        MultimapBase.setTotalSize(owner, MultimapBase.getTotalSize(owner) + 1);
        if (wasEmpty) {
            this.addToMap();
        }
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        // Empty input returns false and changes nothing.
        if (elements.isEmpty()) {
            return false;
        }
        int oldSize = this.size();
        boolean changed = ((List)this.delegate).addAll(index, elements);
        if (changed) {
            int newSize = this.delegate.size();
            MultimapBase owner = this.owner;
            // For example, a list of 2 that grows to 5 adds 3 to the owner's total.
            MultimapBase.setTotalSize(owner, MultimapBase.getTotalSize(owner) + (newSize - oldSize));
            // A list that was empty is now non-empty, so the key is registered with the owner.
            if (oldSize == 0) {
                this.addToMap();
                return true;
            }
        }
        return changed;
    }

    @Override
    public final Object get(int index) {
        this.refreshIfEmpty();
        return ((List)this.delegate).get(index);
    }

    @Override
    public final int indexOf(Object element) {
        this.refreshIfEmpty();
        return ((List)this.delegate).indexOf(element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        this.refreshIfEmpty();
        return ((List)this.delegate).lastIndexOf(element);
    }

    @Override
    public final ListIterator listIterator() {
        this.refreshIfEmpty();
        return new ManagedListIterator(this);
    }

    @Override
    public final ListIterator listIterator(int index) {
        this.refreshIfEmpty();
        return new ManagedListIterator(this, index);
    }

    @Override
    public final Object remove(int index) {
        this.refreshIfEmpty();
        Object removed = ((List)this.delegate).remove(index);
        // The total drops by one, and removeIfEmpty then runs in case this was the last element.
        int totalSize = MultimapBase.getTotalSize(this.owner);
        MultimapBase.setTotalSize(this.owner, totalSize - 1);
        this.removeIfEmpty();
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        this.refreshIfEmpty();
        // Replacing an element keeps the size, so the owner's total is left unchanged.
        return ((List)this.delegate).set(index, element);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        this.refreshIfEmpty();
        MultimapBase owner = this.owner;
        Object key = this.key;
        List list = ((List)this.delegate).subList(fromIndex, toIndex);
        BackedCollection ancestor = this.ancestor;
        // A null ancestor means this is the top-level view, so it becomes the root; a sublist of
        // that sublist then still points at this view.
        if (ancestor == null) {
            ancestor = this;
        }
        return owner.wrapList(key, list, ancestor);
    }
}
