/*
 * Bus listener that has the messages fragment invalidate its thread list adapter so the rows
 * redraw.
 */
package unnamed;

final class InvalidatedHandler implements MessageBusListener
{
  private MessagesFragment owner;

  InvalidatedHandler(MessagesFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean handle(Object[] eventArgs)
  {
	owner.refreshAdapter();
    return false;
  }
}
