/*
 * Keeps a key-to-object map in memory and mirrors it to the private file ".dbf". start loads a
 * file saved no more than five minutes ago and subscribes to the default EventBus. PutEvent,
 * UpdateEvent and RemoveEvent then change the map on the main thread and schedule saves, each of
 * which writes a HashMap copy on an AsyncTask; stop unsubscribes and clears the map.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.lannetia.pokerist.GameApplication;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import de.greenrobot.event.EventBus;

public final class PersistentCache
{

    GameApplication application;
    private final Runnable saveTask = new SaveRunnable(this);
    /**
     * Bound to the Looper of the thread that constructs the cache, which must have one.
     */
    private final Handler handler = new Handler();
    private final Map entries = new HashMap();

    public final void start(GameApplication gameApplication)
    {
        application = gameApplication;
        EventBus.getDefault().register(this);
        try
        {
            Object obj1 = loadEntries(application);
            if (obj1 instanceof Map)
            {
                entries.putAll((Map)obj1);
                // The file is deleted only after a fresh Map loads; a stale file yields null and
                // is left in place.
                application.deleteFile(".dbf");
            }
        }
        catch (Throwable throwable)
        {
            ErrorLogger.warn(throwable);
        }
    }

    public final void stop()
    {
        EventBus.getDefault().unregister(this);
        entries.clear();
    }

    public final void onEventMainThread(PutEvent putevent)
    {
        entries.put(putevent.getKey(), putevent.getValue());
        // The immediate save already includes this entry, so any pending delayed save is cancelled
        // as redundant.
        saveEntries();
        handler.removeCallbacks(saveTask);
    }

    public final void onEventMainThread(UpdateEvent updateevent)
    {
        entries.put(updateevent.getKey(), updateevent.getValue());
        // Restarting the 300 ms timer merges a burst of updates into one save, made 300 ms after
        // the last of them.
        handler.removeCallbacks(saveTask);
        handler.postDelayed(saveTask, 300L);
    }

    public final void onEventMainThread(RemoveEvent removeevent)
    {
        entries.remove(removeevent.getKey());
        // Removing the last key deletes the file instead of writing an empty map.
        if (entries.isEmpty())
        {
            application.deleteFile(".dbf");
        } else
        {
            saveEntries();
        }
        handler.removeCallbacks(saveTask);
    }

    final void saveEntries()
    {
        (new SaveEntriesTask(this)).execute(new HashMap(entries));
    }

    /**
     * Reads the saved entries, or returns null if the file is missing or older than five minutes.
     */
    private static Object loadEntries(Context context)
        throws IOException
    {
        CloseableScope closeablescope = new CloseableScope();
        Object obj1 = null;
        Object obj;
        try
        {
            obj = closeablescope.register(new ObjectInputStream(new BufferedInputStream(context.openFileInput(".dbf"))));
            // The file starts with its save time; a file 400000 ms old gives 400000 > 300000, so
            // it is treated as absent.
            if (System.currentTimeMillis() - ((ObjectInputStream) (obj)).readLong() > 300000L)
                return null;
            obj = ((ObjectInputStream) (obj)).readObject();
        }
        catch (FileNotFoundException filenotfoundexception)
        {
            obj = obj1;
        }
        catch (Throwable throwable)
        {
            throw closeablescope.rethrow(throwable);
        }
        finally
        {
            closeablescope.close();
        }
        return obj;
    }

    public final Map getEntries()
    {
        // Returns the live map, so changes made through it trigger no save.
        return entries;
    }

    /**
     * Counts values that are TableSettings, such as those stored by DeskUpdateEvent.
     */
    public final int countPendingEntries()
    {
        Iterator iterator = entries.values().iterator();
        int cnt = 0;

        do
        {
            if (!iterator.hasNext())
                break;
            if (iterator.next() instanceof TableSettings)
                cnt++;
        } while (true);
        return cnt;
    }
}
