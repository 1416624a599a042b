/*
 * Forward-only counterpart of the filtered cursor. It shows only those elements of the wrapped
 * cursor that pass the predicate, skipping rejected ones once at construction and again after each
 * advance, so current returns an accepted element while atEnd is false.
 */
package unnamed;

public final class FilteredCursor extends BaseCursor {
    private final BaseCursor source;
    private final Predicate filter;
    
    public FilteredCursor(final BaseCursor source,final Predicate filter) {
        this.source = source;
        this.filter = filter;
        this.skipRejected();
    }

    private void skipRejected() {
        final BaseCursor source = this.source;
        final Predicate filter = this.filter;
        while (!source.atEnd()&&!filter.test(source.current()))
            source.advance();
    }

    @Override
    public final Object current() {
        return this.source.current();
    }

    @Override
    public final void advance() {
        // Moves past the current element, which was already accepted, before searching for the
        // next accepted one.
        this.source.advance();
        this.skipRejected();
    }

    @Override
    public final boolean atEnd() {
        return this.source.atEnd();
    }
 
}
