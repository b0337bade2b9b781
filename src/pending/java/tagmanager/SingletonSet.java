/*
 * Immutable set with exactly one element; membership, hashing and printing all delegate to that
 * element, and iteration yields it once through a SingletonIterator.
 */
package tagmanager;

import app.coroutines.StringUtils;
import java.util.Iterator;

public final class SingletonSet extends ImmutableSet {
    public final transient Object element;

    public SingletonSet(Object obj) {
        this.element = obj;
    }

    @Override
    public final boolean contains(Object obj) {
        // A null element makes contains, hashCode and toString throw NullPointerException.
        return this.element.equals(obj);
    }

    @Override
    public final int copyInto(Object[] objArr) {
        // Writes only index 0 and returns the count 1, so the caller must pass an array of length
        // at least 1.
        objArr[0] = this.element;
        return 1;
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return StringUtils.concat("[", this.element.toString(), "]");
    }
}
