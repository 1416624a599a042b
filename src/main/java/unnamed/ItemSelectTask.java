/*
 * Countdown tied to a view whose onFinished binds the product details at the stored list position
 * on the store fragment.
 */
package unnamed;

import android.view.View;

final class ItemSelectTask extends CountdownTask {

    private StoreFragment fragment;
    private int position;

    ItemSelectTask(StoreFragment fragment, View parentView, int position) {
        super(parentView);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    protected final void onFinished() {
        this.fragment.bindItem(this.position);
    }

}
