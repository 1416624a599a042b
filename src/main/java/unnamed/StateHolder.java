/*
 * Immutable wrapper holding one ChatThread, set at construction.
 */
package unnamed;

public final class StateHolder
{
  private final ChatThread value;

  public StateHolder(ChatThread value)
  {
    this.value = value;
  }

  public final ChatThread getValue()
  {
    return value;
  }
}
