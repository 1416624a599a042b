/*
 * Bus listener that asks the messages fragment's conversation store to update each time a
 * registered event arrives.
 */
package unnamed;

final class LoginCompletedHandler implements MessageBusListener
{
  private MessagesFragment owner;

  LoginCompletedHandler(MessagesFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean handle(Object[] eventArgs)
  {
	owner.store.update();
    return false;
  }
}
