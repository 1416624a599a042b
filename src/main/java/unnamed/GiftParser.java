/*
 * A SAX handler that builds a GiftTransaction from a GIFT element's attributes. getGift returns
 * null if no GIFT element was seen.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class GiftParser extends DefaultHandler {
   private GiftTransaction gift = null;

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      if("GIFT".equals(localName)) {
         try {
            // A later GIFT replaces an earlier one. If the constructor rejects the attributes, the
            // result resets to null.
            this.gift = new GiftTransaction(attributes);
         } catch (IllegalArgumentException e) {
            this.gift = null;
         }
      }

   }

   @Override
   public final void endElement(String uri, String localName, String qName) {}

   public final GiftTransaction getGift() {
      return this.gift;
   }
}
