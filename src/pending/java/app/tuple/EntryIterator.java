/*
 * Implements java.util.Iterator over a c_2 by delegating to one i_2, built from its E and G fields
 * with 0. The constructor builds it the same way for every kind, and hasNext returns the i_2's own
 * answer in every case. Only next() varies by kind, and remove() throws
 * UnsupportedOperationException whatever the kind.
 */
package app.tuple;

import java.util.Iterator;

// kind 0 iterates entries, kind 1 keys, any other kind values
public final class EntryIterator implements Iterator, cp.a_2 {

    /**
     * Only 0 and 1 select their own next() branch; 2 and every other value share the last one.
     */
    public final int kind;

    public final i_2 iterator;

    public EntryIterator(c_2 collection, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.iterator = new i_2(collection.E, collection.G, 0);
                break;
            case 2:
                this.iterator = new i_2(collection.E, collection.G, 0);
                break;
            default:
                this.iterator = new i_2(collection.E, collection.G, 0);
                break;
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return iterator.hasNext();
            case 1:
                return iterator.hasNext();
            default:
                return iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                i_2 it = iterator;
                Object key = it.F;
                Object value = it.a().first;
                // Pairs the key read from F with the first field of a()'s result, passing 0 as the
                // third argument; F is read before a() is called.
                cs.a_2 result = new cs.a_2(key, value, 0);
                return result;
            }
            case 1: {
                i_2 it = iterator;
                Object key = it.F;
                // a() is still called, as in the other kinds, with its result discarded.
                it.a();
                return key;
            }
            default:
                return iterator.a().first;
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                // Every kind rejects removal with the same message.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

}
