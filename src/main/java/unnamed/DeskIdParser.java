/*
 * A SAX handler that stores the ID attribute of a DESK element as an int. getDeskId stays -1 if
 * none is found.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class DeskIdParser extends DefaultHandler {
   private int deskId = -1;

   public final int getDeskId() {
      return this.deskId;
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      if(localName.equals("DESK")) {
         String value = attributes.getValue("ID");
         if(value != null) {
            // A later DESK overwrites an earlier one. A non-numeric ID throws
            // NumberFormatException out of the parse.
            this.deskId = Integer.parseInt(value);
         }
      }

   }
}
