/*
 * Immutable event carrying a product's app-store id; StoreFragment handles it by purchasing the
 * matching product.
 */
package unnamed;

public final class PurchaseEvent {

    private final String appstoreId;

    public PurchaseEvent(String appstoreId) {
        this.appstoreId = appstoreId;
    }

    public final String getAppstoreId() {
        return appstoreId;
    }

}
