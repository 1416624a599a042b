/*
 * Builds one game action from the attributes of a parsed XML element. The constructor reads each
 * attribute once, maps its name to an AttributeName and stores the parsed number in a matching
 * field. The getters then expose those values, with Long fields left null when their attribute was
 * missing. The table and the player list are filled in by callers after construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.xml.sax.Attributes;

public final class GameActionMessage {
    
    private final static Logger logger = Logger.getLogger("Pokerist");
    
    private TableSettings table;
    /**
     * An empty array until an APLACES attribute is read.
     */
    private int[] seatIndexes = {};
    private ArrayList players = new ArrayList(0);
    /**
     * Stays -1 when there is no WHO attribute, since read values are shifted down by one.
     */
    private int playerIndex = -1;
    /** game message response code. */
    BetAction code;
    
    private int status;
    private int time;
    private Long amount;
    private Long diffAmount;
    private Long totalSideAmount;

    private Long callAmount;
    private Long maxAmount;
    private Long raiseAmount;
    private Long betAmount;
    private boolean check;


    /**
     * A non-numeric value in any numeric attribute throws NumberFormatException out of the
     * constructor and stops the parse of later attributes. If an attribute repeats, the last value
     * wins.
     */
    public GameActionMessage(Attributes attrs) {
        for (int i = 0; i < attrs.getLength(); i++) {
            String attrName = attrs.getLocalName(i);
            if (attrName != null && attrName.length() == 0) {
                logger.warning("Attr name is empty. QName: " + attrs.getQName(i));
            }
            // An empty name does not match any constant, so it becomes __DEFAULT__ and is logged
            // again below.
            AttributeName aqn = AttributeName.fromName(attrName);
            String value = attrs.getValue(i);
            switch (aqn) {
                case ID:
                    int gameId = Integer.valueOf(value);
                    break;
                case CODE:
                    code = BetAction.fromCode(Integer.valueOf(value));
                    break;
                case STATUS:
                    status = Integer.valueOf(value);
                    break;
                case TIME:
                    time = Integer.valueOf(value);
                    break;
                case WHO:
                    // WHO is a 1-based seat, so "3" becomes index 2.
                    playerIndex = Integer.valueOf(value) - 1;
                    break;
                case APLACES:
                    parseSeatIndexes(value);
                    break;
                case PID:
                    break;
                case GID:
                    int gId = Integer.valueOf(value);
                    break;
                case AMOUNT:
                    amount = Long.valueOf(value);
                    break;
                case D_AMOUNT:
                    diffAmount = Long.valueOf(value);
                    break;
                case T_S_AMOUNT:
                    totalSideAmount = Long.valueOf(value);
                    break;
                case NICK:
                    break;
                case CHECK:
                    // Any nonzero integer means true, so "2" counts as a check and "0" does not.
                    check = Integer.valueOf(value) != 0;
                    break;
                case CALL:
                    callAmount = Long.valueOf(value);
                    break;
                case MAX:
                    maxAmount = Long.valueOf(value);
                    break;
                case RAISE:
                    raiseAmount = Long.valueOf(value);
                    break;
                case BET:
                    betAmount = Long.valueOf(value);
                    break;
                case TIMESTAMP:
                    Long time = Long.parseLong(value);
                    break;
                default:
                    if (attrName != null)
                        logger.warning("Unhandled attribute: " + attrName + " = \"" + value + "\"");
            }
        }
    }
    
    public final TableSettings getTable() {
        return table;
    }
    
    /**
     * Nothing here checks the table against the message, and it stays null until a caller sets it.
     */
    public final void setTable(TableSettings table) {
        this.table = table;
    }

    public final ArrayList getPlayers() {
        return players;
    }


    /**
     * Every element must be a Card, or toArray throws ArrayStoreException. Because the array is
     * sized to the list, toArray fills it in place.
     */
    public final Card[] toPlayerArray() {
        Card[] prs = new Card[players.size()];
        return (Card[]) players.toArray(prs);
    }


    public final Long getBetAmount() {
        return betAmount;
    }
    
    public final Long getCallAmount() {
        return callAmount;
    }
    
    public final Long getMaxAmount() {
        return maxAmount;
    }
    
    public final Long getRaiseAmount() {
        return raiseAmount;
    }


    public final boolean isCheck() {
        return check;
    }

    public final int[] getSeatIndexes() {
      // Returns a copy, so callers can't change the parsed indexes.
      return seatIndexes.clone();
    }

    /**
     * Converts each 1-based value to 0-based, so "1,4,6" yields {0,3,5}. Spaces or an empty string
     * throw NumberFormatException, since "".split(",") yields one empty element. The new array
     * replaces any earlier one.
     */
    private void parseSeatIndexes(String s) {
        String[] strSeatIdx = s.split(",");
        this.seatIndexes = new int[strSeatIdx.length];
        for (int i = 0; i < strSeatIdx.length; i++) {
            this.seatIndexes[i] = Integer.valueOf(strSeatIdx[i]) - 1;
        }
    }

    public final BetAction getCode() {
        return code;
    }

    public final int getPlayerIndex() {
        return playerIndex;
    }

    public final int getStatus() {
        return status;
    }

    public final int getTime() {
        return time;
    }

    public final Long getAmount() {
        return amount;
    }

    public final Long getDiffAmount() {
        return diffAmount;
    }

    public final Long getTotalSideAmount() {
        return totalSideAmount;
    }
    
}
