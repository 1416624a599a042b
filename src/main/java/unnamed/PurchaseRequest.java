package unnamed;

import java.math.BigDecimal;

/**
 * What a store purchase is for: the buying player, the item's statistics sku, price, name and the store
 * (category) it was bought in. Handed to the billing helper with the product id and kept for the purchase's
 * tracking once the store reports it paid.
 */
public final class PurchaseRequest {
    private final int userId;
    /**
     * The statistics sku, not the store product id, which is handed to the billing helper
     * alongside this request.
     */
    private final String sku;
    /**
     * BigDecimal keeps the price exact for the purchase's tracking, with no binary rounding.
     */
    private final BigDecimal price;
    private final String name;
    private final String category;

    public PurchaseRequest(int userId, String sku, BigDecimal price, String name, String category) {
        this.userId = userId;
        this.sku = sku;
        this.price = price;
        this.name = name;
        this.category = category;
    }

    public final int getUserId() {
        return userId;
    }

    public final String getSku() {
        return sku;
    }

    public final BigDecimal getPrice() {
        return price;
    }

    public final String getName() {
        return name;
    }

    public final String getCategory() {
        return category;
    }
}
