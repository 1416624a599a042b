/*
 * Double-ended cursor over a List: forwardIndex moves up from the first element, backIndex moves
 * down from the last, and the cursor is at its end once they cross. The Iterator methods share
 * forwardIndex and also stop at backIndex, and iterator returns the object itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ListCursor extends BidiCursor implements Iterator {
    private final List items;
    private int  forwardIndex;
    private int  backIndex;

    public ListCursor(final List items) {
        this.items         = items;
        this.forwardIndex  = 0;
        // For an empty list backIndex starts at -1, so atEnd is true at once; for size 3 the
        // indexes are 0 and 2, and after two advances and one retreat 2 > 1 gives atEnd.
        this.backIndex     = items.size()-1;
    }

    @Override
    public final Object current() {
        return this.items.get(this.forwardIndex);
    }

    @Override
    public final void advance() {
        ++this.forwardIndex;
    }

    @Override
    public final boolean atEnd() {
        return this.forwardIndex>this.backIndex;
    }

    @Override
    public final Object getLast() {
        return this.items.get(this.backIndex);
    }

    @Override
    public final void retreat() {
        --this.backIndex;
    }

    @Override
    public final Iterator iterator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        return this.forwardIndex<=this.backIndex;
    }

    @Override
    public final Object next() {
        // Reads and advances in one step, moving the same front position that advance moves.
        return this.items.get(this.forwardIndex++);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
