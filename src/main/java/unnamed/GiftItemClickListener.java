/*
 * Opens an AchievementDialog for the tapped list item. The item data must be an AchievementInfo,
 * and the holder argument is not stored.
 */
package unnamed;

import android.view.View;

import com.lannetia.pokerist.mainmenu.AchievementDialog;
import com.lannetia.pokerist.widget.HorizontalItemClickListener;
import com.lannetia.pokerist.widget.HorizontalListView;

final class GiftItemClickListener implements HorizontalItemClickListener
{
	GiftItemClickListener(AchievesViewHolder holder) {
	}

    @Override
    public final void onItemClick(HorizontalListView parent, View item, Object data) {
        new AchievementDialog(parent.getContext()).showAchievement((AchievementInfo) data);
    }
}
