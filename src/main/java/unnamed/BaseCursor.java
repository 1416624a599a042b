/*
 * A forward-only cursor whose subclasses supply current, advance and atEnd. Every helper here
 * hands this cursor to the matching static method in Cursors. Those helpers move this same cursor
 * forward, so a cursor that has been searched, collected or joined is left at the match or at its
 * end.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseCursor implements Iterable {

	@Override
	public Iterator iterator() {
		return new CursorIterator(this);
	}

	public final FilteredCursor filter(final Predicate predicate) {
		return Cursors.filter(this, predicate);
	}

	public final BaseCursor seek(final Object item) {
		return Cursors.seek(this, item);
	}

	public final BaseCursor skipUntil(final Predicate predicate) {
		return Cursors.skipUntil(this, predicate);
	}

	public final boolean anyMatch(final Predicate predicate) {
		return Cursors.anyMatch(this, predicate);
	}

	public final ArrayList toList() {
		return Cursors.toList(this);
	}

	public final Object[] toArray(final Class componentType) {
		return Cursors.toArray(this, componentType);
	}

	public final MappedCursor map(Transformer mapper) {
		return Cursors.map(this, mapper);
	}

	public final StringBuilder join(final String delimiter) {
		return Cursors.join(this, delimiter);
	}

	/**
	 * Only valid while atEnd is false; IntArrayCursor, for one, indexes its array directly here.
	 */
	public abstract Object current();
	public abstract void advance();
	public abstract boolean atEnd();
}
