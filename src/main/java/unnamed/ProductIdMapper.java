/*
 * Maps each ChipProduct to its appstoreId; the constructor ignores its fragment.
 */
package unnamed;

final class ProductIdMapper implements Transformer {

    ProductIdMapper(StoreFragment fragment) {
    }

    @Override
    public final Object apply(Object value) {
        ChipProduct product = (ChipProduct) value;
        return product.appstoreId;
    }

}
