/*
 * Walks an OpenAddressSet's table slot by slot, skipping empty slots and turning NULL_MARKER back
 * into null. index always points at the next occupied slot or past the end. lastIndex records the
 * slot last returned by next so that remove can delete it.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class OpenAddressIterator implements Iterator
{
    private OpenAddressSet owner;
    private int index;
    private int lastIndex;
    
    public OpenAddressIterator(final OpenAddressSet owner) {
        this.owner = owner;
        this.index = 0;
        this.lastIndex = -1;
        this.skipEmpty();
    }
    
    @Override
    public final boolean hasNext() {
        return this.index < this.owner.table.length;
    }
    
    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        this.lastIndex = this.index;
        final Object o = this.owner.table[this.index++];
        final Object o3 = (o == OpenAddressSet.NULL_MARKER) ? null : o;
        this.skipEmpty();
        return o3;
    }
    
    @Override
    public final void remove() {
        if (this.lastIndex < 0) {
            throw new IllegalStateException();
        }
        this.owner.removeAt(this.lastIndex);
        // removeAt may shift a later entry back into the freed slot; restarting at that slot keeps
        // that entry from being skipped.
        if (this.owner.table[this.lastIndex] != null) {
            this.index = this.lastIndex;
        }
        // Resetting to -1 makes a second remove without an intervening next throw.
        this.lastIndex = -1;
    }
    
    private void skipEmpty() {
        while (this.index < this.owner.table.length && this.owner.table[this.index] == null) {
            ++this.index;
        }
    }
}
