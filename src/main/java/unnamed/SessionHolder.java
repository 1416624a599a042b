/*
 * Immutable wrapper holding one ChatThread, set at construction.
 */
package unnamed;

public final class SessionHolder
{
  private final ChatThread value;

  public SessionHolder(ChatThread value)
  {
    this.value = value;
  }

  public final ChatThread getValue()
  {
    return value;
  }
}
