/*
 * SAX handler that builds an AchievementInfo from the attributes of an ACHIEVEMENT element, read
 * back through getAchievement after parsing.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class AchievementXmlHandler extends DefaultHandler {
	/**
	 * Stays null when no ACHIEVEMENT element appears; a later one replaces an earlier one.
	 */
	private AchievementInfo achievement = null;

	public final AchievementInfo getAchievement() {
		return this.achievement;
	}

	@Override
	public final void startElement(String namespace, String localName, String complexName, Attributes attributes) {
		if (localName.equals("ACHIEVEMENT")) {
			this.achievement = new AchievementInfo();
			this.achievement.parse(attributes);
		}

	}
}
