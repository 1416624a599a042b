/*
 * Parses a product JSON string and keeps only its price and product id; a missing key gives an
 * empty string through optString.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductInfo {
    private final String price;
    private final String productId;

    public ProductInfo(final String json) throws JSONException {
        final JSONObject obj = new JSONObject(json);
        // The title and description are read, but their values are not kept.
        obj.optString("title");
        this.price = obj.optString("price");
        obj.optString("description");
        this.productId = obj.optString("productId");
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getProductId() {
        return this.productId;
    }
}
