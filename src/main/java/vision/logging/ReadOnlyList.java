/*
 * An abstract random-access list that rejects every mutation. Search, equality, hashing, iteration
 * and sublists are all built on size() and get(int). of and wrapArray produce ArrayBackedList
 * instances. Empty results reuse ArrayBackedList.EMPTY and one shared empty iterator instead of
 * allocating new ones.
 */
package vision.logging;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ReadOnlyList<E>
extends ReadOnlyCollection<E>
implements List<E>,
RandomAccess {
    /**
     * Returned for every empty list; it sits at position 0 of an empty list, so it never moves.
     */
    private static final ReadOnlyListIterator<Object> EMPTY_LIST_ITERATOR = new IndexedListIterator<>(ArrayBackedList.EMPTY, 0);

    ReadOnlyList() {
    }

    /**
     * Rejects null elements and names the bad slot; of("a", null) throws with the message "at
     * index 1".
     */
    public static <E> ReadOnlyList<E> of(E first, E second) {
        Object[] elements = new Object[]{first, second};
        for (int i = 0; i < 2; ++i) {
            if (elements[i] != null) continue;
            throw new NullPointerException("at index " + i);
        }
        return ReadOnlyList.wrapArray(elements, 2);
    }

    static <E> ReadOnlyList<E> wrapArray(Object[] elements, int length) {
        // Any zero length gives the shared EMPTY list, whatever array is passed.
        if (length == 0) {
            return (ReadOnlyList<E>)ArrayBackedList.EMPTY;
        }
        return new ArrayBackedList<E>(elements, length);
    }

    /**
     * Each mutator is final and always throws UnsupportedOperationException.
     */
    @Override
    @Deprecated
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int index, Collection<? extends E> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    int copyInto(Object[] target, int offset) {
        int size = this.size();
        for (int i = 0; i < size; ++i) {
            target[offset + i] = this.get(i);
        }
        return offset + size;
    }

    @Override
    public final boolean contains(Object object) {
        // Goes through indexOf, so contains(null) is false.
        if (this.indexOf(object) >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Equal to any List holding equal elements in the same order, whatever its class.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        List other = (List)object;
        int size = this.size();
        if (size != other.size()) {
            return false;
        }
        // Lists with random access are compared by index, which avoids building iterators.
        if (other instanceof RandomAccess) {
            for (int i = 0; i < size; ++i) {
                if (ObjectUtil.equal(this.get(i), other.get(i))) continue;
                return false;
            }
            return true;
        }
        // In the loop, a step continues only while both iterators have a next element and those
        // elements are equal. If this list runs out first, the result is true only when the other
        // list is also exhausted.
        Iterator<E> iterator = this.iterator();
        Iterator otherIterator = other.iterator();
        do {
            if (iterator.hasNext()) continue;
            if (otherIterator.hasNext()) break;
            return true;
        } while (otherIterator.hasNext() && ObjectUtil.equal(iterator.next(), otherIterator.next()));
        return false;
    }

    @Override
    public final int hashCode() {
        int size = this.size();
        int hash = 1;
        int i = 0;
        while (i < size) {
            // Follows the List hash formula; for the list ["a"] the hash is 31 * 1 + 97 = 128.
            hash = 31 * hash + this.get(i).hashCode();
            ++i;
        }
        return hash;
    }

    @Override
    public final int indexOf(Object object) {
        // A null argument returns -1 without scanning.
        if (object == null) {
            return -1;
        }
        int size = this.size();
        int i = 0;
        while (i < size) {
            if (object.equals(this.get(i))) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator();
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (object == null) {
            return -1;
        }
        // Scans from the end, so the highest matching index is returned.
        for (int i = this.size() - 1; i >= 0; --i) {
            if (!object.equals(this.get(i))) continue;
            return i;
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public final ReadOnlyIterator<E> typedIterator() {
        // Starts at position 0, just as iterator() does.
        return this.listIterator(0);
    }

    @Override
    @Deprecated
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ReadOnlyList<E> subList(int fromIndex, int toIndex) {
        // Requires 0 <= fromIndex <= toIndex <= size.
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.size());
        int length = toIndex - fromIndex;
        // A range covering the whole list returns this list itself.
        if (length == this.size()) {
            return this;
        }
        if (length == 0) {
            return (ReadOnlyList<E>)ArrayBackedList.EMPTY;
        }
        // On a list of 5, subList(1, 4) gives a view with offset 1 and length 3.
        return new ReadOnlySubList<E>(this, fromIndex, length);
    }

    @Override
    @Deprecated
    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ReadOnlyListIterator<E> listIterator(int index) {
        // index may equal size, so it can point one past the last element.
        IndexChecks.checkPositionIndex(index, this.size(), "index");
        if (this.isEmpty()) {
            return (ReadOnlyListIterator<E>)EMPTY_LIST_ITERATOR;
        }
        return new IndexedListIterator<E>(this, index);
    }
}
