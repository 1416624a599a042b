/*
 * Builds labelled text: a label, its value, then a newline.
 */
package unnamed;

interface TextBuilder {
  public abstract void appendNewline();
  public abstract void appendLabel(CharSequence label);
  public abstract void appendValue(CharSequence text);
}
