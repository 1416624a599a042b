/*
 * SAX handler that reads the AMOUNT attribute of a BALANCE element as a Long, returned by
 * getBalance after parsing.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class BalanceXmlHandler extends DefaultHandler {
	/**
	 * Null until a BALANCE element carries AMOUNT; a non-numeric AMOUNT makes Long.valueOf throw
	 * out of startElement.
	 */
	private Long balance;

	public final Long getBalance() {
		return this.balance;
	}

	@Override
	public final void startElement(String namespace, String localName, String complexName, Attributes attributes) {
		if (localName.equals("BALANCE")) {
			String value = attributes.getValue("AMOUNT");
			if (value != null) {
				this.balance = Long.valueOf(value);
			}
		}
	}
}
