package unnamed;

import java.util.List;

/**
 * The elements of the login answer (read by {@link MainXmlHandler}) and of the gift
 * notification (read by {@link ActionXmlHandler}); each constant is the element's name.
 * <pre>
 * &lt;P ...&gt;                           the player (attributes of PlayerInfo), holding
 *     &lt;GIFT ID TYPEID FROMID FROM_NICK/&gt; &lt;PROPERTY ID TYPEID FROMID FROM_NICK/&gt;   its gifts and properties
 * &lt;LOTTERY VALUE LOTPRIZE MAXLOTPRIZE AUTH_TOKEN FBPRIZE/&gt;
 * &lt;STAKE MINBET MAXBET MINAMOUNT MAXAMOUNT PLACES/&gt;          a table stake
 * &lt;SITNGO ... TN_BUYIN TN_FEE TN_FIRST TN_SECOND TN_THIRD/&gt;    a sit and go
 * &lt;SHOOTOUT TN_LEVEL TN_TYPE TN_BUYIN TN_FIRST .../&gt;         a shootout level
 * &lt;GIFTS RATE&gt; / &lt;PROPERTIES&gt;   catalog sections holding
 *     &lt;GROUP ID NAME PIC_ID PROPERTY HIDDEN&gt; &lt;ITEM TYPEID NAME .../&gt; &lt;/GROUP&gt;
 * &lt;SOCIAL AVATAR/&gt;                   the player's social account and its picture's address
 * &lt;GIFT ID TYPEID FROMID FROM_NICK/&gt; in the gift notification: a gift received
 * </pre>
 */
enum MainXmlTag {
    /**
     * Has no handlers of its own: its start and end do nothing.
     */
    UNKNOWN,

    P {
        @Override
        final void onStart(MainXmlHandler handler) {
            handler.player = new PlayerInfo(handler.attributes);
        }
    },

    LOTTERY {
        @Override
        final void onStart(MainXmlHandler handler) {
            handler.state.readAttributes(handler.attributes);
        }
    },

    STAKE {
        @Override
        final void onStart(MainXmlHandler handler) {
            handler.seats.add(new TableLimits(handler.attributes));
        }
    },

    SITNGO {
        @Override
        final void onStart(MainXmlHandler handler) {
            handler.winners.add(new TournamentSummary(handler.attributes));
        }
    },

    SHOOTOUT {
        @Override
        final void onStart(MainXmlHandler handler) {
            handler.results.add(new TournamentConfig(handler.attributes));
        }
    },

    GIFTS {
        @Override
        final void onStart(MainXmlHandler handler) {
            // GROUP elements go to the gift catalog until GIFTS ends.
            handler.currentEntry = DataEntry.GIFTS;
            String rate = handler.attributes.getValue(DataEntry.ATTR_RATE);
            if (rate != null) {
                // RATE is optional; a non-numeric value throws NumberFormatException.
                handler.amount = Float.parseFloat(rate);
            }
        }

        @Override
        final void onEnd(MainXmlHandler handler) {
            // GROUP elements outside a catalog section are then ignored.
            handler.currentEntry = null;
        }
    },

    PROPERTIES {
        @Override
        final void onStart(MainXmlHandler handler) {
            handler.currentEntry = DataEntry.PROPERTIES;
        }

        @Override
        final void onEnd(MainXmlHandler handler) {
            handler.currentEntry = null;
        }
    },

    GROUP {
        @Override
        final void onStart(MainXmlHandler handler) {
            // Reset first, so items are taken only after their group was added.
            handler.parseState = ParseState.ROOT;
            if (handler.currentEntry != null) {
                // a hidden group throws: its items are skipped
                handler.currentEntry.groups(handler).add(new ItemGroup(handler.attributes));
                handler.parseState = ParseState.GROUP;
            }
        }

        @Override
        final void onEnd(MainXmlHandler handler) {
            // ITEM elements after a group's end are ignored until the next group is added.
            handler.parseState = ParseState.ROOT;
        }
    },

    ITEM {
        @Override
        final void onStart(MainXmlHandler handler) {
            // Items go to the last group added, the one being read.
            if (handler.parseState == ParseState.GROUP) {
                List groups = handler.currentEntry.groups(handler);
                ((ItemGroup) groups.get(groups.size() - 1)).addItem(new Item(handler.attributes));
            }
        }
    },

    SOCIAL {
        @Override
        final void onStart(MainXmlHandler handler) {
            // found is set whenever SOCIAL is seen, even with no AVATAR attribute.
            handler.found = true;
            handler.text = handler.attributes.getValue("AVATAR");
        }
    },

    GIFT {
        @Override
        final void onStart(MainXmlHandler handler) {
            // GIFT elements read before a P element are dropped.
            if (handler.player != null) {
                handler.player.addMessage(new GiftTransaction(handler.attributes));
            }
        }

        @Override
        final void onStart(ActionXmlHandler handler) {
            // In the gift notification every GIFT is collected, with no player to attach it to.
            handler.actions.add(new GiftTransaction(handler.attributes));
        }
    },

    PROPERTY {
        @Override
        final void onStart(MainXmlHandler handler) {
            if (handler.player != null) {
                // Properties are read as GiftTransaction too, but kept apart from gifts.
                handler.player.addProperty(new GiftTransaction(handler.attributes));
            }
        }
    };

    /**
     * The defaults do nothing, so each constant overrides only the events it needs.
     */
    void onStart(MainXmlHandler handler) {
    }

    void onEnd(MainXmlHandler handler) {
    }

    void onStart(ActionXmlHandler handler) {
    }

    void onEnd(ActionXmlHandler handler) {
    }
}
