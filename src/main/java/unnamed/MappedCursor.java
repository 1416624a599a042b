/*
 * Lazy mapping view: each current call applies the mapper anew to the source's current element,
 * while advance and atEnd pass straight through to the source.
 */
package unnamed;

public final class MappedCursor extends BaseCursor {

	private final BaseCursor source;

	private final Transformer mapper;

	public MappedCursor(final BaseCursor source, final Transformer mapper) {
		this.source = source;
		this.mapper = mapper;
	}

	@Override
	public final Object current() {
		return mapper.apply(source.current());
	}

	@Override
	public final void advance() {
		source.advance();
	}

	@Override
	public final boolean atEnd() {
		return source.atEnd();
	}
}
