/*
 * Adds tournament buy-in, fee and the first three prizes to the table limits parsed by the
 * superclass, reading them from the same attributes. A missing or non-numeric value among these
 * five becomes an IllegalArgumentException.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TournamentSummary extends TableLimits {

  public final long buyIn;
  public final long fee;
  /**
   * The prizes are parsed as floats, so fractional values such as "12.5" are accepted, unlike the
   * integral buy-in and fee.
   */
  public final float firstPrize;
  public final float secondPrize;
  public final float thirdPrize;

  public TournamentSummary(Attributes attributes) {
    super(attributes);
    try {
      buyIn = Long.valueOf(attributes.getValue("TN_BUYIN"));
      fee = Long.valueOf(attributes.getValue("TN_FEE"));
      firstPrize = Float.parseFloat(attributes.getValue("TN_FIRST"));
      secondPrize = Float.parseFloat(attributes.getValue("TN_SECOND"));
      thirdPrize = Float.parseFloat(attributes.getValue("TN_THIRD"));
    } catch (NullPointerException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
  }

}
