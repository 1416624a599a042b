/*
 * Id-based callback that AvatarClickListener starts when needsAvatarRefresh is false. On failure
 * or cancellation it re-enables the thumbnail, but only if the presenter still shows that user id;
 * onStarted does nothing.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

final class UserAvatarLoadCallback
		extends UserImageLoadCallback
{
	private final PlayerInfoPresenter presenter;
	private final ImageView avatarView;

	UserAvatarLoadCallback(PlayerInfoPresenter presenter, Context context, int userId, ImageView avatarView) {
		super(context, userId);
		this.presenter = presenter;
		this.avatarView = avatarView;
	}

	@Override
	public final void onStarted(int userId)
	{
    }

    @Override
    public final void onFailed(int userId)
    {
        if (userId == presenter.player.getId())
            avatarView.setEnabled(true);
    }

    @Override
    public final void onCancelled(int userId)
    {
        if (userId == presenter.player.getId())
            avatarView.setEnabled(true);
    }
}
