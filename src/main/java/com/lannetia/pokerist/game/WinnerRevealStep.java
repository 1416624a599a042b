/*
 * Tutorial step that, unless the fragment is inactive, stages the end of the hand. It builds a
 * STRAIGHT combination from five fixed cards, gives the seat at index 2 two hole cards, and sets
 * that seat's amount to 210. It then reports a WINNER stake, passes 210 with that seat and its
 * combination to onGameEndAccess, shows the closing message and enables TutorialNext.
 */
package com.lannetia.pokerist.game;

import com.lannetia.pokeristPitaya.R;

import unnamed.BetAction;
import unnamed.Card;
import unnamed.CardRank;
import unnamed.CardSuit;
import unnamed.Combination;
import unnamed.HandRank;
import unnamed.Seat;

final class WinnerRevealStep implements Runnable {
    private DeskTutorialFragment table;

    WinnerRevealStep(DeskTutorialFragment tutorialFragment) {
        table = tutorialFragment;
    }

    @Override
    public final void run() {
        if (!table.isInactive()) {
            // The two rank arguments are eight and queen, the low and high ends of the
            // eight-to-queen straight built below; the final argument is null.
            Combination tutorialOwnCombination = new Combination(HandRank.STRAIGHT, CardRank.CARD_RANK_EIGHT, CardRank.CARD_RANK_QUEEN, null);
            // Ten of spades, jack of hearts and nine of hearts come from the five-card board, and
            // the eight and queen are the seat's own cards, giving 8-9-10-J-Q.
            tutorialOwnCombination.setCards(new Card[]{
                    Card.of(CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_TEN),
                    Card.of(CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_JACK),
                    Card.of(CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_NINE),
                    Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_EIGHT),
                    Card.of(CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_QUEEN)
            });
            // These two cards are the same eight of clubs and queen of diamonds that the
            // combination uses, so the revealed hand matches the winning combination.
            table.deskModel.getSeat(2).setCards(new Card[]{
                    Card.of(CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_EIGHT),
                    Card.of(CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_QUEEN)
            });
            Seat tutorialSeat = table.deskModel.getSeat(2);
            tutorialSeat.setAmount(210l);
            DeskTutorialFragment.onStakeAccess(table, BetAction.WINNER, 2, 210l, 290l, null);
            // Both arrays hold one entry, the seat at index 0 and its combination at index 0, with
            // 210 as the amount.
            DeskTutorialFragment.onGameEndAccess(table, 210l, new Seat[]{tutorialSeat}, new Combination[]{tutorialOwnCombination});
            table.tutorialText.setText(R.string.Smith_raised_the_bids_once_again_after_our_fold_and_all_5_cards_have_been_revealed_);
            table.deskArea.findViewById(R.id.TutorialNext).setEnabled(true);
        }
    }
}
