/*
 * Shows up to five community cards, adding and removing them with flip animations that are paced
 * through the inherited message queue. setCards compares the new array with the one shown. When
 * the old cards are an identical prefix, compared by reference, only the new tail is dealt;
 * otherwise everything is cleared and dealt again, or set directly without animation. Message 1
 * flips a card in and message 2 flips one out, and QueueDrainRunnable spaces these messages 100 ms
 * apart. The highlight methods select, reset or dim each slot by its membership in a hand array,
 * where the rank decides how many leading cards count.
 */
package com.lannetia.pokerist.game;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannetia.pokeristPitaya.R;

import unnamed.CardChipViews;
import unnamed.Card;
import unnamed.HandRank;

public final class CommonCardsView extends MessageQueueHandler {

	/**
	 * View ids in board order; index i in cardViews, in both animation arrays and in any card
	 * array all refer to the same slot.
	 */
	private static final int[] cardViewIds = {R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5};

	/**
	 * Cards currently shown; never null, and empty when the board is clear.
	 */
	private Card[] cards = {};
	private final ImageView[] cardViews = new ImageView[5];
	private final Animation[] flipInAnimations = new Animation[5];
	private final Animation[] flipOutAnimations = new Animation[5];

	private final DeskSoundPlayer listener;

	public CommonCardsView(final Activity activity, final View parent, final DeskSoundPlayer listener) {
		this.listener = listener;
		final LinearLayout commonCardsLayout = (LinearLayout) parent.findViewById(R.id.common_cards);
		for (int i = 0; i < 5; i++) {
			final ImageView cardView = (ImageView) commonCardsLayout.findViewById(cardViewIds[i]);
			cardView.setImageDrawable(CardChipViews.createCardDrawable(activity.getResources()));
			cardView.setVisibility(View.INVISIBLE);
			cardViews[i] = cardView;
			flipInAnimations[i] = AnimationUtils.loadAnimation(activity, R.anim.flip_in);
			flipOutAnimations[i] = AnimationUtils.loadAnimation(activity, R.anim.flip_out);
		}
	}

	public final void setCards(Card[] cards, final boolean animate) {
		// A null array is treated as an empty board.
		if (cards == null) cards = new Card[0];
		final int newSize = cards.length;
		final int oldSize = this.cards.length;
		// Example: shown [A,B,C] and new [A,B,C,D]; the prefix matches, so only slot 3 is dealt
		// when animated, or given its face and made visible directly.
		if (newSize > oldSize) {
			{
				boolean prefixEquals = true;
				final Card[] oldCards = this.cards;
				// Uses != so matching cards must be the very same objects.
				for (int i = 0; i < oldSize; i++)
					if (oldCards[i] != cards[i]) {
						prefixEquals = false;
						break;
					}
				if (prefixEquals) {
					if (animate) {
						dealCards(cards, oldSize, newSize);
						this.cards = cards;
						return;
					} else {
						for (int i = oldSize; i < newSize; i++) {
							CardChipViews.setCardFace(cardViews[i], cards[i], false);
							cardViews[i].setVisibility(View.VISIBLE);
						}
						this.cards = cards;
						return;
					}
				}
			}
		}

		// Covers boards that shrink, stay the same size or change: animated mode queues flip-outs
		// for every old card before the flip-ins for all new cards, so the outs play first.
		if (animate) {
			clearCards();
			dealCards(cards, 0, newSize);
		} else {
			// Without animation all five slots are set at once: present cards get their faces and
			// become visible, the remaining slots are hidden.
			for (int i = 0; i < 5; i++)
				if (i < newSize) {
					CardChipViews.setCardFace(cardViews[i], cards[i], false);
					cardViews[i].setVisibility(View.VISIBLE);
				} else
					cardViews[i].setVisibility(View.INVISIBLE);
		}

		this.cards = cards;
	}

	public final void clearCards() {
		final int oldCardsLength = cards.length;
		// message 2: flip the card out
		for (int i = 0; i < oldCardsLength; i++)
			enqueue(Message.obtain(this, 2, i, 0));
		// The array empties at once while the queued flip-outs still run later, so a following
		// dealCards works from an empty board.
		cards = new Card[0];
	}

	private void dealCards(final Card[] cards, int start, final int end) {
		// message 1: flip the card in
		for (; start < end; start++) {
			// The face is set right away; the view becomes visible only when its queued message 1
			// is handled.
			CardChipViews.setCardFace(cardViews[start], cards[start], false);
			enqueue(Message.obtain(this, 1, start, 0));
		}
	}

	/**
	 * For each card in allCards: off the board it is dimmed; on the board and among the rank's
	 * leading entries of communityCards it is selected; otherwise it is reset. allCards may hold
	 * at most five cards, one per slot.
	 */
	public final void highlightRank(final Card[] communityCards, final Card[] allCards, final HandRank rank) {
		if (communityCards == null || allCards == null) { return; }
		for (int i = 0; i < allCards.length; i++) {
			final ImageView cardView = cardViews[i];
			if (contains(allCards[i], communityCards))
				if (isInBestHand(allCards[i], communityCards, rank))
					CardChipViews.selectCard(cardView);
				else
					CardChipViews.resetCard(cardView);
			else
				CardChipViews.dimCard(cardView);
		}
	}

	public final void highlightCards(final Card[] bestCards, final Card[] allCards, final HandRank rank) {
		if (bestCards == null || allCards == null) { return; }
		for (int i = 0; i < allCards.length; i++) {
			final ImageView cardView = cardViews[i];
			if (isInBestHand(allCards[i], bestCards, rank))
				CardChipViews.selectCard(cardView);
			else
				CardChipViews.dimCard(cardView);
		}
	}

	public final void markMismatches(final Card[] serverCards, final Card[] allCards, final HandRank rank) {
		if (serverCards == null || allCards == null) { return; }
		for (int i = 0; i < allCards.length; i++) {
			final ImageView cardView = cardViews[i];
			if (isInBestHand(allCards[i], serverCards, rank))
				CardChipViews.selectCard(cardView);
			else
				CardChipViews.resetCard(cardView);
		}
	}

	/**
	 * Only the leading cards that form the rank count: 5 for straights, flushes and full house, 4
	 * for four of a kind and two pairs, 3 for trips, 2 for a pair, 1 for high card; any other rank
	 * gives false. Example: for PAIR with allCards [9h,9d,Kc,...] only 9h and 9d return true.
	 * allCards must hold at least that many entries.
	 */
	public static boolean isInBestHand(final Card card, final Card[] allCards, final HandRank rank) {
		int takeCards = 0;
		switch (rank) {
		case ROYAL_FLUSH:
		case STRAIGHT_FLUSH:
		case STRAIGHT:
		case FLUSH:
		case FULL_HOUSE:
			takeCards = 5;
			break;
		case FOUR_OF_A_KIND:
		case TWO_PAIRS:
			takeCards = 4;
			break;
		case THREE_OF_A_KIND:
			takeCards = 3;
			break;
		case PAIR:
			takeCards = 2;
			break;
		case HIGH_CARD:
			takeCards = 1;
			break;
		default:
			return false;
		}
		boolean found = false;
		for (int i = 0; i < takeCards; i++) {
			if (card != allCards[i]) continue;
			found = true;
			break;
		}
		return found;
	}

	/**
	 * Reference membership test; an empty array gives false.
	 */
	public static boolean contains(final Card card, final Card[] arr) {
		boolean found = false;
		for (final Card element : arr) {
			if (element != card) continue;
			found = true;
			break;
		}
		return found;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Flip in: start the slot's animation, show the view and play the new-card sound.
		if (msg.what == 1) {
			final int index = msg.arg1;
			final ImageView cardView = cardViews[index];
			cardView.startAnimation(flipInAnimations[index]);
			cardView.setVisibility(View.VISIBLE);
			listener.play(DeskSound.NEW_CARD);
		} else if (msg.what == 2) {
			// Flip out: start the animation, hide the view, reset it through CardChipViews and
			// play the same sound.
			final int index = msg.arg1;
			final ImageView cardView = cardViews[index];
			cardView.startAnimation(flipOutAnimations[index]);
			cardView.setVisibility(View.INVISIBLE);
			CardChipViews.resetCard(cardView);
			listener.play(DeskSound.NEW_CARD);
		}
	}
}
