/*
 * Holds one poker table's settings and seating. readAttributes maps each XML attribute name
 * through TableAttribute to a typed field, and fields missing from the XML stay null so the
 * getters fall back to 0, -1 or false. Seats live in a fixed ten-slot array indexed by each Seat's
 * getIndex, and the players count is a cache that seat changes clear and countPlayers rebuilds.
 * Two objects are equal when their table ids match. The copy constructor copies deeply, while
 * copyFieldsFrom merges another object's non-null fields in by reference.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Logger;

import org.xml.sax.Attributes;

public class TableSettings implements Serializable
{

    private static final Logger logger=Logger.getLogger("Pokerist");

    private Boolean ready;

    /**
     * Transient, so it is null after deserialization, and getCards and the copy constructor turn
     * that into an empty array.
     */
    private transient Card[] cards=new Card[0];

    /**
     * Ten fixed slots: slot i holds the seat whose getIndex() is i, and null means the slot is
     * empty.
     */
    private Seat[] seats=new Seat[10];

    /**
     * The BigDecimal amounts are reported through longValue, which drops any fraction, e.g. "12.9"
     * gives 12.
     */
    private BigDecimal avgPot;

    private BigDecimal flopPercent;

    private BigDecimal avgStake;

    private BigDecimal maxAmount;

    private BigDecimal maxBet;

    private BigDecimal minAmount;

    private BigDecimal minBet;

    private Boolean gameInProgress;

    private Boolean tournament;

    private Boolean vip;

    private DeskSpeed speed;

    private DeskType deskType;

    private Float tnFirst;

    private Float tnSecond;

    private Float tnThird;

    private Integer position;

    private Integer tableId;

    private Integer handsPerHour;

    private Integer places;

    /**
     * Cached player count, where null means it must be recounted. A PLAYERS attribute fills it
     * from the XML, and that value is reported until a seat changes.
     */
    private Integer players;

    /**
     * A primitive, so copyFieldsFrom always copies it: the boxed value is never null.
     */
    private long sequence;

    private Long timestamp;

    private Long playNowAmount;

    private Long tnBuyin;

    private Long tnFee;

    private String serverId;

    private TableVisibility privacy;

    private transient Integer serial;

    /**
     * Ten flags from parseSeatFlags, where slot i is true when seat number i+1 was listed.
     */
    private boolean[] activeSeats;

    private boolean[] seatFlags;

    private int[] seatOrder;

    private transient Calendar startTime;

    public TableSettings()
    {
    }

    public TableSettings(Attributes attrs)
    {
        this.readAttributes(attrs);
    }

    public TableSettings(TableSettings source)
    {
        this.ready=source.ready;
        this.avgPot=source.avgPot;
        this.flopPercent=source.flopPercent;
        this.avgStake=source.avgStake;
        this.maxAmount=source.maxAmount;
        this.maxBet=source.maxBet;
        this.minAmount=source.minAmount;
        this.minBet=source.minBet;
        this.gameInProgress=source.gameInProgress;
        this.tournament=source.tournament;
        this.vip=source.vip;
        this.speed=source.speed;
        this.deskType=source.deskType;
        this.tnFirst=source.tnFirst;
        this.tnSecond=source.tnSecond;
        this.tnThird=source.tnThird;
        this.position=source.position;
        this.tableId=source.tableId;
        this.handsPerHour=source.handsPerHour;
        this.places=source.places;
        this.players=source.players;
        this.sequence=source.sequence;
        this.timestamp=source.timestamp;
        this.playNowAmount=source.playNowAmount;
        this.tnBuyin=source.tnBuyin;
        this.tnFee=source.tnFee;
        this.serverId=source.serverId;
        this.privacy=source.privacy;
        this.serial=source.serial;
        // The source's cards can be null after deserialization, since the field is transient.
        this.cards=(source.cards==null ? new Card[0] : source.cards.clone());
        this.seats=source.seats.clone();

        // Replaces each shallow-copied seat with its own PlayerInfo copy, so edits to this copy's
        // seats do not reach the source. Every non-null seat must be a PlayerInfo, or the cast
        // throws ClassCastException.
        for(int i=0;i<this.seats.length;i++)
        {
            if(this.seats[i]!=null)
            {
                this.seats[i]=new PlayerInfo((PlayerInfo)this.seats[i]);
            }
        }

        this.activeSeats=(source.activeSeats==null ? null : source.activeSeats.clone());
        this.seatFlags=(source.seatFlags==null ? null : source.seatFlags.clone());
        this.seatOrder=(source.seatOrder==null ? null : source.seatOrder.clone());
        this.startTime=(source.startTime==null ? null : ((Calendar)source.startTime.clone()));
    }

    public final boolean isVip()
    {
        return this.vip==null ? false : this.vip.booleanValue();
    }

    public final String getServerId()
    {
        return this.serverId;
    }

    /**
     * Null leaves the serial unchanged, and non-numeric text throws NumberFormatException.
     */
    public final void setSerial(String value)
    {
        if (value != null)
        {
            this.serial=Integer.valueOf(value);
        }
    }

    public final long getMaxAmount()
    {
        return this.maxAmount!=null ? this.maxAmount.longValue() : 0;
    }

    public final Card[] getCards()
    {
        return this.cards==null ? new Card[0] : this.cards.clone();
    }

    /**
     * Stores a clone, so later edits to the caller's array do not show here; a null argument
     * throws NullPointerException.
     */
    public final void setCards(Card[] value)
    {
        this.cards=value.clone();
    }

    /**
     * Every element must be a Card, or toArray throws ArrayStoreException.
     */
    public final void setCardList(List value)
    {
        this.cards=((Card[])value.toArray(new Card[value.size()]));
    }

    public final int getPosition()
    {
        return this.position==null ? 0 : this.position.intValue();
    }

    /**
     * The text is 1-based and is stored 0-based, e.g. "3" becomes position 2; null is ignored.
     */
    public final void setPositionFromText(String value)
    {
        if (value != null)
        {
            this.position=Integer.valueOf(Integer.valueOf(value).intValue()-1);
        }
    }

    public final void setPosition(int value)
    {
        this.position=value;
    }

    public final int getTableId()
    {
        return this.tableId==null ? -1 : this.tableId.intValue();
    }

    /**
     * Returns a new array holding the same Seat objects, so changing a seat still changes this
     * table's seat.
     */
    public final Seat[] getSeats()
    {
        return this.seats.clone();
    }

    /**
     * Any seat already in that slot is replaced. An index outside 0..9 is ignored without notice,
     * and clearing players makes countPlayers recount.
     */
    public final void setSeat(Seat seat)
    {
        int index=seat.getIndex();
        if((index>=0) && (index<10))
        {
            this.seats[index]=seat;
            this.players=null;
        }
    }

    /**
     * A negative index returns null, and an index of 10 or more throws
     * ArrayIndexOutOfBoundsException. The removed seat's index is set to -1, so it no longer names
     * a slot.
     */
    public final Seat removeSeat(int index)
    {
        Seat seat=null;
        if (index >= 0)
        {
            seat=this.seats[index];
            if (seat!=null)
            {
                seat.setIndex(-1);
            }
            this.seats[index]=null;
            this.players=null;
        }
        return seat;
    }

    public final Seat getSeat(int index)
    {
        return this.seats[index];
    }

    /**
     * Turns a 1-based comma list into ten flags, e.g. "1,3" sets slots 0 and 2. Numbers outside
     * 1..10 are skipped, an empty string gives all false, and non-numeric text throws
     * NumberFormatException.
     */
    private static boolean[] parseSeatFlags(String list)
    {
        boolean[] seatFlags=new boolean[10];
        if (list.length() != 0)
        {
            for(String seatString : list.split(","))
            {
                int seatNumber=Integer.valueOf(seatString).intValue()-1;
                if ((seatNumber >= 0) && (seatNumber < 10))
                {
                    seatFlags[seatNumber]=true;
                }
            }
        }
        return seatFlags;
    }

    public final int getPlaces()
    {
        return this.places==null ? 0 : this.places.intValue();
    }

    /**
     * Returns the cached count when it is set; otherwise counts the occupied slots and caches the
     * result.
     */
    public final int countPlayers()
    {
        if (this.players==null)
        {
            this.players=Integer.valueOf(0);
            for(Seat seat : this.seats)
            {
                if (seat != null)
                {
                    this.players=Integer.valueOf(this.players.intValue()+1);
                }
            }
        }
        return this.players!=null ? this.players.intValue() : 0;
    }

    public final void setTimestampText(String value)
    {
        if (value != null)
        {
            this.timestamp=Long.valueOf(value);
        }
    }

    public final void setTimestamp(Long value)
    {
        this.timestamp=value;
    }

    public final void setTimestampMillis(long value)
    {
        this.timestamp=value;
    }

    /**
     * False when places is unknown; with places 6 and six occupied seats it is true. The count may
     * be the XML's PLAYERS value rather than a count of seats.
     */
    public final boolean isFull()
    {
        return places != null && countPlayers() >= places.intValue();
    }

    public final long getPlayNowAmount()
    {
        return this.playNowAmount==null ? 0L : this.playNowAmount.longValue();
    }

    /**
     * Only attributes that are present are changed, and the rest keep their values, so the method
     * can run again to apply updates. Errors are not caught: bad numbers throw
     * NumberFormatException, and an out-of-range enum index throws ArrayIndexOutOfBoundsException.
     */
    public final void readAttributes(Attributes attrs)
    {
        for(int i=0;i<attrs.getLength();i++)
        {
            String name=attrs.getLocalName(i);
            TableAttribute attribute=TableAttribute.fromAttributeName(name);
            String value=attrs.getValue(i);
            // Constants without a case here, such as MTYPE and STYPE, fall into default and are
            // logged as unhandled, just as unknown names mapped to __DEFAULT__ are.
            switch (attribute)
            {
                case ID:
                    this.tableId=Integer.valueOf(value);
                    break;
                case MINBET:
                    this.minBet=new BigDecimal(value);
                    break;
                case MAXBET:
                    this.maxBet=new BigDecimal(value);
                    break;
                case PLACES:
                    this.places=Integer.valueOf(value);
                    break;
                case PLAYERS:
                    this.players=Integer.valueOf(value);
                    break;
                case AVG_POT:
                    this.avgPot=new BigDecimal(value);
                    break;
                case FLOP_PERCENT:
                    this.flopPercent=new BigDecimal(value);
                    break;
                case HANDS_PER_HOUR:
                    this.handsPerHour=Integer.valueOf(value);
                    break;
                case MINAMOUNT:
                    this.minAmount=new BigDecimal(value);
                    break;
                case MAXAMOUNT:
                    this.maxAmount=new BigDecimal(value);
                    break;
                case SPEED:
                    // The value is an index into DeskSpeed.values(), so "0" picks the first
                    // constant; PRIVATE and DESKTYPE work the same way.
                    this.speed=DeskSpeed.values()[Integer.valueOf(value).intValue()];
                    break;
                case ACTIVE_PLACES:
                    this.activeSeats=parseSeatFlags(value);
                    break;
                case SEAT_PLACES:
                    this.seatFlags=parseSeatFlags(value);
                    break;
                case PRIVATE:
                    this.privacy=TableVisibility.values()[Integer.valueOf(value).intValue()];
                    break;
                case SERVERID:
                    this.serverId=value;
                    break;
                case VIP:
                    // Only exactly "1" is true, and any other text is false.
                    this.vip=Boolean.valueOf(value.equals("1"));
                    break;
                case GAMEINPROGRESS:
                    this.gameInProgress=Boolean.valueOf(value.equals("1"));
                    break;
                case TOURNAMENT:
                    this.tournament=Boolean.valueOf("1".equals(value));
                    break;
                case TN_BUYIN:
                    this.tnBuyin=Long.parseLong(value);
                    break;
                case TN_FEE:
                    this.tnFee=Long.parseLong(value);
                    break;
                case TN_FIRST:
                    this.tnFirst=Float.parseFloat(value);
                    break;
                case TN_SECOND:
                    this.tnSecond=Float.parseFloat(value);
                    break;
                case TN_THIRD:
                    this.tnThird=Float.parseFloat(value);
                    break;
                case DESKTYPE:
                    this.deskType=DeskType.values()[Integer.parseInt(value)];
                    break;
                case PLAYNOWAMOUNT:
                    this.playNowAmount=Long.parseLong(value);
                    break;
                // These are accepted but ignored, with no warning.
                case STAKERESTRICTION:
                case GID:
                    break;
                default:
                    if(name!=null)
                    {
                        logger.warning("Unhandled attribute: "+name+" = \""+value+"\"");
                    }
                    break;
            }
        }
    }

    /**
     * Returns the internal array itself, so a caller's changes alter this object; it is null until
     * SEAT_PLACES has been read.
     */
    public final boolean[] getSeatFlags()
    {
        return this.seatFlags;
    }

    /**
     * The slot for each seat comes from its getIndex(), not from its place in the argument, and
     * seats whose index is outside 0..9 are dropped.
     */
    public final void setSeats(Seat[] seats)
    {
        this.seats=new Seat[10];
        for(Seat seat : seats)
        {
            if (seat != null)
            {
                setSeat(seat);
            }
        }
    }

    public final boolean isGameInProgress()
    {
        return this.gameInProgress!=null ? this.gameInProgress.booleanValue() : false;
    }

    public final void setGameInProgress(boolean value)
    {
        this.gameInProgress=Boolean.valueOf(value);
    }

    public final void copyFieldsFrom(TableSettings table)
    {
        // copies every non-null instance field that is neither static nor final
        for(Field field : TableSettings.class.getDeclaredFields())
        {
            if ((field.getModifiers() & 0x18)<=0)
            {
                try
                {
                    // A null source field leaves this object's value unchanged. Non-null values
                    // are assigned by reference, so both objects then share arrays such as seats.
                    // Transient fields are copied as well, and any access failure skips just that
                    // field.
                    Object value=field.get(table);
                    if (value != null)
                    {
                        field.set(this,value);
                    }
                }
                catch(Exception localException)
                {
                }
            }
        }
    }

    public final long getMinAmount()
    {
        return this.minAmount!=null ? this.minAmount.longValue() : 0L;
    }

    /**
     * Sets only these five fields and leaves all the others untouched.
     */
    public final void resetDefaults()
    {
        this.ready=Boolean.valueOf(true);
        this.tournament=Boolean.valueOf(false);
        this.deskType=DeskType.NORMAL;
        this.places=Integer.valueOf(5);
        this.tableId=Integer.valueOf(0);
    }

    public final boolean isReady()
    {
        return this.ready==null ? false : this.ready.booleanValue();
    }

    /**
     * An explicit TOURNAMENT value wins. Otherwise the desk type decides, and any type other than
     * NORMAL or PRIVATE, null included, gives true.
     */
    public final boolean isTournament()
    {
        return this.tournament!=null ? this.tournament.booleanValue() :
                (this.deskType!=DeskType.NORMAL) && (this.deskType!=DeskType.PRIVATE);
    }

    public final long getTnBuyin()
    {
        return this.tnBuyin!=null ? this.tnBuyin.longValue() : 0;
    }

    public final long getTnFee()
    {
        return this.tnFee!=null ? this.tnFee.longValue() : 0;
    }

    public final float getTnFirst()
    {
        return this.tnFirst!=null ? this.tnFirst.floatValue() : 0;
    }

    public final float getTnSecond()
    {
        return this.tnSecond!=null ? this.tnSecond.floatValue() : 0;
    }

    public final float getTnThird()
    {
        return this.tnThird!=null ? this.tnThird.floatValue() : 0;
    }

    /**
     * Stores the caller's array itself, while getSeatOrder hands back a copy, or an empty array
     * when none is set.
     */
    public final void setSeatOrder(int[] seatOrder)
    {
        this.seatOrder=seatOrder;
    }

    public final int[] getSeatOrder()
    {
        return this.seatOrder!=null ? (int[])this.seatOrder.clone() : new int[0];
    }

    /**
     * Compares table ids only, so two objects with no ID both report -1 and are equal; hashCode
     * uses the same id.
     */
    @Override
    public boolean equals(Object obj)
    {
        return (obj==this) || ((obj!=null) && ((obj instanceof TableSettings)) &&
                (((TableSettings)obj).getTableId()==getTableId()));
    }

    @Override
    public int hashCode()
    {
        return getTableId();
    }

    public final DeskType getDeskType()
    {
        return this.deskType;
    }

    public final long getTimestamp()
    {
        return this.timestamp==null ? 0L : this.timestamp.longValue();
    }

    public final long getMinBet()
    {
        return this.minBet==null ? 0 : this.minBet.longValue();
    }

    public final long getMaxBet()
    {
        return this.maxBet==null ? 0 : this.maxBet.longValue();
    }
}
