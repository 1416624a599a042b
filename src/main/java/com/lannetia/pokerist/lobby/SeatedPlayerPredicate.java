/*
 * Accepts a DeskInfo whose desk id is anything but -1.
 */
package com.lannetia.pokerist.lobby;

import unnamed.DeskInfo;
import unnamed.Predicate;

final class SeatedPlayerPredicate implements Predicate {
    public final boolean test(Object o) {
        return ((DeskInfo) o).getDeskId() != -1;
    }
}
