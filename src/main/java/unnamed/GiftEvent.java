package unnamed;

/**
 * The player's active gift changed; the gift is null when there is none.
 */
public final class GiftEvent {
    private final GiftTransaction gift;

    public GiftEvent(GiftTransaction gift) {
        this.gift = gift;
    }

    public final GiftTransaction getGift() {
        return gift;
    }
}
