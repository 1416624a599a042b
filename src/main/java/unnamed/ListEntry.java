package unnamed;

public class ListEntry
{
    ListEntry head;
    ListEntry next;
    private final Object wrapped;

    public ListEntry() {
        // An entry wrapping nothing; getWrapped then returns null.
        this(null);
    }

    public ListEntry(Object wrapped) {
        this.wrapped = wrapped;
    }

    public final Object getWrapped() {
        return wrapped;
    }

    /** Called before the entry is handed out by {@link ListNode#getNext()}; subclasses load their data here. */
    void prepare() {
    }
}
