/*
 * Holds one player's profile, balances and table-seat state in boxed fields, where null means the
 * value was never received. The Attributes constructor fills fields from one parsed XML element,
 * keyed by PlayerStatKey. copyTo then merges such a freshly parsed instance into a long-lived one,
 * calling setters only for values that are present and changed, either directly or through a
 * dynamic proxy that hands each call to a PlayerInvocationHandler together with a MessageBus.
 * Getters turn null into defaults such as -1, 0, 3 or false. Static helpers append a two-digit
 * check value to player IDs, group the digits with dashes for display, and parse such strings back
 * into numbers.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.xml.sax.Attributes;

/**
 * Implements both DeskInfo and Seat, so copyTo can address either this object or its proxy through
 * the same two interfaces.
 */
public final class PlayerInfo implements Serializable, DeskInfo, Seat
{
    /**
     * Interfaces the asProxy proxy implements; copyTo casts the proxy to Seat and to DeskInfo, so
     * both must stay listed here.
     */
    static private final Class[] proxyInterfaces = { Seat.class, DeskInfo.class };
    static private final Logger log = Logger.getLogger( "Pokerist" );
    /**
     * Created once when the class loads and returned as-is by getStartTime when lastLogin is null,
     * so every such caller shares this one instance.
     */
    static private final Calendar defaultCalendar = Calendar.getInstance();

    private Integer id; // PlayerStatKey.PID or PlayerStatKey.ID
    private String nick; // PlayerStatKey.NICK
    private String login; // PlayerStatKey.LOGIN
    private String avatar; // PlayerStatKey.AVATAR
    private Integer level;// PlayerStatKey.LEVEL
    private Integer place;// PlayerStatKey.PLACE
    private Long amount; // PlayerStatKey.AMOUNT
    private Long deskAmount;// PlayerStatKey.D_AMOUNT
    private Long tsAmount;// PlayerStatKey.T_S_AMOUNT
    private Long inGameAmount;// PlayerStatKey.INGAME
    private Long inGameFunds;// PlayerStatKey.INGAMEFUN
    private Integer cardsCount;// PlayerStatKey.CARDS_COUNT
    private Long realAmount;// PlayerStatKey.REALAMOUNT
    private Float tillNextLevel;// PlayerStatKey.TNL
    private String city;// PlayerStatKey.CITY
    private String country;// PlayerStatKey.COUNTRY
    private Boolean online;// PlayerStatKey.ONLINE
    private Integer deskId;// PlayerStatKey.DESKID
    /**
     * Being transient, lastLogin, regDate, birthDate, messages and friends are null after
     * deserialization; the getters that read them fall back to defaults.
     */
    transient private Calendar lastLogin;// PlayerStatKey.LASTLOGIN
    private String status;// PlayerStatKey.STATUS
    private Boolean folded;// PlayerStatKey.IS_FOLDED
    private Boolean sitOut;// PlayerStatKey.IS_SITOUT
    private Long goldAmount; // PlayerStatKey.GOLD_AMOUNT
    private Boolean vip;// PlayerStatKey.VIP
    private Boolean vipTrial;// PlayerStatKey.VIPTRIAL
    private Integer vipExpires;// PlayerStatKey.VIPEXPIRES
    private String serverId;// PlayerStatKey.SERVERID
    private Boolean invitable;// PlayerStatKey.INVITABLE
    private Integer deskStake;// PlayerStatKey.DESKSTAKE
    private Integer deskSpeed;// PlayerStatKey.DESKSPEED
    private Boolean gameInProgress;// PlayerStatKey.GAMEINPROGRESS
    private Boolean tournament;// PlayerStatKey.TOURNAMENT
    transient private Calendar regDate;// PlayerStatKey.REGDATE
    private Integer shootoutLevel;// PlayerStatKey.SHOOTOUTLEVEL
    private Integer deskSelectionType;// PlayerStatKey.DESK_SELECTION_TYPE
    private Long bonusTimeout;// PlayerStatKey.BONUS_TIMEOUT
    private Long desksFilterStake;// PlayerStatKey.DESKS_FILTER_STAKE

    /**
     * Has no attribute of its own; it is built at the end of the Attributes constructor from
     * BIRTHY, BIRTHM and BIRTHD.
     */
    transient private Calendar birthDate;

    /**
     * Set through setCards or the copy constructor; getCards and setCards both clone, so callers
     * never hold this array itself, although the Card elements are shared.
     */
    private Card[] cards;

    /**
     * GiftTransaction entries added by addMessage and exposed by getProperties; copyTo replaces
     * the list with a copy of the source's list.
     */
    transient private List messages;

    /**
     * GiftTransaction entries managed by addProperty, setItems and removeProperty and exposed by
     * getPropertyList.
     */
    transient private List friends;

    /**
     * Creates a new instance of PlayerInfo.
     * 
     * @param sourcePlayerInfo
     */
    public PlayerInfo( final PlayerInfo sourcePlayerInfo )
    {
        // Boxed numbers, strings and Booleans are immutable, so sharing the references is enough;
        // only the mutable arrays, Calendars and lists below get copies of their own.
        id = sourcePlayerInfo.id;
        deskId = sourcePlayerInfo.deskId;
        cardsCount = sourcePlayerInfo.cardsCount;
        level = sourcePlayerInfo.level;
        place = sourcePlayerInfo.place;
        vipExpires = sourcePlayerInfo.vipExpires;
        deskStake = sourcePlayerInfo.deskStake;
        deskSpeed = sourcePlayerInfo.deskSpeed;
        shootoutLevel = sourcePlayerInfo.shootoutLevel;

        login = sourcePlayerInfo.login;
        nick = sourcePlayerInfo.nick;
        country = sourcePlayerInfo.country;
        city = sourcePlayerInfo.city;
        avatar = sourcePlayerInfo.avatar;
        status = sourcePlayerInfo.status;
        serverId = sourcePlayerInfo.serverId;

        amount = sourcePlayerInfo.amount;
        realAmount = sourcePlayerInfo.realAmount;
        goldAmount = sourcePlayerInfo.goldAmount;
        deskAmount = sourcePlayerInfo.deskAmount;
        tsAmount = sourcePlayerInfo.tsAmount;
        inGameAmount = sourcePlayerInfo.inGameAmount;
        inGameFunds = sourcePlayerInfo.inGameFunds;
        tillNextLevel = sourcePlayerInfo.tillNextLevel;

        folded = sourcePlayerInfo.folded;
        online = sourcePlayerInfo.online;
        sitOut = sourcePlayerInfo.sitOut;

        vip = sourcePlayerInfo.vip;
        vipTrial = sourcePlayerInfo.vipTrial;
        tournament = sourcePlayerInfo.tournament;
        invitable = sourcePlayerInfo.invitable;
        gameInProgress = sourcePlayerInfo.gameInProgress;
        deskSelectionType = sourcePlayerInfo.deskSelectionType;
        bonusTimeout = sourcePlayerInfo.bonusTimeout;
        desksFilterStake = sourcePlayerInfo.desksFilterStake;

        // The array and lists are new but shallow, so Card and transaction elements stay shared
        // with the source; each Calendar is cloned, so a later set on one copy leaves the other
        // untouched.
        cards = ( sourcePlayerInfo.cards == null ) ? null : sourcePlayerInfo.cards.clone();
        birthDate = ( sourcePlayerInfo.birthDate == null ) ? null : (Calendar)sourcePlayerInfo.birthDate.clone();
        lastLogin = ( sourcePlayerInfo.lastLogin == null ) ? null : (Calendar)sourcePlayerInfo.lastLogin.clone();
        regDate = ( sourcePlayerInfo.regDate == null ) ? null : (Calendar)sourcePlayerInfo.regDate.clone();
        messages = ( sourcePlayerInfo.messages == null ) ? null : new ArrayList( sourcePlayerInfo.messages );
        friends = ( sourcePlayerInfo.friends == null ) ? null : new ArrayList( sourcePlayerInfo.friends );
    }

    /**
     * Creates a new instance of PlayerInfo
     */
    public PlayerInfo()
    {
        // Leaves every field null, so the getters return their defaults until setters or copyTo
        // fill them in.
        super();
    }

    /**
     * Creates a new instance of PlayerInfo
     * 
     * @param attributes
     */
    public PlayerInfo( final Attributes attributes )
    {
        // The birth parts are collected here because they arrive as three separate attributes; any
        // part that is not sent stays 0.
        int day = 0;
        int month = 0;
        int year = 0;

        // Attributes are handled in document order, so when two keys write the same field (PID and
        // ID, PLACE and D_PLACE, ONLINE and IS_DISCON), the later one wins. A malformed number
        // throws NumberFormatException out of the constructor.
        for ( int i = 0; i < attributes.getLength(); i++ )
        {
            final String qname = attributes.getLocalName( i );
            // fromName maps the attribute name to a key; any key that this switch does not list
            // falls through to the default branch and is logged.
            final PlayerStatKey key = PlayerStatKey.fromName( qname );
            final String attrValue = attributes.getValue( i );

            switch ( key )
            {
                case PID:
                case ID:
                    id = Integer.valueOf( attrValue );
                    break;

                case NICK:
                    nick = attrValue;
                    break;

                case LOGIN:
                    login = attrValue;
                    break;

                case AVATAR:
                    avatar = attrValue;
                    break;

                case LEVEL:
                    level = Integer.valueOf( attrValue );
                    break;

                // Example: PLACE="1" stores 0. PLACE="0" stores -1, which isSeated treats as not
                // seated.
                case PLACE:
                case D_PLACE:
                    // server-side places are 1-based, stored 0-based
                    place = Integer.valueOf( attrValue ) - 1;
                    break;

                case AMOUNT:
                    amount = Long.valueOf( attrValue );
                    break;

                case D_AMOUNT:
                    deskAmount = Long.valueOf( attrValue );
                    break;

                case T_S_AMOUNT:
                    tsAmount = Long.valueOf( attrValue );
                    break;

                case INGAME:
                    inGameAmount = Long.valueOf( attrValue );
                    break;

                case INGAMEFUN:
                    inGameFunds = Long.valueOf( attrValue );
                    break;

                case CARDS_COUNT:
                    cardsCount = Integer.valueOf( attrValue );
                    break;

                case REALAMOUNT:
                    realAmount = Long.valueOf( attrValue );
                    break;

                case TNL:
                    tillNextLevel = Float.valueOf( attrValue );
                    break;

                case BIRTHY:
                    year = Integer.valueOf( attrValue );
                    break;

                case BIRTHM:
                    month = Integer.valueOf( attrValue );
                    break;

                case BIRTHD:
                    day = Integer.valueOf( attrValue );
                    break;

                case CITY:
                    city = attrValue;
                    break;

                case COUNTRY:
                    country = attrValue;
                    break;

                case ONLINE:
                    // Boolean attributes are true only for the exact string "1"; any other value,
                    // "true" included, gives false.
                    online = "1".equals( attrValue );
                    break;

                case DESKID:
                    deskId = Integer.valueOf( attrValue );
                    break;

                case LASTLOGIN:
                    // The value is epoch milliseconds, placed into a Calendar that uses the
                    // default time zone and locale.
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis( Long.valueOf( attrValue ).longValue() );
                    lastLogin = calendar;
                    break;

                case STATUS:
                    status = attrValue;
                    break;

                case IS_FOLDED:
                    folded = "1".equals( attrValue );
                    break;

                case IS_SITOUT:
                    sitOut = "1".equals( attrValue );
                    break;

                case IS_DISCON:
                    // This is the inverse of online: IS_DISCON="1" sets online to false, and any
                    // other value sets it to true.
                    online = !"1".equals( attrValue );
                    break;

                case GOLD_AMOUNT:
                    goldAmount = Long.valueOf( attrValue );
                    break;

                case VIP:
                    vip = "1".equals( attrValue );
                    break;
                case VIPTRIAL:
                    vipTrial = "1".equals( attrValue );
                    break;
                case VIPEXPIRES:
                    vipExpires = Integer.valueOf( attrValue );
                    break;

                case SERVERID:
                    serverId = attrValue;
                    break;

                case INVITABLE:
                    invitable = "1".equals( attrValue );
                    break;

                case DESKSTAKE:
                    deskStake = Integer.valueOf( attrValue );
                    break;

                case DESKSPEED:
                    deskSpeed = Integer.valueOf( attrValue );
                    break;

                case GAMEINPROGRESS:
                    gameInProgress = "1".equals( attrValue );
                    break;

                case TOURNAMENT:
                    tournament = "1".equals( attrValue );
                    break;

                case REGDATE:
                    final Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTimeInMillis( Long.valueOf( attrValue ).longValue() );
                    regDate = calendar2;
                    break;

                case SHOOTOUTLEVEL:
                    shootoutLevel = Integer.valueOf( attrValue );
                    break;

                case DESK_SELECTION_TYPE:
                    deskSelectionType = Integer.valueOf( attrValue );
                    break;

                case BONUS_TIMEOUT:
                    bonusTimeout = Long.valueOf( attrValue );
                    break;

                case DESKS_FILTER_STAKE:
                    desksFilterStake = Long.valueOf( attrValue );
                    break;

                case FREEAMOUNT:
                case G_S_AMOUNT:
                case REAL_LOGIN:
                case HIDD:
                case EMAIL:
                case FNAME:
                case LNAME:
                case LOTTERY_TICKETS:
                    // we not use it
                    break;

                // Only keys not listed above reach this branch; an attribute with a null name is
                // skipped without a log entry.
                default:
                    if ( qname != null )
                    {
                        log.warning( "Unhandled attribute: " + qname + " = \"" + attrValue + "\"" );
                    }
                    break;
            }
        }

        // build birth calendar
        try
        {
            // The three parts are passed exactly as received, and Calendar.set treats the month
            // argument as 0-based. When no birth attributes arrived, all three parts are 0.
            final Calendar calendar3 = Calendar.getInstance();
            calendar3.set( year, month, day );
            birthDate = calendar3;
        }
        catch ( ArrayIndexOutOfBoundsException ignored )
        {
            // incorrect date
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setBuyIn( final Long buyIn )
    {
        // The buy-in is stored in tsAmount, the T_S_AMOUNT field, which getStartStack also reads.
        tsAmount = buyIn;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getDeskId()
    {
        // -1 means no desk id has been received.
        return deskId == null ? -1 : deskId.intValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setDeskId( final int deskId )
    {
        this.deskId = deskId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isFolded()
    {
        return folded == null ? false : folded.booleanValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setAllIn( final boolean allIn )
    {
        // Writes the same folded field that setFolded writes and isFolded reads.
        folded = allIn;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getStatus()
    {
        return status;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setStatus( final String status )
    {
        this.status = status;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getCardsCount()
    {
        return cardsCount == null ? 0 : cardsCount.intValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCardsCount( final int cardsCount )
    {
        this.cardsCount = cardsCount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setIngame( final Long amount )
    {
        inGameAmount = amount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setIngamefun( final Long amount )
    {
        inGameFunds = amount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setLogin( final String login )
    {
        this.login = login;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final float getTnl()
    {
        return tillNextLevel == null ? 0f : tillNextLevel.floatValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setTnl( final float tnl )
    {
        tillNextLevel = tnl;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getAvatarHash()
    {
        return avatar;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setAvatarHash( final String avatarHash )
    {
        avatar = avatarHash;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getLevel()
    {
        return level == null ? 0 : level.intValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setLevel( final int level )
    {
        this.level = Integer.valueOf( level );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Card[] getCards()
    {
        // Returns an empty array rather than null, and otherwise a copy, so callers cannot change
        // this player's cards through the result.
        return cards == null ? new Card[0] : (Card[])cards.clone();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCards( final Card[] cards )
    {
        // The argument must not be null; the array is cloned, but its Card elements are not.
        this.cards = (Card[])cards.clone();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getCountry()
    {
        return country;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCountry( String country )
    {
        this.country = country;
    }

    public final void setId( final int id )
    {
        this.id = Integer.valueOf( id );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getId()
    {
        // -1 when neither PID nor ID was parsed; equals, hashCode, toString and the ID helpers all
        // rely on this value.
        return id == null ? -1 : id.intValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getNick()
    {
        return nick;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setNick( final String nick )
    {
        this.nick = nick;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Long getIngame()
    {
        // Returns realAmount, the field written by setRealAmount and by the REALAMOUNT attribute;
        // the result may be null.
        return realAmount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final long getGoldAmount()
    {
        // Also reads realAmount, giving 0 when it is null.
        return realAmount == null ? 0L : realAmount.longValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setRealAmount( final Long amount )
    {
        realAmount = amount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Long getAmount()
    {
        // Returns goldAmount, the field written by setGoldAmount and by GOLD_AMOUNT; the result
        // may be null.
        return goldAmount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final long getRealAmount()
    {
        // Also reads goldAmount, giving 0 when it is null.
        return goldAmount == null ? 0L : goldAmount.longValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Long getTimeBank()
    {
        // deskAmount, the D_AMOUNT field, backs getTimeBank, getBuyIn and setTimeBank alike.
        return deskAmount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final long getBuyIn()
    {
        return deskAmount == null ? 0L : deskAmount.longValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setTimeBank( final Long timeBank )
    {
        deskAmount = timeBank;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getIndex()
    {
        // -1 when no place was received; a parsed value is already 0-based.
        return place == null ? -1 : place.intValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setIndex( final int index )
    {
        // The index is stored as given, without the 1-based shift that the attribute parser
        // applies.
        place = Integer.valueOf( index );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isSeated()
    {
        // No place at all, or a place of -1 (for instance from PLACE="0"), counts as not seated.
        return place != null && place.intValue() != -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCity( final String city )
    {
        this.city = city;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getCity()
    {
        return city;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setOpen( final boolean open )
    {
        // setOpen, setOnline and the ONLINE and IS_DISCON attributes all write this same online
        // flag.
        online = Boolean.valueOf( open );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isRunning()
    {
        // An unknown online state (null) counts as running; only an explicit false gives false.
        return online == null || online.booleanValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Calendar getStartTime()
    {
        // Returns a clone, so lastLogin itself stays private. The fallback is the shared
        // defaultCalendar, which callers must not modify.
        return lastLogin == null ? defaultCalendar : (Calendar)lastLogin.clone();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setAmount( final Long amount )
    {
        this.amount = amount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Long getIngamefun()
    {
        // Returns amount, the AMOUNT field that setAmount writes and getTotalAmount reads; the
        // result may be null.
        return amount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isSittingOut()
    {
        return sitOut == null ? false : sitOut.booleanValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isVip()
    {
        return vip == null ? false : vip.booleanValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setIsVip( final boolean isVip )
    {
        vip = Boolean.valueOf( isVip );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isAllowVipTrial()
    {
        return vipTrial == null ? false : vipTrial.booleanValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setIsAllowVipTrial( final boolean isAllowVipTrial )
    {
        vipTrial = Boolean.valueOf( isAllowVipTrial );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getVipExpires()
    {
        // -1 when no expiry was received.
        return vipExpires == null ? -1 : vipExpires.intValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setVipExpires( final int vipExpires )
    {
        this.vipExpires = Integer.valueOf( vipExpires );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setSittingOut( final boolean sittingOut )
    {
        sitOut = Boolean.valueOf( sittingOut );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setOnline( final boolean online )
    {
        this.online = Boolean.valueOf( online );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setFolded( final boolean folded )
    {
        this.folded = Boolean.valueOf( folded );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString()
    {
        // Goes through getId, so a player without an ID prints as "Player -1".
        return "Player " + getId() + " (" + nick + ")";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getServerName()
    {
        return serverId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setTitle( final String serverName )
    {
        // setTitle and getServerName share the serverId field, which the SERVERID attribute also
        // fills.
        serverId = serverName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isOpen()
    {
        // Backed by invitable, the INVITABLE field; an unknown value counts as false.
        return invitable == null ? false : invitable.booleanValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getDeskStake()
    {
        // Reads deskStake, the same field that getLobbyMode returns.
        return deskStake == null ? 0 : deskStake.intValue();
    }

    /**
     * Widens the int ID to long and appends its check value; an ID of -1 passes through unchanged.
     */
    public static long encodeId( final PlayerProperties player )
    {
        return withCheckDigit( player.getId() );
    }

    private static long withCheckDigit( final long value )
    {
        // Shifts the value two decimal places left and adds the check value, so 123 becomes 12366.
        // -1 is kept as the no-ID marker.
        return value == -1 ? value : 100 * value + checkDigit( value );
    }

    /**
     * Computes the two-digit check value that is appended to an ID.
     * 
     * @param value The number.
     * @return Check digit for number.
     */
    public static int checkDigit( final long value )
    {
        // Digit i, counted from the left and starting at 0, is weighted 3i+1, and each digit adds
        // 1 more. The result is 99 minus the sum mod 100, which is 0 to 99 for non-negative input.
        // Example: 123 gives (1*1+1)+(2*4+1)+(3*7+1) = 33, so the check value is 66.
        final String valueStr = Long.toString( value );
        long sum = 0;

        for ( int i = 0; i < valueStr.length(); i++ )
        {
            sum += ( valueStr.charAt( i ) - '0' ) * ( i * 3 + 1 ) + 1;
        }
        return (int)( 99 - sum % 100 );
    }

    /**
     * Parses the client ID from a formatted string.
     * 
     * @param number The formatted string
     * @return The parsed client ID, or -1 if the string is empty or contains other characters than digits, '-' and ' '.
     */
    public static long parseId( final String number )
    {
        long id = 0;
        long digit = 0;
        final int length = number.length();

        if ( length == 0 )
        {
            return -1;
        }

        // Accumulates the digits from left to right while skipping dashes and spaces, so "12-366"
        // and "12 366" both give 12366. The check digits stay part of the result and are neither
        // removed nor verified. A null string throws NullPointerException, a string of separators
        // only gives 0, and more than 18 digits can overflow the long.
        for ( int i = 0; i < length; i++ )
        {
            final char ch = number.charAt( i );

            switch ( ch )
            {
                case '-':
                case ' ':
                    // ignore
                    break;

                default:
                    if ( !Character.isDigit( ch ) )
                    {
                        // Any other character aborts the whole parse with -1, so "12a3" gives -1.
                        return -1;
                    }
                    digit = ( number.charAt( i ) - '0' );
                    id = id * 10 + digit;
            }
        }
        return id;
    }

    static public String formatId( final PlayerProperties player )
    {
        // After withCheckDigit, a missing ID (-1) is still -1 and is caught by the check below; an
        // ID of 0 becomes 98 and is formatted.
        final long id = withCheckDigit( player.getId() );

        if ( id <= 0 )
        {
            return "Invalid ID";
        }

        final String n = Long.toString( id );
        final StringBuilder buf = new StringBuilder();
        // Walks the digits from the right and puts a dash before every fourth one, then reverses
        // the buffer, so groups of three count from the end: 12366 becomes "12-366", and 1234566
        // becomes "1-234-566".
        int i = n.length() - 1;
        int j = 0;

        while ( i >= 0 )
        {
            if ( j >= 3 )
            {
                buf.append( '-' );
                j = 0;
            }
            buf.append( n.charAt( i-- ) );
            ++j;
        }
        return buf.reverse().toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void copyTo( final PlayerProperties player, final MessageBus eventBus )
    {
        // player must be a PlayerInfo, or the cast throws ClassCastException. Its non-null fields
        // count as new values; a null means not received and leaves this object's value as it is.
        final PlayerInfo playerInfo = (PlayerInfo)player;
        // Without a bus the setters run directly on this object; with one they go through a new
        // proxy whose PlayerInvocationHandler is built from the bus and this object.
        final PlayerProperties res = eventBus == null ? this : asProxy( eventBus );
        // Both casts succeed, because this class and the proxy alike implement both interfaces in
        // proxyInterfaces.
        final Seat seat = (Seat)res;
        final DeskInfo deskInfo = (DeskInfo)res;

        // Each block compares the source value with this object's current field and calls the
        // setter only when they differ, so unchanged values cause no setter call. Example: a
        // source tsAmount of 500 against an own 500 skips the call, while a source of 600 calls
        // setBuyIn(600).
        if ( playerInfo.tsAmount != null && !( playerInfo.tsAmount.equals( tsAmount ) ) )
        {
            seat.setBuyIn( playerInfo.tsAmount );
        }
        if ( playerInfo.deskId != null && !( playerInfo.deskId.equals( deskId ) ) )
        {
            deskInfo.setDeskId( playerInfo.deskId.intValue() );
        }
        if ( playerInfo.folded != null && !( playerInfo.folded.equals( folded ) ) )
        {
            seat.setAllIn( playerInfo.folded.booleanValue() );
        }
        if ( playerInfo.status != null && !( playerInfo.status.equals( status ) ) )
        {
            res.setStatus( playerInfo.status );
        }
        if ( playerInfo.cardsCount != null && !( playerInfo.cardsCount.equals( cardsCount ) ) )
        {
            seat.setCardsCount( playerInfo.cardsCount.intValue() );
        }
        if ( playerInfo.goldAmount != null && !( playerInfo.goldAmount.equals( goldAmount ) ) )
        {
            res.setGoldAmount( playerInfo.goldAmount.longValue() );
        }
        if ( playerInfo.inGameAmount != null && !( playerInfo.inGameAmount.equals( inGameAmount ) ) )
        {
            res.setIngame( playerInfo.inGameAmount );
        }
        if ( playerInfo.inGameFunds != null && !( playerInfo.inGameFunds.equals( inGameFunds ) ) )
        {
            res.setIngamefun( playerInfo.inGameFunds );
        }
        if ( playerInfo.login != null && !( playerInfo.login.equals( login ) ) )
        {
            res.setLogin( playerInfo.login );
        }
        if ( playerInfo.tillNextLevel != null && !( playerInfo.tillNextLevel.equals( tillNextLevel ) ) )
        {
            res.setTnl( playerInfo.tillNextLevel.floatValue() );
        }
        if ( playerInfo.avatar != null && !( playerInfo.avatar.equals( avatar ) ) )
        {
            res.setAvatarHash( playerInfo.avatar );
        }
        if ( playerInfo.level != null && !( playerInfo.level.equals( level ) ) )
        {
            res.setLevel( playerInfo.level.intValue() );
        }
        if ( playerInfo.cards != null && !( Arrays.equals( playerInfo.cards, cards ) ) )
        {
            seat.setCards( playerInfo.cards );
        }
        if ( playerInfo.nick != null && !( playerInfo.nick.equals( nick ) ) )
        {
            res.setNick( playerInfo.nick );
        }
        if ( playerInfo.realAmount != null && !( playerInfo.realAmount.equals( realAmount ) ) )
        {
            res.setRealAmount( playerInfo.realAmount );
        }
        if ( playerInfo.deskAmount != null && !( playerInfo.deskAmount.equals( deskAmount ) ) )
        {
            seat.setTimeBank( playerInfo.deskAmount );
        }
        if ( playerInfo.place != null && !( playerInfo.place.equals( place ) ) )
        {
            seat.setIndex( playerInfo.place.intValue() );
        }
        if ( playerInfo.online != null && !( playerInfo.online.equals( online ) ) )
        {
            deskInfo.setOpen( playerInfo.online.booleanValue() );
        }
        if ( playerInfo.amount != null && !( playerInfo.amount.equals( amount ) ) )
        {
            seat.setAmount( playerInfo.amount );
        }
        if ( playerInfo.sitOut != null && !( playerInfo.sitOut.equals( sitOut ) ) )
        {
            seat.setSittingOut( playerInfo.sitOut.booleanValue() );
        }
        if ( playerInfo.vip != null && !( playerInfo.vip.equals( vip ) ) )
        {
            res.setIsVip( playerInfo.vip.booleanValue() );
        }
        if ( playerInfo.vipTrial != null && !( playerInfo.vipTrial.equals( vipTrial ) ) )
        {
            res.setIsAllowVipTrial( playerInfo.vipTrial.booleanValue() );
        }
        if ( playerInfo.vipExpires != null && !( playerInfo.vipExpires.equals( vipExpires ) ) )
        {
            res.setVipExpires( playerInfo.vipExpires.intValue() );
        }
        if ( playerInfo.folded != null && !( playerInfo.folded.equals( folded ) ) )
        {
            seat.setFolded( playerInfo.folded.booleanValue() );
        }
        if ( playerInfo.country != null && !( playerInfo.country.equals( country ) ) )
        {
            res.setCountry( playerInfo.country );
        }
        if ( playerInfo.city != null && !( playerInfo.city.equals( city ) ) )
        {
            res.setCity( playerInfo.city );
        }
        // The lists are replaced by copies directly on this object, bypassing res and any bus, and
        // without comparing their contents.
        if ( playerInfo.messages != null )
        {
            messages = new ArrayList( playerInfo.messages );
        }
        if ( playerInfo.friends != null )
        {
            friends = new ArrayList( playerInfo.friends );
        }
        // Compared through the getters, so a missing own level counts as 3; a source level of 3
        // against no own value skips the call.
        if ( playerInfo.shootoutLevel != null && playerInfo.getShootoutLevel() != getShootoutLevel() )
        {
            res.setShootoutLevel( playerInfo.shootoutLevel.intValue() );
        }
    }

    public final void addMessage( final GiftTransaction trx )
    {
        if ( messages == null )
        {
            messages = new ArrayList();
        }

        // Entries whose id is 0 are always appended, duplicates included; other entries are added
        // only if the list holds no equal one.
        if ( trx.getId() == 0 || !messages.contains( trx ) )
        {
            messages.add( trx );
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List getProperties()
    {
        // Returns the live list, so changes made by callers show up here. When no list exists, the
        // fresh empty list is not stored, so adding to it has no effect on this player.
        return messages == null ? new ArrayList( 0 ) : messages;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void addProperty( final GiftTransaction trx )
    {
        if ( friends == null )
        {
            friends = new ArrayList();
        }

        // Same rule as addMessage: id 0 is always appended, other ids only when no equal entry is
        // present.
        if ( trx.getId() == 0 || !friends.contains( trx ) )
        {
            friends.add( trx );
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setItems( final Iterable trxs )
    {
        // Only accepted transactions are added, each through addProperty with its duplicate rule;
        // every element must be a GiftTransaction, or the cast throws ClassCastException.
        for ( Iterator iter = trxs.iterator(); iter.hasNext(); )
        {
            final GiftTransaction trx = (GiftTransaction)iter.next();

            if ( trx.isAccepted() )
            {
                addProperty( trx );
            }
        }
    }

    @Override
    public final void removeProperty( final GiftTransaction trx )
    {
        // Does nothing when no list exists yet.
        if ( friends != null )
        {
            friends.remove( trx );
        }
    }

    @Override
    public final List getPropertyList()
    {
        // Like getProperties, returns the live list, or an unstored empty list when none exists.
        return friends == null ? new ArrayList() : friends;
    }

    @Override
    public final boolean equals( final Object obj )
    {
        // Identity rests only on getId, so two instances without an ID (both -1) are equal; this
        // stays consistent with hashCode.
        return obj == this || obj instanceof PlayerInfo && getId() == ( (PlayerInfo)obj ).getId();
    }

    @Override
    public final int hashCode()
    {
        return getId();
    }

    public final PlayerProperties asProxy( final MessageBus eventBus )
    {
        // Every call creates a new proxy, loaded by this class's loader, with a handler that holds
        // the bus and this object.
        return (PlayerProperties)Proxy.newProxyInstance( getClass().getClassLoader(), proxyInterfaces, new PlayerInvocationHandler(
                eventBus, this ) );
    }

    @Override
    public final void setGoldAmount( final long amount )
    {
        goldAmount = Long.valueOf( amount );
    }

    // ranking
    @Override
    public final int getShootoutLevel()
    {
        // 3 is the default when no SHOOTOUTLEVEL was received.
        return shootoutLevel == null ? 3 : shootoutLevel.intValue();
    }

    @Override
    public final void setShootoutLevel( final int rank )
    {
        shootoutLevel = Integer.valueOf( rank );
    }

    @Override
    public final long getTotalAmount()
    {
        return amount == null ? 0L : amount.longValue();
    }

    @Override
    public final long getStartStack()
    {
        // Reads tsAmount, the field that setBuyIn writes.
        return tsAmount == null ? 0L : tsAmount.longValue();
    }

    @Override
    public final int getSeat()
    {
        // Reads deskSelectionType, the DESK_SELECTION_TYPE field, or 0 when it is absent.
        return deskSelectionType == null ? 0 : deskSelectionType.intValue();
    }

    @Override
    public final long getTimestamp()
    {
        // Reads desksFilterStake, the same field that getLastStake returns.
        return desksFilterStake == null ? 0L : desksFilterStake.longValue();
    }

    // The lobby's mode (PlayerStatKey.DESKSTAKE)
    public final int getLobbyMode()
    {
        // Same field and default as getDeskStake.
        return deskStake == null ? 0 : deskStake.intValue();
    }

    // The stake the lobby showed last (PlayerStatKey.DESKS_FILTER_STAKE)
    public final long getLastStake()
    {
        return desksFilterStake == null ? 0L : desksFilterStake.longValue();
    }
}
