package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

// New values of the player's own profile: <PLAYER .../> with the attributes that PlayerInfo reads.
public final class PlayerUpdatedEvent extends DefaultHandler {
    private PlayerInfo player;

    /**
     * Null until a PLAYER element is read; with several, the last one wins.
     */
    public final PlayerInfo getPlayer() {
        return this.player;
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("PLAYER".equals(localName)) {
            this.player = new PlayerInfo(attributes);
        }
    }
}
