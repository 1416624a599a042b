/*
 * Bus listener that refills its friend picker dialog from the friends store's current collection
 * whenever a registered event arrives.
 */
package unnamed;

final class FriendsChangedHandler implements MessageBusListener
{
  private FriendPickerDialog owner;

  FriendsChangedHandler(FriendPickerDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean handle(Object[] eventArgs)
  {
	owner.updateFriends(owner.app.getFriendsStore().scheduleTimeout());
    return false;
  }
}
