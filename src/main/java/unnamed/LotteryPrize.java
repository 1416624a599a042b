/*
 * Keeps the last lottery result read from XML attributes: prize amounts, an auth token, and a won
 * flag that takeWon reports only once.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LotteryPrize
{
    private long lotPrize;
    private long maxLotPrize;
    private String authToken;
    private long fbPrize;
    private boolean won;

    public final long getLotPrize()
    {
        return this.lotPrize;
    }

    public final long getMaxLotPrize()
    {
        return this.maxLotPrize;
    }

    public final String getAuthToken()
    {
        return this.authToken;
    }

    public final long getFbPrize()
    {
        return this.fbPrize;
    }

    // the prize was won with this log-in: told once
    public final boolean takeWon()
    {
        // Reading clears the flag, so a second call returns false until readAttributes sees VALUE
        // "1" again.
        final boolean won=this.won;
        this.won=false;
        return won;
    }

    /**
     * Each call resets the won flag, which is true only when VALUE is exactly "1". Every other
     * field changes only when its attribute is present, so an absent one keeps its earlier value.
     * A non-numeric amount throws NumberFormatException from Long.valueOf.
     */
    public final void readAttributes(Attributes attrs)
    {
        boolean value=false;
        String valueText=attrs.getValue("VALUE");
        if (valueText != null)
        {
            value=valueText.equals("1");
        }
        this.won=value;
        String lotPrizeText=attrs.getValue("LOTPRIZE");
        if (lotPrizeText != null)
        {
            this.lotPrize=Long.valueOf(lotPrizeText).longValue();
        }
        String maxLotPrizeText=attrs.getValue("MAXLOTPRIZE");
        if (maxLotPrizeText != null)
        {
            this.maxLotPrize=Long.valueOf(maxLotPrizeText).longValue();
        }
        String tokenText=attrs.getValue("AUTH_TOKEN");
        if (tokenText != null)
        {
            this.authToken=tokenText;
        }
        String fbPrizeText=attrs.getValue("FBPRIZE");
        if (fbPrizeText != null)
        {
            this.fbPrize=Long.valueOf(fbPrizeText).longValue();
        }
    }
}
