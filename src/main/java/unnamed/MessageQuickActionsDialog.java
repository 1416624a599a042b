/*
 * A quick-actions popup for a single chat message, whose Delete button is relabelled Remove. A
 * click closes the popup first, then deletes the message from its ChatThread, then marks it read.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lannetia.pokeristPitaya.R;

final class MessageQuickActionsDialog extends QuickActionsDialog
{
  private ChatThread chat;
  private ChatMessage message;

  MessageQuickActionsDialog(Context context, ChatThread chat, ChatMessage message)
  {
    super(context, false, true);
    this.chat = chat;
    this.message = message;
  }

  @Override
  protected final void onCreate()
  {
    super.onCreate();
    ((Button) findViewById(R.id.Delete)).setText(R.string.Remove);
  }

  @Override
  public final void onClick(View v)
  {
    dismiss();
    chat.deleteMessage(message);
    chat.markMessageRead(message);
  }
}
