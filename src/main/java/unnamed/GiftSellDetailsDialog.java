/*
 * Shows a received gift in the property details layout. It lists a From row with the sender's
 * nickname followed by the item's options, filled in by PropertyBuyDialog.fillDetails.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.TableLayout;

import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;
import java.util.List;

public class GiftSellDetailsDialog extends GiftSellDialogBase {
    public GiftSellDetailsDialog(Context context, Item item) {
        super(context, item);
        setContentLayout(R.layout.user_property_details_buy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List options = gift.getOptions();
        // Capacity is the option count plus one for the sender row, which goes first so it appears
        // at the top of the table.
        final List payload = new ArrayList(options.size() + 1);
        payload.add(new KeyValue(
            getContext().getResources().getString(R.string.From),
            ((GiftTransaction) gift).getFromNick()
        ));
        payload.addAll(options);
        PropertyBuyDialog.fillDetails(
            (TableLayout) findViewById(R.id.ItemDetails),
            payload
        );
    }
}
