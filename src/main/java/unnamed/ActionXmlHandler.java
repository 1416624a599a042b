/*
 * Collects game actions from a SAX parse by turning each element's local name into a MainXmlTag
 * constant and letting that constant react to the element's start and end through this handler.
 * The handler keeps the current element's attributes and a parse state that the tag callbacks can
 * read. Any resulting actions are read through getActions once parsing ends.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class ActionXmlHandler extends DefaultHandler {

    final List actions = new ArrayList();
    ParseState state = ParseState.ROOT;
    /**
     * Holds only the attributes of the latest start tag, because the parser may reuse that object
     * afterwards.
     */
    Attributes attributes;

    @Override
    public final void startElement (
                    String uri,
                    String localName,
                    String qName,
                    Attributes attrs)
    {
        attributes = attrs;
        try {
            // The match on the local name is exact and case-sensitive, so an element with no
            // matching constant throws IllegalArgumentException and is skipped.
            MainXmlTag elType = MainXmlTag.valueOf(localName);
            elType.onStart(this);
        } catch (IllegalArgumentException iae) {
            // xml element outside API.
        } catch (Exception e) {
            // Other callback failures are logged and parsing continues, whereas endElement lets
            // them propagate.
            Logger.getLogger("Pokerist").log(Level.SEVERE, "", e);
        }
    }


    @Override
    public final void endElement ( String uri, String localName, String qName ) {
        try {
            MainXmlTag elType = MainXmlTag.valueOf(localName);
            elType.onEnd(this);
        } catch (IllegalArgumentException iae) {
            // xml element outside API.
        }
    }

    public final List getActions () {
        return actions;
    }

}
