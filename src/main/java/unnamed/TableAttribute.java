/*
 * Lists the XML attribute names that TableSettings.readAttributes recognizes. fromAttributeName
 * maps any name that matches no constant exactly, with case, to __DEFAULT__ instead of throwing,
 * so unknown attributes reach the logging branch.
 */
package unnamed;

enum TableAttribute
{
    __DEFAULT__,

    ID,

    MTYPE,

    MINBET,

    MAXBET,

    PLACES,

    PLAYERS,

    AVG_POT,

    FLOP_PERCENT,

    HANDS_PER_HOUR,

    MINAMOUNT,

    MAXAMOUNT,

    SPEED,

    STYPE,

    ACTIVE_PLACES,

    SEAT_PLACES,

    PRIVATE,

    SERVERID,

    VIP,

    GAMEINPROGRESS,

    TOURNAMENT,

    TN_BUYIN,

    TN_FEE,

    TN_FIRST,

    TN_SECOND,

    TN_THIRD,

    DESKTYPE,

    PLAYNOWAMOUNT,

    GID,

    STAKERESTRICTION;

    public static TableAttribute fromAttributeName(String name)
    {
        TableAttribute attribute;
        try
        {
            attribute=valueOf(name);
        }
        catch (IllegalArgumentException e)
        {
            attribute=__DEFAULT__;
        }
        return attribute;
    }
}
