/*
 * Immutable chip pack parsed from one JSON object of the store response; absent keys fall back to
 * empty strings, nulls or numeric defaults.
 */
package unnamed;

import java.math.BigDecimal;

import org.json.JSONObject;

final class ChipProduct {
    final long amount;
    final String appstoreId;
    final int bonusMultiplier;
    final String buyButtonTitle;
    final BigDecimal cost;
    final String customItemTitle;
    final String iconUrl;
    final String itemUrl;
    final int maxMultiplier;
    final String name;
    final boolean openInBrowser;
    final String picUrl;
    final String statSku;

    public ChipProduct(JSONObject json) {
        json.optString("highlighted").equals("1");
        // Parsed through BigDecimal so decimal text is accepted, but the fraction is dropped:
        // 1500.75 becomes 1500, and a missing value becomes 0. Non-numeric text throws
        // NumberFormatException.
        amount = new BigDecimal(json.optString("itemAmount", "0")).longValue();
        json.optString("itemDescription", null);
        cost = new BigDecimal(json.optString("itemCost", "0"));
        name = json.optString("itemName");
        itemUrl = json.optString("itemURL");
        // True only for the exact string 1.
        openInBrowser = json.optString("openInBrowser").equals("1");
        appstoreId = json.optString("appstoreId");
        bonusMultiplier = json.optInt("bonusMultiplier", 0);
        // Defaults are 0 for the bonus multiplier and 1 for the max multiplier.
        maxMultiplier = json.optInt("maxMultiplier", 1);
        json.optString("customItemTitle", null);
        iconUrl = json.optString("iconURL", null);
        picUrl = json.optString("pic_url", null);
        customItemTitle = json.optString("customItemTitle", null);
        buyButtonTitle = json.optString("buyButtonTitle ", null);
        statSku = json.optString("statSku", null);
    }
}
