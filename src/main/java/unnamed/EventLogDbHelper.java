/*
 * Opens the local SQLite database at version 1 and creates the event_log table that EventLogWriter
 * fills and EventLogFragment reads.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class EventLogDbHelper extends SQLiteOpenHelper {
	public EventLogDbHelper(Context context) {
		super(context, "pokerist.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE event_log (_id INT UNIQUE,text TEXT,user_id INT,date INT)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// For any target other than 1 the table is dropped and recreated, discarding every stored
		// event.
		if (newVersion != 1) {
			ErrorLogger.info("Database upgrade from old:", oldVersion, "to:", newVersion);
			db.execSQL("DROP TABLE IF EXISTS event_log");
			this.onCreate(db);
		}
	}
}
