/*
 * Iterates in three modes chosen by the constructor, and the mode decides how the untyped fields
 * state and cursor are read. Mode 0 yields the non-null indices of an array value and then the
 * elements of a second iterator. Mode 1 yields the keys of a map entry iterator and remembers the
 * last entry so remove can clear it. Mode 2 walks the leaves of a rope from left to right using a
 * stack of concatenation nodes.
 */
package tagmanager;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Stack;

import common.ParcelReader;
import rope.RopeConcat;
import rope.RopeLeaf;
import rope.RopeNode;
import util3.MapHolder;

public final class CompositeIterator implements Iterator {
    public final int mode;

    public Object state;
    public Object cursor;

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0: {
                return ((ValueIterator) state).hasNext() || ((Iterator) cursor).hasNext();
            }
            case 1: {
                return ((Iterator) cursor).hasNext();
            }
            default: {
                // In rope mode, cursor holds the leaf to return next and becomes null once the
                // stack is exhausted.
                if (((RopeLeaf) cursor) != null) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0: {
                ValueIterator valueIterator = (ValueIterator) state;
                if (valueIterator.hasNext()) {
                    return valueIterator.nextArrayIndex();
                } else {
                    Object next = ((Iterator) cursor).next();
                    // Once the index iterator is drained, elements come from the second iterator,
                    // cast to PixieValue, with null passed through.
                    return next != null ? (PixieValue) next : null;
                }
            }
            case 1: {
                Map.Entry entry = (Map.Entry) ((Iterator) cursor).next();
                // The entry is kept so remove can clear its value collection. Remove resets it to
                // null, so a second remove without a next call fails the state check.
                state = entry;
                return entry.getKey();
            }
            default: {
                return nextLeaf();
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            case 1: {
                ParcelReader.checkState("no calls to next() since the last call to remove()", this.state != null);
                Collection values = (Collection) ((Map.Entry) this.state).getValue();
                ((Iterator) cursor).remove();
                values.size();
                // The entry is removed through the underlying iterator first, and only then is its
                // value collection emptied.
                values.clear();
                this.state = null;
                return;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    // Returns the current leaf and advances to the next non-empty one, walking the
    // right subtree of each stacked node down its left edge.
    public RopeLeaf nextLeaf() {
        Stack stack = (Stack) state;
        RopeLeaf current = (RopeLeaf) cursor;
        if (current == null) {
            throw new NoSuchElementException();
        }
        RopeLeaf following;
        // For Concat(A, Concat(B, C)) the constructor stacks the root and sets cursor to A. The
        // first call pops the root and stacks Concat(B, C) while descending to B. The next call
        // pops that and reaches C. The last finds the stack empty and sets cursor to null. Leaves
        // with no data are skipped by repeating the loop.
        do {
            if (stack.isEmpty()) {
                following = null;
                break;
            }
            RopeNode node = ((RopeConcat) stack.pop()).right;
            while (node instanceof RopeConcat) {
                RopeConcat concat = (RopeConcat) node;
                stack.push(concat);
                node = concat.left;
            }
            following = (RopeLeaf) node;
        } while (following.data.length == 0);
        this.cursor = following;
        return current;
    }

    /**
     * The map holder argument is not stored; only the entry iterator is used.
     */
    public CompositeIterator(MapHolder mapHolder, Iterator iterator) {
        this.mode = 1;
        this.cursor = iterator;
    }

    public CompositeIterator(ValueIterator valueIterator, Iterator iterator) {
        this.mode = 0;
        this.state = valueIterator;
        this.cursor = iterator;
    }

    public CompositeIterator(RopeNode node) {
        this.mode = 2;
        Stack stack = new Stack();
        this.state = stack;
        // Descends the left edge, stacking each concatenation so its right subtree is visited
        // later. The leftmost leaf becomes the first cursor even when it holds no data.
        while (node instanceof RopeConcat) {
            RopeConcat concat = (RopeConcat) node;
            RopeNode left = concat.left;
            stack.push(concat);
            node = left;
        }
        this.cursor = (RopeLeaf) node;
    }
}
