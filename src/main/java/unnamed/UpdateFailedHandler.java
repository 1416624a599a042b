/*
 * Bus listener for a failed store update. When the list has no rows it shows the empty message and
 * hides the attachment view; otherwise it leaves the current list as it is.
 */
package unnamed;

import android.view.View;

import com.lannetia.pokeristPitaya.R;

final class UpdateFailedHandler implements MessageBusListener
{
  private MessagesFragment owner;

  UpdateFailedHandler(MessagesFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean handle(Object[] eventArgs)
  {
	final MessagesFragment owner = this.owner;
	final int count = owner.views.getList().getCount();
      
    if (count == 0) {
      owner.showEmptyMessage(R.string.no_conversations_message);
      owner.views.getAttachment().setVisibility(View.INVISIBLE);
    }
    return false;
  }
}
