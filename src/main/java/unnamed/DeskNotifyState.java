package unnamed;

/**
 * Where {@link DeskNotifyXmlHandler} is in a desk notification.
 */
enum DeskNotifyState {
	/**
	 * Phases nest as the elements do. Closing CARDS or PLAYERS returns to GAME if a game message
	 * was read, else to ROOT.
	 */
	ROOT,
	GAME,
	CARDS,
	PLAYERS,
	PLAYER,
	PLAYER_CARDS,
	COMBINATION
}
