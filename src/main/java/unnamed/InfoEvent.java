/*
 * A SAX handler that keeps the TITLE and MESSAGE attributes of an INFO element; read the getters
 * once parsing is done.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

// A message from the server to show to the player: <INFO TITLE=".." MESSAGE=".."/>.
public final class InfoEvent extends DefaultHandler {
    private String title;
    private String message;

    public final String getTitle() {
        return this.title;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        // localName is matched, which SAX parsers fill in with namespace processing on; a later
        // INFO element overwrites earlier values.
        if ("INFO".equals(localName)) {
            this.title = attributes.getValue("TITLE");
            this.message = attributes.getValue("MESSAGE");
        }
    }
}
