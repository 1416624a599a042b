/*
 * A SAX handler that turns each BDY element into a PlayerInfo built from its attributes, and
 * returns them in document order as PlayerProperties.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class PlayerListParser extends DefaultHandler {
   private final ArrayList players;

   public PlayerListParser() {
      this.players = new ArrayList(0);
   }

   /**
    * Returns a new array on each call. The array is empty when no BDY element was seen.
    */
   public final PlayerProperties[] getPlayers() {
      return (PlayerProperties[])this.players.toArray(new PlayerProperties[this.players.size()]);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      if(localName.equals("BDY")) {
         PlayerInfo player = new PlayerInfo(attributes);
         this.players.add(player);
      }

   }
}
