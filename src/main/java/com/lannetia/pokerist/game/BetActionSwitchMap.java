/*
 * Lookup table from each BetAction ordinal to a dense case number from 1 to 8, so switches over
 * BetAction can branch on these numbers rather than on declaration order.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;

final class BetActionSwitchMap {

    /**
     * Sized to the enum's constant count; any constant not assigned below keeps 0, which matches
     * no case.
     */
    static final int[] $SwitchMap$unnamed$BetAction = new int[BetAction.values().length];

    static {
        // Each entry is guarded on its own, so if a named constant is missing from BetAction at
        // run time the NoSuchFieldError is swallowed and the remaining entries are still filled.
        try {
            $SwitchMap$unnamed$BetAction[BetAction.FOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BetAction[BetAction.CHECK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BetAction[BetAction.CALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BetAction[BetAction.RAISE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BetAction[BetAction.ANTE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BetAction[BetAction.SMALL_BLIND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BetAction[BetAction.BIG_BLIND.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BetAction[BetAction.BET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
