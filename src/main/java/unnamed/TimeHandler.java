/*
 * SAX handler that parses the VALUE attribute of each element with local name TIME as a long; a
 * missing or non-numeric value throws NumberFormatException.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class TimeHandler extends DefaultHandler {
    @Override
    public final void startElement(String ns, String name, String q, Attributes s) {
        if(name.equals("TIME")) {
            // The parsed value is not stored.
            Long.parseLong(s.getValue("VALUE"));
        }

    }
}
