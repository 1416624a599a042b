/*
 * A hash set using open addressing with linear probing over a power-of-two array, kept at most
 * three quarters full. add, findIndex and removeAt all start at probeStart and step forward with
 * wraparound, and an empty slot ends every search, so removeAt must close gaps to keep chains
 * unbroken. A null element is stored as NULL_MARKER so that a null slot always means empty.
 * OpenAddressIterator reads table and calls removeAt directly. Serialization writes the size and
 * elements and rebuilds the transient table on read.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

public final class OpenAddressSet extends AbstractSet implements Serializable {
    // Stored in the table in place of null elements.
    public static final Object NULL_MARKER = new NullMarker();
    /**
     * The length is always a power of two, starting at 4 and only doubling, so probeStart can mask
     * with length - 1.
     */
    transient Object[] table;
    private transient int size = 0;

    private static final Object unmask(final Object o) {
        return o == NULL_MARKER ? null : o;
    }

    public OpenAddressSet() {
        this.table = new Object[4];
    }

    public OpenAddressSet(final Collection entries) {
        int capacity;
        // Picks the smallest power of two from 4 whose three quarters holds the count. For 10
        // entries the result is 16, since 8*3=24 < 40 but 16*3=48 ≥ 40.
        for (capacity = 4, capacity = 4; capacity * 3 < entries.size() * 4; capacity <<= 1) {
        }
        this.table = new Object[capacity];
        // AbstractCollection.addAll calls this class's add for each element; the table is already
        // large enough, so none of those calls grows it.
        super.addAll(entries);
    }

    @Override
    public final boolean add(final Object key) {
        // Growing before probing keeps at least one slot free, so the loop below always ends.
        this.ensureCapacity(this.size + 1);
        int i = this.probeStart(key);
        while (true) {
            final Object o2;
            // Stops at the first empty slot or at an equal element; an equal element leaves the
            // set unchanged and returns false.
            if ((o2 = this.table[i]) == null || keysEqual(key, unmask(o2))) {
                boolean b = false;
                if (this.table[i] == null) {
                    ++this.size;
                    this.table[i] = ((key == null) ? NULL_MARKER : key);
                    b = true;
                }
                return b;
            }
            if (++i == this.table.length) {
                i = 0;
            }
        }
    }

    @Override
    public final boolean addAll(final Collection entries) {
        // Grows once for the whole batch; duplicates can make the table larger than strictly
        // needed.
        this.ensureCapacity(this.size + entries.size());
        return super.addAll(entries);
    }

    @Override
    public final void clear() {
        // Replaces the table with a fresh 4-slot array rather than clearing the old one.
        this.table = new Object[4];
        this.size = 0;
    }

    @Override
    public final boolean contains(final Object key) {
        return this.findIndex(key) >= 0;
    }

    @Override
    public final Iterator iterator() {
        return new OpenAddressIterator(this);
    }

    @Override
    public final boolean remove(final Object key) {
        final int index = this.findIndex(key);
        if (index < 0) {
            return false;
        }
        this.removeAt(index);
        return true;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object[] toArray() {
        return this.toArray(new Object[this.size]);
    }

    @Override
    public final Object[] toArray(Object[] a) {
        // A too-small array is replaced by a new one of the same component type; in a larger one,
        // every slot after the elements is set to null.
        final Object[] array = (a.length >= this.size) ? a : ((Object[]) Array.newInstance(a.getClass().getComponentType(), this.size));
        int n = 0;
        for (int i = 0; i < this.table.length; ++i) {
            final Object o;
            if ((o = this.table[i]) != null) {
                array[n++] = unmask(o);
            }
        }
        while (n < array.length) {
            array[n++] = null;
        }
        return array;
    }

    private static boolean keysEqual(final Object targetKey, final Object key) {
        return (targetKey == null) ? (key == null) : targetKey.equals(key);
    }

    // Frees the slot and moves later entries of the probe chain back so lookups still find them.
    public final void removeAt(int index) {
        this.table[index] = null;
        --this.size;
        int i = index + 1;
        if (i == this.table.length) {
            i = 0;
        }
        while (this.table[i] != null) {
            final int probeStart = this.probeStart(unmask(this.table[i]));
            // The entry at i moves into the gap unless its home slot lies after the gap and at or
            // before i, in which case a search from home reaches it without crossing the gap. For
            // example, with length 8 and a gap at 2, an entry at 3 whose home is 3 stays, while
            // one whose home is 1 moves to 2 and the gap moves to 3.
            if (index < i) {
                if (index >= probeStart || probeStart > i) {
                    this.table[index] = this.table[i];
                    this.table[i] = null;
                    index = i;
                }
            } else if (i < probeStart && probeStart <= index) {
                this.table[index] = this.table[i];
                this.table[i] = null;
                index = i;
            }
            if (++i == this.table.length) {
                i = 0;
            }
        }
    }

    private void ensureCapacity(final int n) {
        // Grows when n would fill more than three quarters: a 4-slot table holds 3 elements, and a
        // fourth doubles it to 8.
        if (this.table.length * 3 < n * 4) {
            int length;
            for (length = this.table.length << 1; length * 3 < n * 4; length <<= 1) {
            }
            final Object[] table = this.table;
            this.table = new Object[length];
            final Object[] array = table;
            for (int length2 = array.length, i = 0; i < length2; ++i) {
                final Object o;
                if ((o = array[i]) != null) {
                    // The new length changes the mask, so each entry is placed again from its new
                    // home; no equality check is needed because the entries are already distinct.
                    int n2 = this.probeStart(unmask(o));
                    while (this.table[n2] != null) {
                        if (++n2 == this.table.length) {
                            n2 = 0;
                        }
                    }
                    this.table[n2] = o;
                }
            }
        }
    }

    private int findIndex(final Object key) {
        int i = this.probeStart(key);
        while (true) {
            final Object o2;
            if ((o2 = this.table[i]) == null) {
                // An empty slot ends the search because add and removeAt never leave a gap inside
                // a probe chain.
                return -1;
            }
            if (keysEqual(key, unmask(o2))) {
                return i;
            }
            if (++i == this.table.length) {
                i = 0;
            }
        }
    }

    // Spreads the hash bits and masks them to the table size.
    private int probeStart(final Object o) {
        // null hashes as 0, so it has a fixed home slot like any other key.
        final int n = (o == null) ? 0 : o.hashCode();
        final int n2 = n + ~(n << 9);
        final int n3 = n2 ^ n2 >>> 14;
        final int n4 = n3 + (n3 << 4);
        return (n4 ^ n4 >>> 10) & this.table.length - 1;
    }

    /**
     * Returns the live backing array, including empty slots and NULL_MARKER entries.
     */
    public final Object[] getTable() {
        return this.table;
    }

    private void writeObject(final ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // The size goes first so readObject can size the table once before reading the elements.
        out.writeInt(this.size);
        for (int i = 0; i < this.table.length; ++i) {
            final Object o;
            if ((o = this.table[i]) != null) {
                out.writeObject(unmask(o));
            }
        }
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        final int n = in.readInt();
        // The transient table is rebuilt from scratch, and add places each element by the hash
        // code it has in this run.
        this.table = new Object[4];
        this.size = 0;
        this.ensureCapacity(n);
        for (int i = 0; i < n; ++i) {
            this.add(in.readObject());
        }
    }
}
