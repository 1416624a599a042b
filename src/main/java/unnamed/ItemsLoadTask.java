/*
 * Looks up store prices for the listed products in the background. doInBackground asks the
 * activity's billing helper for each product's appstoreId and builds a map from product id to
 * price text; onPostExecute, on the main thread, hands that map to the fragment's shared formatter
 * and shows the list page. An empty map, from a missing activity or unavailable billing, leaves
 * hasPrices false, so the next populate starts another lookup.
 */
package unnamed;

import android.os.AsyncTask;

import com.lannetia.pokerist.BaseGameActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ItemsLoadTask extends AsyncTask {

    private StoreFragment fragment;

    ItemsLoadTask(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // populate passes its ChipProduct[] straight through execute's varargs, so the parameter
        // array is that same array and the cast holds.
        ChipProduct[] chipProducts = (ChipProduct[]) params;

        Map<String, String> result;

        BaseGameActivity activity = ((BaseGameActivity) this.fragment.getActivity());
        if (activity == null) {
            result = Collections.emptyMap();
        }
        else {
            BillingHelper billing = activity.getToolbarHelper();
            if (!billing.isAvailable()) {
                result = Collections.emptyMap();
            }
            else {
                List<ProductInfo> array = billing.queryProducts(Cursors.ofArray(chipProducts).map(new ProductIdMapper(this.fragment)).toList());

                result = new HashMap<String, String>();

                // A null reply from the billing helper still yields an empty map rather than null.
                if (array != null) {
                    for (ProductInfo product : array) {
                        result.put(product.getProductId(), product.getPrice());
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Map<String, String> products = (Map<String, String>) result;
        // priceTask is cleared before the view check, so a later populate can start a fresh task
        // even when the view is gone.
        this.fragment.priceTask = null;
        if (this.fragment.holder != null) {
            PriceFormatter formatter = this.fragment.createFormatter();
            formatter.setPrices(products);
            this.fragment.showPage(0);
        }
    }

}
