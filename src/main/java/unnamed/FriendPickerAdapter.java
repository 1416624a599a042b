/*
 * ListFilterAdapter subclass that the friend picker dialog puts on its grid and filters by the
 * search text.
 */
package unnamed;

import android.content.Context;

final class FriendPickerAdapter extends ListFilterAdapter
{
  FriendPickerAdapter(FriendPickerDialog owner)
  {
  }

  @Override
  protected final void onBindRow(FriendItemHolder views, Context context)
  {
  }
}
