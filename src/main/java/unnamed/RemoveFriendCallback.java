package unnamed;

final class RemoveFriendCallback implements ResponseHandler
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
      owner.owner.store.removeFriend(owner.friend);
  }
}
