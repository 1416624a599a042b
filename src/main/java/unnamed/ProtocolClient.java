/*
 * Turns each game action into one text command of the form NAME -flag value and sends it with
 * GameConnection.send, together with the SAX parser that will decode the reply. Text values go
 * through urlEncode so that spaces and separators cannot split flags; numbers are appended as they
 * are. Where null is passed as the callback, nothing is registered for the reply, so the caller's
 * listener never receives one.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class ProtocolClient extends GameConnection {
    /**
     * Shared stateless mapper from player to id, used by sendGift.
     */
    private static final Transformer ENCODER;

    public ProtocolClient(final boolean eventBus) {
        super(false);
    }

    /**
     * Form-encodes the text as UTF-8, so "a b&c" becomes "a+b%26c" and no raw space can end a flag
     * early. UTF-8 is always available, and the checked exception is rethrown unchecked.
     */
    static String urlEncode(final String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        }
        catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Example: players=6, bet=100, n=1000, seconds=30, g=-1, b=false sends "DESKS -p6 -m1 -e0|1|2
     * -c20 -b100 -i1000 -w30"; -g is left out when g is -1, and b=true narrows -e to 0|2.
     */
    public final void listDesksWithLimits(final int p, final long bet, final long n, final int g, final int players, final boolean b, final int seconds, final ValueListener callback) {
        final StringBuilder sb = new StringBuilder("DESKS");
        sb.append(" -p").append(players);
        sb.append(" -m1");
        sb.append(b ? " -e0|2" : " -e0|1|2");
        sb.append(" -c20");
        sb.append(" -b").append(bet);
        sb.append(" -i").append(n);
        sb.append(" -w").append(seconds);
        if (g != -1) {
            sb.append(" -g").append(g);
        }
        this.send(sb.toString(), callback, new DesksParser());
    }

    /**
     * Same DESKS query without the -b and -i bounds; -a is sent only when a is positive and -g
     * only when g is not -1, so 0 and -1 mean the flag is left out.
     */
    public final void listDesks(final int p, final int a, final int g, final int players, final boolean b, final int seconds, final ValueListener callback) {
        final StringBuilder sb = new StringBuilder("DESKS");
        sb.append(" -p").append(players);
        sb.append(" -m1");
        sb.append(b ? " -e0|2" : " -e0|1|2");
        sb.append(" -c20");
        sb.append(" -w").append(seconds);
        if (a > 0) {
            sb.append(" -a").append(a);
        }
        if (g != -1) {
            sb.append(" -g").append(g);
        }
        this.send(sb.toString(), callback, new DesksParser());
    }

    /**
     * Returns send's request id so the caller can match it against the REQUEST publication.
     */
    public final int getTime(final ValueListener callback) {
        return this.send("GETTIME", null, new TimeHandler());
    }

    /**
     * Sends the built login line; MainXmlHandler parses the reply body.
     */
    public final void sendLogin(final LoginRequest loginRequest, final ValueListener callback) {
        this.send(loginRequest.toString(), callback, new MainXmlHandler());
    }

    /**
     * The token is URL-encoded and no parser is attached, so the reply has a status and message
     * but no body.
     */
    public final void sendSocialToken(final String token, final ValueListener callback) {
        this.send("SETSOCIALTOKEN -t" + urlEncode(token), callback, null);
    }

    public final void quit(final ValueListener callback) {
        this.send("QUIT", null, null);
    }

    /**
     * When no name is given, the text before the first '@' is used, e.g. name@host gives name;
     * text without '@' is used whole. The email is sent both as -u and as -e.
     */
    public final void createProfile(final String email, final String str, String split, final String str2, final String str3, final ValueListener callback) {
        if (split == null) {
            split = email.split("@")[0];
        }
        this.send("CREATEPROFILE -u" + urlEncode(email) + " -p" + urlEncode(str) + " -e" + urlEncode(email) + " -n" + urlEncode(split) + " -z" + urlEncode(str2) + " -U" + urlEncode(str3), callback, null);
    }

    public final void observeDesk(final int n, final ValueListener callback) {
        this.send("OBSERVE -d" + n, callback, new ObserveParser());
    }

    public final void leaveDesk(final int n, final ValueListener callback) {
        this.send("LEAVEDESK -d" + n, callback, null);
    }

    public final void deleteUserEvent(final long lng, final ValueListener callback) {
        this.send("DELETEUSEREVENT -n" + lng, callback, null);
    }

    public final void getProfile(final ValueListener callback) {
        this.send("PROFILE", callback, new ProfileParser());
    }

    /**
     * n2 goes out plus one, e.g. 0 is sent as -p1; StateParser decodes the reply.
     */
    public final void joinDesk(final int n, final int n2, final long n3, final ValueListener callback) {
        this.send("JOIN -d" + n + " -p" + (n2 + 1) + " -m" + n3, callback, new StateParser());
    }

    public final void returnToLobby(final int n, final ValueListener callback) {
        this.send("RETURN -d" + n, null, null);
    }

    public final void standUp(final int n, final ValueListener callback) {
        this.send("STANDUP -d" + n, callback, null);
    }

    /**
     * Desk-only commands share the form NAME -d desk, e.g. fold(3) sends "FOLD -d3".
     */
    public final void fold(final int n, final ValueListener callback) {
        this.send("FOLD -d" + n, callback, null);
    }

    public final void check(final int n, final ValueListener callback) {
        this.send("CHECK -d" + n, callback, null);
    }

    /**
     * Amount commands use the form NAME -d desk -m amount, e.g. raise(3, 500) sends "RAISE -d3
     * -m500"; bet, call and setMoney use the same layout.
     */
    public final void raise(final int n, final long n2, final ValueListener callback) {
        this.send("RAISE -d" + n + " -m" + n2, callback, null);
    }

    public final void bet(final int n, final long n2, final ValueListener callback) {
        this.send("BET -d" + n + " -m" + n2, callback, null);
    }

    public final void call(final int n, final long n2, final ValueListener callback) {
        this.send("CALL -d" + n + " -m" + n2, callback, null);
    }

    public final void ante(final int n, final ValueListener callback) {
        this.send("ANTE -d" + n, callback, null);
    }

    public final void smallBlind(final int n, final ValueListener callback) {
        this.send("SBLIND -d" + n, callback, null);
    }

    public final void bigBlind(final int n, final ValueListener callback) {
        this.send("BBLIND -d" + n, callback, null);
    }

    /**
     * One desk is addressed as serverId:tableId, e.g. ("s1", 42) sends "DESKSINFO -ds1:42".
     */
    public final void getDeskInfo(final String str, final int n, final ValueListener callback) {
        this.send("DESKSINFO -d" + str + ":" + n, callback, new DesksParser());
    }

    /**
     * Each desk is appended as serverId:tableId plus a comma, so two desks give "DESKSINFO
     * -ds1:4,s2:7," with a trailing comma, and an empty iterable sends just "DESKSINFO -d".
     */
    public final void getDesksInfo(final Iterable iterable, final ValueListener callback) {
        final StringBuilder sb = new StringBuilder();
        sb.append("DESKSINFO -d");
        for (final TableSettings g : (Iterable<TableSettings>)iterable) {
            sb.append(g.getServerId());
            sb.append(':');
            sb.append(g.getTableId());
            sb.append(',');
        }
        this.send(sb.toString(), callback, new DesksParser());
    }

    public final void sitOut(final int n, final ValueListener callback) {
        this.send("SITOUT -d" + n, null, null);
    }

    public final void setMoney(final int n, final long n2, final ValueListener callback) {
        this.send("SETMONEY -d" + n + " -m" + n2, callback, null);
    }

    public final void playNow(final ValueListener callback) {
        this.send("PLAYNOW", callback, new DesksParser());
    }

    /**
     * Sends the long argument as -b; tournamentPlayNowTable sends the same command with -t
     * instead.
     */
    public final void tournamentPlayNow(final long lng, final ValueListener callback) {
        this.send("TN_PLAYNOW -b" + lng, callback, new DesksParser());
    }

    public final void addChat(final int n, final String s, final ValueListener callback) {
        this.send("CHATADD -d" + n + " -m" + urlEncode(s), null, null);
    }

    public final void getMessageThreads(final ValueListener callback) {
        this.send("GETMESSAGETHREADS", callback, new MessageThreadsParser());
    }

    /**
     * -o is sent only when n2 is positive; 0 or less leaves it out.
     */
    public final void getMessageThread(final long n, final long n2, final ValueListener callback) {
        final StringBuilder sb = new StringBuilder();
        sb.append("GETMESSAGETHREAD -t").append(n);
        if (n2 > 0L) {
            sb.append(" -o").append(n2);
        }
        this.send(sb.toString(), callback, new MessageThreadParser());
    }

    /**
     * Targets a thread with -t, while postMessageToPlayer targets a player with -p; both
     * URL-encode the text and share PostMessageParser.
     */
    public final void postMessageToThread(final long n, final String str, final ValueListener callback) {
        final StringBuilder sb = new StringBuilder("POSTMESSAGE");
        sb.append(" -t").append(n);
        sb.append(" -s").append(urlEncode(str));
        this.send(sb.toString(), callback, new PostMessageParser());
    }

    public final void postMessageToPlayer(final int n, final String str, final ValueListener callback) {
        final StringBuilder sb = new StringBuilder("POSTMESSAGE");
        sb.append(" -p").append(n);
        sb.append(" -s").append(urlEncode(str));
        this.send(sb.toString(), callback, new PostMessageParser());
    }

    public final void setNickname(final String str, final ValueListener callback) {
        this.send("SETNICK -n" + urlEncode(str), callback, null);
    }

    /**
     * A null status sends SETSTATUS with no -s flag, so urlEncode never receives null.
     */
    public final void setStatus(final String str, final ValueListener callback) {
        String string;
        if (str != null) {
            string = "SETSTATUS -s" + urlEncode(str);
        }
        else {
            string = "SETSTATUS";
        }
        this.send(string, callback, null);
    }

    public final void saveAvatar(final ValueListener callback) {
        this.send("SAVEAVATAR", callback, null);
    }

    public final void getBuddyList(final ValueListener callback) {
        this.send("GETBUDDYLIST", callback, new PlayerListParser());
    }

    public final void findUsersByName(final String str, final int n, final ValueListener callback) {
        this.send("FINDUSERS -q" + urlEncode(str) + " -l20", callback, new PlayerListParser());
    }

    /**
     * The numeric id goes out as -u without encoding; the name search uses -q instead.
     */
    public final void findUsersById(final long lng, final ValueListener callback) {
        this.send("FINDUSERS -u" + lng, callback, new PlayerListParser());
    }

    /**
     * ADDBUDDY names the player with -u, while REMOVEBUDDY uses -p.
     */
    public final void addBuddy(final int n, final ValueListener callback) {
        this.send("ADDBUDDY -u" + n, callback, null);
    }

    public final void removeBuddy(final int n, final ValueListener callback) {
        this.send("REMOVEBUDDY -p" + n, callback, null);
    }

    public final void getUserEvents(final ValueListener callback) {
        this.send("GETUSEREVENTS", callback, new EventParser());
    }

    /**
     * The reply to ACCEPTBUDDY is parsed as events, as for GETUSEREVENTS.
     */
    public final void acceptBuddy(final long lng, final ValueListener callback) {
        this.send("ACCEPTBUDDY -n" + lng, callback, new EventParser());
    }

    public final void inviteBuddy(final int n, final int n2, final ValueListener callback) {
        this.send("INVITEBUDDY -p" + n + " -d" + n2, callback, null);
    }

    public final void getTransferLimit(final ValueListener callback) {
        this.send("GETTRANSFERLIMIT", callback, new LimitParser());
    }

    public final void getAchievements(final int n, final ValueListener callback) {
        this.send("GETACHIEVEMENTS -p" + n, callback, new AchievementsHandler());
    }

    public final void transfer(final int n, final long n2, final ValueListener callback) {
        this.send("TRANSFER -u" + n + " -m" + n2 + " -c ", callback, null);
    }

    public final void searchUser(final ValueListener callback) {
        this.send("SEARCHUSER -f1", callback, new DesksParser());
    }

    /**
     * The boolean is sent as -s1 or -s0.
     */
    public final void createPrivateDesk(final long n, final int n2, final boolean b, final ValueListener callback) {
        this.send("CREATEPRIVATEDESK -b" + n + " -n" + n2 + " -s" + (b ? 1 : 0), callback, new DeskIdParser());
    }

    public final void getPlayerStats(final ValueListener callback) {
        this.send("GETPLAYERSTATS", callback, new PlayerStatsParser());
    }

    /**
     * Recipient ids are joined with commas, e.g. players 5 and 9 with gift 2 give "GIFT -u5,9
     * -g2".
     */
    public final void sendGift(final int n, final PlayerProperties[] array, final ValueListener callback) {
        final StringBuilder sb = new StringBuilder();
        sb.append("GIFT -u");
        Cursors.joinInto(sb, Cursors.ofArray(array).map(ProtocolClient.ENCODER), ",");
        sb.append(" -g").append(n);
        this.send(sb.toString(), callback, new GiftParser());
    }

    /**
     * Wraps the single player in a one-element array so both overloads build the same command.
     */
    public final void sendGift(final int n, final PlayerProperties player, final ValueListener callback) {
        this.sendGift(n, new PlayerProperties[] { player }, callback);
    }

    public final void removeGift(final int n, final ValueListener callback) {
        this.send("REMOVEGIFT -a" + n, callback, new RemoveGiftParser());
    }

    public final void getVipInfo(final ValueListener callback) {
        this.send("GETVIPINFO", callback, new VipInfoHandler());
    }

    /**
     * The two GETVIP variants differ only in -t1 or -g1, and neither attaches a parser.
     */
    public final void getVipTier(final ValueListener callback) {
        this.send("GETVIP -t1", callback, null);
    }

    public final void getVipGroupInfo(final ValueListener callback) {
        this.send("GETVIP -g1", callback, null);
    }

    /**
     * Coordinates use Java's double formatting, e.g. 52.5 and 13.4 give -a52.5 -b13.4; values
     * below 0.001 in magnitude come out in exponent form such as 1.0E-4.
     */
    public final void updateLocation(final double latitude, final double longitude, final int precision, final ValueListener callback) {
        final StringBuilder sb = new StringBuilder("UPDATELOCATION");
        sb.append(" -a").append(latitude);
        sb.append(" -b").append(longitude);
        sb.append(" -i").append(precision);
        this.send(sb.toString(), callback, null);
    }

    public final void tournamentPlayNowTable(final int n, final ValueListener callback) {
        this.send("TN_PLAYNOW -t" + n, callback, new DesksParser());
    }

    public final void removeMessageThread(final long n, final ValueListener callback) {
        this.send("REMOVEMESSAGETHREAD -t" + n, callback, null);
    }

    public final void removeMessage(final long n, final ValueListener callback) {
        this.send("REMOVEMESSAGE -t" + n, null, null);
    }

    public final void getOnlineCount(final ValueListener callback) {
        this.send("GETONLINECOUNT", callback, new OnlineCountParser());
    }

    public final void redeem(final String str, final ValueListener callback) {
        this.send("REDEEM -c" + str, null, null);
    }

    static {
        // Set once when the class loads; the mapper holds no state, so every call can share it.
        ENCODER = new ItemValueMapper();
    }
}
