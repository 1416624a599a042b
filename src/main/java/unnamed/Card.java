/*
 * A playing card made of a suit and a rank, with exactly one shared instance per pair kept in a
 * static EnumMap cache, so of() returns the same object each time and cards can be compared with
 * ==. fromAttributes builds cards from XML ordinals, and toString renders the rank and suit
 * characters by ordinal.
 */
package unnamed;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

import org.xml.sax.Attributes;

public final class Card  implements Serializable {

    private final CardSuit suit;
    private final CardRank rank;

    /**
     * Maps each suit to a map from rank to Card; it is filled once, in the first static block.
     */
    private static final Map cardCache;
    
    static {

        // Precreates card cache.

        cardCache = new EnumMap(CardSuit.class);
        @SuppressWarnings("unchecked")
        CardSuit[] suits = CardSuit.values();

        // Covers every suit and rank, null ones included, so of() finds a card for any non-null
        // pair of enum values.
        for (CardSuit suit : suits) {
            Map cardNames = new EnumMap(CardRank.class);
            for (CardRank rank : CardRank.values()) {
                    cardNames.put(rank, new Card(suit, rank));
            }

            cardCache.put(suit, cardNames);
        }
    }

    /**
     * Indexed by CardSuit ordinal; index 0 is a space, so the null suit prints blank.
     */
    private static final char[] suitSymbols = " \u2663\u2660\u2665\u2666".toCharArray();
    /**
     * Indexed by CardRank ordinal, so its order must match that enum's order.
     */
    private static final char[] rankSymbols = " 123456789 JQKA".toCharArray();

    public static final Card nullCard;
    
    static {
        // Must stay after the cache block, because static initializers run in textual order and
        // of() reads cardCache.
        nullCard = Card.of(CardSuit.CARD_SUIT_NULL, CardRank.CARD_RANK_NULL);
    }
 
    private Card(CardSuit suit, CardRank rank) {
        this.suit = suit;
        this.rank = rank;
    }
    
    public final CardSuit getSuit() {
        return suit;
    }
    
    public final CardRank getRank() {
        return rank;
    }
    
    public static Card fromAttributes(Attributes attrs) {
        String suitStr = attrs.getValue("SUITE"); //$NON-NLS-1$
        String rankStr = attrs.getValue("VALUE"); //$NON-NLS-1$
        if (suitStr == null || rankStr == null) {
            throw new IllegalArgumentException("Attributes must contain SUITE and VALUE");
        }
        // SUITE and VALUE are ordinals, so SUITE="3" gives CARD_SUIT_HEARTS. Non-numeric text
        // throws NumberFormatException, and an out-of-range number throws
        // ArrayIndexOutOfBoundsException.
        final CardSuit suit = CardSuit.values()[Integer.valueOf(suitStr)];

        final CardRank rank = CardRank.values()[Integer.valueOf(rankStr)];

        return of(suit, rank);
    }
    
    public static Card of(CardSuit suit, CardRank rank) {
        return (Card) (((Map)cardCache.get(suit)).get(rank));
    }

    @Override
    public final String toString() {
        // Ten is printed as "10" because it needs two characters.
        String rank = this.rank == CardRank.CARD_RANK_TEN ? "10" : String.valueOf(rankSymbols[this
                .rank.ordinal()]);
        char suitChar = suitSymbols[suit.ordinal()];
        return new StringBuilder().append(rank).append(suitChar).toString();
    }

}
