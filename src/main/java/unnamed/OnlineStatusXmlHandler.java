/*
 * SAX handler reading an ONLINE element's VALUE and PLAYER attributes into an online flag and a
 * player id.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class OnlineStatusXmlHandler extends DefaultHandler {
	private boolean online;
	private int playerId;

	@Override
	public final void startElement(String namespace, String localName, String complexName, Attributes attributes) {
		if (localName.equals("ONLINE")) {
			String value = attributes.getValue("VALUE");
			if (value != null) {
				// Only "1" means online and any other value sets false; a missing VALUE keeps the
				// current value, false by default.
				this.online = value.equals("1");
			}

			String playerIdStr = attributes.getValue("PLAYER");
			if (playerIdStr != null) {
				// A non-numeric PLAYER throws NumberFormatException out of startElement; a missing
				// one keeps the current id, 0 by default.
				this.playerId = Integer.parseInt(playerIdStr);
			}

		}
	}

	public final boolean isOnline() {
		return this.online;
	}

	public final int getPlayerId() {
		return this.playerId;
	}
}
