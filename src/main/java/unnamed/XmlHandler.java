/*
 * SAX DefaultHandler subclass with no overrides, so it keeps DefaultHandler's behavior.
 */
package unnamed;

import org.xml.sax.helpers.DefaultHandler;

public final class XmlHandler extends DefaultHandler {
}
