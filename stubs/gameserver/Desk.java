package gameserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ScheduledFuture;

// A table of the stand-in server: seats, and a Texas hold'em hand that it deals, moving the turn
// and ending the hand, with the desk notifications the client's table reads (codes of BetAction).
// Robot players at the desk check or call. Every method runs with the GameServer locked.
final class Desk {
    static final int NORMAL = 0;
    static final int PRIVATE = 1;
    static final int SNG = 2; // and 3 to 5: the shootout's rounds 1 to 3

    static final int GAME_START = 1;
    static final int GAME_END = 3;
    static final int ROUND_END = 4;
    static final int START_ATTENTION = 5;
    static final int PLAYER_STAKE = 6;
    static final int SMALL_BLIND = 8;
    static final int BIG_BLIND = 9;
    static final int FOLD = 10;
    static final int CHECK = 11;
    static final int CALL = 12;
    static final int BET = 13;
    static final int RAISE = 14;
    static final int AMOUNT_CHANGED = 15;
    static final int DEAL = 16;
    static final int OWN_CARDS = 17;
    static final int COMBINATION = 18;
    static final int FLOP = 19;
    static final int WINNER = 22;
    static final int PLAYER_JOINED = 23;
    static final int PLAYER_LEFT = 24;
    static final int PLAYER_RETURNED = 25;
    static final int PLAYER_SIT_OUT = 26;
    static final int TIMEOUT = 30;

    static final long TOURNAMENT_STACK = 1500L;

    static final class Seat {
        final int index;
        final Player player;
        long stack;
        boolean sitOut;
        boolean folded;
        boolean allIn;
        boolean acted;
        long roundBet;
        long totalBet;
        int[] cards = new int[0];

        Seat(final int index, final Player player, final long stack) {
            this.index = index;
            this.player = player;
            this.stack = stack;
        }
    }

    private final GameServer server;
    final int id;
    final int type;
    final long smallBlind;
    final long bigBlind;
    final int places;
    final int speed;
    final boolean vip;
    final long minAmount;
    final long maxAmount;
    long tnBuyIn;
    long tnFee;
    long tnGoldBuyIn;
    final Seat[] seats;
    private final Random random;

    boolean inHand;
    private int handId;
    private int dealer = -1;
    private int turn = -1;
    private int street;
    private long currentBet;
    private long minRaise;
    private final List<Seat> hand = new ArrayList<Seat>();
    private final List<Integer> board = new ArrayList<Integer>();
    private final List<Integer> deck = new ArrayList<Integer>();
    private ScheduledFuture<?> pending;

    Desk(final GameServer server, final int id, final int type, final long smallBlind, final int places, final int speed, final boolean vip) {
        this.server = server;
        this.id = id;
        this.type = type;
        this.smallBlind = smallBlind;
        this.bigBlind = smallBlind * 2;
        this.places = places;
        this.speed = speed;
        this.vip = vip;
        this.minAmount = bigBlind * 10;
        this.maxAmount = bigBlind * 100;
        this.seats = new Seat[places];
        this.random = server.seed == null ? new Random() : new Random(server.seed.longValue() + id);
    }

    final int countPlayers() {
        int n = 0;
        for (final Seat s : seats) {
            if (s != null) {
                n++;
            }
        }
        return n;
    }

    final Seat seatOf(final Player p) {
        for (final Seat s : seats) {
            if (s != null && s.player == p) {
                return s;
            }
        }
        return null;
    }

    // the client's place of a seat: a 5-seat table has the places 1,3,5,7,9, a 9-seat one 1-6 and 8-10
    final int place(final int index) {
        return places == 5 ? index * 2 + 1 : places == 9 && index >= 6 ? index + 2 : index + 1;
    }

    final int seatIndex(final int place) {
        return places == 5 ? (place % 2 == 1 ? (place - 1) / 2 : -1) : places == 9 && place >= 7 ? (place == 7 ? -1 : place - 2) : place - 1;
    }

    final int freeSeat() {
        for (int i = 0; i < places; i++) {
            if (seats[i] == null) {
                return i;
            }
        }
        return -1;
    }

    // The DESK element (TableSettings' attributes) with the seated players.
    final void write(final Xml xml) {
        final StringBuilder all = new StringBuilder();
        for (int i = 0; i < places; i++) {
            all.append(i == 0 ? "" : ",").append(place(i));
        }
        final StringBuilder active = new StringBuilder();
        for (final Seat s : hand) {
            if (inHand && !s.folded) {
                active.append(active.length() == 0 ? "" : ",").append(place(s.index));
            }
        }
        xml.open("DESK", "ID", id, "MINBET", smallBlind, "MAXBET", bigBlind, "PLACES", places, "PLAYERS", countPlayers(),
                "AVG_POT", bigBlind * 6, "FLOP_PERCENT", 45, "HANDS_PER_HOUR", 60,
                "MINAMOUNT", type >= SNG ? tnBuyIn + tnFee : minAmount, "MAXAMOUNT", type >= SNG ? tnBuyIn + tnFee : maxAmount,
                "SPEED", speed, "ACTIVE_PLACES", active, "SEAT_PLACES", all, "PRIVATE", type == PRIVATE ? 1 : 0,
                "SERVERID", GameServer.SERVER_ID, "VIP", vip ? 1 : 0, "GAMEINPROGRESS", inHand ? 1 : 0,
                "TOURNAMENT", type >= SNG ? 1 : 0,
                "TN_BUYIN", type >= SNG ? tnBuyIn : null, "TN_FEE", type >= SNG ? tnFee : null,
                "TN_FIRST", type == SNG ? "0.5" : type > SNG ? "1" : null, "TN_SECOND", type == SNG ? "0.3" : null, "TN_THIRD", type == SNG ? "0.2" : null,
                "DESKTYPE", type, "PLAYNOWAMOUNT", minAmount * 2);
        for (final Seat s : seats) {
            if (s != null) {
                xml.empty("PLAYER", seatAttributes(s));
            }
        }
        xml.close("DESK");
    }

    private Object[] seatAttributes(final Seat s) {
        return s.player.attributeArray("PLACE", place(s.index), "D_AMOUNT", s.stack, "T_S_AMOUNT", s.roundBet,
                "IS_SITOUT", s.sitOut ? 1 : 0, "IS_FOLDED", inHand && hand.contains(s) ? (s.folded ? 1 : 0) : null);
    }

    // --- seats

    final String sit(final Player p, final int index, final long buyIn) {
        if (index < 0 || index >= places) {
            return "Invalid place";
        }
        if (seatOf(p) != null) {
            return "Already seated";
        }
        if (seats[index] != null) {
            return "Place is taken";
        }
        if (vip && !p.vip) {
            return "VIP players only";
        }
        long stack = buyIn;
        long cost = buyIn;
        if (type >= SNG) {
            if (inHand) {
                return "Tournament is in progress";
            }
            cost = tnBuyIn + tnFee;
            stack = TOURNAMENT_STACK;
        }
        else if (buyIn < minAmount || buyIn > maxAmount) {
            return "Invalid amount";
        }
        if (p.chips < cost) {
            return "Not enough chips";
        }
        if (p.gold < tnGoldBuyIn) {
            return "Not enough gold";
        }
        p.chips -= cost;
        p.gold -= tnGoldBuyIn;
        final Seat s = new Seat(index, p, stack);
        seats[index] = s;
        p.desk = this;
        server.balance(p);
        if (tnGoldBuyIn > 0) {
            server.notify(p, "PLAYER", null, new Xml().empty("PLAYER", p.attributeArray()));
        }
        broadcast(new Xml().open("GAME", "CODE", PLAYER_JOINED, "WHO", place(index)).empty("PLAYER", seatAttributes(s)).close("GAME"));
        maybeStart();
        return null;
    }

    final void stand(final Player p) {
        final Seat s = seatOf(p);
        if (s == null) {
            return;
        }
        final boolean wasLive = inHand && hand.contains(s) && !s.folded;
        if (wasLive) {
            if (turn == s.index) {
                act(s.index, FOLD, 0);
            }
            else {
                s.folded = true;
                broadcastAction(FOLD, s, 0);
            }
        }
        seats[s.index] = null;
        if (type < SNG) {
            p.chips += s.stack;
        }
        s.stack = 0;
        p.desk = null;
        broadcast(new Xml().empty("GAME", "CODE", PLAYER_LEFT, "WHO", place(s.index)));
        server.balance(p);
        if (wasLive) {
            advance();
        }
    }

    final void sitOut(final Player p, final boolean out) {
        final Seat s = seatOf(p);
        if (s == null || s.sitOut == out) {
            return;
        }
        s.sitOut = out;
        broadcast(new Xml().empty("GAME", "CODE", out ? PLAYER_SIT_OUT : PLAYER_RETURNED, "WHO", place(s.index)));
        if (out && inHand && turn == s.index) {
            act(s.index, FOLD, 0);
        }
        if (!out) {
            maybeStart();
        }
    }

    final String addMoney(final Player p, final long amount) {
        final Seat s = seatOf(p);
        if (s == null) {
            return "Not seated";
        }
        if (type >= SNG || amount <= 0 || s.stack + amount > maxAmount) {
            return "Invalid amount";
        }
        if (p.chips < amount) {
            return "Not enough chips";
        }
        p.chips -= amount;
        s.stack += amount;
        broadcast(new Xml().empty("GAME", "CODE", AMOUNT_CHANGED, "WHO", place(s.index), "AMOUNT", s.stack));
        server.balance(p);
        maybeStart();
        return null;
    }

    final void chat(final Player p, final String encodedText) {
        final Seat s = seatOf(p);
        broadcast(new Xml().empty("CHAT", "PLACE", s == null ? 0 : place(s.index), "TEXT", encodedText,
                "TIME", System.currentTimeMillis(), "NICK", GameServer.encode(p.nick), "PID", p.id));
    }

    // --- the hand

    private boolean humanSeated() {
        for (final Seat s : seats) {
            if (s != null && !s.player.bot && !s.sitOut) {
                return true;
            }
        }
        return false;
    }

    private List<Seat> eligible() {
        final List<Seat> list = new ArrayList<Seat>();
        for (final Seat s : seats) {
            if (s != null && !s.sitOut && s.stack > 0) {
                list.add(s);
            }
        }
        return list;
    }

    final void maybeStart() {
        if (!inHand && pending == null && humanSeated() && eligible().size() >= 2) {
            pending = server.schedule(new Runnable() {
                @Override
                public void run() {
                    pending = null;
                    startHand();
                }
            }, server.pace * 2);
        }
    }

    private void startHand() {
        final List<Seat> players = eligible();
        if (inHand || players.size() < 2 || !humanSeated()) {
            return;
        }
        inHand = true;
        handId++;
        hand.clear();
        hand.addAll(players);
        for (final Seat s : hand) {
            s.folded = false;
            s.allIn = false;
            s.acted = false;
            s.roundBet = 0;
            s.totalBet = 0;
            s.cards = new int[0];
        }
        board.clear();
        deck.clear();
        for (int suit = 1; suit <= 4; suit++) {
            for (int rank = 2; rank <= 14; rank++) {
                deck.add(suit * 16 + rank);
            }
        }
        Collections.shuffle(deck, random);
        street = 0;
        dealer = next(dealer).index;
        broadcast(new Xml().empty("GAME", "CODE", GAME_START, "ID", handId, "WHO", dealer + 1));
        final Seat sb = hand.size() == 2 ? seats[dealer] : next(dealer);
        final Seat bb = next(sb.index);
        post(sb, smallBlind, SMALL_BLIND);
        post(bb, bigBlind, BIG_BLIND);
        currentBet = bigBlind;
        minRaise = bigBlind;
        final StringBuilder places = new StringBuilder();
        for (final Seat s : hand) {
            s.cards = new int[] { deck.remove(0), deck.remove(0) };
            places.append(places.length() == 0 ? "" : ",").append(place(s.index));
        }
        broadcast(new Xml().empty("GAME", "CODE", DEAL, "APLACES", places));
        for (final Seat s : hand) {
            final Xml xml = new Xml().open("GAME", "CODE", OWN_CARDS);
            writeCards(xml, "CARDS", s.cards);
            server.sendDesk(s.player, id, xml.close("GAME"));
        }
        turn = bb.index;
        moveTurn();
    }

    private void post(final Seat s, final long blind, final int code) {
        final long put = Math.min(blind, s.stack);
        s.stack -= put;
        s.roundBet += put;
        s.totalBet += put;
        s.allIn = s.stack == 0;
        broadcastAction(code, s, put);
    }

    // the next seat of the hand after the given seat index, going round the table
    private Seat next(final int index) {
        Seat first = null;
        for (final Seat s : hand) {
            if (s.index > index) {
                return s;
            }
            if (first == null) {
                first = s;
            }
        }
        return first;
    }

    private List<Seat> live() {
        final List<Seat> list = new ArrayList<Seat>();
        for (final Seat s : hand) {
            if (!s.folded) {
                list.add(s);
            }
        }
        return list;
    }

    private boolean needsToAct(final Seat s) {
        return !s.folded && !s.allIn && (!s.acted || s.roundBet < currentBet);
    }

    // gives the turn to the next player who must act after the current one, or ends the round
    private void moveTurn() {
        if (live().size() < 2) {
            finish(false);
            return;
        }
        int canAct = 0;
        for (final Seat s : hand) {
            if (!s.folded && !s.allIn) {
                canAct++;
            }
        }
        Seat s = next(turn);
        for (int i = 0; i < hand.size(); i++) {
            if (needsToAct(s) && !(canAct == 1 && s.roundBet >= currentBet)) {
                turn = s.index;
                prompt(s);
                return;
            }
            s = next(s.index);
        }
        turn = -1;
        pending = server.schedule(new Runnable() {
            @Override
            public void run() {
                pending = null;
                nextStreet();
            }
        }, server.pace);
    }

    private void prompt(final Seat s) {
        final int seconds = server.turnSeconds;
        broadcast(new Xml().empty("GAME", "CODE", START_ATTENTION, "WHO", place(s.index), "TIME", seconds));
        final long toCall = Math.min(currentBet - s.roundBet, s.stack);
        if (s.player.bot) {
            pending = server.schedule(new Runnable() {
                @Override
                public void run() {
                    pending = null;
                    act(s.index, toCall > 0 ? CALL : CHECK, toCall);
                }
            }, server.pace);
            return;
        }
        final long raise = Math.min(currentBet - s.roundBet + minRaise, s.stack);
        server.sendDesk(s.player, id, new Xml().empty("GAME", "CODE", PLAYER_STAKE, "WHO", place(s.index), "TIME", seconds,
                "CHECK", toCall > 0 ? 0 : 1, "CALL", toCall > 0 ? toCall : null,
                "BET", currentBet == 0 ? raise : null, "RAISE", currentBet > 0 && s.stack > toCall ? raise : null,
                "MAX", s.stack));
        pending = server.schedule(new Runnable() {
            @Override
            public void run() {
                pending = null;
                broadcast(new Xml().empty("GAME", "CODE", TIMEOUT, "WHO", place(s.index)));
                act(s.index, s.roundBet < currentBet ? FOLD : CHECK, 0);
            }
        }, seconds * 1000L);
    }

    // A player's move: FOLD, CHECK, CALL, BET or RAISE; amount is the chips he puts in now.
    final String act(final int index, final int action, final long amount) {
        if (!inHand || turn != index) {
            return "Not your turn";
        }
        final Seat s = seats[index];
        if (s == null) {
            return "Not seated";
        }
        final long toCall = Math.min(currentBet - s.roundBet, s.stack);
        int code = action;
        long put = 0;
        if (action == CHECK && toCall > 0) {
            return "Cannot check";
        }
        if (action == FOLD) {
            s.folded = true;
        }
        else if (action == CALL) {
            put = toCall;
            code = toCall > 0 ? CALL : CHECK;
        }
        else if (action == BET || action == RAISE) {
            final long min = currentBet - s.roundBet + minRaise;
            put = Math.min(Math.max(amount, min), s.stack);
            if (put <= toCall) {
                code = toCall > 0 ? CALL : CHECK;
                put = toCall;
            }
            else {
                final long raisedBy = s.roundBet + put - currentBet;
                if (raisedBy >= minRaise) {
                    minRaise = raisedBy;
                }
                code = currentBet == 0 ? BET : RAISE;
                currentBet = s.roundBet + put;
            }
        }
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
        s.stack -= put;
        s.roundBet += put;
        s.totalBet += put;
        s.allIn = s.stack == 0 && !s.folded;
        s.acted = true;
        broadcastAction(code, s, put);
        moveTurn();
        return null;
    }

    private void advance() {
        if (inHand && turn == -1 && pending == null) {
            moveTurn();
        }
        else if (inHand && live().size() < 2) {
            if (pending != null) {
                pending.cancel(false);
                pending = null;
            }
            finish(false);
        }
    }

    private void nextStreet() {
        if (!inHand) {
            return;
        }
        if (street == 3) {
            finish(true);
            return;
        }
        street++;
        board.add(deck.remove(0));
        if (street == 1) {
            board.add(deck.remove(0));
            board.add(deck.remove(0));
        }
        currentBet = 0;
        minRaise = bigBlind;
        for (final Seat s : hand) {
            s.roundBet = 0;
            s.acted = false;
        }
        final Xml xml = new Xml().open("GAME", "CODE", FLOP + street - 1, "AMOUNT", pot());
        writeCards(xml, "CARDS", toArray(board));
        broadcast(xml.close("GAME"));
        for (final Seat s : live()) {
            final Hands.Best best = Hands.best(s.cards, toArray(board));
            final Xml c = new Xml().open("GAME", "CODE", COMBINATION).open("PLAYERS", "COUNT", 1)
                    .open("PLAYER", "PLACE", place(s.index), "PID", s.player.id);
            writeCombination(c, best);
            server.sendDesk(s.player, id, c.close("PLAYER").close("PLAYERS").close("GAME"));
        }
        turn = dealer;
        moveTurn();
    }

    private long pot() {
        long pot = 0;
        for (final Seat s : hand) {
            pot += s.totalBet;
        }
        return pot;
    }

    // Shares the pot (and side pots) among the best hands still in, then tells the table.
    private void finish(final boolean showdown) {
        final long pot = pot();
        final List<Seat> live = live();
        final long[] won = new long[places];
        final Hands.Best[] best = new Hands.Best[places];
        for (final Seat s : live) {
            best[s.index] = Hands.best(s.cards, toArray(board.size() == 5 || !showdown ? board : fullBoard()));
        }
        long previous = 0;
        while (true) {
            long level = Long.MAX_VALUE;
            for (final Seat s : hand) {
                if (s.totalBet > previous && s.totalBet < level) {
                    level = s.totalBet;
                }
            }
            if (level == Long.MAX_VALUE) {
                break;
            }
            long part = 0;
            for (final Seat s : hand) {
                part += Math.min(s.totalBet, level) - Math.min(s.totalBet, previous);
            }
            final List<Seat> winners = new ArrayList<Seat>();
            long top = -1;
            for (final Seat s : live) {
                if (s.totalBet >= level) {
                    final long score = best[s.index].score;
                    if (score > top) {
                        winners.clear();
                        top = score;
                    }
                    if (score == top) {
                        winners.add(s);
                    }
                }
            }
            if (winners.isEmpty()) {
                winners.addAll(live);
            }
            for (int i = 0; i < winners.size(); i++) {
                won[winners.get(i).index] += part / winners.size() + (i == 0 ? part % winners.size() : 0);
            }
            previous = level;
        }
        final List<Seat> winners = new ArrayList<Seat>();
        for (final Seat s : hand) {
            if (won[s.index] > 0) {
                s.stack += won[s.index];
                winners.add(s);
                broadcast(new Xml().empty("GAME", "CODE", WINNER, "WHO", place(s.index), "AMOUNT", won[s.index], "D_AMOUNT", s.stack));
            }
        }
        final Xml end = new Xml().open("GAME", "CODE", GAME_END, "ID", handId, "AMOUNT", pot).open("PLAYERS", "COUNT", winners.size());
        for (final Seat s : winners) {
            end.open("PLAYER", "PLACE", place(s.index), "AMOUNT", won[s.index], "D_AMOUNT", s.stack, "PID", s.player.id, "NICK", s.player.nick);
            if (showdown) {
                writeCards(end, "CARDS", s.cards);
                writeCombination(end, best[s.index]);
            }
            end.close("PLAYER");
        }
        broadcast(end.close("PLAYERS").close("GAME"));
        broadcast(new Xml().empty("GAME", "CODE", ROUND_END, "ID", handId));
        inHand = false;
        turn = -1;
        for (final Seat s : hand) {
            server.handPlayed(s.player, won[s.index] > 0);
            if (s.player.bot && s.stack < minAmount && type < SNG) {
                s.stack = maxAmount;
                broadcast(new Xml().empty("GAME", "CODE", AMOUNT_CHANGED, "WHO", place(s.index), "AMOUNT", s.stack));
            }
        }
        if (type >= SNG) {
            endTournamentHand();
        }
        hand.clear();
        pending = server.schedule(new Runnable() {
            @Override
            public void run() {
                pending = null;
                maybeStart();
            }
        }, server.pace * 4);
    }

    // at a sit and go, a player without chips leaves at his place; the last one takes the prize
    private void endTournamentHand() {
        final List<Seat> left = new ArrayList<Seat>();
        int remaining = 0;
        for (final Seat s : seats) {
            if (s != null && s.stack > 0) {
                remaining++;
            }
        }
        for (final Seat s : seats) {
            if (s != null && s.stack == 0) {
                left.add(s);
            }
        }
        for (final Seat s : left) {
            server.tournamentPrize(s.player, this, remaining + left.size(), prize(remaining + left.size()));
            seats[s.index] = null;
            s.player.desk = null;
            broadcast(new Xml().empty("GAME", "CODE", PLAYER_LEFT, "WHO", place(s.index)));
        }
        if (remaining == 1) {
            for (final Seat s : seats) {
                if (s != null) {
                    server.tournamentPrize(s.player, this, 1, prize(1));
                    seats[s.index] = null;
                    s.player.desk = null;
                    broadcast(new Xml().empty("GAME", "CODE", PLAYER_LEFT, "WHO", place(s.index)));
                }
            }
        }
    }

    // a shootout round's winner takes its whole prize
    private long prize(final int place) {
        if (type > SNG) {
            return place == 1 ? GameServer.SHOOTOUT[type - SNG - 1][2] : 0;
        }
        final long fund = tnBuyIn * places;
        return place == 1 ? fund / 2 : place == 2 ? fund * 3 / 10 : place == 3 ? fund / 5 : 0;
    }

    private List<Integer> fullBoard() {
        while (board.size() < 5) {
            board.add(deck.remove(0));
        }
        return board;
    }

    private void broadcastAction(final int code, final Seat s, final long put) {
        broadcast(new Xml().empty("GAME", "CODE", code, "ID", handId, "WHO", place(s.index), "AMOUNT", put,
                "D_AMOUNT", s.stack, "T_S_AMOUNT", s.roundBet));
    }

    final void broadcast(final Xml xml) {
        server.broadcastDesk(this, xml);
    }

    private static int[] toArray(final List<Integer> list) {
        final int[] a = new int[list.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = list.get(i);
        }
        return a;
    }

    static void writeCards(final Xml xml, final String element, final int[] cards) {
        xml.open(element);
        for (final int c : cards) {
            xml.empty("CARD", "SUITE", c / 16, "VALUE", c % 16);
        }
        xml.close(element);
    }

    private static void writeCombination(final Xml xml, final Hands.Best best) {
        xml.open("COMBINATION", "COMBINATION", best.rank);
        for (final int c : best.cards) {
            xml.empty("CARD", "SUITE", c / 16, "VALUE", c % 16);
        }
        xml.close("COMBINATION");
    }
}
