/*
 * Presents only those elements of a wrapped double-ended cursor that the predicate accepts. Both
 * ends are trimmed in the constructor and again after each advance or retreat, so while atEnd is
 * false current and getLast return accepted elements. Moving this cursor moves the wrapped one,
 * which is held directly rather than copied.
 */
package unnamed;

public final class FilteredBidiCursor extends BidiCursor {
    private final BidiCursor source;
    private final Predicate filter;
    
    public FilteredBidiCursor(final BidiCursor source,final Predicate filter) {
        this.source = source;
        this.filter = filter;
        // Trimming here makes a new cursor point at accepted elements at once; for source
        // [1,2,3,4] and an even test, current becomes 2 and getLast stays 4.
        this.skipRejectedFromStart();
        this.skipRejectedFromEnd();
    }

    private void skipRejectedFromEnd() {
        final BidiCursor source = this.source;
        final Predicate filter = this.filter;
        // atEnd is checked first, so getLast is never read once the two ends have crossed.
        while (!source.atEnd()&&!filter.test(source.getLast()))
            source.retreat();
    }

    private void skipRejectedFromStart() {
        final BaseCursor source = this.source;
        final Predicate filter = this.filter;
        while (!source.atEnd()&&!filter.test(source.current()))
            source.advance();
    }

    @Override
    public final Object getLast() {
        return this.source.getLast();
    }

    @Override
    public final void retreat() {
        // The step drops the old last element without testing it, since it was already accepted;
        // the trim then skips any rejected ones behind it.
        this.source.retreat();
        this.skipRejectedFromEnd();
    }

    @Override
    public final Object current() {
        return this.source.current();
    }

    @Override
    public final void advance() {
        this.source.advance();
        this.skipRejectedFromStart();
    }

    @Override
    public final boolean atEnd() {
        return this.source.atEnd();
    }
 
}
