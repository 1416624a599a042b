/*
 * Maps the numeric codes of desk notifications to constants. dispatch turns one notification into
 * a single call on the TableListener, taking the player index and the amounts from the
 * notification's GameActionMessage. The switch in dispatch is what ties each code to a listener
 * method: code 1, for example, goes to onPot.
 */
package unnamed;

/**
 * Game message codes of the desk notifications: the actions of the players and the phases of a hand.
 */
public enum BetAction {
    GAME_START(1),
    GAME_SUSPENDED(2),
    GAME_END(3),
    ROUND_END(4),
    START_ATTENTION(5),
    PLAYER_STAKE(6),
    ANTE(7),
    SMALL_BLIND(8),
    BIG_BLIND(9),
    FOLD(10),
    CHECK(11),
    CALL(12),
    BET(13),
    RAISE(14),
    AMOUNT_CHANGED(15),
    DEAL(16),
    OWN_CARDS(17),
    COMBINATION(18),
    FLOP(19),
    TURN(20),
    RIVER(21),
    WINNER(22),
    PLAYER_JOINED(23),
    PLAYER_LEFT(24),
    PLAYER_RETURNED(25),
    PLAYER_SIT_OUT(26),
    PLAYER_DISCONNECTED(27),
    PLAYER_RECONNECTED(28),
    SEAT_CLEARED(29),
    TIMEOUT(30);

    /**
     * Value sent on the wire; fromCode returns the first constant with a matching value, so each
     * value must stay unique.
     */
    private final int code;

    BetAction(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    /**
     * Linear search over the 30 constants; an unknown code such as 0 or 31 throws
     * IllegalArgumentException instead of returning null.
     */
    public static BetAction fromCode(int code) {
        for (BetAction action : values()) {
            if (action.code == code) {
                return action;
            }
        }
        throw new IllegalArgumentException("Unknown game message code: " + code);
    }

    /**
     * Hands a desk notification carrying this code to the table.
     */
    public final void dispatch(TableListener listener, DeskNotifyXmlHandler event) {
        GameActionMessage message = event.getSession();
        // Read once for every case, including the cases that never use it.
        int who = message.getPlayerIndex();
        switch (this) {
            case GAME_START:
                listener.onPot(who);
                break;
            case GAME_SUSPENDED:
                listener.onGameStart();
                break;
            case GAME_END:
                listener.updatePlayers(message.getAmount(),
                        event.getPlayers() == null ? new PlayerSeatInfo[0] : event.getPlayers());
                break;
            case ROUND_END:
                listener.onGameEnd();
                break;
            case START_ATTENTION:
                listener.seatPlayer(this, who, message.getTime());
                break;
            case ANTE:
            case SMALL_BLIND:
            case BIG_BLIND:
                // Antes and blinds share one branch: with a player index they update that seat as
                // a bet does, and without one they take the PLAYER_STAKE call.
                if (who < 0) {
                    // no player named: the table asks this player to post
                    listener.updateSeatFlags(this, message.isCheck(), message.getBetAmount(),
                            message.getRaiseAmount(), message.getMaxAmount(), message.getCallAmount());
                } else {
                    listener.updateSeatStats(this, who, message.getAmount(), message.getDiffAmount(),
                            message.getTotalSideAmount());
                }
                break;
            case PLAYER_STAKE:
                listener.updateSeatFlags(this, message.isCheck(), message.getBetAmount(),
                        message.getRaiseAmount(), message.getMaxAmount(), message.getCallAmount());
                break;
            case FOLD:
            case CHECK:
            case CALL:
            case BET:
            case RAISE:
            case WINNER:
                listener.updateSeatStats(this, who, message.getAmount(), message.getDiffAmount(),
                        message.getTotalSideAmount());
                break;
            case AMOUNT_CHANGED:
                listener.updateSeatAmount(who, message.getAmount());
                break;
            case DEAL:
                listener.showWinners(message.getSeatIndexes());
                break;
            case OWN_CARDS:
                listener.showHoleCards(event.getPrizes());
                break;
            case COMBINATION: {
                PlayerSeatInfo[] players = event.getPlayers();
                // Only the first player's desk is shown; a null list, an empty list or a null desk
                // shows nothing.
                if (players != null && players.length > 0 && players[0].getDesk() != null) {
                    listener.showCombination(players[0].getDesk());
                }
                break;
            }
            case FLOP:
            case TURN:
            case RIVER:
                // The three board streets share one call, and the constant passed along tells the
                // listener which street it is.
                listener.showCards(this, event.getPrizes(), message.getAmount());
                break;
            case PLAYER_JOINED:
                listener.handleEvent(event.getSeatInfo());
                break;
            case PLAYER_LEFT:
                listener.onBet(who);
                break;
            case PLAYER_RETURNED:
                listener.onTimerTick(who);
                break;
            case PLAYER_SIT_OUT:
                listener.onDealerChange(who);
                break;
            case PLAYER_DISCONNECTED:
                listener.onSeatLeft(who);
                break;
            case PLAYER_RECONNECTED:
                listener.onBlinds(who);
                break;
            case SEAT_CLEARED:
                listener.onRoundStart(who);
                break;
            case TIMEOUT:
                listener.onCountdown(who);
                break;
            // Never reached: each of the 30 constants has its own case.
            default:
                break;
        }
    }
}
