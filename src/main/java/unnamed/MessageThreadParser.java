/*
 * SAX handler that reads a single THREAD element into a MessageThread and adds its PLAYER and MSG
 * children. A later THREAD replaces an earlier one, and PLAYER or MSG elements before any THREAD
 * are ignored.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class MessageThreadParser extends DefaultHandler {
   private MessageThread thread;

   static MessageThread createThread(Attributes attributes) {
      String unread = attributes.getValue("UNREAD");
      // UNREAD defaults to 0 when it is absent. ID is required, because Long.parseLong throws on
      // null. The player list starts with room for two.
      return new MessageThread(Long.parseLong(attributes.getValue("ID")), unread != null ? Integer.parseInt(unread) : 0, new ArrayList(2), new ArrayList());
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      if(localName.equals("THREAD")) {
         this.thread = createThread(attributes);
      } else if(this.thread != null) {
         if(localName.equals("PLAYER")) {
            this.thread.getPlayers().add(new PlayerInfo(attributes));
         } else if(localName.equals("MSG")) {
            this.thread.addMessage(new ChatMessage(attributes));
         }
      }

   }

   public final MessageThread getThread() {
      return this.thread;
   }
}
