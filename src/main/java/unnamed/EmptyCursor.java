/*
 * Double-ended cursor over no elements: atEnd always reports true, both reads return null and both
 * moves do nothing.
 */
package unnamed;

public final class EmptyCursor extends BidiCursor {
    public EmptyCursor() {
    }

    @Override
    public final Object current() {
        return null;
    }

    @Override
    public final void advance() {
    }

    @Override
    public final boolean atEnd() {
        return true;
    }

    @Override
    public final Object getLast() {
        return null;
    }

    @Override
    public final void retreat() {
    }

}
