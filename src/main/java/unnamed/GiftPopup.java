/*
 * A ten-second popup that shows a received gift's name, a localized From label with the sender's
 * nick, and the gift's picture.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.widget.images.GiftLoaderView;
import com.lannetia.pokeristPitaya.R;

public final class GiftPopup extends Popup {
   private final GiftTransaction gift;

   public GiftPopup(BaseGameActivity activity, GiftTransaction gift) {
      super(activity);
      this.gift = gift;
   }

   @Override
   public final void inflateContent(Context context) {
      // This must run first so that getContentView has a measured view to search.
      this.inflateLayout(R.layout.property_popup);
      View view = this.getContentView();
      ((TextView)view.findViewById(R.id.ItemName)).setText(this.gift.getName());
      ((TextView)view.findViewById(R.id.FromPlayer)).setText(context.getResources().getText(R.string.From).toString() + ": " + this.gift.getFromNick());
      ((GiftLoaderView)view.findViewById(R.id.ItemImage)).setImageId(this.gift.getPicId());
   }

   @Override
   public final long getDuration() {
      return 10000L;
   }
}
