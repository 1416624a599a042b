/*
 * SAX handler for one server line. It tracks the path of open elements and builds the Response
 * from the attributes of the R element. After that it forwards start and end element events to a
 * delegate handler. For a reply, the delegate and callback come from the PendingRequest taken out
 * of pendingRequests by ID; for a notification, NotifyType creates the delegate from the DESKID.
 * Seeing R/P/SERVER also records the connection's server id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Level;

import de.greenrobot.event.EventBus;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class ResponseParser extends DefaultHandler {
    private final GameConnection connection;
    private DefaultHandler activeHandler;
    /**
     * Names of the open elements, outermost first, used to recognize the R/P/SERVER path.
     */
    private final ArrayList elementPath;
    /**
     * Set from the matched PendingRequest and read by ReaderThread after parsing; it stays null
     * for notifications and unmatched ids.
     */
    ValueListener callback;
    Response response;

    ResponseParser(final GameConnection connection) {
        this.elementPath = new ArrayList(4);
        this.connection = connection;
    }

    @Override
    public final void startElement(final String s, String qName, final String s3, final Attributes attributes) throws SAXException {
        // When the second name argument is empty the third is used, so the element name is found
        // with either parser setup.
        if (qName.length() == 0) {
            qName = s3;
        }
        this.elementPath.add(qName);
        // Once a delegate is set it receives every later element and the R branch is skipped; the
        // SERVER check below still runs.
        if (this.activeHandler != null) {
            try {
                this.activeHandler.startElement(s, qName, s3, attributes);
            }
            catch (Exception ex) {
                GameConnection.LOG.log(Level.SEVERE, "Error in startElement of active handler", ex);
                // Wrapping the error in SAXException aborts the parse; ReaderThread logs it and
                // still handles the response collected so far.
                throw new SAXException(ex);
            }
        }
        else if ("R".equals(qName) && attributes.getLength() > 0) {
            // The compare ignores case, so "ok" and "OK" both mean success, and a missing CODE
            // counts as failure.
            final boolean equalsIgnoreCase = "OK".equalsIgnoreCase(attributes.getValue("CODE"));
            final String value = attributes.getValue("MSG");
            final String value2 = attributes.getValue("NOTIFY");
            final String value3 = attributes.getValue("DESKID");
            int int1;
            if (value3 != null) {
                // A non-numeric DESKID or ID throws NumberFormatException; ReaderThread's SAX
                // catches do not handle it, so it ends the reader as a lost connection.
                int1 = Integer.valueOf(value3);
            }
            else {
                int1 = 0;
            }
            final String value4 = attributes.getValue("ID");
            int int2;
            if (value4 != null) {
                int2 = Integer.valueOf(value4);
            }
            else {
                // -1 marks a line with no ID, which ReaderThread treats as a server push.
                int2 = -1;
            }
            NotifyType notification = null;
            if (value2 != null) {
                try {
                    // The value is upper-cased to match the enum constant; an unknown value logs a
                    // warning and leaves both notification and delegate null.
                    notification = NotifyType.valueOf(value2.toUpperCase());
                    this.activeHandler = notification.createHandler(int1);
                }
                catch (IllegalArgumentException ex2) {
                    GameConnection.LOG.log(Level.WARNING, "Unknown notify type", ex2);
                }
            }
            else {
                // remove, not get, so a second reply with the same id finds nothing and gets no
                // callback; int2 is boxed to Integer to match the keys PendingSend stored.
                final PendingRequest pendingRequest = (PendingRequest)this.connection.pendingRequests.remove(int2);
                if (pendingRequest != null) {
                    this.callback = pendingRequest.callback;
                    this.activeHandler = pendingRequest.handler;
                }
            }
            // Built even when no pending request matched, so a reply to a command sent without a
            // callback still gives a Response, with a null handler.
            this.response = new Response(this.activeHandler, value, notification, int2, int1, equalsIgnoreCase);
        }
        // The path is compared through the list's toString, e.g. "[R, P, SERVER]", ignoring case,
        // so only a SERVER directly under R and P counts.
        if ("SERVER".equals(qName) && "[R, P, SERVER]".equalsIgnoreCase(this.elementPath.toString())) {
            this.connection.serverId = attributes.getValue("SERVERID");
            EventBus.getDefault().post(new TokenHolder(this.connection.serverId));
        }
    }

    @Override
    public final void endElement(final String s, String qName, final String s3) throws SAXException {
        if (qName.length() == 0) {
            qName = s3;
        }
        // Pops the path before forwarding, so the path already shows the parent while the delegate
        // handles the end tag.
        final int size = this.elementPath.size();
        if (size > 0) {
            this.elementPath.remove(size - 1);
        }
        if (this.activeHandler != null) {
            try {
                this.activeHandler.endElement(s, qName, s3);
            }
            catch (Exception ex) {
                GameConnection.LOG.log(Level.SEVERE, "Error in endElement of active handler", ex);
                throw new SAXException(ex);
            }
        }
    }
}
