/*
 * Screen listing the current player's event log, newest first. The database is opened on resume
 * and closed on pause. Each load runs an EventLogLoadTask that queries off the UI thread and hands
 * the cursor to showCursor, which also picks the animator child. While resumed, an
 * EVENT_LOG_INVALIDATED signal triggers a reload.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

public class EventLogFragment extends Fragment {
	private final EventLogInvalidateListener invalidateListener = new EventLogInvalidateListener(this);
	private GameApplication application;
	private ViewAnimator rootAnimator;
	private ListView eventList;
	private SQLiteDatabase database;
	/**
	 * The running load, or null; loadEvents starts a new one only when this is null, and
	 * EventLogLoadTask clears it when done.
	 */
	AsyncTask loadTask;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.application = (GameApplication)this.getActivity().getApplication();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.event_log, container, false);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootAnimator = (ViewAnimator)view.findViewById(R.id.Root);
		rootAnimator.setAnimateFirstView(false);
		eventList = (ListView)rootAnimator.findViewById(R.id.EventLog);
		EventLogFragment.this.showLoading();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (database == null) {
			try {
				// On failure the error is logged and database stays null, so queryEvents returns
				// null and the no-data child is shown.
				database = new EventLogDbHelper(application).getReadableDatabase();
			} catch (SQLiteException e) {
				ErrorLogger.error(e);
			}
		}
		this.loadEvents();
		GameApplication gApp = this.application;
		MessageBusListener listener = this.invalidateListener;
		Object[] signals = new Object[] { EventLogSignal.EVENT_LOG_INVALIDATED };
		gApp.registerEvent(listener, signals);
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Passing null makes the adapter release its cursor before the database below is closed.
		this.showCursor(null);
		if (loadTask != null) {
			// cancel(false) keeps AsyncTask from calling onPostExecute, so a late result does not
			// reach the list.
			loadTask.cancel(false);
			loadTask = null;
		}

		if (database != null) {
			database.close();
			database = null;
		}

		GameApplication gApp = this.application;
		MessageBusListener listener = this.invalidateListener;
		Object[] signals = new Object[] { EventLogSignal.EVENT_LOG_INVALIDATED };
		gApp.unregisterEvent(listener, signals);
	}

	final void loadEvents() {
		if (loadTask == null) {
			this.showLoading();
			EventLogLoadTask task = new EventLogLoadTask(this);
			loadTask = task;
			task.execute(new Void[0]);
		}
	}

	final Cursor queryEvents() {
		Cursor resCursor = null;
		if (database == null) {
			resCursor = null;
		} else {
			try {
				// Runs on the load task's worker thread; rows are filtered by the current player's
				// id and sorted by date descending, and any error yields null.
				resCursor = database.query("event_log", null, "user_id=?", new String[] { Integer.toString(this.application.getPlayer().getId()) }, null, null, "date DESC");
			} catch (Throwable err) {
				ErrorLogger.error(err, "Error reading events from database");
				resCursor = null;
			}
		}
		return resCursor;
	}

	final void showCursor(Cursor cursor) {
		// A closed database or a closed cursor is treated as no data.
		if (database == null || cursor != null && cursor.isClosed()) {
			cursor = null;
		}

		EventLogAdapter adapter = (EventLogAdapter) eventList.getAdapter();
		if (adapter != null) {
			adapter.changeCursor(cursor);
		} else if (cursor != null) {
			adapter = new EventLogAdapter(eventList.getContext(), cursor);
			eventList.setAdapter(adapter);
		}

		// Child 1 shows the list when rows exist; child 0 is shown for null or empty results, and
		// child 2 is the loading view set by showLoading.
		if (cursor != null && cursor.getCount() > 0) {
			if (rootAnimator.getDisplayedChild() != 1) {
				rootAnimator.setDisplayedChild(1);
			}
		} else if (rootAnimator.getDisplayedChild() != 0){
			rootAnimator.setDisplayedChild(0);
		}
	}

	private void showLoading() {
		if (rootAnimator.getDisplayedChild() != 2) {
			rootAnimator.setDisplayedChild(2);
		}

	}
}
