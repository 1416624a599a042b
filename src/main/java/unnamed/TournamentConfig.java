/*
 * Reads a tournament's buy-in and declared prizes from XML attributes. TN_LEVEL, TN_TYPE, TN_BUYIN
 * and the first three prizes are required, and a missing or non-numeric value among them becomes
 * an IllegalArgumentException. The fourth and fifth prizes and the gold buy-in are optional and
 * default to 0.
 */
package unnamed;

import org.xml.sax.Attributes;

/** contains all predefined values for tournament config */
public final class TournamentConfig {

  /** бай-ин */
  public final long buyIn;

  /** заявленный размер первого места */
  public final long firstPrize;

  /** заявленный размер второго места */
  public final long secondPrize;

  /** заявленный размер третьего места */
  public final long thirdPrize;

  /** заявленный размер четвертого места */
  public final long fourthPrize;

  /** заявленный размер пятого места */
  public final long fifthPrize;

  /**
   * The gold buy-in, which is 0 when TN_GOLD_BUYIN is absent.
   */
  public final int goldBuyIn;

  public TournamentConfig(Attributes attributes) {
    try {
      // TN_LEVEL and TN_TYPE are parsed only to check them and their values are discarded. A
      // missing or non-integer value still rejects the element.
      Integer.parseInt(attributes.getValue("TN_LEVEL"));
      Integer.parseInt(attributes.getValue("TN_TYPE"));
      buyIn = Long.parseLong(attributes.getValue("TN_BUYIN"));
      firstPrize = Long.parseLong(attributes.getValue("TN_FIRST"));
      secondPrize = Long.parseLong(attributes.getValue("TN_SECOND"));
      thirdPrize = Long.parseLong(attributes.getValue("TN_THIRD"));
      String fourth = attributes.getValue("TN_FOURTH");
      // An absent TN_FOURTH means 0, but a present non-numeric one still fails: "abc" ends in an
      // IllegalArgumentException.
      if (fourth != null) {
        fourthPrize = Long.parseLong(fourth);
      } else {
        fourthPrize = 0L;
      }
      String fifth = attributes.getValue("TN_FIFTH");
      if (fifth != null) {
        fifthPrize = Long.parseLong(fifth);
      } else {
        fifthPrize = 0L;
      }
      String goldBuyIn = attributes.getValue("TN_GOLD_BUYIN");
      if (goldBuyIn != null) {
        this.goldBuyIn = Integer.parseInt(goldBuyIn);
      } else {
        this.goldBuyIn = 0;
      }
    } catch (NullPointerException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
  }

}
