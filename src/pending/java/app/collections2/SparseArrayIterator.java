/*
 * Iterates the values held in the owner's f field by position. Removal writes a deleted marker
 * into the backing values array instead of shifting entries. index starts at -1 so that the first
 * next() reads position 0, and canRemove allows exactly one remove per next.
 */
package app.collections2;

import cp.a_2;

import app.navigation.args.c0_2;

import app.collections2.k;

import java.util.Iterator;
import java.util.NoSuchElementException;

import v.t_2;
import v.w0_2;

public final class SparseArrayIterator implements Iterator<c0_2>, a_2 {

    public boolean canRemove;

    public final k owner;

    public int index = -1;

    public SparseArrayIterator(k owner) {
        this.owner = owner;
    }

    public boolean hasNext() {
        return this.index + 1 < ((w0_2) this.owner.f).f();
    }

    public c0_2 next() {
        if (hasNext()) {
            this.canRemove = true;
            return (c0_2) ((w0_2) this.owner.f).h(++this.index);
        }
        throw new NoSuchElementException();
    }

    public void remove() {
        if (this.canRemove) {
            w0_2 array = (w0_2) this.owner.f;
            ((c0_2) array.h(this.index)).G = null;
            int i = this.index;
            Object[] values = array.G;
            Object value = values[i];
            Object deleted = t_2.c;
            // Mark the slot as deleted and let the array compact itself later
            if (value != deleted) {
                values[i] = deleted;
                array.E = true;
            }
            // Stepping index back by one makes the following next() read position i again.
            this.index--;
            this.canRemove = false;
            return;
        }
        throw new IllegalStateException("You must call next() before you can remove an element".toString());
    }
}
