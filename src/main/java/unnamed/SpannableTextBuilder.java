/*
 * Collects label and value text into one string and records where each label starts and ends.
 * build then colours every label, including its colon and trailing space.
 */
package unnamed;

import android.text.SpannableString;

import java.util.ArrayList;
import java.util.Iterator;

final class SpannableTextBuilder implements TextBuilder {

  private ArrayList spans = new ArrayList();
  private StringBuilder text = new StringBuilder();

  public void appendNewline() {
    text.append('\n');
  }

  public void appendLabel(CharSequence label) {
    int labelStart = text.length();
    text.append(label).append(": ");
    int labelEnd = text.length();
    spans.add(new ColorSpanRange(labelStart, labelEnd, -7829249));
  }

  public void appendValue(CharSequence value) {
    text.append(value);
  }

  /**
   * The recorded offsets stay valid because text is only appended, never edited.
   */
  public SpannableString build() {
    SpannableString spanned = new SpannableString(text.toString());
    Iterator iterator = spans.iterator();
    while (iterator.hasNext()) {
      ColorSpanRange range = (ColorSpanRange) iterator.next();
      spanned.setSpan(range.span, range.start, range.end, 0);
    }
    return spanned;
  }
}
