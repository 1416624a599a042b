/*
 * Applies an achievements response to the view holder that created it. It swaps a new horizontal
 * adapter onto the holder's list and flips the panel to show either the empty or the filled state.
 */
package unnamed;

import com.lannetia.pokerist.mainmenu.AchievementsHorizontalAdapter;
import com.lannetia.pokerist.widget.PagedAdapter;

import java.util.List;

final class AchievesResponseHandler implements ValueListener {
    private AchievesViewHolder owner;

    AchievesResponseHandler(AchievesViewHolder holder) {
        owner = holder;
    }

    @Override
    final public void accept(Response response) {
        // Responses are dropped unless selectedAchieve is set and still equals the holder's
        // player. onPlayerUpdated clears it, so a reply that arrives after a player change is
        // ignored. A response that is not ok leaves the panel unchanged.
        if (owner.selectedAchieve != null && owner.selectedAchieve.equals(owner.player)) {
            if (response.isOk) {
                AchievementsHandler parser = (AchievementsHandler) response.body;
                List list = parser.getAchievements();
                PagedAdapter adapter = new AchievementsHorizontalAdapter(owner.list, list);
                adapter.setOnItemClickListener(owner.adapterListener);
                owner.list.setAdapter(adapter);

                // Panel child 1 is shown for an empty list and child 2 for a non-empty one;
                // onPlayerUpdated sets child 0.
                if (list.isEmpty()) {
                    owner.panel.setDisplayedChild(1);
                } else {
                    owner.panel.setDisplayedChild(2);
                }
            }
        }
    }
}
