/*
 * Bus listener for a started store update that shows the loading view only while the list is
 * empty, so existing rows stay visible during the update.
 */
package unnamed;

final class UpdateStartedHandler implements MessageBusListener
{
  private MessagesFragment owner;

  UpdateStartedHandler(MessagesFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean handle(Object[] eventArgs)
  {
	final MessagesFragment owner = this.owner;
	final int count = owner.views.getList().getCount();

    if (count == 0)
      owner.showLoading();
    return false;
  }
}
