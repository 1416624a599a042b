/*
 * Cancel handler for the remove-friend prompt; it only dismisses the dialog and keeps no reference
 * to the fragment.
 */
package unnamed;

import android.content.DialogInterface;

final class RemoveFriendCancelClickListener implements DialogInterface.OnClickListener
{
  RemoveFriendCancelClickListener(MessagesFragment owner)
  {
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
	dialog.dismiss();
  }
}
