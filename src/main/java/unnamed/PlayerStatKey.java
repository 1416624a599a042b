package unnamed;

/**
 * Keys are matched by exact constant name in fromName. Renaming a constant changes which incoming
 * name maps to it.
 */
public enum PlayerStatKey {

  /** статы игрока пришедшие без нейминга */
  __DEFAULT__,

  ID,

  /** ник игрока */
  NICK,

  LOGIN,

  /** номер аватарки игрока */
  AVATAR,

  LEVEL, TNL,

  /** количество денег (настоящие) игрока */
  REALAMOUNT,

  D_AMOUNT,

  D_PLACE,

  G_PLACE,

  G_S_AMOUNT,

  T_S_AMOUNT,

  CARDS_COUNT,

  EMAIL,

  /** имя */
  FNAME,

  /** фамилия */
  LNAME,

  INGAME,

  INGAMEFUN,

  /** день рождения */
  BIRTHY, BIRTHM, BIRTHD,

  SPONSOR,

  DEPOSITL,

  /** адрес игрока */
  ADDRESS,

  /** регион игрока */
  STATE,

  /** номер телефона */
  PHONE,

  /** почтовый индекс */
  ZIP,

  AMOUNT,

  /** город игрока */
  CITY,

  /** страна */
  COUNTRY,

  /** он онлайн? */
  ONLINE,

  /** ID стола */
  DESKID,

  /** последнее время входа игрока в игру */
  LASTLOGIN,

  /** статус игрока */
  STATUS,

  /** folded? */
  IS_FOLDED,

  FREEAMOUNT,

  GOLD_AMOUNT,

  /** sitout? */
  IS_SITOUT,

  /** дисконнект? */
  IS_DISCON,

  /** VIP? */
  VIP,

  /** пробный VIP? */
  VIPTRIAL,

  /** время окончания VIP */
  VIPEXPIRES,

  HIDD,

  /** place */
  PLACE,

  /** id профиля */
  PID,

  SERVERID,

  /** flag */
  INVITABLE,

  DESKSTAKE,

  DESKSPEED,

  GAMEINPROGRESS,

  REGDATE,

  TOURNAMENT,

  SHOOTOUTLEVEL,
  DESK_SELECTION_TYPE,
  BONUS_TIMEOUT,
  DESKS_FILTER_STAKE,

  REAL_LOGIN,

  LOTTERY_TICKETS,

  ;

  /**
   * Unknown names map to __DEFAULT__ instead of throwing. Matching is case-sensitive. A null name
   * still throws NullPointerException from valueOf, because that exception is not caught.
   */
  public static PlayerStatKey fromName(String name) {
    PlayerStatKey key;
    try {
      key = valueOf(name);
    } catch (IllegalArgumentException e) {
      key = __DEFAULT__;
    }
    return key;
  }

}
