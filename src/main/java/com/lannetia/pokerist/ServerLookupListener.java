package com.lannetia.pokerist;

/**
 * Receives ServerLookupTask results, which arrive on the UI thread from onPostExecute.
 */
public interface ServerLookupListener {

    void onServerLookupFailed(boolean failed);

    void onServerFound(ServerInfo info);
}
