/*
 * SAX handler that collects every THREAD element into a list of MessageThreads built by
 * MessageThreadParser.createThread. PLAYER and MSG elements go to the thread that is currently
 * open. endElement closes that thread, so any such elements that fall between threads are dropped.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class MessageThreadsParser extends DefaultHandler {
   private final ArrayList threads = new ArrayList();
   private MessageThread currentThread;

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      if(localName.equals("THREAD")) {
         this.currentThread = MessageThreadParser.createThread(attributes);
         // The thread is listed as soon as it opens, before its children are read into it.
         this.threads.add(this.currentThread);
      } else if(this.currentThread != null) {
         if(localName.equals("PLAYER")) {
            this.currentThread.getPlayers().add(new PlayerInfo(attributes));
         } else if(localName.equals("MSG")) {
            this.currentThread.addMessage(new ChatMessage(attributes));
         }
      }

   }

   @Override
   public final void endElement(String uri, String localName, String qName) {
      if(localName.equals("THREAD")) {
         this.currentThread = null;
      }

   }

   public final ArrayList getThreads() {
      return this.threads;
   }
}
