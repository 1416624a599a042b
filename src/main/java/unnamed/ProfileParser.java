/*
 * SAX handler that keeps a PlayerInfo built from the PLAYER element; getPlayer gives null if none
 * was seen, else the last one.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class ProfileParser extends DefaultHandler {
   private PlayerInfo player;

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      if(localName.equals("PLAYER")) {
         this.player = new PlayerInfo(attributes);
      }

   }

   public final PlayerInfo getPlayer() {
      return this.player;
   }
}
