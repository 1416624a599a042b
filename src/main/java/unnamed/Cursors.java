/*
 * Static helpers that build cursors and consume them. filter, map and the of* factories wrap a
 * cursor without reading it. seek, skipUntil, anyMatch, toList, toArray, copyInto and join read
 * elements while advancing the given cursor. The remaining helpers scan plain arrays.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Cursors {

	public static ArrayCursor ofArray(final Object[] array) {
		return new ArrayCursor(array);
	}

	public static ListCursor ofList(final List list) {
		return new ListCursor(list);
	}

	public static FilteredCursor filter(final BaseCursor cursor, final Predicate predicate) {
		return new FilteredCursor(cursor, predicate);
	}

	public static FilteredBidiCursor filterIterable(final BidiCursor cursor, final Predicate predicate) {
		return new FilteredBidiCursor(cursor, predicate);
	}

	/**
	 * Leaves the cursor on the first element equal to item, or at its end; a null item is matched
	 * by identity so equals is never called on null.
	 */
	public static BaseCursor seek(final BaseCursor cursor, final Object item) {
		if(null == item) {
			while(!cursor.atEnd() && null != cursor.current()) {
				cursor.advance();
			}
		} else {
			while(!cursor.atEnd() && !item.equals(cursor.current())) {
				cursor.advance();
			}
		}
		return cursor;
	}

	public static BaseCursor skipUntil(final BaseCursor cursor, final Predicate predicate) {
		// Fails before any element is read, so the cursor is not moved.
		if(null == predicate) throw new NullPointerException("predicate is null! Maybe you mean find(range, (T) null)?");

		while(!cursor.atEnd() && !predicate.test(cursor.current())) {
			cursor.advance();
		}
		return cursor;
	}

	public static boolean anyMatch(final BaseCursor cursor, final Predicate predicate) {
		// True when the cursor stopped on a match; the cursor stays on that element, so elements
		// before it are consumed.
		return !skipUntil(cursor, predicate).atEnd();
	}

	public static ArrayList toList(final BaseCursor cursor) {
		final ArrayList target = new ArrayList();
		while(!cursor.atEnd()) {
			target.add(cursor.current());
			cursor.advance();
		}
		return target;
	}

	public static Object[] toArray(final BaseCursor cursor, final Class componentType) {
		final ArrayList tmp = new ArrayList();
		while(!cursor.atEnd()) {
			tmp.add(cursor.current());
			cursor.advance();
		}
		// Array.newInstance gives an array of the requested component type and exact size, so
		// toArray fills it without reallocating.
		return tmp.toArray((Object[]) Array.newInstance(componentType, tmp.size()));
	}

	public static Collection copyInto(final Collection collection, final BaseCursor cursor) {
		while(!cursor.atEnd()) {
			collection.add(cursor.current());
			cursor.advance();
		}
		return collection;
	}

	public static MappedCursor map(final BaseCursor cursor, final Transformer mapper) {
		return new MappedCursor(cursor, mapper);
	}

	/**
	 * The delimiter goes only between elements: 1, 2, 3 with ", " appends "1, 2, 3"; an empty
	 * cursor leaves target unchanged.
	 */
	public static StringBuilder joinInto(final StringBuilder target, final BaseCursor cursor, final String delimiter) {
		if(!cursor.atEnd()) {
			target.append(cursor.current());
			cursor.advance();
			while(!cursor.atEnd()) {
				target.append(delimiter).append(cursor.current());
				cursor.advance();
			}
		}
		return target;
	}

	public static StringBuilder join(final BaseCursor cursor, final String delimiter) {
		return joinInto(new StringBuilder(), cursor, delimiter);
	}

	public static int countTrue(final boolean[] array, final boolean value) {
		int count = 0;
		for(final boolean g : array) {
			if(true == g) ++count;
		}
		return count;
	}

	public static int countMatching(final Object[] array, final Predicate predicate) {
		int c = 0;
		// Checked before the loop; a null array instead fails when the loop starts.
		if(null == predicate) throw new NullPointerException("predicate is null! Maybe you mean countOf(range, (T) null)?");
		for(final Object g : array) {
			if(predicate.test(g)) ++c;
		}
		return c;
	}

	/**
	 * Returns the zero-based position of the first element equal to item, or -1: for {4, 7, 7} and
	 * 7 the first check fails at x=0 and the second returns 1.
	 */
	public static int indexOf(final int[] array, final int item) {
		int x = 0;
		final BaseCursor cursor = new IntArrayCursor(array);
		final Integer v = item;
		if(null == v) {
			while(!cursor.atEnd()) {
				if(null == cursor.current()) return x;
				cursor.advance();
				++x;
			}
		} else {
			while(!cursor.atEnd()) {
				if(v.equals(cursor.current())) return x;
				cursor.advance();
				++x;
			}
		}
		return -1;
	}

	static {
		new EmptyCursor();
	}
}
