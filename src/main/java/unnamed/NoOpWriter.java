/*
 * A ValueSetter whose setters ignore both the target object and the value.
 */
package unnamed;

class NoOpWriter implements ValueSetter
{
  @Override
  public void setIntValue(Object instanceObject, int value)
  {
  }
  @Override
  public void setTextValue(Object instanceObject, CharSequence value)
  {
  }
  @Override
  public void setBooleanValue(Object instanceObject, boolean value)
  {
  }
}
