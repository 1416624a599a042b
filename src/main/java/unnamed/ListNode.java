/*
 * Lets a list entry step to its next entry: it returns null when this entry is the head, and
 * otherwise calls prepare on the next entry before returning it.
 */
package unnamed;

public class ListNode extends ListEntry
{
    public final ListEntry getNext() {
        ListEntry entry;
        if (this == head) {
            entry = null;
        }
        else {
            entry = next;
            entry.prepare();
        }
        return entry;
    }
    
    public final boolean isHead() {
        return this == head;
    }
}
