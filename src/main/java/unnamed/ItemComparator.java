/*
 * Sorts every non-VIP item before every VIP one, and by ascending value within each group; e.g.
 * non-VIP 100, VIP 10, non-VIP 50 sorts to 50, 100, VIP 10.
 */
package unnamed;

import java.util.Comparator;

final class ItemComparator implements Comparator {
    ItemComparator(ItemGroup group) {}
    
    @Override
    public final int compare(Object o1, Object o2) {
        Item i1 = (Item)o1;
        Item i2 = (Item)o2;
        boolean vip1 = i1.isVip();
        boolean vip2 = i2.isVip();
        if ((vip1) && (!vip2))
            return 1;
        if ((!vip1) && (vip2)) {
            return -1;
        }
        long value1 = i1.getValue();
        long value2 = i2.getValue();
        return value1 > value2 ? 1 : value1==value2 ? 0 : -1;
    }
}
