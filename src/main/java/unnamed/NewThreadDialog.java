/*
 * Friend picker for starting a thread: the base handling closes the dialog, then the chosen
 * friend's conversation is opened in the messages fragment.
 */
package unnamed;

import android.app.Activity;

import java.util.Collection;

final class NewThreadDialog extends FriendPickerDialog
{
  private MessagesFragment owner;

  NewThreadDialog(MessagesFragment owner, Activity host, Collection<DeskInfo> exclude)
  {
    super(host, exclude);
    this.owner = owner;
  }
  
  @Override
  protected final void onFriendSelected(DeskInfo friend)
  {
	super.onFriendSelected(friend);
	owner.openConversation(friend);
  }
}
