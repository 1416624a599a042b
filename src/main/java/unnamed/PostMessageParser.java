/*
 * SAX handler that keeps the thread id and unread count from a THREAD element's ID and UNREAD
 * attributes.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class PostMessageParser extends DefaultHandler {
   private long threadId;
   private int unread;

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      if(localName.equals("THREAD")) {
         String value = attributes.getValue("ID");
         // Absent attributes keep the previous value, 0 at first; values that are not numbers
         // throw out of the parse.
         if(value != null) {
            this.threadId = Long.parseLong(value);
         }
         value = attributes.getValue("UNREAD");
         if(value != null) {
            this.unread = Integer.parseInt(value);
         }
      }

   }

   public final long getThreadId() {
      return this.threadId;
   }

   public final int getUnread() {
      return this.unread;
   }
}
