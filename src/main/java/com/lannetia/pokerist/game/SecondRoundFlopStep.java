/*
 * A tutorial step: unless the tutorial fragment is inactive, it deals the flop through
 * onCommonCardsAccess.
 */
package com.lannetia.pokerist.game;

import unnamed.BetAction;
import unnamed.Card;
import unnamed.CardRank;
import unnamed.CardSuit;

final class SecondRoundFlopStep implements Runnable {
    private DeskTutorialFragment table;

    SecondRoundFlopStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            // The cards are fixed, so every run of the tutorial shows the same four cards, passed
            // with the FLOP action and the value 170.
            DeskTutorialFragment.onCommonCardsAccess(table, BetAction.FLOP, new Card[]{
                    Card.of(CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_TEN),
                    Card.of(CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_JACK),
                    Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_THREE),
                    Card.of(CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_ACE)
            }, 170l);
        }
    }
}
