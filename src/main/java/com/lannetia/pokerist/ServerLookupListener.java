package com.lannetia.pokerist;

public interface ServerLookupListener {

    void onServerFailed(boolean failed);

    void onServerFound(ServerInfo info);
}
