/*
 * XML element that keeps the PlayerInfo built from its nested PLAYER tag. getPlayerInfo returns
 * null until that tag is seen, and accept routes the element to visitPlayer.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PlayerElement extends XmlElement {
	
	private PlayerInfo p = null;

	public PlayerElement(Attributes attributes) {
		super(attributes);		
	}
	
	public final PlayerInfo getPlayerInfo() {
	    return p;
	}
		
	@Override
	public final void startElement(String localName, Attributes attributes) {
		// Putting the constant first means a null localName simply does not match, and a later
		// PLAYER tag replaces an earlier one.
		if ("PLAYER".equals(localName)) { //$NON-NLS-1$
            p = new PlayerInfo(attributes);
		}
	}

	@Override
    public final void accept(ElementVisitor v) {
	    v.visitPlayer(this);
	}
}
