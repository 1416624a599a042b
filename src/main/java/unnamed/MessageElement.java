/*
 * XML element that keeps the ChatMessage built from its nested MSG tag. getMessage returns null
 * until startElement sees MSG, and accept routes the element to visitMessage.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class MessageElement extends XmlElement {
	
	private ChatMessage m = null;

	public MessageElement(Attributes attributes) {
		super(attributes);		
	}
	
	public final ChatMessage getMessage() {
	    return m;
	}
		
	@Override
	public final void startElement(String localName, Attributes attributes) {
		// A later MSG tag replaces an earlier one, so only the last message is kept.
		if (localName.equals("MSG")) { //$NON-NLS-1$
            m = new ChatMessage(attributes);
		}
	}

	@Override
    public final void accept(ElementVisitor v) {
	    v.visitMessage(this);
	}
}
