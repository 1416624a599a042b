/*
 * SAX handler that copies the numeric attributes of each VIPINFO element into four fields, which
 * callers read through the getters after parsing. Costs are parsed as long and expirations as int.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class VipInfoHandler extends DefaultHandler {
    private long trialCost;
    private int trialExpiration;
    private long goldCost;
    private int goldExpiration;

    public final long getTrialCost() {
        return this.trialCost;
    }

    public final int getTrialExpiration() {
        return this.trialExpiration;
    }

    public final long getGoldCost() {
        return this.goldCost;
    }

    public final int getGoldExpiration() {
        return this.goldExpiration;
    }

    @Override
    public final void startElement(String ns, String name, String q, Attributes s) {
        if (name.equals("VIPINFO")) {
            String costValue = s.getValue("TRIAL_COST");
            // An absent attribute leaves its field unchanged, which is zero unless an earlier
            // element set it; a present but non-numeric one throws NumberFormatException. For a
            // VIPINFO with only TRIAL_COST="500", trialCost becomes 500 and the other three stay
            // 0.
            if (costValue != null) {
                this.trialCost = Long.parseLong(costValue);
            }

            costValue = s.getValue("TRIAL_EXPIRATION");
            if (costValue != null) {
                this.trialExpiration = Integer.parseInt(costValue);
            }

            costValue = s.getValue("GOLD_COST");
            if (costValue != null) {
                this.goldCost = Long.parseLong(costValue);
            }

            costValue = s.getValue("GOLD_EXPIRATION");
            if (costValue != null) {
                this.goldExpiration = Integer.parseInt(costValue);
            }

        }
    }
}
