/*
 * Orders friend entries for the friends table. Entries with a desk id other than -1 come first,
 * sorted by nickname ignoring case. Running entries come next, also sorted by nickname. The rest
 * follow, newest start time first.
 */
package com.lannetia.pokerist.mainmenu;

import java.util.Calendar;
import java.util.Comparator;

import unnamed.DeskInfo;

final class FriendComparator implements Comparator {
    @Override
    public final int compare(Object oA, Object oB) {
        DeskInfo a = (DeskInfo)oA;
        DeskInfo b = (DeskInfo)oB;

        boolean isA = (a.getDeskId() != -1);
        boolean isB = (b.getDeskId() != -1);

        if (isA && isB) {
            return compareByName(a, b);
        }
        else if (isA)
            return -1;
        else if (isB)
            return 1;

        isA = a.isRunning();
        isB = b.isRunning();
        if (isA && isB)
            return compareByName(a, b);
        else if (isA)
            return -1;
        else if (!isB) {
            Calendar cA = a.getStartTime();
            Calendar cB = b.getStartTime();
            return cB.compareTo(cA);
        }
        // This line is reached only when a is not running and b is, so b sorts ahead.
        return 1;
    }

    private static int compareByName(DeskInfo a, DeskInfo b) {
        String nameA = a.getNick();
        String nameB = b.getNick();
        return nameA.compareToIgnoreCase(nameB);
    }
}
