package unnamed;

enum AttributeName {

    /** fallback for attribute names that are not listed here. */
    __DEFAULT__,

    ID,
    CODE,

    /** 1-based player (seat) index */
    WHO,

    STATUS,

    TIME,
    NICK,

    /** 1-based player (seat) indexes */
    APLACES,

    AMOUNT,

    D_AMOUNT,
    T_S_AMOUNT,

    PID,

    GID,

    CHECK,
    CALL,
    MAX,
    RAISE,
    BET,

    TIMESTAMP;

    /**
     * Unknown names map to __DEFAULT__ instead of throwing. Matching is exact and case-sensitive
     * against constant names.
     */
    public static AttributeName fromName (String name) {
        AttributeName a;
        try {
            a = AttributeName.valueOf(name);
        } catch (IllegalArgumentException iae) {
            a = AttributeName.__DEFAULT__;
        }
        return a;
    }

}
