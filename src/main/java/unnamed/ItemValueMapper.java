/*
 * Maps a PlayerProperties to its id; sendGift uses it to build the recipient list.
 */
package unnamed;

final class ItemValueMapper implements Transformer {
    @Override
    public final Object apply(Object item) {
        return ((PlayerProperties)item).getId();
    }
}
