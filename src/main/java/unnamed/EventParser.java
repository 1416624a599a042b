/*
 * A SAX handler that collects EVENT elements as XmlElement objects. When an EVENT starts, its TYPE
 * attribute selects which object to build. Until the matching end tag, each nested start element
 * is forwarded to that object. The closing tag then appends the object to the list that getEvents
 * returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class EventParser extends DefaultHandler {
   private XmlElement currentEvent;
   private ArrayList events;
   private static final Logger logger = Logger.getLogger("Pokerist");

   public EventParser() {
      this.events = new ArrayList(0);
   }

   public final XmlElement[] getEvents() {
      return (XmlElement[])this.events.toArray(new XmlElement[this.events.size()]);
   }

   /**
    * Maps TYPE, ignoring case, to TRANSACTION, ADDBUDDY, ACCEPTEDASBUDDY or MESSAGE. A missing or
    * unknown type yields null, as does a NumberFormatException thrown by a constructor, and the
    * event is then skipped.
    */
   private static XmlElement parseEvent(Attributes attributes) {
      try {
         String type = attributes.getValue("TYPE");
         if(type != null) {
            if("TRANSACTION".equalsIgnoreCase(type)) {
               return new TransactionElement(attributes);
            }

            if("ADDBUDDY".equalsIgnoreCase(type)) {
               return new PlayerRecord(attributes);
            }

            if("ACCEPTEDASBUDDY".equalsIgnoreCase(type)) {
               return new PlayerElement(attributes);
            }

            if("MESSAGE".equalsIgnoreCase(type)) {
               return new MessageElement(attributes);
            }

            logger.warning("Unknown event type: " + type);
         }
      } catch (NumberFormatException e) {
         logger.log(Level.SEVERE, "Invalid Event", e);
         return null;
      }

      return null;
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      // While inside an event, nested start tags go to that event, even one named EVENT.
      if(this.currentEvent != null) {
         this.currentEvent.startElement(localName, attributes);
      } else if("EVENT".equals(localName)) {
         this.currentEvent = parseEvent(attributes);
      }

   }

   @Override
   public final void endElement(String uri, String localName, String qName) {
      // When the event was skipped, currentEvent is null and nothing is added.
      if(this.currentEvent != null) {
         XmlElement event = this.currentEvent;
         // Only the closing EVENT tag completes the event. End tags of nested elements are
         // ignored.
         if("EVENT".equals(localName)) {
            this.events.add(this.currentEvent);
            this.currentEvent = null;
         }
      }

   }
}
