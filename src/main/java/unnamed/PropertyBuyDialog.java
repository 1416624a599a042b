/*
 * Purchase dialog for a property item, listing its key/value options in a table below the title
 * and buy button from the base dialogs. The static fillDetails is also used by the gift sell
 * dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokeristPitaya.R;

import java.util.List;

public class PropertyBuyDialog extends GiftBuyDialogBase {
    public PropertyBuyDialog(BaseGameActivity activity, Item gift, TableSettings group) {
        // The table settings are passed on as null, so no buy-for-all button is built for
        // properties.
        super(activity, gift, null);
        setContentLayout(R.layout.user_property_details_buy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fillDetails((TableLayout) findViewById(R.id.ItemDetails), gift.getOptions());
    }

    static void fillDetails(TableLayout container, List options) {
        final LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (final Object obj : options) {
            final KeyValue p = (KeyValue)obj;
            inflater.inflate(R.layout.user_property_detail_item, container, true);
            // Inflating with attach true adds the row to the container, so the new row is fetched
            // as its last child.
            final View row = container.getChildAt(container.getChildCount() - 1);
            ((TextView)row.findViewById(R.id.ItemName)).setText(p.getKey());
            ((TextView)row.findViewById(R.id.ItemValue)).setText(p.getValue());
        }
    }
}
