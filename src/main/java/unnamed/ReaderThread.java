/*
 * Reads the socket line by line on its own thread and parses each line as one XML document with
 * ResponseParser. Replies to this client's requests are published as RESPONSE on the connection's
 * MessageBus, plus RESPONSE_ERROR when they are not OK. Server notifications are posted to the
 * default EventBus instead. A failure not caused by an interrupt publishes CONNECTION_LOST and
 * ERROR and disconnects; CONNECTION_CLOSED is published however the loop ends, and a final
 * EventBus post tells a clean stop from a failure.
 */
package unnamed;

import java.io.IOException;
import java.io.StringReader;
import java.util.logging.Level;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import de.greenrobot.event.EventBus;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

final class ReaderThread extends Thread {
    private GameConnection connection;
    private final SocketConnection socket;

    public ReaderThread(final GameConnection connection, final SocketConnection socket) {
        this.connection = connection;
        this.socket = socket;
    }

    @Override
    public final void run() {
        Throwable t = null;
        try {
            // Thread.interrupted() checks and clears the flag; the check runs only between lines,
            // so a stop request takes effect after the current line.
            while (!Thread.interrupted()) {
                final String line = this.socket.readLine();
                // Empty reads and blank lines are skipped without being parsed.
                if (line == null || line.length() == 0) {
                    continue;
                }
                // With no bus the result could not be delivered, so the line is dropped without
                // parsing.
                if (this.connection.listener == null) {
                    continue;
                }
                // A new parser and factory are made for each line because ResponseParser keeps
                // per-document state: element path, delegate handler and response.
                final ResponseParser parser = new ResponseParser(this.connection);
                final SAXParserFactory factory = SAXParserFactory.newInstance();
                try {
                    final SAXParser parser2 = factory.newSAXParser();
                    final XMLReader xmlReader = parser2.getXMLReader();
                    try {
                        // Turns off external entities so a line cannot make the parser load
                        // outside content; a parser without these features is still used.
                        xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    }
                    catch (SAXException ignored) {
                        // the parser does not support switching these features
                    }
                    xmlReader.setContentHandler(parser);
                    final StringReader stringReader = new StringReader(line);
                    final InputSource input = new InputSource(stringReader);
                    xmlReader.parse(input);
                }
                catch (ParserConfigurationException ex) {
                    // Parse failures are only logged, and handling goes on with whatever the
                    // parser collected before the error.
                    GameConnection.LOG.log(Level.SEVERE, "", ex);
                }
                catch (SAXParseException ex2) {
                    final StringBuilder sb = new StringBuilder(ex2.toString());
                    sb.append("\n Line number: ").append(ex2.getLineNumber());
                    sb.append("\n Column number: ").append(ex2.getColumnNumber());
                    sb.append("\n Public ID: ").append(ex2.getPublicId());
                    sb.append("\n System ID: ").append(ex2.getSystemId());
                    sb.append('\n');
                    GameConnection.LOG.log(Level.SEVERE, sb.toString(), ex2);
                }
                catch (SAXException ex3) {
                    GameConnection.LOG.log(Level.SEVERE, "", ex3);
                }
                catch (IOException ex4) {
                    GameConnection.LOG.log(Level.SEVERE, "", ex4);
                }
                final Response response = parser.response;
                // The id comes from the R element's ID attribute; -1 means it had none, which
                // marks a server push.
                if (response.id != -1) {
                    // answer to a request sent by this client
                    this.connection.listener.publish(MessageType.RESPONSE, parser.callback, response);
                    // A failed reply reaches its callback and is also broadcast with the server's
                    // message, so listeners other than the callback see it.
                    if (!response.isOk) {
                        this.connection.listener.publish(MessageType.RESPONSE_ERROR, response.serverMessage);
                    }
                }
                else {
                    // notification pushed by the server
                    final EventBus bus = EventBus.getDefault();
                    // The DESKID is stored on the handler with setDepth before posting, so
                    // subscribers can read which desk the notification concerns.
                    if (response.notify == NotifyType.DESK) {
                        final DeskNotifyXmlHandler deskNotifyXmlHandler = (DeskNotifyXmlHandler)response.body;
                        deskNotifyXmlHandler.setDepth(response.descId);
                        bus.post(deskNotifyXmlHandler);
                    }
                    else if (response.notify == NotifyType.EVENT) {
                        // Each parsed event element is posted as its own EventBus event.
                        final XmlElement[] events = ((EventParser)response.body).getEvents();
                        for (int length = events.length, i = 0; i < length; ++i) {
                            final XmlElement xmlElement = events[i];
                            bus.post(xmlElement);
                        }
                    }
                    else if (response.notify != null && response.body != null) {
                        bus.post(response.body);
                    }
                }
            }
        }
        catch (Throwable tt) {
            // An exception that follows a deliberate interrupt counts as a normal stop and is not
            // reported.
            if (!Thread.interrupted()) {
                GameConnection.LOG.log(Level.SEVERE, "Connection lost", tt);
                this.connection.listener.publish(MessageType.CONNECTION_LOST);
                this.connection.listener.publish(MessageType.ERROR, tt);
                // disconnect interrupts this thread and fails the pending requests; t is kept so
                // the final post can report the cause.
                this.connection.disconnect();
                t = tt;
            }
        }
        finally {
            // Runs after both clean and failed exits.
            this.connection.listener.publish(MessageType.CONNECTION_CLOSED);
        }
        // Posts Model after an interrupt-driven stop, or a WrappedException with the cause when
        // the connection failed.
        EventBus.getDefault().post(t == null ? new Model() : new WrappedException(t));
    }
}
