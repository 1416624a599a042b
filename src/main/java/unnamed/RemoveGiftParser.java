package unnamed;

import org.xml.sax.helpers.DefaultHandler;

// The answer to REMOVEGIFT carries nothing that its callers read; the new balance comes as a BALANCE notification.
public final class RemoveGiftParser extends DefaultHandler {
}
