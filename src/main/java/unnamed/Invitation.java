package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

// A friend invites the player to a table: <INVITE><DESK .../><PLAYER .../></INVITE>.
public final class Invitation extends DefaultHandler {
    private TableSettings table;
    private PlayerInfo player;

    public final TableSettings getTable() {
        return this.table;
    }

    public final PlayerInfo getPlayer() {
        return this.player;
    }

    // the table to open when the invitation is accepted
    public final long getAmount() {
        // 0 when no DESK element was read; otherwise the table's id.
        return this.table == null ? 0L : this.table.getTableId();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        // A later DESK or PLAYER element replaces the earlier one; other elements are ignored.
        if ("DESK".equals(localName)) {
            this.table = new TableSettings(attributes);
        }
        else if ("PLAYER".equals(localName)) {
            this.player = new PlayerInfo(attributes);
        }
    }
}
