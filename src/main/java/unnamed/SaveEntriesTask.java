/*
 * Background task that writes the snapshot passed to execute into ".dbf" as a long save time
 * followed by the serialised object, the layout loadEntries expects.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

final class SaveEntriesTask
    extends AsyncTask
{

    private PersistentCache cache;

    SaveEntriesTask(PersistentCache cache) {
        super();
        this.cache = cache;
    }

    @Override
    protected final Object doInBackground(Object[] aparam)
    {
        return saveEntries(aparam);
    }

    private Void saveEntries(Object... objects) {
        CloseableScope closeablescope;
        try
        {
            // Reads application, which PersistentCache.start sets, so saves must not run before
            // start.
            Context context = (Context) cache.application;
            Object obj = objects[0];
            closeablescope = new CloseableScope();
            try
            {
                // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file.
                ObjectOutputStream objectoutputstream = (ObjectOutputStream)
                        closeablescope.register(new ObjectOutputStream(new BufferedOutputStream(context.openFileOutput(".dbf", 0))));
                objectoutputstream.writeLong(System.currentTimeMillis());
                objectoutputstream.writeObject(obj);
            }
            catch (Throwable t)
            {
                throw closeablescope.rethrow(t);
            }
            finally
            {
                closeablescope.close();
            }
        }
        catch (Throwable throwable1)
        {
            // Any failure, including one while closing, is only logged; the task always completes
            // with a null result.
            ErrorLogger.warn(throwable1);
        }
        return null;
    }
}
