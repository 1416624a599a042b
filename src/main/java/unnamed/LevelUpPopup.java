/*
 * A ten-second popup that shows the level reached, formatted through a localized string resource.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokeristPitaya.R;

public final class LevelUpPopup extends Popup {
   private final int level;

   public LevelUpPopup(BaseGameActivity activity, int level) {
      super(activity);
      this.level = level;
   }

   @Override
   public final void inflateContent(Context context) {
      this.inflateLayout(R.layout.level_up_popup);
      View view = this.getContentView();
      ((TextView)view.findViewById(R.id.Level)).setText(context.getResources().getString(R.string.Level___d, new Object[]{Integer.valueOf(this.level)}));
   }

   @Override
   public final long getDuration() {
      return 10000L;
   }
}
