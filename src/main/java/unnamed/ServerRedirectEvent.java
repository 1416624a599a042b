package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

// Body of a REDIRECT notification: the server the client is to log in to instead.
public final class ServerRedirectEvent extends DefaultHandler {
   private String serverName;

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      // Only NAME is kept; a later SERVER element overwrites an earlier one.
      if(localName.equals("SERVER")) {
         this.serverName = attributes.getValue("NAME");
      }

   }

   /**
    * Null until a SERVER element with a NAME has been read.
    */
   public final String getServerName() {
      return this.serverName;
   }
}
