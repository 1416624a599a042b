/*
 * AsyncTask that asks a locator for the game server matching the preferred host string and reports
 * to a ServerLookupListener. The background step tries locator names from ServerInfo.nextHostName,
 * each followed by a fixed fallback address, for up to 20 seconds. onPostExecute then calls
 * onServerFound with the result, or onServerLookupFailed with the failed flag.
 */
package com.lannetia.pokerist;

import android.os.AsyncTask;

import java.io.IOException;

import unnamed.CloseableScope;
import unnamed.LocatorClient;
import unnamed.ServerLookupException;

final class ServerLookupTask extends AsyncTask {

    /**
     * Set only when the locator throws ServerLookupException; a timeout or any other error leaves
     * it false.
     */
    private boolean failed;
    private String preferredHost;
    private ServerLookupListener listener;

    ServerLookupTask(String preferredHost, ServerLookupListener listener) {
        this.preferredHost = preferredHost;
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return findServerInBackground((Void[])params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        ServerInfo i = (ServerInfo)result;

        if (i == null) {
            // failed is true only after a ServerLookupException, so the listener can tell that
            // case from running out of hosts or time.
            listener.onServerLookupFailed(failed);
        }
        else {
            listener.onServerFound(i);
        }
    }

    private ServerInfo findServerInBackground(Void[] voids) {
        long startTime = 0;
        String originalHost;
        String host;
        startTime = System.currentTimeMillis();
        host = originalHost = ServerInfo.nextHostName();
        ServerInfo i = null;
        // alternates between the host names and the fallback address until every host was tried or 20 s passed
        do {
            // Starting at name B of three names A, B and C, the order is B, fallback, C, fallback,
            // A, fallback; reaching B again ends the search with null.
            try {
                i = requestServer(host == null ? "203.0.113.10" : host);
                break;
            }
            catch (ServerLookupException e) {
                // This error stops the search at once, without trying further hosts.
                failed = true;
                break;
            }
            catch (Exception e) {}

            // Reached only after an error other than ServerLookupException: after the fallback
            // address the next name is tried, and after a name the fallback address is tried.
            if (host == null) {
                host = ServerInfo.nextHostName();
                if (originalHost.equals(host)) {
                    return i;
                }
            }
            else {
                host = null;
            }
        } while (System.currentTimeMillis() - startTime < 20000L);
        return i;
    }

    private ServerInfo requestServer(String host) throws IOException {
        LocatorClient client = null;
        // The scope owns the client and closes it in finally, whether the request works or throws;
        // rethrow passes errors on to the caller's catch blocks.
        CloseableScope context = new CloseableScope();
        try {
            client = (LocatorClient)context.register(new LocatorClient());
            client.connect(host, 20010);
            client.setPreferredHost(preferredHost);
            // The result is named after the preferred host string and carries the address and port
            // that the locator reported.
            return new ServerInfo(preferredHost, client.getAddress(), client.getPort());
        }
        catch (Throwable t) {
            throw context.rethrow(t);
        }
        finally {
            context.close();
        }
    }
}
