/*
 * SAX handler that keeps the played games count and win percent from the STATS element's PLAYED
 * and WINPERCENT attributes.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class PlayerStatsParser extends DefaultHandler {
   private int playedGames;
   private int winPercent;

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      if(localName.equals("STATS")) {
         String value = attributes.getValue("PLAYED");
         // A missing attribute leaves the earlier value, 0 for a new parser; a non-numeric one
         // makes parseInt throw.
         if(value != null) {
            this.playedGames = Integer.parseInt(value);
         }
         value = attributes.getValue("WINPERCENT");
         if(value != null) {
            this.winPercent = Integer.parseInt(value);
         }
      }

   }

   public final int getPlayedGames() {
      return this.playedGames;
   }

   public final int getWinPercent() {
      return this.winPercent;
   }
}
