/*
 * Parsed form of a TRANSACTION XML tag like the sample above. The XmlElement base reads ID and
 * DATE, and startElement fills type, amount, nick, count, max count, table place, desk id and desk
 * type from a TRANSACTION tag. Fields keep their defaults until then, and an attribute missing
 * from the tag leaves its field unchanged. accept routes the element to visitTransaction.
 */
package unnamed;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

/**
 * <TRANSACTION 
 *  DATE="10000" 
 *  ID="0"  
 *  COMMENT="Buy order: order_id=12345" 
 *  TYPE="p2p" 
 *  AMOUNT="0" 
 *  DESKID="1"
 *  DESKTYPE="1"
 *  MAXCOUNT="3"
 *  COUNT="1" 
 * TN_PLACE="8"
 *  />
 */
public final class TransactionElement extends XmlElement {
	
	// attributes fields
	private TransactionType type = TransactionType.UNKNOWN;
	/**
	 * BigDecimal keeps amounts exact; the default is zero.
	 */
	private BigDecimal amount = BigDecimal.ZERO;
	private String nick = ""; //$NON-NLS-1$
	private int deskId;
	/**
	 * Null until a DESKTYPE attribute is read.
	 */
	private DeskType deskType;
	private int maxCount = 0;
	private int count = 0;
	/**
	 * Stays 0 when TN_PLACE is absent.
	 */
	private int tablePlace;
	
	public TransactionElement(Attributes attributes) {
		super(attributes);
	}

	public final TransactionType getType() {
		return type;
	}

	public final BigDecimal getAmount() {
		return amount;
	}

	public final String getNick() {
		return nick;
	}
	
	public final int getDeskId() {
		return deskId;
	}
	
	public final DeskType getDeskType() {
		return deskType;
	}

	@Override
	public final void startElement(String localName, Attributes attributes) {
		// Other tag names are ignored, so fields change only on a TRANSACTION tag.
		if (localName.equals("TRANSACTION")) { //$NON-NLS-1$			
			String idStr = attributes.getValue("ID"); //$NON-NLS-1$
			if (idStr != null) {
				Integer.valueOf(idStr);
			}
			
			String typeStr = attributes.getValue("TYPE"); //$NON-NLS-1$
			if (typeStr != null) {
				try {
                    // Matching ignores case, so "p2p" becomes P2P, and an unknown name falls back
                    // to UNKNOWN instead of failing.
                    type = TransactionType.valueOf(typeStr.toUpperCase());
                } catch (IllegalArgumentException e) {
                    type = TransactionType.UNKNOWN;
                }
			}	
			
			String amountStr = attributes.getValue("AMOUNT"); //$NON-NLS-1$
			if (amountStr != null) {
				// A non-numeric AMOUNT throws NumberFormatException out of startElement.
				amount = new BigDecimal(amountStr);
			}

			String fromStr = attributes.getValue("FROM"); //$NON-NLS-1$
			if (fromStr != null) {
				Integer.parseInt(fromStr);
			}			

			String nickStr = attributes.getValue("NICK"); //$NON-NLS-1$
			if (nickStr != null) {
				nick = nickStr;
			}	
			
			attributes.getValue("COMMENT"); //$NON-NLS-1$
			
			String countStr = attributes.getValue("COUNT"); //$NON-NLS-1$
			if (countStr != null) {
				// Non-numeric COUNT, MAXCOUNT, TN_PLACE or DESKID text throws
				// NumberFormatException.
				count = Integer.parseInt(countStr);
			}
			String maxCountStr = attributes.getValue("MAXCOUNT"); //$NON-NLS-1$
			if (maxCountStr != null) {
				maxCount = Integer.parseInt(maxCountStr);
			}			
			String tnl = attributes.getValue("TN_PLACE"); //$NON-NLS-1$
			if (tnl != null) {
				tablePlace = Integer.parseInt(tnl);
			}			
			String deskIdStr = attributes.getValue("DESKID");
			if (deskIdStr != null) {
				deskId = Integer.parseInt(deskIdStr);
			}			
			String deskTypeStr = attributes.getValue("DESKTYPE");
			if (deskTypeStr != null) {
				// DESKTYPE is an ordinal, so "1" gives PRIVATE; an out-of-range value throws
				// ArrayIndexOutOfBoundsException.
				deskType = DeskType.values()[Integer.parseInt(deskTypeStr)];
			}			
			
		}
	}
	
	@Override
    public final void accept(ElementVisitor v) {
	    v.visitTransaction(this);
	}

    public final int getCount() {
        return count;
    }

    public final int getMaxCount() {
        return maxCount;
    }

    public final int getTablePlace() {
        return tablePlace;
    }

}
