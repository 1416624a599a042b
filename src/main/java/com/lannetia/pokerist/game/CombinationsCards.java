/*
 * Reference table of the nine poker hand ranks, from straight flush down to high card, each drawn
 * as a row of five card images. populateSampleHands fills every row with a fixed example hand. The
 * show methods then dim all rows and restore only the cards that form the chosen combination,
 * leaving kickers dimmed, while showAllCards restores every card. Every row reuses the ids card1
 * to card5, so each lookup is scoped to the row's view first. The row views must exist in the
 * inflated layout, or findViewById returns null and the calls throw.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.lannetia.pokeristPitaya.R;

import unnamed.Card;
import unnamed.CardChipViews;
import unnamed.CardRank;
import unnamed.CardSuit;

public class CombinationsCards extends ScrollView
{
    public CombinationsCards(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Looks up each row and draws a suit and rank into its five slots. In every row the cards of
     * the combination come first, which lets each show method highlight a prefix card1..cardN and
     * leave the rest dimmed.
     */
    public final void populateSampleHands()
    {
        {
            // Nine down to five of clubs: five consecutive ranks in one suit.
            View view = findViewById(R.id.StraightFlash);
            setCard(view, R.id.card1, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_NINE);
            setCard(view, R.id.card2, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_EIGHT);
            setCard(view, R.id.card3, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_SEVEN);
            setCard(view, R.id.card4, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_SIX);
            setCard(view, R.id.card5, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_FIVE);
        }
        {
            // Four sevens in card1..card4, with the three of hearts in card5 as the kicker that
            // showFourOfKind leaves dimmed.
            View view = findViewById(R.id.FourOfKind);
            setCard(view, R.id.card1, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_SEVEN);
            setCard(view, R.id.card2, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_SEVEN);
            setCard(view, R.id.card3, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_SEVEN);
            setCard(view, R.id.card4, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_SEVEN);
            setCard(view, R.id.card5, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_THREE);
        }
        {
            // Three jacks and two fives fill all five slots, so showFullHouse restores the whole
            // row.
            View view = findViewById(R.id.FullHouse);
            setCard(view, R.id.card1, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_JACK);
            setCard(view, R.id.card2, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_JACK);
            setCard(view, R.id.card3, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_JACK);
            setCard(view, R.id.card4, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_FIVE);
            setCard(view, R.id.card5, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_FIVE);
        }
        {
            // Five spades with no run of consecutive ranks, so the row is a flush and not a
            // straight flush.
            View view = findViewById(R.id.Flush);
            setCard(view, R.id.card1, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_JACK);
            setCard(view, R.id.card2, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_NINE);
            setCard(view, R.id.card3, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_EIGHT);
            setCard(view, R.id.card4, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_FOUR);
            setCard(view, R.id.card5, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_TWO);
        }
        {
            // Five-high straight with the ace last, counted low below the two; the suits are mixed
            // so it is not a flush.
            View view = findViewById(R.id.Straight);
            setCard(view, R.id.card1, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_FIVE);
            setCard(view, R.id.card2, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_FOUR);
            setCard(view, R.id.card3, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_THREE);
            setCard(view, R.id.card4, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_TWO);
            setCard(view, R.id.card5, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_ACE);
        }
        {
            // Three eights in card1..card3, then the five and three kickers that showThreeOfKind
            // keeps dimmed.
            View view = findViewById(R.id.ThreeOfKind);
            setCard(view, R.id.card1, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_EIGHT);
            setCard(view, R.id.card2, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_EIGHT);
            setCard(view, R.id.card3, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_EIGHT);
            setCard(view, R.id.card4, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_FIVE);
            setCard(view, R.id.card5, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_THREE);
        }
        {
            // Nines and eights form the two pairs in the first four slots; the three of clubs in
            // card5 is the kicker.
            View view = findViewById(R.id.TwoPairs);
            setCard(view, R.id.card1, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_NINE);
            setCard(view, R.id.card2, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_NINE);
            setCard(view, R.id.card3, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_EIGHT);
            setCard(view, R.id.card4, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_EIGHT);
            setCard(view, R.id.card5, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_THREE);
        }
        {
            // Pair of nines in the first two slots, followed by three unmatched kickers.
            View view = findViewById(R.id.Pair);
            setCard(view, R.id.card1, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_NINE);
            setCard(view, R.id.card2, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_NINE);
            setCard(view, R.id.card3, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_SIX);
            setCard(view, R.id.card4, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_FOUR);
            setCard(view, R.id.card5, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_TWO);
        }
        {
            // King high with no pair, straight or flush; showHighCard restores only the king in
            // card1.
            View view = findViewById(R.id.HighCard);
            setCard(view, R.id.card1, CardSuit.CARD_SUIT_HEARTS, CardRank.CARD_RANK_KING);
            setCard(view, R.id.card2, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_NINE);
            setCard(view, R.id.card3, CardSuit.CARD_SUIT_CLUBS, CardRank.CARD_RANK_EIGHT);
            setCard(view, R.id.card4, CardSuit.CARD_SUIT_SPADES, CardRank.CARD_RANK_FIVE);
            setCard(view, R.id.card5, CardSuit.CARD_SUIT_DIAMONDS, CardRank.CARD_RANK_FOUR);
        }
    }
    
    /**
     * Gives the slot a new card drawable built from the row's resources, then sets its face from
     * the suit and rank through Card.of. The slot must be an ImageView or the cast throws.
     */
    private static void setCard(View view, int cardViewId, CardSuit suit, CardRank rank)
    {
        ImageView viewToSet = (ImageView) view.findViewById(cardViewId);
        viewToSet.setImageDrawable(CardChipViews.createCardDrawable(view.getContext().getResources()));
        CardChipViews.setCardFace(viewToSet, Card.of(suit, rank), false);
    }
    
    /**
     * Dims all five slots of one row.
     */
    private static void hideCards(View view)
    {
        CardChipViews.dimCard((ImageView) view.findViewById(R.id.card1));
        CardChipViews.dimCard((ImageView) view.findViewById(R.id.card2));
        CardChipViews.dimCard((ImageView) view.findViewById(R.id.card3));
        CardChipViews.dimCard((ImageView) view.findViewById(R.id.card4));
        CardChipViews.dimCard((ImageView) view.findViewById(R.id.card5));
    }
    
    /**
     * Undoes the dimming on all five slots of one row through resetCard.
     */
    private static void showCards(View rootView)
    {
        CardChipViews.resetCard((ImageView) rootView.findViewById(R.id.card1));
        CardChipViews.resetCard((ImageView) rootView.findViewById(R.id.card2));
        CardChipViews.resetCard((ImageView) rootView.findViewById(R.id.card3));
        CardChipViews.resetCard((ImageView) rootView.findViewById(R.id.card4));
        CardChipViews.resetCard((ImageView) rootView.findViewById(R.id.card5));
    }

    /**
     * Dims every row; each show method calls this first so only its own combination ends up
     * undimmed.
     */
    private void hideAllCards()
    {
        hideCards(findViewById(R.id.StraightFlash));
        hideCards(findViewById(R.id.FourOfKind));
        hideCards(findViewById(R.id.FullHouse));
        hideCards(findViewById(R.id.Flush));
        hideCards(findViewById(R.id.Straight));
        hideCards(findViewById(R.id.ThreeOfKind));
        hideCards(findViewById(R.id.TwoPairs));
        hideCards(findViewById(R.id.Pair));
        hideCards(findViewById(R.id.HighCard));
    }
    
    /**
     * Restores every card in all nine rows, undoing any earlier highlight.
     */
    public final void showAllCards()
    {
        showCards(findViewById(R.id.StraightFlash));
        showCards(findViewById(R.id.FourOfKind));
        showCards(findViewById(R.id.FullHouse));
        showCards(findViewById(R.id.Flush));
        showCards(findViewById(R.id.Straight));
        showCards(findViewById(R.id.ThreeOfKind));
        showCards(findViewById(R.id.TwoPairs));
        showCards(findViewById(R.id.Pair));
        showCards(findViewById(R.id.HighCard));
    }

    /**
     * All five cards belong to the combination, so the whole row is restored.
     */
    public final void showStraightFlash()
    {
        hideAllCards();
        View view = findViewById(R.id.StraightFlash);
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card1));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card2));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card3));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card4));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card5));
    }
    
    /**
     * Restores card1..card4, the four sevens; the kicker in card5 stays dimmed from hideAllCards.
     */
    public final void showFourOfKind()
    {
        hideAllCards();
        View view = findViewById(R.id.FourOfKind);
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card1));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card2));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card3));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card4));
    }
    
    /**
     * A full house uses all five cards, so nothing in this row stays dimmed.
     */
    public final void showFullHouse()
    {
        hideAllCards();
        View view = findViewById(R.id.FullHouse);
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card1));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card2));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card3));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card4));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card5));
    }
    
    /**
     * Restores all five spades of the flush.
     */
    public final void showFlush()
    {
        hideAllCards();
        View view = findViewById(R.id.Flush);
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card1));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card2));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card3));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card4));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card5));
    }
    
    /**
     * Restores all five cards of the five-high straight.
     */
    public final void showStraight()
    {
        hideAllCards();
        View view = findViewById(R.id.Straight);
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card1));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card2));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card3));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card4));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card5));
    }
    
    /**
     * Restores only the three eights in card1..card3.
     */
    public final void showThreeOfKind()
    {
        hideAllCards();
        View view = findViewById(R.id.ThreeOfKind);
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card1));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card2));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card3));
    }
    
    /**
     * Restores the two pairs in card1..card4, leaving the kicker dimmed.
     */
    public final void showTwoPairs()
    {
        hideAllCards();
        View view = findViewById(R.id.TwoPairs);
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card1));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card2));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card3));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card4));
    }
    
    /**
     * Restores only the pair in card1 and card2.
     */
    public final void showPair()
    {
        hideAllCards();
        View view = findViewById(R.id.Pair);
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card1));
        CardChipViews.resetCard((ImageView) view.findViewById(R.id.card2));
    }
    
    /**
     * Only the king in card1 of the high card row is restored; every other card stays dimmed.
     */
    public final void showHighCard()
    {
        hideAllCards();
        CardChipViews.resetCard((ImageView) findViewById(R.id.HighCard).findViewById(R.id.card1));
    }
}
