/*
 * A SAX handler that builds one TableSettings per DESK element and seats each following PLAYER on
 * the most recent desk. The desks are returned as an array in document order.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class DesksParser extends DefaultHandler {
   private ArrayList desks;
   private TableSettings currentDesk;

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      if(localName.equals("DESKS")) {
         String count = attributes.getValue("COUNT");
         if(count != null) {
            // COUNT only presizes the list and does not limit how many desks are added.
            this.desks = new ArrayList(Integer.valueOf(count).intValue());
         } else {
            this.desks = new ArrayList();
         }
      } else {
         PlayerInfo player;
         if(localName.equals("DESK")) {
            this.currentDesk = new TableSettings(attributes);
            // currentDesk is kept so that the PLAYER elements after this DESK are seated on it.
            this.desks.add(this.currentDesk);
         } else if(localName.equals("PLAYER")) {
            player = new PlayerInfo(attributes);
            this.currentDesk.setSeat(player);
         }
      }

   }

   /**
    * Expects a DESKS element to have been seen, since that element is what creates the list.
    */
   public final TableSettings[] getDesks() {
      return (TableSettings[])this.desks.toArray(new TableSettings[this.desks.size()]);
   }
}
