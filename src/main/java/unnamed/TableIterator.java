package unnamed;

import java.util.Iterator;

/**
 * Simple iterator for visiting all of the valid entries in an object hash table.
 */
final class TableIterator implements Iterator {

	private final Object[] table;
	private int index;

	public TableIterator(Object[] table) {
		this.table = table;
		// Positions on the first occupied slot, so hasNext needs only the bounds check.
		skipEmpty();
	}

	public final boolean hasNext() {
		return index < table.length;
	}

	public final Object next() {
		Object result = table[index++];
		skipEmpty();
		// Turns the null sentinel back into null.
		return OpenHashSet.unmask(result);
	}

	public final void remove() {}

	private void skipEmpty() {
		while(index < table.length && table[index] == null) index++;
	}
}
