/*
 * Purchase dialog for a gift that adds the item's description and an availability note to the
 * buttons, title and image set up by the base dialogs. VIP gifts show how many days they last, in
 * the VIP price color; other gifts show a generic removal notice in the non-VIP color.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokeristPitaya.R;

public class GiftBuyDetailsDialog extends GiftBuyDialogBase {
    public GiftBuyDetailsDialog(BaseGameActivity activity, Item gift, TableSettings group) {
        super(activity, gift, group);
        // The content layout is set before onCreate, where findViewById expects R.id.ItemDetails
        // and R.id.ItemAvailabilityInfo to exist in it.
        setContentLayout(R.layout.user_gift_details_buy);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);

        Context context = getContext();
        Resources res = context.getResources();
        final Item item = gift;
        final TextView info = (TextView)findViewById(R.id.ItemDetails);
        info.setText(item.getDescription());

        final TextView availabilityInfo = (TextView) findViewById(R.id.ItemAvailabilityInfo);
        final CharSequence text;
        if (item.isVip()) {
            // getString fills the expiration day count into the format string, e.g. 7 expiration
            // days gives the 7-day message.
            text = res.getString(R.string.VIP_gift__It_will_be_available_for__d_days, item.getExpirationDays());
            availabilityInfo.setTextColor(res.getColor(R.color.vip_price_color));
        } else {
            text = res.getText(R.string.Gift_will_be_removed_after_some_time_);
            availabilityInfo.setTextColor(res.getColor(R.color.nonvip_price_color));
        }
        availabilityInfo.setText(text);
    }
}
