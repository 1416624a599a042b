/*
 * A popup that shows one achievement's name, description and image, taken from the achievement it
 * was built with, and asks to stay on screen for ten seconds.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.widget.images.AchievementLoaderView;
import com.lannetia.pokeristPitaya.R;

public final class AchievementPopup extends Popup {
   private final AchievementInfo achievement;

   public AchievementPopup(BaseGameActivity activity, AchievementInfo achievement) {
      super(activity);
      this.achievement = achievement;
   }

   @Override
   public final void inflateContent(Context context) {
      // inflateLayout must run first, because it creates and measures the view that getContentView
      // returns and that the lookups below search.
      this.inflateLayout(R.layout.achievement_popup);
      View view = this.getContentView();
      AchievementInfo achievementInfo = this.achievement;
      ((TextView)view.findViewById(R.id.Name)).setText(achievementInfo.getName());
      ((TextView)view.findViewById(R.id.Description)).setText(achievementInfo.getDescription());
      ((AchievementLoaderView)view.findViewById(R.id.AchievementImage)).setImageId(achievementInfo.getImageId());
   }

   @Override
   public final long getDuration() {
      // The value is in milliseconds. PopupManager posts this popup's dismiss task with this delay
      // when it displays the popup.
      return 10000L;
   }
}
