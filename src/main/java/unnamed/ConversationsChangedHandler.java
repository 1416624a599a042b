/*
 * Bus listener that reloads the messages fragment's list with the store's current threads each
 * time a registered event arrives.
 */
package unnamed;

final class ConversationsChangedHandler implements MessageBusListener
{
  private MessagesFragment owner;

  ConversationsChangedHandler(MessagesFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean handle(Object[] eventArgs)
  {
	owner.updateList(owner.store.getThreads());
    return false;
  }
}
