// Stand-in for OpenUDID (not served): makes a random id once, keeps it in the preferences and hands it to its caller.
package org.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class OpenUDID_manager
{
    private static String openUdid;

    private OpenUDID_manager()
    {
    }

    /**
     * Answers at once on the calling thread and asks no other app, unlike OpenUDID's sync, which
     * runs asynchronously.
     */
    public static void sync(Context context, a listener)
    {
        SharedPreferences preferences = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
        String id = preferences.getString("openudid", null);
        if (id == null)
        {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("openudid", id).commit();
        }
        openUdid = id;
        listener.b(id);
    }

    public static String getOpenUDID()
    {
        return openUdid;
    }
}
