package unnamed;

/**
 * A cursor that can also be read and shrunk from its far end, so the sequence narrows from both
 * sides.
 */
public abstract class BidiCursor extends BaseCursor {
    // get an object from the sequence end
    public abstract Object getLast() ;
    // move sequence end to the left one object
    public abstract void retreat() ;
}
