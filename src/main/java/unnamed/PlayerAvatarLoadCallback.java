/*
 * Finishes the image2 action that AvatarClickListener starts for a DeskInfo player. On load it
 * shows the add-friend icon and re-enables the view; on failure or cancel it only re-enables it.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

final class PlayerAvatarLoadCallback
		extends DeskImageLoadCallback
{
	private final PlayerInfoPresenter presenter;
	private final ImageView avatarView;

	PlayerAvatarLoadCallback(PlayerInfoPresenter presenter, Context context, DeskInfo deskInfo, ImageView avatarView) {
		super(context, deskInfo);
		this.presenter = presenter;
		this.avatarView = avatarView;
	}

	@Override
	public final void onLoaded(DeskInfo deskInfo)
	{
		// Each handler acts only if the presenter still shows this same player. If the presenter
		// has moved to another player in the meantime, onPlayerUpdated has already reset the view.
		if (deskInfo.equals(presenter.player))
		{
			ImageView avatarView = this.avatarView;
			avatarView.setImageDrawable(presenter.iconProvider.getAddFriendIcon());
			avatarView.setEnabled(true);
		}
	}

	@Override
	public final void onFailed(DeskInfo deskInfo)
	{
		if (deskInfo.equals(presenter.player)) {
			avatarView.setEnabled(true);
		}
	}

	@Override
	public final void onCancelled(DeskInfo deskInfo)
	{
		if (deskInfo.equals(presenter.player)) {
			avatarView.setEnabled(true);
		}
	}
}
