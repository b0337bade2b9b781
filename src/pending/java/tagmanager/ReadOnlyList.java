/*
 * Base for immutable random-access lists whose subclasses supply size() and get(i); every query,
 * equality, hashing, sublist and iterator here is built on those two calls. Each mutating method
 * with an index or element throws UnsupportedOperationException. Empty lists share
 * ArrayReadOnlyList.EMPTY and a single shared empty iterator.
 */
package tagmanager;

import app.util3.ViewModelHostKt;

import j$.util.List$_CC;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.function.UnaryOperator;

public abstract class ReadOnlyList extends ImmutableCollection implements List, RandomAccess, j$.util.List {
    /**
     * Shared iterator over the empty list, returned by listIterator for any empty instance.
     */
    public static final ReadOnlyListIterator emptyIterator = new ReadOnlyListIterator(ArrayReadOnlyList.EMPTY, 0);

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    /**
     * Copies elements into the given array from index 0 and returns the count; the array must hold
     * at least size() slots.
     */
    @Override
    public int fillArray(Object[] array) {
        int size = size();
        for (int i = 0; i < size; i++) {
            array[i] = get(i);
        }
        return size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any List with equal elements in order is equal, whatever its class; RandomAccess lists
        // are compared by index, others by walking both iterators.
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size == list.size()) {
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        Object element = get(i);
                        Object otherElement = list.get(i);
                        if (element != otherElement) {
                            if (element == null || !element.equals(otherElement)) {
                                return false;
                            }
                        }
                    }
                    return true;
                }
                ReadOnlyListIterator thisIterator = listIterator(0);
                Iterator it = list.iterator();
                while (true) {
                    if (!thisIterator.hasNext()) {
                        return !it.hasNext();
                    }
                    if (!it.hasNext()) {
                        return false;
                    }
                    Object next = thisIterator.next();
                    Object next2 = it.next();
                    if (next != next2 && (next == null || !next.equals(next2))) {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int size = size();
        int result = 1;
        for (int i = 0; i < size; i++) {
            // Calls hashCode on each element, so elements must be non-null; e.g. element hashes 2
            // then 5 give (1*31+2)*31+5 = 1028.
            result = (result * 31) + get(i).hashCode();
        }
        return result;
    }

    @Override
    public final int indexOf(Object obj) {
        // A null query never matches, returning -1 without scanning.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ReadOnlyList subList(int i, int i2) {
        // A range covering the whole list returns this list itself; e.g. subList(2, 5) on ten
        // elements yields a view starting at 2 with length 3.
        ViewModelHostKt.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        return i3 == 0 ? ArrayReadOnlyList.EMPTY : new ReadOnlySubList(this, i, i3);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int i = size() - 1; i >= 0; i--) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ReadOnlyListIterator listIterator(int i) {
        int size = size();
        // Position size is allowed, giving an iterator positioned at the end.
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(ViewModelHostKt.badPositionIndexMessage("index", i, size));
        }
        if (isEmpty()) {
            return emptyIterator;
        }
        return new ReadOnlyListIterator(this, i);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public void replaceAll(UnaryOperator unaryOperator) {
        List$_CC.$default$replaceAll(this, unaryOperator);
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public void sort(Comparator comparator) {
        List$_CC.$default$sort(this, comparator);
    }

    /**
     * A count of 0 returns the shared EMPTY list regardless of the array; otherwise the first i
     * array slots form the list.
     */
    public static ArrayReadOnlyList fromArray(int i, Object[] objects) {
        return i == 0 ? ArrayReadOnlyList.EMPTY : new ArrayReadOnlyList(i, objects);
    }
}
