/*
 * Parses a nested PLAYER tag the same way PlayerElement does but dispatches to visitPlayerRecord,
 * so visitors can tell the two element kinds apart.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PlayerRecord extends XmlElement {
    /**
     * Null until a PLAYER tag is seen; a later one replaces it.
     */
    private PlayerInfo p = null;

    public PlayerRecord(Attributes attributes) {
        super(attributes);
    }
    
    public final PlayerInfo getPlayerInfo() {
        return p;
    }

    @Override
    public final void startElement(String localName, Attributes attributes) {
        if (localName.equals("PLAYER")) {
            p = new PlayerInfo(attributes);
        }
    }

    @Override
    public final void accept(ElementVisitor v) {
        v.visitPlayerRecord(this);
    }
}
