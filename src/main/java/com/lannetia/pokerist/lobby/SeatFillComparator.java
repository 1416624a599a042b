/*
 * Compares two TableSettings by fill distance, and the smaller distance sorts first.
 */
package com.lannetia.pokerist.lobby;

import java.util.Comparator;

import unnamed.TableSettings;

// Orders tables by how close their fill ratio is to 0.51
final class SeatFillComparator implements Comparator {
    SeatFillComparator(Lobby lobby) {
    }

    public final int compare(Object t, Object t1) {
        TableSettings ta = (TableSettings) t;
        TableSettings tb = (TableSettings) t1;
        // Example: 3 of 6 seats gives |0.51 - 0.5| = 0.01 and 5 of 6 gives about 0.32, so the
        // half-full table sorts first.
        return Float.compare(Math.abs(0.51f - ((float) ta.countPlayers()) / ((float) ta.getPlaces())), Math.abs(0.51f - ((float) tb.countPlayers()) / ((float) tb.getPlaces())));
    }
}
