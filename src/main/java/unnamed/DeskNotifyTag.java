package unnamed;

import java.util.ArrayList;

/**
 * The elements of a desk notification; each constant is the element's name.
 * <pre>
 * &lt;GAME CODE WHO AMOUNT ...&gt;                   the game message (attributes of GameActionMessage)
 *   &lt;CARDS&gt;&lt;CARD SUITE VALUE/&gt;...&lt;/CARDS&gt;      cards on the table or dealt to this player
 *   &lt;PLAYERS COUNT&gt;
 *     &lt;PLAYER PLACE AMOUNT D_AMOUNT T_S_AMOUNT NICK PID&gt;
 *       &lt;CARDS&gt;...&lt;/CARDS&gt;
 *       &lt;COMBINATION COMBINATION HCARD LCARD SUIT&gt;&lt;CARD/&gt;...&lt;/COMBINATION&gt;
 *     &lt;/PLAYER&gt;
 *   &lt;/PLAYERS&gt;
 *   &lt;PLAYER .../&gt;                               a player who sat down (attributes of PlayerInfo)
 * &lt;/GAME&gt;
 * &lt;CHAT PLACE TEXT TIME NICK PID/&gt;             a chat message
 * &lt;GIFT TYPEID FROM TO/&gt;                      a gift sent from one seat to another
 * &lt;BALANCE AMOUNT/&gt;  &lt;LEVEL VALUE/&gt;
 * </pre>
 */
enum DeskNotifyTag {
	GAME {
		@Override
		final void start(DeskNotifyXmlHandler handler) {
			// The game message is built from the element's own attributes.
			handler.session = new GameActionMessage(handler.attributes);
			handler.phase = DeskNotifyState.GAME;
		}

		@Override
		final void end(DeskNotifyXmlHandler handler) {
			handler.phase = DeskNotifyState.ROOT;
		}
	},

	CARDS {
		@Override
		final void start(DeskNotifyXmlHandler handler) {
			handler.entries = new ArrayList();
			// CARDS inside a PLAYER belong to that player. Elsewhere they are the table's cards.
			handler.phase = handler.phase == DeskNotifyState.PLAYER ? DeskNotifyState.PLAYER_CARDS : DeskNotifyState.CARDS;
		}

		@Override
		final void end(DeskNotifyXmlHandler handler) {
			if (handler.phase == DeskNotifyState.PLAYER_CARDS) {
				handler.getCurrentPlayer().setCards(handler.entries);
				handler.phase = DeskNotifyState.PLAYER;
			} else {
				// Cards outside a player go to prizes.
				handler.prizes = handler.entries;
				handler.phase = handler.session != null ? DeskNotifyState.GAME : DeskNotifyState.ROOT;
			}
		}
	},

	CARD {
		@Override
		final void start(DeskNotifyXmlHandler handler) {
			// A CARD before any CARDS or COMBINATION list is dropped.
			if (handler.entries != null) {
				handler.entries.add(Card.fromAttributes(handler.attributes));
			}
		}
	},

	PLAYERS {
		@Override
		final void start(DeskNotifyXmlHandler handler) {
			// COUNT must be present and at least the number of PLAYER elements inside.
			handler.players = new PlayerSeatInfo[Integer.parseInt(handler.attributes.getValue("COUNT"))];
			// Starts at -1 so the first PLAYER lands at index 0.
			handler.index = -1;
			handler.phase = DeskNotifyState.PLAYERS;
		}

		@Override
		final void end(DeskNotifyXmlHandler handler) {
			handler.phase = handler.session != null ? DeskNotifyState.GAME : DeskNotifyState.ROOT;
		}
	},

	PLAYER {
		@Override
		final void start(DeskNotifyXmlHandler handler) {
			// Only a PLAYER directly inside PLAYERS is a seat entry. Any other PLAYER is a player
			// who sat down.
			if (handler.phase == DeskNotifyState.PLAYERS) {
				handler.index++;
				handler.players[handler.index] = new PlayerSeatInfo(handler.attributes);
				handler.phase = DeskNotifyState.PLAYER;
			} else {
				handler.seatInfo = new PlayerInfo(handler.attributes);
			}
		}

		@Override
		final void end(DeskNotifyXmlHandler handler) {
			// A PLAYER outside PLAYERS leaves the phase unchanged.
			if (handler.phase == DeskNotifyState.PLAYER) {
				handler.phase = DeskNotifyState.PLAYERS;
			}
		}
	},

	COMBINATION {
		@Override
		final void start(DeskNotifyXmlHandler handler) {
			// Read only inside a PLAYER. Its CARD elements collect in a new list.
			if (handler.phase == DeskNotifyState.PLAYER) {
				handler.getCurrentPlayer().setDesk(new Combination(handler.attributes));
				handler.entries = new ArrayList();
				handler.phase = DeskNotifyState.COMBINATION;
			}
		}

		@Override
		final void end(DeskNotifyXmlHandler handler) {
			if (handler.phase == DeskNotifyState.COMBINATION) {
				handler.getCurrentPlayer().getDesk().setCardList(handler.entries);
				handler.phase = DeskNotifyState.PLAYER;
			}
		}
	},

	CHAT {
		@Override
		final void start(DeskNotifyXmlHandler handler) {
			handler.tableInfo = new LogEntry(handler.attributes);
		}
	},

	GIFT {
		@Override
		final void start(DeskNotifyXmlHandler handler) {
			handler.addMessage();
		}
	},

	BALANCE {
		@Override
		final void start(DeskNotifyXmlHandler handler) {
			// A missing or non-numeric AMOUNT throws NumberFormatException.
			handler.balance = Long.valueOf(handler.attributes.getValue("AMOUNT"));
		}
	},

	LEVEL {
		@Override
		final void start(DeskNotifyXmlHandler handler) {
			handler.level = Integer.parseInt(handler.attributes.getValue("VALUE"));
		}
	},

	/** the answer's root: the notification is read through */
	R {
		@Override
		final void end(DeskNotifyXmlHandler handler) {
			// The notification counts as complete only once the root closes.
			handler.complete = true;
		}
	};

	/**
	 * By default an element does nothing at its start or end.
	 */
	void start(DeskNotifyXmlHandler handler) {
	}

	void end(DeskNotifyXmlHandler handler) {
	}
}
