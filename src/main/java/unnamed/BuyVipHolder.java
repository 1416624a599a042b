/*
 * Inflates the buy_vip layout and holds its three buttons, three icons and a price label,
 * resolving each by its child position under the FrameLayout root. All lookups happen once in the
 * private constructor; the public constructor inflates and passes the returned root in.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;

public class BuyVipHolder {

    private final FrameLayout root;
    private final Button buttonOne;
    private final Button buttonTwo;
    private final Button buttonThree;
    private final ImageView iconOne;
    private final ImageView iconTwo;
    private final ImageView iconThree;
    private final TextView priceText;

    private BuyVipHolder(View view) {
        ViewGroup group = (ViewGroup) view;
        root = (FrameLayout) view;
        ViewTraversal.getDescendant(group, 0, 0);
        // The three buttons sit at positions 1 to 3 of the root's first child, in order.
        buttonOne = (Button) ViewTraversal.getDescendant(group, 0, 1);
        buttonTwo = (Button) ViewTraversal.getDescendant(group, 0, 2);
        buttonThree = (Button) ViewTraversal.getDescendant(group, 0, 3);
        ViewTraversal.getDescendant(group, 0, 4);
        // The icons are one level deeper: the first child of the first child's sixth child (index
        // 5) holds them at positions 0, 1 and 2.
        iconOne = (ImageView) ViewTraversal.getDescendant(group, 0, 5, 0, 0);
        iconTwo = (ImageView) ViewTraversal.getDescendant(group, 0, 5, 0, 1);
        iconThree = (ImageView) ViewTraversal.getDescendant(group, 0, 5, 0, 2);
        ViewTraversal.getDescendant(group, 0, 6);
        // The price label is a direct child of the root at index 2, outside the first child that
        // holds the buttons and icons.
        priceText = (TextView) group.getChildAt(2);
    }

    public BuyVipHolder(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        this(inflater.inflate(R.layout.buy_vip, parent, false));
    }

    public final FrameLayout getRoot() {
        return this.root;
    }

    public final Button getButtonOne() {
        return this.buttonOne;
    }

    public final Button getButtonTwo() {
        return this.buttonTwo;
    }

    public final Button getButtonThree() {
        return this.buttonThree;
    }

    public final ImageView getIconOne() {
        return this.iconOne;
    }

    public final ImageView getIconTwo() {
        return this.iconTwo;
    }

    public final ImageView getIconThree() {
        return this.iconThree;
    }

    public final TextView getPriceText() {
        return this.priceText;
    }
}
