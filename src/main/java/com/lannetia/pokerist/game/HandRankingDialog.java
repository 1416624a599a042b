/*
 * Dialog showing a fixed chart of poker hand ranks, each as a row of five sample cards. The
 * constructor sets the layout, finds each rank's row view and fills that row's card1 to card5
 * image views through setCard, in order from straight flush down to high card. The cancel button
 * closes the dialog through DialogCancelListener. Nothing changes after construction.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lannetia.pokeristPitaya.R;

import unnamed.BaseDialog;
import unnamed.CardChipViews;
import unnamed.CardRank;
import unnamed.CardSuit;
import unnamed.Card;

public final class HandRankingDialog extends BaseDialog {

	public HandRankingDialog(final Context context) {
		super(context);
		setContentView(R.layout.combinatons_dialog);
		// Straight flush: nine down to five, all clubs.
		final View straightFlashLayout = findViewById(R.id.StraightFlash);
		setCard(straightFlashLayout, R.id.card1, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_NINE);
		setCard(straightFlashLayout, R.id.card2, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_EIGHT);
		setCard(straightFlashLayout, R.id.card3, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_SEVEN);
		setCard(straightFlashLayout, R.id.card4, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_SIX);
		setCard(straightFlashLayout, R.id.card5, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_FIVE);
		// Four of a kind: all four sevens, with a three as the kicker.
		final View fourOfKindLayout = findViewById(R.id.FourOfKind);
		setCard(fourOfKindLayout, R.id.card1, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_SEVEN);
		setCard(fourOfKindLayout, R.id.card2, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_SEVEN);
		setCard(fourOfKindLayout, R.id.card3, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_SEVEN);
		setCard(fourOfKindLayout, R.id.card4, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_SEVEN);
		setCard(fourOfKindLayout, R.id.card5, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_THREE);
		// Full house: three jacks over a pair of fives.
		final View fullHouseLayout = findViewById(R.id.FullHouse);
		setCard(fullHouseLayout, R.id.card1, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_JACK);
		setCard(fullHouseLayout, R.id.card2, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_JACK);
		setCard(fullHouseLayout, R.id.card3, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_JACK);
		setCard(fullHouseLayout, R.id.card4, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_FIVE);
		setCard(fullHouseLayout, R.id.card5, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_FIVE);
		// Flush: five spades that are not in sequence (J, 9, 8, 4, 2).
		final View flushLayout = findViewById(R.id.Flush);
		setCard(flushLayout, R.id.card1, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_JACK);
		setCard(flushLayout, R.id.card2, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_NINE);
		setCard(flushLayout, R.id.card3, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_EIGHT);
		setCard(flushLayout, R.id.card4, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_FOUR);
		setCard(flushLayout, R.id.card5, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_TWO);
		// Straight in mixed suits: five down to ace, with the ace played low.
		final View straightLayout = findViewById(R.id.Straight);
		setCard(straightLayout, R.id.card1, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_FIVE);
		setCard(straightLayout, R.id.card2, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_FOUR);
		setCard(straightLayout, R.id.card3, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_THREE);
		setCard(straightLayout, R.id.card4, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_TWO);
		setCard(straightLayout, R.id.card5, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_ACE);
		// Three of a kind: three eights with a five and a three as kickers.
		final View threeOfKindLayout = findViewById(R.id.ThreeOfKind);
		setCard(threeOfKindLayout, R.id.card1, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_EIGHT);
		setCard(threeOfKindLayout, R.id.card2, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_EIGHT);
		setCard(threeOfKindLayout, R.id.card3, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_EIGHT);
		setCard(threeOfKindLayout, R.id.card4, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_FIVE);
		setCard(threeOfKindLayout, R.id.card5, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_THREE);
		// Two pairs: nines and eights with a three as the kicker.
		final View twoPairsLayout = findViewById(R.id.TwoPairs);
		setCard(twoPairsLayout, R.id.card1, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_NINE);
		setCard(twoPairsLayout, R.id.card2, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_NINE);
		setCard(twoPairsLayout, R.id.card3, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_EIGHT);
		setCard(twoPairsLayout, R.id.card4, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_EIGHT);
		setCard(twoPairsLayout, R.id.card5, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_THREE);
		// Pair: two nines with six, four and two.
		final View pairLayout = findViewById(R.id.Pair);
		setCard(pairLayout, R.id.card1, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_NINE);
		setCard(pairLayout, R.id.card2, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_NINE);
		setCard(pairLayout, R.id.card3, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_SIX);
		setCard(pairLayout, R.id.card4, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_FOUR);
		setCard(pairLayout, R.id.card5, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_TWO);
		// High card: king high, with no pair, straight or flush.
		final View highCartLayout = findViewById(R.id.HighCard);
		setCard(highCartLayout, R.id.card1, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_KING);
		setCard(highCartLayout, R.id.card2, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_NINE);
		setCard(highCartLayout, R.id.card3, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_EIGHT);
		setCard(highCartLayout, R.id.card4, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_FIVE);
		setCard(highCartLayout, R.id.card5, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_FOUR);
		// DialogCancelListener calls cancel() on this dialog when the button is clicked.
		findViewById(R.id.CancelButton).setOnClickListener(new DialogCancelListener(this));
	}

	/**
	 * Looks up the image view by id inside the row, gives it a new card drawable and then sets the
	 * face for the suit and rank. This is the same order that CommonCardsView uses for its slots.
	 */
	private static void setCard(final View parent, final int viewId, final CardSuit suit, final CardRank rank) {
		final ImageView cardView = (ImageView) parent.findViewById(viewId);
		cardView.setImageDrawable(CardChipViews.createCardDrawable(parent.getContext().getResources()));
		CardChipViews.setCardFace(cardView, Card.of(suit, rank), false);
	}
}
