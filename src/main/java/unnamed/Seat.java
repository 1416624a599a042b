/*
 * Describes a seat on top of PlayerProperties: dealt cards, fold, all-in and sitting-out flags,
 * time bank and buy-in. TableSettings puts each seat in slot getIndex() and sets the index to -1
 * when the seat is removed.
 */
package unnamed;

public interface Seat extends PlayerProperties
{
    boolean isFolded();

    int getCardsCount();

    Card[] getCards();

    Long getTimeBank();

    long getBuyIn();

    long getStartStack();

    void setCards(Card[] cards);

    void setAllIn(boolean isAllIn);

    void setTimeBank(Long time);

    void setSittingOut(boolean sittingOut);

    void setCardsCount(int cardsCount);

    void setBuyIn(Long buyIn);

    void setOnline(boolean online);

    void setIndex(int index);

    void setFolded(boolean folded);

    boolean isSittingOut();

    boolean isSeated();

    int getIndex();
}
