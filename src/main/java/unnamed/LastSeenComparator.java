/*
 * Orders DeskInfo rows by start time, newest first.
 */
package unnamed;

import java.util.Calendar;
import java.util.Comparator;

final class LastSeenComparator implements Comparator {
    @Override
    final public int compare(Object lhs, Object rhs) {
        DeskInfo left = (DeskInfo)lhs;
        DeskInfo right = (DeskInfo)rhs;

        int result;

        if (left.equals(right)) {
            result = 0;
        } else {
            Calendar calendar = left.getStartTime();
            // Comparing right to left reverses the natural order: if left started later than
            // right, the result is negative and left sorts first.
            result = right.getStartTime().compareTo(calendar);
        }

        return result;
    }
}
