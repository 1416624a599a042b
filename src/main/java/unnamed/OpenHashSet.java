package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

/**
 * A resizable open addressing hash set of objects.
 */
class OpenHashSet extends AbstractSet implements Serializable {

	/**
	 * Stored in place of null so that an empty slot, which holds null, stays distinct from a null
	 * element.
	 */
	private static Object nullSentinel = new Sentinel();

	static Object unmask(Object key) {
		return key == nullSentinel? null : key;
	}

	/**
	 * Both fields are transient because slot positions depend on hash codes and table length.
	 * writeObject emits the size and then the elements, and readObject rehashes them.
	 */
	private transient int size;
	private transient Object[] table = new Object[4];

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeInt(size);
		for(Object key : table) {
			if(key != null) {
				out.writeObject(unmask(key));
			}
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		int n = in.readInt();
		// Field initializers do not run during deserialization, so the table must be created here.
		table = new Object[4];
		size = 0;
		ensureCapacity(n);
		for(int k = 0; k < n; k++) {
			add(in.readObject());
		}
	}

	/**
	 * Create an empty hash table.
	 */
	public OpenHashSet() {
		super();
	}

	/**
	 * Adds the specified element to this set if it is not already present (optional operation).
	 *
	 * @param key key.
	 */
	public boolean add(Object key) {
		// Grows before probing so the table always keeps an empty slot, which ends every probe
		// loop.
		ensureCapacity(size + 1);
		int i = slotFor(key);
		// Linear probing walks forward with wraparound until it finds an empty slot or an equal
		// key.
		while(true) {
			if(table[i] == null || equalKeys(key, unmask(table[i]))) {
				break;
			}
			++i;
			if(i == table.length) {
				i = 0;
			}
		}
		boolean didAdd = false;
		if(table[i] == null) {
			++size;
			table[i] = key == null? nullSentinel : key;
			didAdd = true;
		}
		return didAdd;
	}

	final Object lookup(Object key) {
		int index = findIndex(key);
		// Returns the stored element, not the argument. Url uses this to fetch the param that has
		// the same key.
		return index < 0? null : unmask(table[index]);
	}

	public boolean addAll(Collection c) {
		// Presizes for the whole collection to avoid repeated rehashing.
		ensureCapacity(size + c.size());
		return super.addAll(c);
	}

	/**
	 * Removes all of the elements from this set.
	 * The set will be empty after this call returns.
	 */
	public void clear() {
		table = new Object[4];
		size = 0;
	}

	public boolean contains(Object key) {
		return findIndex(key) >= 0;
	}

	/**
	 * Returns an iterator over the keys in this set.
	 */
	public Iterator iterator() {
		// Walks the current table array. A later resize replaces that array, so the iterator does
		// not see it.
		return new TableIterator(table);
	}

	/**
	 * Removes the specified element from this set if it is present (optional operation).
	 *
	 * @param key key whose mapping is to be removed from the map.
	 * @return <code>true</code> if there was an entry for the specified key;
	 * <code>false</code> if no entry exists for the specified key.
	 */
	public boolean remove(Object key) {
		// Backward-shift deletion. After slot i is cleared, later entries in the same run move
		// into the gap when their home slot h lies outside the cyclic range (i, j]. This way
		// lookups never stop early at the hole.
		boolean isPresent = false;
		int i = findIndex(key);
		if(i >= 0) {
			isPresent = true;
			table[i] = null;
			--size;
			int j = i;
			++j;
			if(j == table.length) {
				j = 0;
			}
			while(table[j] != null) {
				int h = slotFor(unmask(table[j]));
				if(i < j) {
					if(i >= h || h > j) {
						table[i] = table[j];
						table[j] = null;
						i = j;
					}
				} else if(j < h && h <= i) {
					table[i] = table[j];
					table[j] = null;
					i = j;
				}
				++j;
				if(j == table.length) {
					j = 0;
				}
			}
		}
		return isPresent;
	}

	public int size() {
		return size;
	}

	public Object[] toArray() {
		Object[] result = new Object[size];
		return toArray(result);
	}

	/**
	 * Reuses the given array when it is large enough, and nulls every slot after the last element.
	 */
	public Object[] toArray(Object[] newArray) {
		Object[] result = newArray.length < size?
			(Object[]) Array.newInstance(newArray.getClass().getComponentType(), size) : newArray;
		int i = 0;
		for(Object key : table) {
			if(key != null) {
				result[i++] = unmask(key);
			}
		}
		while(i < result.length) {
			result[i++] = null;
		}
		return result;
	}

	private static boolean equalKeys(Object k1, Object k2) {
		return k1 == null? k2 == null : k1.equals(k2);
	}

	/**
	 * Ensures that the hash table has sufficient capacity for the given number of entries.
	 */
	private void ensureCapacity(int size) {
		// Keeps the load at or below three quarters. Example: length 4 holds 3 entries, and adding
		// a 4th grows it to 8.
		final int factor = 3;
		if(table.length * factor < size * 4) {
			// Doubling keeps the length a power of two, which the mask in slotFor relies on.
			int newLength = table.length << 1;
			while(newLength * factor < size * 4) {
				newLength <<= 1;
			}
			final Object[] copyFrom = table;
			// Reinserts by plain probing. No equality checks are needed because the old entries
			// are already distinct.
			table = new Object[newLength];
			for(Object v : copyFrom) {
				if(v != null) {
					int i = slotFor(unmask(v));
					while(true) {
						if(table[i] == null) break;
						++i;
						if(i == table.length) {
							i = 0;
						}
					}
					table[i] = v;
				}
			}
		}
	}

	/**
	 * Returns the slot corresponding to the specified key if it's there, or -1 if not there.
	 */
	private int findIndex(Object key) {
		int i = slotFor(key);
		while(true) {
			if(table[i] == null) {
				i = -1;
				break;
			}
			if(equalKeys(key, unmask(table[i]))) break;
			++i;
			if(i == table.length) {
				i = 0;
			}
		}
		return i;
	}

	/**
	 * Returns the index of the home slot of the specified key.
	 */
	private int slotFor(Object key) {
		// Mixes the hash bits so that high-bit differences reach the low bits kept by the mask.
		// Null hashes as 0.
		int hc = key == null? 0 : key.hashCode();
		hc = hc += ~(hc << 9);
		hc ^=  (hc >>> 14) ;
		hc += (hc << 4);
		hc ^= (hc >>> 10);
		// Needs a power-of-two length, and yields an index in [0, length-1].
		return hc & (table.length - 1);
	}
}
