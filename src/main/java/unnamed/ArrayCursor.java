/*
 * Walks an array front to back through two views of one position: the cursor calls current,
 * advance and atEnd, and the Iterator calls hasNext and next, so mixing them moves the same index.
 * iterator returns the object itself, so each instance can be walked only once.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayCursor extends BaseCursor implements Iterator {
    private int index;
    private final Object[] items;

    public ArrayCursor(final Object[] items) {
        this.items = items;
        this.index = 0;
    }

    @Override
    public final Object current() {
        // Valid only while atEnd is false; at index == items.length the array access throws.
        return this.items[this.index];
    }

    @Override
    public final void advance() {
        ++this.index;
    }

    @Override
    public final boolean atEnd() {
        return this.index>=this.items.length;
    }

    @Override
    public final Iterator iterator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        return this.index<this.items.length;
    }

    @Override
    public final Object next() {
        // Returns the element and then moves past it, so next also changes what current sees.
        return this.items[this.index++];
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
 
}
