/*
 * Quick actions popup for one thread in the list, with copy hidden and delete relabelled for
 * threads. Any click closes the popup, and delete removes the thread from the fragment's store.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lannetia.pokeristPitaya.R;

final class ThreadQuickActionsDialog extends QuickActionsDialog
{
  private MessagesFragment owner;
  private MessageThread thread;

  ThreadQuickActionsDialog(MessagesFragment owner, Context context, boolean canCopy, boolean canDelete, MessageThread thread)
  {
    // Fixed flags: copy is always off and delete always on.
    super(context, false, true);
    this.owner = owner;
    this.thread = thread;
  }

  @Override
  protected final void onCreate()
  {
    super.onCreate();
    ((Button) findViewById(R.id.Delete)).setText(R.string.Delete_Thread);
  }

  @Override
  public final void onClick(View v)
  {
    dismiss();
    
    switch (v.getId())
    {
    case R.id.Delete:
      owner.store.deleteThread(thread);
      break;
    }
  }

}
