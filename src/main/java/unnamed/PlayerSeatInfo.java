/*
 * Holds one seat's state, read from an XML element's attributes. Cards and the combination are
 * attached later through setters. Every numeric attribute is optional: a missing one yields a
 * default instead of an error, but a present non-numeric one throws NumberFormatException.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/** place, amount, cards, etc */
public final class PlayerSeatInfo {

  private final int place;

  private Combination desk;

  private Card[] cards;

  private final long amount, deltaAmount, tournamentStack;

  private final String nick;

  private final int pid;

  public PlayerSeatInfo(Attributes attributes) {
    String p = attributes.getValue("PLACE");
    // PLACE arrives one-based and is stored zero-based, so PLACE="3" gives 2. Without PLACE, place
    // is -1.
    place = (p != null) ? Integer.parseInt(p) - 1 : -1;

    String a = attributes.getValue("AMOUNT");
    // AMOUNT, D_AMOUNT and T_S_AMOUNT each default to 0 when absent.
    amount = (a != null) ? Long.parseLong(a) : 0L;

    String ds = attributes.getValue("D_AMOUNT");
    deltaAmount = (ds != null) ? Long.parseLong(ds) : 0L;

    String tss = attributes.getValue("T_S_AMOUNT");
    tournamentStack = (tss != null) ? Long.parseLong(tss) : 0L;

    // nick is null when NICK is missing.
    nick = attributes.getValue("NICK");

    String pidStr = attributes.getValue("PID");
    pid = (pidStr != null) ? Integer.parseInt(pidStr) : 0;
  }

  public final Combination getDesk() {
    return desk;
  }

  public final void setDesk(Combination desk) {
    this.desk = desk;
  }

  public final Card[] getCards() {
    return cards;
  }

  public final void setCards(ArrayList list) {
    // The raw list must hold only Card objects. Any other element makes toArray throw
    // ArrayStoreException.
    cards = (Card[]) list.toArray(new Card[list.size()]);
  }

  public final int getPlace() {
    return place;
  }

  public final long getAmount() {
    return amount;
  }

  public final long getDeltaAmount() {
    return deltaAmount;
  }

  public final long getTournamentStack() {
    return tournamentStack;
  }

  public final String getNick() {
    return nick;
  }

  public final int getPid() {
    return pid;
  }

}
