/*
 * Handles taps on the image2 thumbnail by disabling it and starting one of two load callbacks,
 * each of which re-enables the view when it ends without success.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

final class AvatarClickListener implements View.OnClickListener
{
	private final PlayerInfoPresenter presenter;

	AvatarClickListener(PlayerInfoPresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public final void onClick(View v) {
        PlayerProperties player = presenter.player;
        // needsAvatarRefresh is true only for another player who is in the friends store. That
        // branch uses the DeskInfo callback, so presenter.player must then be a DeskInfo. Every
        // other player goes through the id-based callback.
        if (presenter.needsAvatarRefresh(presenter.app.getPlayer(), player))
        {
            ImageView avatarView = presenter.viewHolder.getThumbnails().getImage2();
            avatarView.setEnabled(false);
            new PlayerAvatarLoadCallback(presenter, presenter.activity, (DeskInfo) presenter.player, avatarView).show();
        } else
        {
            ImageView avatarView = presenter.viewHolder.getThumbnails().getImage2();
            avatarView.setEnabled(false);
            new UserAvatarLoadCallback(presenter, presenter.activity, player.getId(), avatarView).show();
        }
    }
}
