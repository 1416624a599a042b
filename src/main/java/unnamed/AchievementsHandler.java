/*
 * A SAX handler that turns each ACHIEVEMENT element into an AchievementInfo parsed from that
 * element's attributes, and keeps them in document order for getAchievements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class AchievementsHandler extends DefaultHandler {
   private final ArrayList achievements;

   public AchievementsHandler() {
      this.achievements = new ArrayList(0);
   }

   /**
    * Returns the live list, not a copy. The list is empty if no ACHIEVEMENT element was seen.
    */
   public final List getAchievements() {
      return this.achievements;
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      // The match uses localName, so the parser must report local names.
      if(localName.equals("ACHIEVEMENT") && this.achievements != null) {
         AchievementInfo achievement = new AchievementInfo();
         achievement.parse(attributes);
         this.achievements.add(achievement);
      }

   }
}
