/*
 * Orders ChipProduct items by ascending chip amount; the loader argument is not kept.
 */
package unnamed;

import java.util.Comparator;

final class ChipAmountComparator implements Comparator {
    ChipAmountComparator(ChipListLoader loader) {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ChipProduct one = (ChipProduct) obj;
        ChipProduct two = (ChipProduct) obj2;
        // Compares rather than subtracting, so large long amounts cannot overflow; for example 500
        // against 1000 gives -1.
        return one.amount < two.amount ? -1 : (one.amount == two.amount ? 0 : 1);
    }
}
