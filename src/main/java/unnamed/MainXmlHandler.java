/*
 * A SAX handler whose per-tag behaviour lives in MainXmlTag constants. Each start and end tag is
 * mapped to a constant by name, and that constant is handed this handler through onStart or onEnd.
 * The getters expose the collected state, lists, player, amount, text and flag after parsing. An
 * exception from any tag handler is logged, and parsing continues with the next tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class MainXmlHandler extends DefaultHandler {
   /**
    * Package-visible, like the other instance fields, and set to ROOT by the constructor.
    */
   ParseState parseState;
   final LotteryPrize state;
   final ArrayList seats;
   final ArrayList winners;
   final ArrayList results;
   final ArrayList events;
   final ArrayList extras;
   DataEntry currentEntry;
   /**
    * Holds the attributes of the current start tag, because onStart receives only the handler. SAX
    * may reuse this object, so it is meaningful only during that startElement call.
    */
   Attributes attributes;
   PlayerInfo player;
   float amount;
   String text;
   boolean found;
   static final Logger logger = Logger.getLogger("Pokerist");

   public MainXmlHandler() {
      super();
      this.state = new LotteryPrize();
      this.seats = new ArrayList();
      this.winners = new ArrayList();
      // Presized for three results, but more are still accepted.
      this.results = new ArrayList(3);
      this.events = new ArrayList();
      this.extras = new ArrayList();
      this.currentEntry = null;
      this.parseState = ParseState.ROOT;
   }

   public final LotteryPrize getState() {
      return this.state;
   }

   public final PlayerInfo getPlayer() {
      return this.player;
   }

   /**
    * These three getters copy their list into a fresh array. The lists returned by getEvents and
    * getExtras are live.
    */
   public final TableLimits[] getSeats() {
      return (TableLimits[])this.seats.toArray(new TableLimits[this.seats.size()]);
   }

   public final TournamentSummary[] getWinners() {
      return (TournamentSummary[])this.winners.toArray(new TournamentSummary[this.winners.size()]);
   }

   public final TournamentConfig[] getResults() {
      return (TournamentConfig[])this.results.toArray(new TournamentConfig[this.results.size()]);
   }

   public final List getEvents() {
      return this.events;
   }

   public final List getExtras() {
      return this.extras;
   }

   public final float getAmount() {
      return this.amount;
   }

   public final String getText() {
      return this.text;
   }

   public final boolean isFound() {
      return this.found;
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      this.attributes = attributes;

      try {
         // Exceptions are logged and swallowed, so one failing tag does not abort the rest of the
         // document.
         parseTag(localName).onStart(this);
      } catch (Exception e) {
         Logger.getLogger("Pokerist").log(Level.SEVERE, "", e);
      }
   }

   @Override
   public final void endElement(String uri, String localName, String qName) {
      try {
         parseTag(localName).onEnd(this);
      } catch (Exception e) {
         Logger.getLogger("Pokerist").log(Level.SEVERE, "", e);
      }
   }

   // Tag names map directly onto the element type constants; anything else is UNKNOWN
   private static MainXmlTag parseTag(String tag) {
      MainXmlTag type;
      try {
         // valueOf needs the exact constant name, so a tag that differs only in case from a
         // constant falls to UNKNOWN.
         type = MainXmlTag.valueOf(tag);
      } catch (IllegalArgumentException e) {
         type = MainXmlTag.UNKNOWN;
      }

      return type;
   }
}
