/*
 * Connects on a background thread and returns 0 on success or 1 on an IOException.
 */
package com.lannetia.pokerist;

import android.os.AsyncTask;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.NullSink;

// Opens the game connection to the server found by the lookup; answers 0 when connected.
final class ConnectTask extends AsyncTask {

    private final GameApplication application;
    private final ServerInfo server;

    ConnectTask(final GameApplication application, final ServerInfo server) {
        this.application = application;
        this.server = server;
    }

    @Override
    protected final Object doInBackground(final Object[] params) {
        try {
            // Runs off the main thread because connect blocks on network I/O.
            this.application.protocolClient.connect(this.server.getAddress(), this.server.getPort());
            return Integer.valueOf(0);
        }
        catch (IOException e) {
            // The failure is only logged here; onPostExecute reports the code 1 on the main
            // thread.
            Logger.getLogger("Pokerist").log(Level.WARNING, "Cannot connect to " + this.server.getAddress() + ":" + this.server.getPort(), e);
            return Integer.valueOf(1);
        }
    }

    @Override
    protected final void onPostExecute(final Object result) {
        final int code = ((Integer)result).intValue();
        // Runs on the main thread. The code is handed to GameApplication.access$2200 before
        // anything is posted.
        GameApplication.access$2200(this.application, code);
        if (code == 0) {
            // A NullSink event is posted to the EventBus only after a successful connection.
            EventBus.getDefault().post(new NullSink());
        }
    }
}
