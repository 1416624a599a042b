package unnamed;

public interface Seat extends PlayerProperties
{
    boolean isSittingOut();

    int getChips();

    Card[] getCards();

    Long getTimeBank();

    long getBuyIn();

    long getStartStack();

    void setCards(Card[] cards);

    void setAllIn(boolean isAllIn);

    void setTimeBank(Long time);

    void setActive(boolean enable);

    void setChips(int chips);

    void setBuyIn(Long buyIn);

    void setFolded(boolean isFolded);

    void setIndex(int index);

    void setDealer(boolean isDealer);

    boolean isActive();

    boolean isFolded();

    int getIndex();
}
