/*
 * Reads a table's minimum bet and seat count from XML attributes into public final fields. MINBET,
 * MAXBET, MINAMOUNT, MAXAMOUNT and PLACES must all be present and numeric, or the constructor
 * throws IllegalArgumentException, although only minBet and places are kept.
 */
package unnamed;

import org.xml.sax.Attributes;

public class TableLimits
{

    public final long minBet;

    public final int places;

    public TableLimits(Attributes attrs)
    {
        try
        {
            this.minBet=Long.parseLong(attrs.getValue("MINBET"));
            long maxBet=Long.parseLong(attrs.getValue("MAXBET"));

            long minAmount=Long.parseLong(attrs.getValue("MINAMOUNT"));
            long maxAmount=Long.parseLong(attrs.getValue("MAXAMOUNT"));

            this.places=Integer.parseInt(attrs.getValue("PLACES"));
        }
        catch (NullPointerException e)
        {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        catch (NumberFormatException e)
        {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
