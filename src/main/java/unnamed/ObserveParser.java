/*
 * SAX handler for a table that is being watched. DESK builds the TableSettings, each later PLAYER
 * is seated on it, and STATE gives a seat and a chip amount. Each value stays until a later
 * element overwrites it, and seatIndex is -1 when no D_PLACE arrived.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class ObserveParser extends DefaultHandler {
   private TableSettings tableState;
   private int seatIndex = -1;
   private int chips;

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      if(localName.equals("DESK")) {
         this.tableState = new TableSettings(attributes);
      } else if(localName.equals("PLAYER")) {
         // PLAYER elements that come before DESK are dropped.
         if(this.tableState != null) {
            this.tableState.setSeat(new PlayerInfo(attributes));
         }
      } else if(localName.equals("STATE")) {
         String value = attributes.getValue("D_PLACE");
         if(value != null) {
            // D_PLACE is counted from 1; for example, D_PLACE="3" gives seatIndex 2.
            this.seatIndex = Integer.valueOf(value).intValue() - 1;
         }
         value = attributes.getValue("D_AMOUNT");
         if(value != null) {
            this.chips = Integer.valueOf(value).intValue();
         }
      }

   }

   public final TableSettings getTableState() {
      return this.tableState;
   }

   public final int getSeatIndex() {
      return this.seatIndex;
   }

   public final int getChips() {
      return this.chips;
   }
}
