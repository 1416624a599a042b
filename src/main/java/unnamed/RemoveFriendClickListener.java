/*
 * Confirm handler for the remove-friend prompt: it closes the dialog and sends a remove request
 * for the friend's id, and RemoveFriendCallback updates the store on success.
 */
package unnamed;

import android.content.DialogInterface;

final class RemoveFriendClickListener implements DialogInterface.OnClickListener
{
  final MessagesFragment owner;
  final DeskInfo friend;

  RemoveFriendClickListener(MessagesFragment owner, DeskInfo friend)
  {
    this.owner = owner;
    this.friend = friend;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
	final MessagesFragment owner = this.owner;
	final DeskInfo friend = this.friend;
	dialog.dismiss();
    owner.app.getProtocolClient().removeBuddy(friend.getId(), new RemoveFriendCallback(this));
  }
}
