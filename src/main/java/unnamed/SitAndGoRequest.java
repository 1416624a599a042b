package unnamed;

import org.xml.sax.helpers.DefaultHandler;

// The server invites the player to a sit and go tournament: <SITANDGO/>; the play now dialog opens.
public final class SitAndGoRequest extends DefaultHandler {
}
