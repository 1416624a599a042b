/*
 * Turns hand ranks and bet actions into localized display text read from the app's string
 * resources, caching each result in an enum map. Hand names are all loaded together on the first
 * request, while action labels are resolved and stored one action at a time. Nothing here clears
 * the caches, so each entry keeps the text of the configuration in effect when it was first
 * loaded.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.content.res.Resources;

import com.lannetia.pokeristPitaya.R;

import java.util.EnumMap;

import unnamed.BetAction;
import unnamed.HandRank;

public final class LocalizedLabels {

    /**
     * Resources to search for names.
     */
    private final Resources resources;

    /**
     * Maps action types to their appropriate label.
     */
    private EnumMap<BetAction, CharSequence> actionLabelCache;

    /**
     * Maps hands to their localized names.
     */
    private EnumMap<HandRank, CharSequence> handNameCache;

    public LocalizedLabels(Context context) {
        this.resources = context.getResources();
    }

    public final CharSequence getHandName(HandRank rank) {
        // The whole table of ten names is filled in a local map and assigned to the field only
        // once complete, so the field holds either null or a full map.
        if (handNameCache == null) {
            EnumMap<HandRank, CharSequence> names =
                    new EnumMap<HandRank, CharSequence>(HandRank.class);
            Resources r = resources;

            names.put(HandRank.ROYAL_FLUSH, r.getText(R.string.Royal_Flush));
            names.put(HandRank.STRAIGHT_FLUSH, r.getText(R.string.Straight_Flush));
            names.put(HandRank.FOUR_OF_A_KIND, r.getText(R.string.Four_of_Kind));
            names.put(HandRank.FULL_HOUSE, r.getText(R.string.Full_House));
            names.put(HandRank.FLUSH, r.getText(R.string.Flush));
            names.put(HandRank.STRAIGHT, r.getText(R.string.Straight));
            names.put(HandRank.THREE_OF_A_KIND, r.getText(R.string.Three_of_Kind));
            names.put(HandRank.TWO_PAIRS, r.getText(R.string.Two_Pairs));
            names.put(HandRank.PAIR, r.getText(R.string.Pair));
            names.put(HandRank.HIGH_CARD, r.getText(R.string.High_card));

            handNameCache = names;
        }

        // A rank missing from the table, or a null rank, yields null from the map.
        return handNameCache.get(rank);
    }

    /**
     * Compares only the language code of the current configuration's locale, ignoring case, so any
     * Russian regional variant matches.
     */
    private boolean isRussian() {
        return "ru".equalsIgnoreCase(resources.getConfiguration().locale.getLanguage());
    }

    /**
     * Returns a label for the given action.
     * If the action does not have a corresponding label, returns null.
     * @param action Action to use.
     * @return Text to display for the action.
     */
    public final CharSequence getActionLabel(BetAction action) {
        if (actionLabelCache == null) {
            actionLabelCache = new EnumMap<BetAction, CharSequence>(BetAction.class);
        }

        CharSequence text = actionLabelCache.get(action);
        // A miss and a stored null look alike, so actions that reach the default branch go through
        // the switch on every call and still get null.
        if (text == null) {
            Resources r = resources;

            switch (action) {
                case ANTE: text = r.getText(R.string.Ante); break;
                case SMALL_BLIND: text = r.getText(R.string.Small_blind); break;
                case BIG_BLIND: text = r.getText(R.string.Big_blind); break;
                case CALL:
                    // Under a Russian locale, call and raise use the separate make_call and
                    // make_raise strings, and other languages get the plain Call and Raise
                    // strings.
                    text = isRussian() ? r.getText(R.string.make_call) : r.getText(R.string.Call);
                    break;
                case RAISE:
                    text = isRussian() ? r.getText(R.string.make_raise) : r.getText(R.string.Raise);
                    break;
                case CHECK:
                    text = r.getText(R.string.Check);
                    break;
                case BET: text = r.getText(R.string.Bet); break;
                case FOLD: text = r.getText(R.string.Fold); break;
                default: text = null; break;
            }

            actionLabelCache.put(action, text);
        }

        return text;
    }
}
