/*
 * Iterates the positions of a value as NumberValue indices. Mode 0 yields each index of an array
 * value whose slot is non-null, and any other mode yields every character position of a string
 * value. The field index is the shared cursor, holding the next position to examine.
 */
package tagmanager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ValueIterator implements Iterator {
    public final int mode;

    public int index = 0;
    public final PixieValue target;

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0: {
                // Scans a local copy so hasNext never moves index; a run of null slots is scanned
                // again by the next call to next.
                int position = this.index;
                while (true) {
                    ArrayValue arrayValue = (ArrayValue) this.target;
                    if (position < arrayValue.elements.size()) {
                        if (arrayValue.elements.get(position) != null) {
                            return true;
                        }
                        position++;
                    } else {
                        return false;
                    }
                }
            }
            default: {
                StringValue stringValue = (StringValue) this.target;
                // For "ab" this is true at 0 and 1, so next yields 0.0 and 1.0 and then throws.
                if (this.index < stringValue.value.length()) {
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
            case 0:
                return nextArrayIndex();
            default: {
                StringValue stringValue = (StringValue) this.target;
                if (this.index >= stringValue.value.length()) {
                    throw new NoSuchElementException();
                }
                int current = this.index;
                this.index = current + 1;
                return new NumberValue((double) current);
            }
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    // Returns the next index whose array slot is not null.
    public NumberValue nextArrayIndex() {
        ArrayValue arrayValue = (ArrayValue) this.target;
        int size = arrayValue.elements.size();
        int start = this.index;
        // For elements [a, null, c] the first call returns 0 and sets index to 1. The second skips
        // the null at 1, returns 2 and sets index to 3. A third throws because index equals the
        // size.
        if (start < size) {
            int count = arrayValue.elements.size();
            for (int position = start; position < count; position++) {
                if (((ArrayList) arrayValue.elements).get(position) != null) {
                    this.index = position;
                    int current = this.index;
                    this.index = current + 1;
                    return new NumberValue((double) current);
                }
            }
            // Reached when only null slots remain after index, matching hasNext returning false.
            throw new NoSuchElementException();
        }
        throw new NoSuchElementException();
    }

    public ValueIterator(PixieValue pixieValue, int mode) {
        this.mode = mode;
        this.target = pixieValue;
    }
}
