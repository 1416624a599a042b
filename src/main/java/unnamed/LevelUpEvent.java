/*
 * SAX handler that keeps the LEVEL attribute of each LEVELUP element as an int; getLevel returns
 * the last value read, or 0 if no element carried one.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

// The player reached a new level: <LEVELUP LEVEL="n"/>.
public final class LevelUpEvent extends DefaultHandler {
    private int level;

    public final int getLevel() {
        return this.level;
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("LEVELUP".equals(localName)) {
            final String value = attributes.getValue("LEVEL");
            if (value != null) {
                // A non-numeric LEVEL makes Integer.parseInt throw NumberFormatException, and it
                // is not caught here.
                this.level = Integer.parseInt(value);
            }
        }
    }
}
