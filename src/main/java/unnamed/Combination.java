/*
 * Holds a poker hand rank and the cards that form it, built either from XML attributes or from
 * parts; toString gives the rank name followed by the cards.
 */
package unnamed;

import java.util.List;

import org.xml.sax.Attributes;

public final class Combination {
	private HandRank combination;
	private Card[] cards;

	public Combination(Attributes attributes) {
		String valueCombination = attributes.getValue("COMBINATION"); //$NON-NLS-1$
		// COMBINATION is a HandRank ordinal, so "5" gives HandRank.values()[5]. A missing value or
		// 20 maps to UNUSED_0, and non-numeric text throws NumberFormatException.
		if (valueCombination != null && Integer.valueOf(valueCombination) != 20) {
			combination = HandRank.values()[Integer.valueOf(valueCombination)];
		} else {
			combination = HandRank.UNUSED_0;
		}

		String valueHCard = attributes.getValue("HCARD"); //$NON-NLS-1$
		if (valueHCard != null) {
			Integer.valueOf(valueHCard);
		}
		String valueLCard = attributes.getValue("LCARD"); //$NON-NLS-1$
		if (valueLCard != null) {
			Integer.valueOf(valueLCard);
		}
		String valueSuit = attributes.getValue("SUIT"); //$NON-NLS-1$
		if (valueSuit != null) {
			Integer.valueOf(valueSuit);
		}
	}
	
	/**
	 * Only comb is stored here. cards stays null until setCards or setCardList runs, and both
	 * getCards and toString need it set.
	 */
	public Combination(HandRank comb, CardRank high, CardRank low, CardSuit suit) {
		combination = comb;
	}

    /**
     * Adds a space after each card, trailing one included, so two cards give "<c1> <c2> ".
     */
    private String cardsToString() {
        StringBuilder sb = new StringBuilder();
        for (Card c : cards) {
            sb.append(c).append(' ');
        }
        return sb.toString();
    }
	
	@Override
	public final String toString() {
        StringBuilder sb = new StringBuilder("Combination("); //$NON-NLS-1$
        String c = "";
        // A null rank, or a rank with no case such as UNUSED_0, leaves the name empty.
        if (combination != null) {
            switch (combination) {
                case ROYAL_FLUSH:
                    c = "Royal Flush";
                    break;
                case STRAIGHT_FLUSH:
                    c = "Straight Flush";
                    break;
                case FOUR_OF_A_KIND:
                    c = "Four Of A Kind";
                    break;
                case FULL_HOUSE:
                    c = "Full House";
                    break;
                case FLUSH:
                    c = "Flush";
                    break;
                case STRAIGHT:
                    c = "Straight";
                    break;
                case THREE_OF_A_KIND:
                    c = "Three Of A Kind";
                    break;
                case TWO_PAIRS:
                    c = "Two Pairs";
                    break;
                case PAIR:
                    c = "Pair";
                    break;
                case HIGH_CARD:
                    c = "High Card";
                    break;                    
            }
        }
        sb.append(c).append(", ").append(cardsToString()).append(")"); //$NON-NLS-1$ //$NON-NLS-2$
        return sb.toString();
	}

	public final Card[] getCards() {
		// Returns a copy, so callers cannot change the stored array; the Card objects themselves
		// are shared.
		return cards.clone();
	}
	
	public final void setCards(Card[] cards) {
		// Copies the caller's array, so later edits to it do not reach this hand; a null array
		// throws NullPointerException.
		Card arr[] = new Card[cards.length];
		System.arraycopy(cards, 0, arr, 0, cards.length);
		this.cards = arr;
	}
	
	public final void setCardList(List<Card> list) {
		// An array of exactly the list's size lets toArray fill it in place, keeping the list's
		// order.
		cards = new Card[list.size()];
		cards = (Card[])list.toArray(cards);
	}

	public final HandRank getCombination() {
		return combination;
	}
}
