/*
 * Holds an in-memory game world of players, desks and message threads, filled by seed at
 * construction, and answers each command line with an XML reply string. handle splits the line
 * into dash-prefixed one-letter arguments and refuses most commands until the session has a
 * player. answer then dispatches the command, and any RuntimeException becomes an ERR reply. An
 * accept thread registers a Session for each connection, while desk work passed to schedule runs
 * on one daemon timer thread inside a lock on the server. Commands change shared maps and id
 * counters, and they push notifications to other sessions through notify, sendDesk and
 * broadcastDesk.
 */
package gameserver;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

// The game server's line protocol on loopback: a command a line ("CMD -a1 -bx ... -x<id>"), answered by
// <R CODE="OK" ID="<id>" MSG="">document</R>, with desk and event notifications <R NOTIFY="...">...</R>.
// Its state: players (chips, levels, friends, gifts, events), desks with robot players, message threads.
final class GameServer {
    static final String SERVER_ID = "1";
    static final long LOTTERY_PRIZE = 1000L;
    static final long TRANSFER_LIMIT = 100000L;
    static final long VIP_GOLD_COST = 50L;

    // the cities a location is placed at: name, country, latitude, longitude
    static final Object[][] CITIES = {
            { "Berlin", "DE", 52.52, 13.405 }, { "Paris", "FR", 48.8566, 2.3522 }, { "London", "GB", 51.5074, -0.1278 },
            { "Madrid", "ES", 40.4168, -3.7038 }, { "Rome", "IT", 41.9028, 12.4964 }, { "Moscow", "RU", 55.7558, 37.6173 },
            { "New York", "US", 40.7128, -74.006 }, { "Tokyo", "JP", 35.6762, 139.6503 } };

    // gift and property catalog: type id, group id, price, property (1) or gift (0); a car within a new player's chips
    static final long[][] ITEMS = {
            { 101, 1, 100, 0 }, { 102, 1, 250, 0 }, { 201, 2, 500, 0 },
            { 1001, 10, 5000, 1 }, { 1101, 11, 500000, 1 } };
    static final String[] ITEM_NAMES = { "Beer", "Cocktail", "Pizza", "Car", "House" };
    // the shootout's rounds 1 to 3 (desk types 3 to 5): buy-in in chips, buy-in in gold, the winner's prize
    static final long[][] SHOOTOUT = { { 1000, 0, 5000 }, { 0, 10, 10000 }, { 0, 20, 15000 } };
    static final String[][] ACHIEVEMENTS = {
            { "1", "First hand", "Play a hand" }, { "2", "First win", "Win a hand" },
            { "3", "High roller", "Have 100000 chips" }, { "4", "Social", "Make a friend" } };

    final Long seed = Long.getLong("standin.seed");
    final long pace = Long.getLong("standin.pace", 400L).longValue();
    final int turnSeconds = Integer.getInteger("standin.turn", 20).intValue();

    private final ServerSocket serverSocket;
    private final ScheduledExecutorService timer;
    private final List<Session> sessions = new ArrayList<Session>();
    final Map<Integer, Player> players = new TreeMap<Integer, Player>();
    final Map<Integer, Desk> desks = new TreeMap<Integer, Desk>();
    final Map<Long, MessageThread> threads = new TreeMap<Long, MessageThread>();
    private int nextPlayerId = 3000;
    private int nextDeskId = 100;
    private long nextEventId = 500;
    private int nextGiftId = 700;
    private long nextThreadId = 10;
    private long nextMessageId = 100;

    static final class MessageThread {
        final long id;
        final int[] members;
        final List<Object[]> messages = new ArrayList<Object[]>(); // {id, date, encoded text, author id, deleted}
        final Map<Integer, Integer> unread = new HashMap<Integer, Integer>();
        final TreeSet<Integer> removedBy = new TreeSet<Integer>();

        MessageThread(final long id, final int a, final int b) {
            this.id = id;
            this.members = new int[] { a, b };
        }
    }

    GameServer(final int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, StandInServer.ADDRESS);
        timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(final Runnable r) {
                final Thread t = new Thread(r, "stand-in desks");
                t.setDaemon(true);
                return t;
            }
        });
        seed();
        final Thread accept = new Thread("stand-in game server") {
            @Override
            public void run() {
                acceptLoop();
            }
        };
        accept.setDaemon(true);
        accept.start();
    }

    final int getPort() {
        return serverSocket.getLocalPort();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                final Session session = new Session(this, socket);
                synchronized (this) {
                    sessions.add(session);
                }
                session.start();
            }
            catch (IOException e) {
                // closed
            }
        }
    }

    final synchronized void stop() {
        try {
            serverSocket.close();
        }
        catch (IOException e) {
            // already closed
        }
        timer.shutdownNow();
        for (final Session s : new ArrayList<Session>(sessions)) {
            s.close();
        }
    }

    final ScheduledFuture<?> schedule(final Runnable task, final long millis) {
        if (timer.isShutdown()) {
            return null;
        }
        return timer.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (GameServer.this) {
                    try {
                        task.run();
                    }
                    catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    // --- the first state

    private void seed() {
        final Player demo = addPlayer(new Player(1001, "Demo", 50000, false));
        demo.login = "demo@example.com";
        demo.password = "secret";
        demo.token = "demo-token";
        demo.gold = 100;
        demo.level = 5;
        demo.tnl = 0.4f;
        final Player friend = addPlayer(new Player(1002, "Friend", 20000, false));
        friend.login = "friend@example.com";
        friend.password = "secret";
        friend.level = 3;
        final Player pro = addPlayer(new Player(1003, "Pro", 50000, false));
        pro.login = "pro@example.com";
        pro.password = "secret";
        pro.gold = 100;
        pro.level = 20;
        final String[] names = { "Alice", "Bob", "Carol", "Dave", "Eve", "Frank", "Grace", "Heidi", "Ivan", "Judy", "Mallory", "Oscar", "Peggy", "Trent" };
        for (int i = 0; i < names.length; i++) {
            final Player bot = addPlayer(new Player(2001 + i, names[i], 1000000, true));
            bot.level = 2 + i % 10;
            bot.avatar = 1 + i % 8;
        }
        demo.buddies.add(1002);
        friend.buddies.add(1001);
        demo.buddies.add(2001);
        players.get(2001).buddies.add(1001);
        final long[][] tables = { { 10, 5, 0, 0 }, { 10, 9, 0, 0 }, { 50, 5, 0, 0 }, { 50, 9, 1, 0 }, { 250, 5, 0, 1 }, { 1000, 9, 0, 0 } };
        int bot = 2001;
        for (int i = 0; i < tables.length; i++) {
            final Desk d = new Desk(this, i + 1, Desk.NORMAL, tables[i][0], (int)tables[i][1], (int)tables[i][2], tables[i][3] == 1);
            desks.put(d.id, d);
            seatBot(d, 0, players.get(bot++), d.maxAmount);
            seatBot(d, 2, players.get(bot++), d.maxAmount);
        }
        final Desk sng = newSitAndGo(1000);
        seatBot(sng, 1, players.get(bot++), Desk.TOURNAMENT_STACK);
        seatBot(sng, 3, players.get(bot), Desk.TOURNAMENT_STACK);
        final MessageThread thread = new MessageThread(1, 1001, 1002);
        threads.put(thread.id, thread);
        addMessage(thread, 1002, encode("Hi!"));
        addMessage(thread, 1002, encode("Want to play?"));
        final Player oscar = players.get(2012);
        storeEvent(demo, "ADDBUDDY", oscar.id, new Xml().empty("PLAYER", oscar.attributeArray()).toString());
        storeEvent(demo, "TRANSACTION", friend.id, new Xml().empty("TRANSACTION", "ID", 1, "TYPE", "P2P", "AMOUNT", 1000,
                "FROM", friend.id, "NICK", friend.nick, "COMMENT", "").toString());
        demo.gifts.put(nextGiftId++, new int[] { 101, friend.id });
    }

    // the player whom an HTTP request names by his session token or his log-in (e-mail or Facebook id), or null
    final synchronized Player findPlayer(final String login, final String token) {
        for (final Player p : players.values()) {
            if (token.equals(p.token) || login.equalsIgnoreCase(p.login) || login.equals(p.facebookId)) {
                return p;
            }
        }
        return null;
    }

    private Player addPlayer(final Player p) {
        players.put(p.id, p);
        return p;
    }

    private void seatBot(final Desk d, final int index, final Player bot, final long stack) {
        d.seats[index] = new Desk.Seat(index, bot, stack);
        bot.desk = d;
    }

    private Desk newSitAndGo(final long buyIn) {
        final Desk d = new Desk(this, nextDeskId++, Desk.SNG, 10, 5, 1, false);
        d.tnBuyIn = buyIn;
        d.tnFee = buyIn / 10;
        desks.put(d.id, d);
        return d;
    }

    private Desk newShootout(final int type) {
        final Desk d = new Desk(this, nextDeskId++, type, 10, 5, 1, false);
        d.tnBuyIn = SHOOTOUT[type - Desk.SNG - 1][0];
        d.tnGoldBuyIn = SHOOTOUT[type - Desk.SNG - 1][1];
        desks.put(d.id, d);
        return d;
    }

    // --- commands

    final String handle(final Session session, final String line) {
        final String[] tokens = line.split(" ");
        final String command = tokens[0].toUpperCase();
        final Map<Character, String> args = new HashMap<Character, String>();
        for (int i = 1; i < tokens.length; i++) {
            if (tokens[i].length() >= 2 && tokens[i].charAt(0) == '-') {
                args.put(tokens[i].charAt(1), tokens[i].substring(2));
            }
        }
        final String id = args.containsKey('x') ? Xml.escape(args.get('x')) : "0";
        try {
            final Player me = session.player;
            if (me == null && !command.startsWith("LOGIN") && !command.equals("CREATEPROFILE") && !command.equals("GETTIME")
                    && !command.equals("QUIT") && !command.equals("GETONLINECOUNT")) {
                return error(id, "Authorization first");
            }
            return answer(session, me, command, args, id);
        }
        catch (RuntimeException e) {
            return error(id, "Bad command: " + e);
        }
    }

    private String answer(final Session session, final Player me, final String command, final Map<Character, String> a, final String id) {
        final Xml body = new Xml();
        String fault = null;
        final Desk desk = a.containsKey('d') && a.get('d').matches("\\d+") ? desks.get(Integer.valueOf(a.get('d'))) : null;
        switch (command) {
            case "LOGIN":
            case "LOGINGUEST":
            case "LOGINTOKEN":
            case "LOGINFACEBOOK":
                return login(session, command, a, id);
            case "SETSOCIALTOKEN":
                break;
            case "UPDATELOCATION":
                // the server places the player at the nearest city and pushes the record with the city and country back
                locate(me, Double.parseDouble(a.get('a')), Double.parseDouble(a.get('b')));
                notify(me, "PLAYER", null, new Xml().empty("PLAYER", me.attributeArray()));
                break;
            case "ANTE":
            case "SBLIND":
            case "BBLIND":
                // the blinds are posted for the players when a hand starts
                break;
            case "SAVEAVATAR":
                me.avatar++;
                notify(me, "PLAYER", null, new Xml().empty("PLAYER", me.attributeArray()));
                break;
            case "INVITEBUDDY":
                fault = invite(me, intArg(a, 'p'), desk);
                break;
            case "CREATEPROFILE":
                fault = createProfile(me, decode(a.get('u')), decode(a.get('p')), decode(a.get('n')));
                break;
            case "QUIT":
                if (me != null) {
                    logout(session);
                }
                break;
            case "GETTIME":
                body.empty("TIME", "VALUE", System.currentTimeMillis());
                break;
            case "DESKS":
                writeDesks(body, findDesks(a));
                break;
            case "DESKSINFO": {
                final List<Desk> list = new ArrayList<Desk>();
                for (final String item : a.get('d').split(",")) {
                    if (item.length() > 0) {
                        final Desk d = desks.get(Integer.valueOf(item.substring(item.indexOf(':') + 1)));
                        if (d != null) {
                            list.add(d);
                        }
                    }
                }
                writeDesks(body, list);
                break;
            }
            case "SEARCHUSER": {
                final List<Desk> list = new ArrayList<Desk>();
                for (final int buddy : me.buddies) {
                    final Desk d = players.get(buddy).desk;
                    if (d != null && !list.contains(d)) {
                        list.add(d);
                    }
                }
                writeDesks(body, list);
                break;
            }
            case "CREATEPRIVATEDESK": {
                final int places = a.containsKey('n') ? intArg(a, 'n') : 5;
                final Desk d = new Desk(this, nextDeskId++, Desk.PRIVATE, longArg(a, 'b'), places < 2 || places > 10 ? 5 : places,
                        a.containsKey('s') ? intArg(a, 's') : 0, false);
                desks.put(d.id, d);
                body.empty("DESK", "ID", d.id);
                break;
            }
            case "PLAYNOW": {
                Desk best = null;
                for (final Desk d : desks.values()) {
                    if (d.type == Desk.NORMAL && d.freeSeat() >= 0 && d.minAmount * 2 <= me.chips && (!d.vip || me.vip)
                            && (best == null || d.smallBlind > best.smallBlind)) {
                        best = d;
                    }
                }
                if (best == null) {
                    fault = "Tables not found";
                }
                else {
                    writeDesks(body, Collections.singletonList(best));
                }
                break;
            }
            case "TN_PLAYNOW": {
                // a sit and go of the buy-in (-b), or a table of the tournament type (-t)
                final long buyIn = a.containsKey('b') ? longArg(a, 'b') : 1000;
                final int type = a.containsKey('t') ? intArg(a, 't') : Desk.SNG;
                if (type < Desk.SNG || type > Desk.SNG + SHOOTOUT.length) {
                    fault = "Tournament not found";
                    break;
                }
                Desk found = null;
                for (final Desk d : desks.values()) {
                    if (d.type == type && !d.inHand && d.freeSeat() >= 0 && (!a.containsKey('b') || d.tnBuyIn == buyIn)) {
                        found = d;
                        break;
                    }
                }
                if (found == null) {
                    found = type == Desk.SNG ? newSitAndGo(buyIn) : newShootout(type);
                }
                writeDesks(body, Collections.singletonList(found));
                break;
            }
            case "OBSERVE":
                if (desk == null) {
                    fault = "Desk not found";
                }
                else {
                    session.watching.add(desk.id);
                    desk.write(body);
                    final Desk.Seat seat = desk.seatOf(me);
                    body.empty("STATE", "D_PLACE", seat == null ? 0 : desk.place(seat.index), "D_AMOUNT", seat == null ? 0 : seat.stack);
                }
                break;
            case "JOIN":
                if (desk == null) {
                    fault = "Desk not found";
                }
                else {
                    if (me.desk != null && me.desk != desk) {
                        me.desk.stand(me);
                    }
                    session.watching.add(desk.id);
                    fault = desk.sit(me, desk.seatIndex(intArg(a, 'p')), longArg(a, 'm'));
                    body.empty("STATE", "D_PLACE", intArg(a, 'p'));
                }
                break;
            case "LEAVEDESK":
            case "STANDUP":
                if (desk != null) {
                    desk.stand(me);
                    if (command.equals("LEAVEDESK")) {
                        session.watching.remove(desk.id);
                    }
                }
                break;
            case "SITOUT":
            case "RETURN":
                if (desk != null) {
                    desk.sitOut(me, command.equals("SITOUT"));
                }
                break;
            case "FOLD":
            case "CHECK":
            case "CALL":
            case "BET":
            case "RAISE": {
                final Desk.Seat seat = desk == null ? null : desk.seatOf(me);
                if (seat == null) {
                    fault = "Not seated";
                }
                else {
                    final int action = command.equals("FOLD") ? Desk.FOLD : command.equals("CHECK") ? Desk.CHECK
                            : command.equals("CALL") ? Desk.CALL : command.equals("BET") ? Desk.BET : Desk.RAISE;
                    fault = desk.act(seat.index, action, a.containsKey('m') ? longArg(a, 'm') : 0);
                }
                break;
            }
            case "SETMONEY":
                fault = desk == null ? "Desk not found" : desk.addMoney(me, longArg(a, 'm'));
                break;
            case "CHATADD":
                if (desk != null) {
                    desk.chat(me, a.containsKey('m') ? a.get('m') : "");
                }
                break;
            case "PROFILE":
                body.empty("PLAYER", me.attributeArray());
                break;
            case "SETNICK":
                me.nick = decode(a.get('n'));
                break;
            case "SETSTATUS":
                me.status = a.containsKey('s') ? decode(a.get('s')) : null;
                break;
            case "GETPLAYERSTATS":
                body.empty("STATS", "PLAYED", me.played, "WINPERCENT", me.played == 0 ? 0 : me.won * 100 / me.played);
                break;
            case "GETACHIEVEMENTS": {
                final Player p = players.get(a.containsKey('p') ? intArg(a, 'p') : me.id);
                writeAchievements(body, p == null ? me : p);
                break;
            }
            case "GETONLINECOUNT": {
                int online = 0;
                for (final Player p : players.values()) {
                    online += p.isOnline() ? 1 : 0;
                }
                body.empty("ONLINECOUNT", "VALUE", online);
                break;
            }
            case "GETTRANSFERLIMIT":
                body.empty("LIMIT", "VALUE", TRANSFER_LIMIT - me.transferred);
                break;
            case "TRANSFER":
                fault = transfer(me, players.get(intArg(a, 'u')), longArg(a, 'm'));
                break;
            case "GETVIPINFO":
                body.empty("VIPINFO", "TRIAL_COST", 0, "TRIAL_EXPIRATION", 1, "GOLD_COST", VIP_GOLD_COST, "GOLD_EXPIRATION", 30); // days
                break;
            case "GETVIP":
                fault = vip(me, a.containsKey('t'));
                break;
            case "REDEEM":
                if ("FREECHIPS".equalsIgnoreCase(decode(a.get('c')))) {
                    me.chips += 5000;
                    balance(me);
                    notify(me, "INFO", null, new Xml().empty("INFO", "TITLE", "Code redeemed", "MESSAGE", "You got 5000 chips"));
                }
                else {
                    fault = "Invalid code";
                    notify(me, "INFO", null, new Xml().empty("INFO", "TITLE", "Redeem", "MESSAGE", "Invalid code"));
                }
                break;
            case "GETBUDDYLIST":
                for (final int buddy : me.buddies) {
                    body.empty("BDY", players.get(buddy).attributeArray());
                }
                break;
            case "FINDUSERS":
                for (final Player p : findUsers(a)) {
                    body.empty("BDY", p.attributeArray());
                }
                break;
            case "ADDBUDDY":
                fault = addBuddy(me, players.get(intArg(a, 'u')));
                break;
            case "ACCEPTBUDDY":
                fault = acceptBuddy(me, longArg(a, 'n'), body);
                break;
            case "REMOVEBUDDY": {
                final Player p = players.get(intArg(a, 'p'));
                me.buddies.remove(intArg(a, 'p'));
                if (p != null) {
                    p.buddies.remove(me.id);
                }
                break;
            }
            case "GETUSEREVENTS":
                for (final String event : me.events.values()) {
                    body.raw(event);
                }
                break;
            case "DELETEUSEREVENT":
                me.events.remove(longArg(a, 'n'));
                break;
            case "GIFT":
                fault = gift(me, a.get('u'), intArg(a, 'g'), body);
                break;
            case "REMOVEGIFT": {
                final int[] gift = me.gifts.remove(intArg(a, 'a'));
                if (gift == null) {
                    fault = "Gift not found";
                }
                else {
                    final long[] item = item(gift[0]);
                    if (item != null && item[3] == 1) {
                        me.chips += item[2] / 2;
                    }
                    balance(me);
                }
                break;
            }
            case "GETMESSAGETHREADS":
                for (final MessageThread t : threads.values()) {
                    if (isMember(t, me) && !t.removedBy.contains(me.id)) {
                        writeThread(body, t, me, true);
                    }
                }
                break;
            case "GETMESSAGETHREAD": {
                final MessageThread t = threads.get(longArg(a, 't'));
                if (t == null || !isMember(t, me)) {
                    fault = "Thread not found";
                }
                else {
                    writeThread(body, t, me, false);
                    t.unread.put(me.id, 0);
                }
                break;
            }
            case "POSTMESSAGE":
                fault = post(me, a, body);
                break;
            case "REMOVEMESSAGETHREAD": {
                final MessageThread t = threads.get(longArg(a, 't'));
                if (t != null) {
                    t.removedBy.add(me.id);
                }
                break;
            }
            case "REMOVEMESSAGE":
                for (final MessageThread t : threads.values()) {
                    for (final Object[] m : t.messages) {
                        if (((Long)m[0]).longValue() == longArg(a, 't') && ((Integer)m[3]).intValue() == me.id) {
                            m[4] = Boolean.TRUE;
                        }
                    }
                }
                break;
            default:
                fault = "Unknown command " + command;
        }
        return fault != null ? error(id, fault) : ok(id, body.toString());
    }

    private static String ok(final String id, final String body) {
        return "<R CODE=\"OK\" ID=\"" + id + "\" MSG=\"\"><P><SERVER SERVERID=\"" + SERVER_ID + "\"/></P>" + body + "</R>";
    }

    private static String error(final String id, final String message) {
        return "<R CODE=\"ERR\" ID=\"" + id + "\" MSG=\"" + Xml.escape(message) + "\"></R>";
    }

    private static int intArg(final Map<Character, String> a, final char key) {
        return Integer.parseInt(a.get(key).trim());
    }

    private static long longArg(final Map<Character, String> a, final char key) {
        return Long.parseLong(a.get(key).trim());
    }

    // --- login

    private String login(final Session session, final String command, final Map<Character, String> a, final String id) {
        Player p = null;
        if (command.equals("LOGIN")) {
            final String login = decode(a.get('u'));
            for (final Player candidate : players.values()) {
                if (login.equalsIgnoreCase(candidate.login) && candidate.password != null && candidate.password.equals(decode(a.get('p')))) {
                    p = candidate;
                }
            }
            if (p == null) {
                return error(id, "Invalid login or password");
            }
        }
        else if (command.equals("LOGINTOKEN")) {
            final String token = decode(a.get('t'));
            for (final Player candidate : players.values()) {
                if (token.equals(candidate.token)) {
                    p = candidate;
                }
            }
            if (p == null) {
                return error(id, "Invalid session");
            }
        }
        else if (command.equals("LOGINFACEBOOK")) {
            final String facebookId = a.containsKey('u') ? a.get('u') : decode(a.get('t'));
            for (final Player candidate : players.values()) {
                if (facebookId.equals(candidate.facebookId)) {
                    p = candidate;
                }
            }
            if (p == null) {
                p = addPlayer(new Player(nextPlayerId++, "Facebook " + facebookId, 10000, false));
                p.facebookId = facebookId;
            }
        }
        else {
            final String nick = a.containsKey('n') ? decode(a.get('n')) : "";
            p = addPlayer(new Player(nextPlayerId, nick.length() == 0 ? "Guest" + nextPlayerId : nick, 10000, false));
            nextPlayerId++;
        }
        if (session.player != null && session.player != p) {
            logout(session);
        }
        if (p.session != null && p.session != session) {
            // the account logged in elsewhere
            p.session.send("<R NOTIFY=\"CROSSLOGIN\"></R>");
            p.session.player = null;
        }
        p.session = session;
        session.player = p;
        p.lastLogin = System.currentTimeMillis();
        p.token = command.equals("LOGINTOKEN") || p.id == 1001 ? p.token : "token-" + p.id + "-" + Long.toHexString(System.nanoTime());
        final boolean lottery = !p.lotteryTaken;
        if (lottery) {
            p.lotteryTaken = true;
            p.chips += LOTTERY_PRIZE;
        }
        // the player, with the server's id at R/P/SERVER where ResponseParser looks for it
        final Xml xml = new Xml().open("P", p.attributeArray()).empty("SERVER", "SERVERID", SERVER_ID);
        for (final Map.Entry<Integer, int[]> gift : p.gifts.entrySet()) {
            final long[] item = item(gift.getValue()[0]);
            final Player from = players.get(gift.getValue()[1]);
            xml.empty(item != null && item[3] == 1 ? "PROPERTY" : "GIFT", "ID", gift.getKey(), "TYPEID", gift.getValue()[0],
                    "FROMID", gift.getValue()[1], "FROM_NICK", from == null ? "" : from.nick, "ACTIVE", 1);
        }
        xml.close("P");
        xml.empty("LOTTERY", "VALUE", lottery ? 1 : 0, "LOTPRIZE", LOTTERY_PRIZE, "MAXLOTPRIZE", 100000, "AUTH_TOKEN", p.token, "FBPRIZE", 500);
        final TreeSet<String> stakes = new TreeSet<String>();
        for (final Desk d : desks.values()) {
            if (d.type == Desk.NORMAL && stakes.add(d.smallBlind + "/" + d.places)) {
                xml.empty("STAKE", "MINBET", d.smallBlind, "MAXBET", d.bigBlind, "MINAMOUNT", d.minAmount, "MAXAMOUNT", d.maxAmount, "PLACES", d.places);
            }
        }
        for (final long buyIn : new long[] { 1000, 5000 }) {
            xml.empty("SITNGO", "MINBET", 10, "MAXBET", 20, "MINAMOUNT", buyIn + buyIn / 10, "MAXAMOUNT", buyIn + buyIn / 10, "PLACES", 5,
                    "TN_BUYIN", buyIn, "TN_FEE", buyIn / 10, "TN_FIRST", "0.5", "TN_SECOND", "0.3", "TN_THIRD", "0.2");
        }
        for (int level = 1; level <= SHOOTOUT.length; level++) {
            xml.empty("SHOOTOUT", "TN_LEVEL", level, "TN_TYPE", Desk.SNG + level, "TN_BUYIN", SHOOTOUT[level - 1][0],
                    "TN_FIRST", SHOOTOUT[level - 1][2], "TN_SECOND", 0, "TN_THIRD", 0, "TN_GOLD_BUYIN", SHOOTOUT[level - 1][1]);
        }
        writeCatalog(xml, "GIFTS", 0);
        writeCatalog(xml, "PROPERTIES", 1);
        if (p.facebookId != null) {
            xml.empty("SOCIAL", "AVATAR", "http://resource.game.example/poker/data/avatars/" + p.id + "_hd.png");
        }
        for (final int buddy : p.buddies) {
            notify(players.get(buddy), "ONLINE", null, new Xml().empty("ONLINE", "PLAYER", p.id, "VALUE", 1));
        }
        return "<R CODE=\"OK\" ID=\"" + id + "\" MSG=\"\">" + xml + "</R>";
    }

    private void writeCatalog(final Xml xml, final String section, final int property) {
        if (property == 0) {
            xml.open(section, "RATE", "0.5");
        }
        else {
            xml.open(section);
        }
        long group = -1;
        for (int i = 0; i < ITEMS.length; i++) {
            if (ITEMS[i][3] != property) {
                continue;
            }
            if (ITEMS[i][1] != group) {
                if (group != -1) {
                    xml.close("GROUP");
                }
                group = ITEMS[i][1];
                xml.open("GROUP", "ID", group, "NAME", ITEM_NAMES[i] + "s", "PIC_ID", group, "PROPERTY", property, "HIDDEN", 0);
            }
            xml.empty("ITEM", "TYPEID", ITEMS[i][0], "NAME", ITEM_NAMES[i], "DESCRIPTION", ITEM_NAMES[i], "PIC_ID", ITEMS[i][0],
                    "VALUE", ITEMS[i][2], "EXPIRATION", property == 1 ? 0 : 168, "VIP", 0, "PROPERTY", property, "FLIPPABLE", 0);
        }
        if (group != -1) {
            xml.close("GROUP");
        }
        xml.close(section);
    }

    private String createProfile(final Player me, final String email, final String password, final String nick) {
        for (final Player p : players.values()) {
            if (email.equalsIgnoreCase(p.login)) {
                return "E-mail is already registered";
            }
        }
        // a guest keeps his chips in the new account
        Player p = me;
        if (p == null || p.login != null || p.facebookId != null) {
            p = addPlayer(new Player(nextPlayerId++, nick, 10000, false));
        }
        p.login = email;
        p.password = password;
        p.nick = nick;
        return null;
    }

    private void logout(final Session session) {
        final Player p = session.player;
        session.player = null;
        if (p == null) {
            return;
        }
        if (p.desk != null) {
            p.desk.stand(p);
        }
        session.watching.clear();
        if (p.session == session) {
            p.session = null;
            for (final int buddy : p.buddies) {
                notify(players.get(buddy), "ONLINE", null, new Xml().empty("ONLINE", "PLAYER", p.id, "VALUE", 0));
            }
        }
    }

    final void disconnected(final Session session) {
        logout(session);
        sessions.remove(session);
    }

    // --- desks

    private List<Desk> findDesks(final Map<Character, String> a) {
        final List<Desk> list = new ArrayList<Desk>();
        final int limit = a.containsKey('c') ? intArg(a, 'c') : 20;
        for (final Desk d : desks.values()) {
            final int players = d.countPlayers();
            final String fill = players == 0 ? "0" : players == d.places ? "1" : "2";
            if (d.type != Desk.NORMAL
                    || a.containsKey('p') && intArg(a, 'p') > 0 && intArg(a, 'p') != d.places
                    || a.containsKey('b') && d.smallBlind < longArg(a, 'b')
                    || a.containsKey('i') && d.bigBlind > longArg(a, 'i')
                    || a.containsKey('a') && longArg(a, 'a') > 0 && longArg(a, 'a') != d.smallBlind && longArg(a, 'a') != d.bigBlind
                    || a.containsKey('g') && intArg(a, 'g') >= 0 && intArg(a, 'g') != d.speed
                    || a.containsKey('w') && intArg(a, 'w') > 0 && (intArg(a, 'w') == 1) != d.vip
                    || a.containsKey('e') && !("|" + a.get('e') + "|").contains("|" + fill + "|")) {
                continue;
            }
            if (list.size() < limit) {
                list.add(d);
            }
        }
        return list;
    }

    private static void writeDesks(final Xml xml, final List<Desk> list) {
        xml.open("DESKS", "COUNT", list.size());
        for (final Desk d : list) {
            d.write(xml);
        }
        xml.close("DESKS");
    }

    private String invite(final Player me, final int to, final Desk desk) {
        final Player p = players.get(to);
        if (p == null || desk == null) {
            return "Player not found";
        }
        final Xml xml = new Xml().open("INVITE");
        desk.write(xml);
        notify(p, "INVITE", null, xml.empty("PLAYER", me.attributeArray()).close("INVITE"));
        return null;
    }

    final void broadcastDesk(final Desk desk, final Xml xml) {
        final String line = "<R NOTIFY=\"DESK\" DESKID=\"" + desk.id + "\">" + xml + "</R>";
        for (final Session s : sessions) {
            if (s.player != null && s.watching.contains(desk.id)) {
                s.send(line);
            }
        }
    }

    final void sendDesk(final Player p, final int deskId, final Xml xml) {
        if (p.session != null && p.session.watching.contains(deskId)) {
            p.session.send("<R NOTIFY=\"DESK\" DESKID=\"" + deskId + "\">" + xml + "</R>");
        }
    }

    final void notify(final Player p, final String kind, final String deskId, final Xml xml) {
        if (p != null && p.session != null) {
            p.session.send("<R NOTIFY=\"" + kind + "\"" + (deskId == null ? "" : " DESKID=\"" + deskId + "\"") + ">" + xml + "</R>");
        }
    }

    final void balance(final Player p) {
        notify(p, "BALANCE", null, new Xml().empty("BALANCE", "AMOUNT", p.chips));
    }

    // after each hand: the level goes up a quarter; the first win earns an achievement
    final void handPlayed(final Player p, final boolean won) {
        if (p.bot) {
            return;
        }
        p.played++;
        if (won) {
            p.won++;
            if (p.won == 1) {
                notify(p, "ACHIEVEMENT", null, achievement(new Xml(), p, 1));
            }
        }
        p.tnl += 0.25f;
        if (p.tnl >= 1f) {
            p.tnl -= 1f;
            p.level++;
            notify(p, "LEVELUP", null, new Xml().empty("LEVELUP", "LEVEL", p.level));
        }
        notify(p, "TNL", null, new Xml().empty("TNL", "VALUE", p.tnl, "LEVEL", p.level));
    }

    final void tournamentPrize(final Player p, final Desk desk, final int place, final long prize) {
        if (p.bot) {
            return;
        }
        p.chips += prize;
        final String transaction = new Xml().empty("TRANSACTION", "ID", nextEventId, "TYPE", "T2P", "AMOUNT", prize, "TN_PLACE", place,
                "DESKID", desk.id, "DESKTYPE", desk.type, "COMMENT", "").toString();
        notify(p, "EVENT", null, new Xml().raw(storeEvent(p, "TRANSACTION", 0, transaction)));
        balance(p);
    }

    // --- players

    private List<Player> findUsers(final Map<Character, String> a) {
        final List<Player> list = new ArrayList<Player>();
        if (a.containsKey('u')) {
            final long id = longArg(a, 'u');
            Player p = id <= Integer.MAX_VALUE ? players.get((int)id) : null;
            // the id as shown to the players carries two check digits
            if (p == null && id >= 100 && checkDigit(id / 100) == id % 100 && id / 100 <= Integer.MAX_VALUE) {
                p = players.get((int)(id / 100));
            }
            if (p != null) {
                list.add(p);
            }
        }
        else {
            final String query = decode(a.get('q')).toLowerCase();
            final int limit = a.containsKey('l') ? intArg(a, 'l') : 20;
            for (final Player p : players.values()) {
                if (p.nick.toLowerCase().contains(query) && list.size() < limit) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    private String transfer(final Player me, final Player to, final long amount) {
        if (to == null) {
            return "Player not found";
        }
        if (amount <= 0 || amount > me.chips) {
            return "Not enough chips";
        }
        if (me.transferred + amount > TRANSFER_LIMIT) {
            return "Transfer limit exceeded";
        }
        me.chips -= amount;
        me.transferred += amount;
        to.chips += amount;
        balance(me);
        balance(to);
        final String transaction = new Xml().empty("TRANSACTION", "ID", nextEventId, "TYPE", "P2P", "AMOUNT", amount, "FROM", me.id,
                "NICK", me.nick, "COMMENT", "").toString();
        notify(to, "EVENT", null, new Xml().raw(storeEvent(to, "TRANSACTION", me.id, transaction)));
        return null;
    }

    private static void locate(final Player me, final double latitude, final double longitude) {
        double best = Double.MAX_VALUE;
        for (final Object[] city : CITIES) {
            final double north = latitude - (Double)city[2];
            final double east = (longitude - (Double)city[3]) * Math.cos(Math.toRadians(latitude));
            if (north * north + east * east < best) {
                best = north * north + east * east;
                me.city = (String)city[0];
                me.country = (String)city[1];
            }
        }
    }

    private String vip(final Player me, final boolean trial) {
        if (trial) {
            if (me.vipTrialUsed) {
                return "VIP trial already used";
            }
            me.vipTrialUsed = true;
            me.vipExpires = System.currentTimeMillis() + 24 * 3600000L;
        }
        else {
            if (me.gold < VIP_GOLD_COST) {
                return "Not enough gold";
            }
            me.gold -= VIP_GOLD_COST;
            me.vipExpires = Math.max(me.vipExpires, System.currentTimeMillis()) + 720 * 3600000L;
        }
        me.vip = true;
        notify(me, "PLAYER", null, new Xml().empty("PLAYER", me.attributeArray()));
        return null;
    }

    private String addBuddy(final Player me, final Player p) {
        if (p == null || p == me) {
            return "Player not found";
        }
        if (me.buddies.contains(p.id)) {
            return "Already a friend";
        }
        if (p.bot) {
            // robots accept at once
            makeBuddies(me, p);
            notify(me, "EVENT", null, new Xml().raw(storeEvent(me, "ACCEPTEDASBUDDY", p.id, new Xml().empty("PLAYER", p.attributeArray()).toString())));
        }
        else {
            notify(p, "EVENT", null, new Xml().raw(storeEvent(p, "ADDBUDDY", me.id, new Xml().empty("PLAYER", me.attributeArray()).toString())));
        }
        return null;
    }

    private String acceptBuddy(final Player me, final long eventId, final Xml body) {
        final String event = me.events.get(eventId);
        if (event == null || !event.contains("TYPE=\"ADDBUDDY\"")) {
            return "Request not found";
        }
        me.events.remove(eventId);
        final int from = Integer.parseInt(event.replaceFirst("(?s).*?USER_ID=\"(\\d+)\".*", "$1"));
        final Player p = players.get(from);
        makeBuddies(me, p);
        notify(p, "EVENT", null, new Xml().raw(storeEvent(p, "ACCEPTEDASBUDDY", me.id, new Xml().empty("PLAYER", me.attributeArray()).toString())));
        body.raw(event(nextEventId++, "ACCEPTEDASBUDDY", p.id, new Xml().empty("PLAYER", p.attributeArray()).toString()));
        return null;
    }

    private void makeBuddies(final Player a, final Player b) {
        a.buddies.add(b.id);
        b.buddies.add(a.id);
        if (!a.bot && a.buddies.size() == 1) {
            notify(a, "ACHIEVEMENT", null, achievement(new Xml(), a, 3));
        }
    }

    private String storeEvent(final Player p, final String type, final int userId, final String child) {
        final long id = nextEventId++;
        final String event = event(id, type, userId, child);
        p.events.put(id, event);
        return event;
    }

    private static String event(final long id, final String type, final int userId, final String child) {
        return new Xml().open("EVENT", "TYPE", type, "ID", id, "USER_ID", userId == 0 ? null : userId, "DATE", System.currentTimeMillis())
                .raw(child).close("EVENT").toString();
    }

    private static long[] item(final int typeId) {
        for (final long[] item : ITEMS) {
            if (item[0] == typeId) {
                return item;
            }
        }
        return null;
    }

    private String gift(final Player me, final String to, final int typeId, final Xml body) {
        final long[] item = item(typeId);
        final List<Player> list = new ArrayList<Player>();
        for (final String s : decode(to).split(",")) {
            final Player p = s.trim().length() == 0 ? null : players.get(Integer.valueOf(s.trim()));
            if (p != null) {
                list.add(p);
            }
        }
        if (item == null || list.isEmpty()) {
            return "Gift not found";
        }
        if (me.chips < item[2] * list.size()) {
            return "Not enough chips";
        }
        me.chips -= item[2] * list.size();
        boolean first = true;
        for (final Player p : list) {
            final int giftId = nextGiftId++;
            p.gifts.put(giftId, new int[] { typeId, me.id });
            final Xml gift = new Xml().empty("GIFT", "ID", giftId, "TYPEID", typeId, "FROMID", me.id, "FROM_NICK", me.nick);
            if (first) {
                body.raw(gift.toString());
                first = false;
            }
            if (p != me) {
                notify(p, "GIFT", null, gift);
            }
            final Desk d = me.desk;
            if (d != null && d.seatOf(p) != null && d.seatOf(me) != null) {
                d.broadcast(new Xml().empty("GIFT", "TYPEID", typeId, "FROM", d.place(d.seatOf(me).index) - 1, "TO", d.place(d.seatOf(p).index) - 1));
            }
        }
        balance(me);
        // the buyer's player changed (chips, and his properties when bought for himself)
        notify(me, "PLAYER", null, new Xml().empty("PLAYER", me.attributeArray()));
        return null;
    }

    private Xml achievement(final Xml xml, final Player p, final int index) {
        final String[] a = ACHIEVEMENTS[index];
        final boolean achieved = index == 0 ? p.played > 0 : index == 1 ? p.won > 0 : index == 2 ? p.chips >= 100000 : !p.buddies.isEmpty();
        return xml.empty("ACHIEVEMENT", "ID", a[0], "NAME", a[1], "LEVEL", achieved ? 1 : 0, "DESIREDLEVEL", 1, "ICONID", a[0],
                "DESCRIPTION", a[2], "ACHIEVED", achieved ? 1 : 0);
    }

    private void writeAchievements(final Xml xml, final Player p) {
        xml.open("ACHIEVEMENTS");
        for (int i = 0; i < ACHIEVEMENTS.length; i++) {
            achievement(xml, p, i);
        }
        xml.close("ACHIEVEMENTS");
    }

    // --- messages

    private static boolean isMember(final MessageThread t, final Player p) {
        return t.members[0] == p.id || t.members[1] == p.id;
    }

    private void addMessage(final MessageThread t, final int author, final String encodedText) {
        t.messages.add(new Object[] { Long.valueOf(nextMessageId++), Long.valueOf(System.currentTimeMillis()), encodedText, Integer.valueOf(author), Boolean.FALSE });
        final int other = t.members[0] == author ? t.members[1] : t.members[0];
        final Integer unread = t.unread.get(other);
        t.unread.put(other, unread == null ? 1 : unread + 1);
        t.removedBy.clear();
    }

    private void writeThread(final Xml xml, final MessageThread t, final Player me, final boolean lastOnly) {
        final Integer unread = t.unread.get(me.id);
        xml.open("THREAD", "ID", t.id, "UNREAD", unread == null ? 0 : unread);
        // the asking player first, as the client takes the other one second
        xml.empty("PLAYER", me.attributeArray());
        xml.empty("PLAYER", players.get(t.members[0] == me.id ? t.members[1] : t.members[0]).attributeArray());
        for (int i = lastOnly ? Math.max(0, t.messages.size() - 1) : 0; i < t.messages.size(); i++) {
            writeMessage(xml, t, t.messages.get(i));
        }
        xml.close("THREAD");
    }

    private static void writeMessage(final Xml xml, final MessageThread t, final Object[] m) {
        xml.empty("MSG", "ID", m[0], "DATE", m[1], "TEXT", m[2], "PID", m[3], "TID", t.id, "DELETED", Boolean.TRUE.equals(m[4]) ? 1 : 0);
    }

    private String post(final Player me, final Map<Character, String> a, final Xml body) {
        MessageThread t;
        final String text = a.containsKey('s') ? a.get('s') : "";
        if (a.containsKey('t')) {
            t = threads.get(longArg(a, 't'));
            if (t == null || !isMember(t, me)) {
                return "Thread not found";
            }
        }
        else {
            final Player to = players.get(intArg(a, 'p'));
            if (to == null) {
                return "Player not found";
            }
            t = null;
            for (final MessageThread candidate : threads.values()) {
                if (isMember(candidate, me) && isMember(candidate, to)) {
                    t = candidate;
                }
            }
            if (t == null) {
                t = new MessageThread(nextThreadId++, me.id, to.id);
                threads.put(t.id, t);
            }
        }
        addMessage(t, me.id, text);
        final Player other = players.get(t.members[0] == me.id ? t.members[1] : t.members[0]);
        final Xml msg = new Xml();
        writeMessage(msg, t, t.messages.get(t.messages.size() - 1));
        notify(other, "EVENT", null, new Xml().raw(event(nextEventId++, "MESSAGE", me.id, msg.toString())));
        body.empty("THREAD", "ID", t.id, "UNREAD", 0);
        return null;
    }

    // PlayerInfo.checkDigit of the client: the two digits after a player's id as the players see it
    static int checkDigit(final long value) {
        final String digits = Long.toString(value);
        long sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            sum += (digits.charAt(i) - '0') * (i * 3 + 1) + 1;
        }
        return (int)(99 - sum % 100);
    }

    static String encode(final String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    static String decode(final String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        }
        catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
