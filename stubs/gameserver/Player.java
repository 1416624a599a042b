package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

// A player of the stand-in server: account, chips, level, friends, gifts and the events kept for him.
final class Player {
    final int id;
    String login;
    String password;
    String facebookId;
    String token;
    String nick;
    String status;
    String city;
    String country;
    int avatar;
    long chips;
    long gold;
    int level = 1;
    float tnl;
    boolean vip;
    boolean vipTrialUsed;
    long vipExpires;
    boolean lotteryTaken;
    final boolean bot;
    final long regDate = System.currentTimeMillis();
    long lastLogin = regDate;
    int played;
    int won;
    long transferred;
    final TreeSet<Integer> buddies = new TreeSet<Integer>();
    // event id -> the <EVENT> document, as GETUSEREVENTS returns it
    final Map<Long, String> events = new LinkedHashMap<Long, String>();
    // gift id -> {type id, from player id}
    final Map<Integer, int[]> gifts = new LinkedHashMap<Integer, int[]>();
    Session session;
    Desk desk;

    Player(final int id, final String nick, final long chips, final boolean bot) {
        this.id = id;
        this.nick = nick;
        this.chips = chips;
        this.bot = bot;
        this.token = "token-" + id;
    }

    final boolean isOnline() {
        return bot || session != null;
    }

    // The attributes of a PLAYER (or BDY, P) element: PlayerInfo's names.
    final List<Object> attributes() {
        final List<Object> a = new ArrayList<Object>();
        add(a, "ID", id);
        add(a, "NICK", nick);
        add(a, "LOGIN", login);
        add(a, "AVATAR", avatar);
        add(a, "LEVEL", level);
        add(a, "TNL", tnl);
        add(a, "AMOUNT", chips);
        add(a, "GOLD_AMOUNT", gold);
        add(a, "REALAMOUNT", chips); // the chips the client spends and sends (getGoldAmount)
        add(a, "CITY", city);
        add(a, "COUNTRY", country);
        add(a, "ONLINE", isOnline() ? 1 : 0);
        add(a, "STATUS", status);
        add(a, "VIP", vip ? 1 : 0);
        add(a, "VIPTRIAL", vipTrialUsed ? 0 : 1);
        // the seconds left, the one under way not counted: the client shows whole days left + 1
        add(a, "VIPEXPIRES", vip ? (int)((vipExpires - System.currentTimeMillis() - 1) / 1000L) : null);
        add(a, "REGDATE", regDate);
        add(a, "LASTLOGIN", lastLogin);
        if (isOnline()) {
            add(a, "SERVERID", GameServer.SERVER_ID);
        }
        if (desk != null) {
            add(a, "DESKID", desk.id);
            add(a, "DESKSTAKE", desk.smallBlind);
            add(a, "DESKSPEED", desk.speed);
            add(a, "GAMEINPROGRESS", desk.inHand ? 1 : 0);
            add(a, "TOURNAMENT", desk.type >= Desk.SNG ? 1 : 0);
        }
        add(a, "INVITABLE", isOnline() && !bot ? 1 : 0);
        return a;
    }

    private static void add(final List<Object> a, final String name, final Object value) {
        a.add(name);
        a.add(value);
    }

    final Object[] attributeArray(final Object... more) {
        final List<Object> a = attributes();
        for (final Object o : more) {
            a.add(o);
        }
        return a.toArray();
    }
}
