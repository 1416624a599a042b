/*
 * Orders Location objects by ascending getAccuracy(). Anything that is not a Location fails the
 * cast with ClassCastException.
 */
package com.lannetia.pokerist;

import android.location.Location;

import java.util.Comparator;

final class LocationAccuracyComparator implements Comparator {

    @Override
    public final int compare(final Object obj1, final Object obj2) {
        return Float.compare(((Location)obj1).getAccuracy(), ((Location)obj2).getAccuracy());
    }

}
