package unnamed;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener
{
  CancelClickListener2(MessagesFragment owner)
  {
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
	dialog.dismiss();
  }
}
