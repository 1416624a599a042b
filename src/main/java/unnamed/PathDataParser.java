/*
 * A cursor over one string. nextFloat scans a number starting at pos and leaves pos past that
 * number and any separators after it. advance steps over one character, such as a command letter.
 * pos is public, so callers can read the next character themselves.
 */
package unnamed;

// Reads the numbers of SVG path data ("M10.5,20l-3.2 4e1...") one after the other.
public final class PathDataParser {
    private final String data;
    public int pos;

    public PathDataParser(final String data, final int pos) {
        this.data = data;
        this.pos = pos;
    }

    public final void advance() {
        ++this.pos;
    }

    /**
     * When only separators remain, pos ends at the string's length.
     */
    public final void skipSeparators() {
        final int length = this.data.length();
        while (this.pos < length) {
            final char c = this.data.charAt(this.pos);
            if (c != ' ' && c != ',' && c != '\t' && c != '\n' && c != '\r') {
                break;
            }
            ++this.pos;
        }
    }

    // a number ends at a separator, a command letter, a sign that is not an exponent's, or a second point
    public final float nextFloat() {
        skipSeparators();
        final String s = this.data;
        final int length = s.length();
        final int start = this.pos;
        int i = start;
        boolean seenPoint = false;
        boolean seenExponent = false;
        if (i < length && (s.charAt(i) == '-' || s.charAt(i) == '+')) {
            ++i;
        }
        while (i < length) {
            final char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                ++i;
            }
            else if (c == '.' && !seenPoint && !seenExponent) {
                seenPoint = true;
                ++i;
            }
            else if ((c == 'e' || c == 'E') && !seenExponent && i > start) {
                seenExponent = true;
                ++i;
                if (i < length && (s.charAt(i) == '-' || s.charAt(i) == '+')) {
                    ++i;
                }
            }
            else {
                // Anything else, such as a command letter or a sign, ends the number and is left
                // unconsumed at pos.
                break;
            }
        }
        this.pos = i;
        // If nothing was scanned, for example when pos sits at a letter, the result is 0 and pos
        // stays where it was.
        final float value = i > start ? Float.parseFloat(s.substring(start, i)) : 0.0f;
        skipSeparators();
        return value;
    }
}
