/*
 * Card suits; their ordinals index the XML SUITE value and Card's suit symbols, so keep this
 * order.
 */
package unnamed;

public enum CardSuit {
    CARD_SUIT_NULL,
    CARD_SUIT_CLUBS,
    CARD_SUIT_SPADES,
    CARD_SUIT_HEARTS,
    CARD_SUIT_DIAMONDS;
}
