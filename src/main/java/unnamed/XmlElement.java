/*
 * Base class for parsed XML records. The constructor reads ID and an optional DATE from the
 * opening tag's attributes; subclasses handle nested tags in startElement and dispatch to an
 * ElementVisitor in accept.
 */
package unnamed;

import java.util.Calendar;

import org.xml.sax.Attributes;

public abstract class XmlElement {
	private final long recordId;
	private final Calendar date;
	
	public XmlElement(Attributes attributes) {
		String valueIdStr = attributes.getValue("ID"); //$NON-NLS-1$
		// ID is required: a missing value makes Long.parseLong throw NumberFormatException.
		recordId = Long.parseLong(valueIdStr);
		String valueUserIdStr = attributes.getValue("USER_ID"); //$NON-NLS-1$
		if (valueUserIdStr != null) {
			Integer.parseInt(valueUserIdStr);
		}
		
		Calendar date = null;
		String valueDateStr = attributes.getValue("DATE"); //$NON-NLS-1$
		if (valueDateStr != null) {
			date = Calendar.getInstance();
			// DATE is epoch milliseconds; without it, date stays null.
			date.setTimeInMillis(Long.parseLong(valueDateStr));
		}
		this.date = date;
	}
	
	public final long getRecordId() {
		return recordId;
	}
	
	public abstract void startElement(String localName, Attributes attributes);
	
	public abstract void accept(ElementVisitor v);
}
