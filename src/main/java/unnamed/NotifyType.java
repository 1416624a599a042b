/*
 * Maps each pushed notification kind to a new SAX handler, created per call, so one parse's state
 * never carries into the next. createHandler receives the desk id, but none of the constants here
 * read it. A new kind needs both a constant here and a handler class.
 */
package unnamed;

import org.xml.sax.helpers.DefaultHandler;

// The NOTIFY attribute of a pushed <R> answer; each kind reads its document with its own handler.
public enum NotifyType {
    DESK {
        @Override
        final DefaultHandler createHandler(final int deskId) {
            return new DeskNotifyXmlHandler();
        }
    },
    EVENT {
        @Override
        final DefaultHandler createHandler(final int deskId) {
            return new EventParser();
        }
    },
    BALANCE {
        @Override
        final DefaultHandler createHandler(final int deskId) {
            return new BalanceXmlHandler();
        }
    },
    ONLINE {
        @Override
        final DefaultHandler createHandler(final int deskId) {
            return new OnlineStatusXmlHandler();
        }
    },
    ACHIEVEMENT {
        @Override
        final DefaultHandler createHandler(final int deskId) {
            return new AchievementXmlHandler();
        }
    },
    /**
     * GIFT reuses ActionXmlHandler, which MainXmlTag.GIFT fills with a GiftTransaction for each
     * GIFT element.
     */
    GIFT {
        @Override
        final DefaultHandler createHandler(final int deskId) {
            return new ActionXmlHandler();
        }
    },
    CROSSLOGIN {
        @Override
        final DefaultHandler createHandler(final int deskId) {
            return new XmlHandler();
        }
    },
    REDIRECT {
        @Override
        final DefaultHandler createHandler(final int deskId) {
            return new ServerRedirectEvent();
        }
    },
    /**
     * INVITE yields an Invitation, whose getAmount is the id of the table to open, or 0 when there
     * is no DESK.
     */
    INVITE {
        @Override
        final DefaultHandler createHandler(final int deskId) {
            return new Invitation();
        }
    },
    INFO {
        @Override
        final DefaultHandler createHandler(final int deskId) {
            return new InfoEvent();
        }
    },
    LEVELUP {
        @Override
        final DefaultHandler createHandler(final int deskId) {
            return new LevelUpEvent();
        }
    },
    TNL {
        @Override
        final DefaultHandler createHandler(final int deskId) {
            return new RatingChangedEvent();
        }
    },
    PLAYER {
        @Override
        final DefaultHandler createHandler(final int deskId) {
            return new PlayerUpdatedEvent();
        }
    };

    abstract DefaultHandler createHandler(final int deskId);
}
