/*
 * SAX handler for a table notification whose element handling lives in the DeskNotifyTag enum:
 * each element name maps to a constant whose start and end callbacks receive this handler. Parse
 * state sits in package-visible fields those callbacks can read and write, beginning in the ROOT
 * phase. The results are read through the getters after parsing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class DeskNotifyXmlHandler extends DefaultHandler {
	/**
	 * Attributes of the element being started; SAX only guarantees them during that startElement
	 * call.
	 */
	Attributes attributes;
	DeskNotifyState phase;
	private int depth;
	Long balance;
	int level = 0;
	boolean complete;
	ArrayList prizes;
	ArrayList entries;
	int index;
	GameActionMessage session;
	PlayerSeatInfo[] players;
	ArrayList messages;
	PlayerInfo seatInfo;
	LogEntry tableInfo;

	public DeskNotifyXmlHandler() {
		phase = DeskNotifyState.ROOT;
	}

	// Adds a message built from the current element's attributes.
	final void addMessage() {
		// The list is created lazily, so getMessages returns null if no message was ever added.
		if (this.messages == null) {
			this.messages = new ArrayList();
		}
		try {
			this.messages.add(new GiftTransaction(this.attributes.getValue(GiftTransaction.TYPE_ID_ATTR), this.attributes.getValue(GiftTransaction.ATTR_FROM), this.attributes.getValue(GiftTransaction.ATTR_TO)));
		} catch (IllegalArgumentException err) {
			// malformed messages are skipped
		}
	}

	final PlayerSeatInfo getCurrentPlayer() {
		// index must point inside players, which must already be set.
		return this.players[this.index];
	}

	public final Long getBalance() {
		return this.balance;
	}

	public final int getLevel() {
		return this.level;
	}

	public final boolean isComplete() {
		return this.complete;
	}

	public final LogEntry getTableInfo() {
		return this.tableInfo;
	}

	public final GameActionMessage getSession() {
		return this.session;
	}

	public final PlayerSeatInfo[] getPlayers() {
		return this.players;
	}

	public final void setDepth(int depth) {
		this.depth = depth;
	}

	public final int getDepth() {
		return this.depth;
	}

	@Override
	public final void startElement(String namespace, String localName, String complexName, Attributes attributes) {
		this.attributes = attributes;

		DeskNotifyTag tag;
		try {
			// valueOf throws IllegalArgumentException for names with no constant; an
			// IllegalArgumentException thrown by start is swallowed the same way.
			tag = DeskNotifyTag.valueOf(localName);
			tag.start(this);
		} catch (IllegalArgumentException err) {
			// unknown elements are ignored
		} catch (Exception err) {
			Logger.getLogger("Pokerist.DeskNotify").log(Level.SEVERE, "", err);
		}
	}

	@Override
	public final void endElement(String namespace, String localName, String complexName) {
		DeskNotifyTag tag;
		try {
			// Unlike startElement, exceptions other than IllegalArgumentException from end
			// propagate to the parser.
			tag = DeskNotifyTag.valueOf(localName);
			tag.end(this);
		} catch (IllegalArgumentException err) {
			// unknown elements are ignored
		}
	}

	public final PlayerInfo getSeatInfo() {
		return this.seatInfo;
	}

	public final Card[] getPrizes() {
		// Requires prizes to have been created during parsing; a null list throws here.
		return (Card[])this.prizes.toArray(new Card[this.prizes.size()]);
	}

	public final ArrayList getMessages() {
		return this.messages;
	}
}
