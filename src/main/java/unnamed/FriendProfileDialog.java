/*
 * Profile dialog for a friend, opened from the messages screen. Each action closes the dialog
 * first. Removal goes to the fragment's confirmation prompt, and chips go to a chip check with the
 * player's total amount. Joining posts a JoinTableEvent with the friend's server name and desk id.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import de.greenrobot.event.EventBus;

final class FriendProfileDialog extends ProfileDialog
{
  private MessagesFragment owner;

  FriendProfileDialog(MessagesFragment owner, Context context, DeskInfo friend)
  {
    super(context, friend);
    this.owner = owner;
  }

  @Override
  protected final void onRemoveFriend(ProfileDialog dialog, DeskInfo friend)
  {
	dialog.dismiss();
    owner.confirmRemoveFriend(friend);
  }

  @Override
  protected final void onSendChips(ProfileDialog dialog, DeskInfo friend)
  {
	dialog.dismiss();
    FragmentActivity activity = owner.getActivity();
    // getActivity returns null once the fragment is detached, and the chip check is skipped then.
    if (activity != null)
      com.lannetia.pokerist.ChipsRequirement.checkChips((com.lannetia.pokerist.BaseGameActivity) activity, friend.getId(), owner.app.getPlayer().getTotalAmount());
  }

  @Override
  protected final void onJoinTable(ProfileDialog dialog, DeskInfo friend)
  {
	dialog.dismiss();
	EventBus.getDefault().post(new JoinTableEvent(friend.getServerName(), friend.getDeskId()));
  }
}
