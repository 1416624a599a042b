/*
 * Tutorial step that, while the fragment is not inactive, posts a BIG_BLIND stake, deals cards to
 * the indices in the array {0, 2}, and then shows a fixed own hand of four of clubs and ace of
 * hearts.
 */
package com.lannetia.pokerist.game;

import unnamed.CardRank;
import unnamed.CardSuit;
import unnamed.BetAction;
import unnamed.Card;

final class BigBlindDealStep implements Runnable {
    private DeskTutorialFragment table;

    BigBlindDealStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            DeskTutorialFragment.onStakeAccess(table, BetAction.BIG_BLIND, 6, 20l, 330l, 20l);
            // The stake is posted before the deal, and the own cards are shown only after
            // dealCardsAccess has run.
            DeskTutorialFragment.dealCardsAccess(table, new int[]{0, 2});
            DeskTutorialFragment.onOwnCardsAccess(table, new Card[]{Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_FOUR), Card.of(CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_ACE)});
        }
    }
}
