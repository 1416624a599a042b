/*
 * Background load of the event log: the query runs off the UI thread, then onPostExecute clears
 * the fragment's task slot so later reloads can start, and shows the cursor.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

final class EventLogLoadTask extends AsyncTask<Void, Void, Cursor> {
	private EventLogFragment fragment;

	EventLogLoadTask(EventLogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Cursor doInBackground(Void... voids) {
		Cursor cursor = fragment.queryEvents();
		return cursor;
	}

	@Override
	protected final void onPostExecute(Cursor cursor) {
		fragment.loadTask = null;
		fragment.showCursor(cursor);
	}
}
