/*
 * Callback contract for table events: game start and end, dealer, round and timer changes, bets,
 * pots and blinds, seating and per-seat updates, shown cards and combinations, and winners.
 */
package unnamed;

public interface TableListener {
	public void onGameStart();
	public void onGameEnd();
	public void onDealerChange(int newPosition);	
	public void onTimerTick(int player);	
	public void onBet(int player);
	public void onPot(int pot);
	public void onSeatLeft(int playerId);
	public void onRoundStart(int roundId);
	public void onBlinds(int bb);
	public void onCountdown(int timeToStart);
	
	public void updateSeatAmount(int seatId, Long gain);
	public void updatePlayers(Long timestamp, PlayerSeatInfo[] players);
	public void seatPlayer(BetAction type, int playerId, int seatId);
	public void updateSeatStats(BetAction type, int playerId, Long amount, Long rate, Long bet);
	public void updateSeatFlags(BetAction type, boolean showDown, Long suited, Long up, Long down, Long cards);
	public void showCards(BetAction type, Card[] cards, Long timeout);
	public void showCombination(Combination comb);
	public void handleEvent(Seat seat);
	public void showWinners(int[] seats);
	public void showHoleCards(Card cards[]);
}
