/*
 * A SAX handler that reads the D_PLACE attribute of a STATE element and stores it one lower.
 * getPlace stays -1 if no value is found.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class StateParser extends DefaultHandler {
   private int place = -1;

   public final int getPlace() {
      return this.place;
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      if(localName.equals("STATE")) {
         String value = attributes.getValue("D_PLACE");
         if(value != null) {
            // D_PLACE 3 becomes 2, and 0 gives -1, the same result as when the attribute is
            // absent.
            this.place = Integer.valueOf(value).intValue() - 1;
         }
      }

   }
}
