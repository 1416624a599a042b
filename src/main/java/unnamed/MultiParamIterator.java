/*
 * Walks a MultiQueryParam's values, yielding a new parentless QueryParam with the shared key for
 * each value; remove does nothing.
 */
package unnamed;

import java.util.Iterator;

final class MultiParamIterator implements Iterator {

	private int index;
	private MultiQueryParam param;

	MultiParamIterator(final MultiQueryParam param) {
		this.param = param;
	}

	@Override
	public final Object next() {
		// Post-increment returns the value at index before moving past it.
		return new QueryParam(null, param.key, param.values[index++]);
	}

	@Override
	public final boolean hasNext() {
		return index < param.values.length;
	}

	@Override
	public final void remove() {}
}
