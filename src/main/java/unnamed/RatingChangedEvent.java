/*
 * SAX handler holding the level progress and level read from a TNL element; each attribute is
 * parsed only when present.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

// The player's progress to the next level changed: <TNL VALUE="0.25" LEVEL="n"/>.
public final class RatingChangedEvent extends DefaultHandler {
    private float tnl;
    private int level;

    public final float getTnl() {
        return this.tnl;
    }

    public final int getLevel() {
        return this.level;
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("TNL".equals(localName)) {
            final String value = attributes.getValue("VALUE");
            // VALUE="0.25" gives tnl 0.25f; a missing attribute keeps the old value, and text that
            // is not a number makes the parse throw.
            if (value != null) {
                this.tnl = Float.parseFloat(value);
            }
            final String level = attributes.getValue("LEVEL");
            if (level != null) {
                this.level = Integer.parseInt(level);
            }
        }
    }
}
