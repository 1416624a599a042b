/*
 * On click, requests achievements for the holder's player, but only while the list has no adapter.
 * It stores that player in selectedAchieve before the request.
 */
package unnamed;

import android.view.View;

final class SeatClickListener implements View.OnClickListener {
    private AchievesViewHolder OUT;

    SeatClickListener(AchievesViewHolder holder) {
        this.OUT = holder;
    }

    @Override
    public final void onClick(View v) {
        if (OUT.list.getAdapter() == null) {
            OUT.selectedAchieve = OUT.player;
            OUT.app.getProtocolClient().getAchievements(OUT.player.getId(), OUT.responseHandler);
        }
    }
}
