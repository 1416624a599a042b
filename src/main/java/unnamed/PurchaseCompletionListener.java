/*
 * Image callback for the selected product's picture. Whether the image loads or fails, it marks
 * the image ready and calls applyRewards, but only while the fragment still has this position
 * selected, so a late reply for an earlier selection changes nothing.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

final class PurchaseCompletionListener implements ImageLoader.ImageListener {

    private StoreFragment fragment;
    private int position;

    PurchaseCompletionListener(StoreFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer result, boolean fromMemory) {
        if (this.fragment.selectedPosition == this.position) {
            this.fragment.imageReady = true;
            this.fragment.applyRewards(this.position);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (this.fragment.selectedPosition == this.position) {
            this.fragment.imageReady = true;
            this.fragment.applyRewards(this.position);
        }
    }

}
