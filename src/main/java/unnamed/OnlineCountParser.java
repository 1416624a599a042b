/*
 * SAX handler that keeps the VALUE of the ONLINECOUNT element as an int. getCount returns 0 if no
 * value was read, and a later element overwrites an earlier one.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class OnlineCountParser extends DefaultHandler {
   private int count;

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      if(localName.equals("ONLINECOUNT")) {
         String value = attributes.getValue("VALUE");
         if(value != null) {
            this.count = Integer.parseInt(value);
         }
      }

   }

   public final int getCount() {
      return this.count;
   }
}
