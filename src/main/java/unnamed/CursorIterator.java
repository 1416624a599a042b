/*
 * Adapts a BaseCursor to Iterator: hasNext is the negation of atEnd, and next reads before
 * advancing so no element is skipped; removal is unsupported.
 */
package unnamed;

import java.util.Iterator;

public final class CursorIterator implements Iterator {

	private final BaseCursor cursor;

	public CursorIterator(final BaseCursor cursor) {
		this.cursor = cursor;
	}

	@Override
	public final boolean hasNext() {
		return !cursor.atEnd();
	}

	@Override
	public final Object next() {
		final Object n = cursor.current();
		cursor.advance();
		return n;
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}
}
