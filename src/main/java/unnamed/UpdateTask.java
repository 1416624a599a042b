package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.lannetia.pokerist.GameApplication;

/**
 * Reads when updates were last checked and, if that was more than six hours ago (or the locator's flags force
 * it), asks the update server whether a new version is out.
 */
final class UpdateTask extends AsyncTask<Void, Void, Boolean> implements UpdateProgressListener {
    private final ServiceLocator locator;
    private final Context context;

    UpdateTask(ServiceLocator locator, Context context) {
        this.locator = locator;
        this.context = context;
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        long lastCheckTime = context.getSharedPreferences("PokeristSharedPreferenses", Context.MODE_PRIVATE)
                .getLong("LastUpdateCheckTime", 0L);
        // 21,600,000 ms is six hours; a stored 0 means never checked, so the check runs.
        return Boolean.valueOf((locator.flags & 1) != 0 || System.currentTimeMillis() - lastCheckTime > 21600000L);
    }

    @Override
    protected final void onPostExecute(Boolean checkNeeded) {
        Context application = context.getApplicationContext();
        // Without a GameApplication no check can be made, and the task ends as when no check is
        // due.
        if (checkNeeded.booleanValue() && application instanceof GameApplication) {
            new UpdateManager().checkForUpdate((GameApplication) application, this);
        } else {
            // The locator's reference is cleared whenever the task ends: here, or in onProgress
            // once the check answers.
            locator.updateTask = null;
        }
    }

    @Override
    public final void onProgress(int status) {
        // the check has answered (0 no update, 1 update available, 2 failed)
        locator.updateTask = null;
    }
}
