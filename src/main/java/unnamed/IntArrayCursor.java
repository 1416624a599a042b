/*
 * Cursor over an int array that boxes each element to Integer on read; index starts at zero and
 * atEnd holds once it reaches the length.
 */
package unnamed;

public final class IntArrayCursor extends BaseCursor {

	private final int[] values;

	private int index;

	@Override
	public final Object current() {
		return values[index];
	}

	public IntArrayCursor(final int[] values) {
		this.values = values;
	}

	@Override
	public final void advance() {
		++index;
	}

	@Override
	public final boolean atEnd() {
		return index >= values.length;
	}
}
