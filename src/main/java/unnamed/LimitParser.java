/*
 * A SAX handler that reads the VALUE attribute of a LIMIT element as a BigDecimal. getLimit
 * returns null if none was found.
 */
package unnamed;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class LimitParser extends DefaultHandler {
   private BigDecimal limit = null;

   public final BigDecimal getLimit() {
      return this.limit;
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      if(localName.equals("LIMIT")) {
         String value = attributes.getValue("VALUE");
         if(value != null) {
            // BigDecimal keeps the decimal text exactly, so 0.1 stays 0.1. Malformed text throws
            // NumberFormatException.
            this.limit = new BigDecimal(value);
         }
      }

   }
}
