/*
 * Holds a game server's name, address and port, stores them in and reads them from the
 * ConnectionInfo preferences, and starts a ServerLookupTask to find one. A shuffled static list of
 * locator host names is shared by every lookup in the process; nextHostName walks it in a circle
 * under a lock on that list.
 */
package com.lannetia.pokerist;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;

final class ServerInfo {

    /**
     * Shuffled once at class load; Arrays.asList writes through to the array, so the shuffle
     * reorders hostNames itself.
     */
    private static final String[] hostNames;
    /**
     * Index of the last name handed out; it starts at 0, so the first call returns the name at
     * index 1.
     */
    private static int nextHostIndex;
    private final String name;
    private final String address;
    private final int port;

    /**
     * All fields are empty, so isReachable returns false.
     */
    public ServerInfo() {
        this.name = null;
        this.address = null;
        this.port = 0;
    }

    public ServerInfo(String name, String address, int port) {
        this.name = name;
        this.address = address;
        this.port = port;
    }

    static {
        String[] m = new String[3];
        m[0] = "cm1.game-host.example";
        m[1] = "cm2.game-host.example";
        m[2] = "cm3.game-host.example";
        hostNames = m;
        Collections.shuffle(Arrays.asList(hostNames));
    }

    /**
     * All three values are written together, and commit stores them before the method returns.
     */
    public static void saveServerInfo(Context context, ServerInfo info) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ConnectionInfo", Context.MODE_PRIVATE).edit();
        editor.putString("ServerName", info.name);
        editor.putString("ServerAddress", info.address);
        editor.putInt("ServerPort", info.port);
        editor.commit();
    }

    public static ServerInfo loadServerInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ConnectionInfo", Context.MODE_PRIVATE);
        // Missing values come back as null and 0, which gives an unreachable ServerInfo.
        return new ServerInfo(
                preferences.getString("ServerName", null),
                preferences.getString("ServerAddress", null),
                preferences.getInt("ServerPort", 0));
    }

    public static void findServer(String service, ServerLookupListener listener) {
        // The lookup runs in the background, and the listener is called later on the UI thread.
        new ServerLookupTask(service, listener).execute(new Void[0]);
    }

    public final boolean isReachable() {
        // Both a non-null address and a non-zero port are needed; the name is not checked.
        return address != null && port != 0;
    }

    static String nextHostName() {
        String ret;
        synchronized (hostNames) {
            // Increments first, then wraps: with three names, successive calls return indexes 1,
            // 2, 0, 1 and so on.
            ret = hostNames[(nextHostIndex = nextHostIndex + 1) >= hostNames.length ? (nextHostIndex = 0) : nextHostIndex];
        }
        return ret;
    }

    public final String getAddress() {
        return address;
    }

    public final int getPort() {
        return port;
    }

    public final String getName() {
        return name;
    }
}
