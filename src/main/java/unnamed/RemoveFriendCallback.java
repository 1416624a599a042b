/*
 * Server response handler that removes the friend from the local friends store only when the
 * response reports success.
 */
package unnamed;

final class RemoveFriendCallback implements ValueListener
{
  private RemoveFriendClickListener owner;

  RemoveFriendCallback(RemoveFriendClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void accept(Response value)
  {
    if (value.isOk)
      owner.owner.app.getFriendsStore().removeFriend(owner.friend);
  }
}
