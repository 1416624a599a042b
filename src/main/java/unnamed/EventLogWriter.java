/*
 * Turns game events received from EventBus into localized log lines and stores each as a row for
 * the current player. Registering in the constructor makes EventBus call the onEventMainThread
 * methods on the main thread for posted level-ups, new friends, chip transactions and
 * achievements. Each builds a message and hands it to writeEvent, which inserts the row and then
 * signals EVENT_LOG_INVALIDATED.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;
import de.greenrobot.event.EventBus;

public final class EventLogWriter {
	private final GameApplication application;

	public EventLogWriter(GameApplication app) {
		this.application = app;
		EventBus.getDefault().register(this);
	}

	public final void onEventMainThread(LevelUpEvent levelEvent) {
		String message = this.application.getString(R.string.Level__d_reached, new Object[] { levelEvent.getLevel() });
		writeEvent(message);
	}

	public final void onEventMainThread(PlayerElement playerElement) {
		String message = this.application.getString(R.string.You_are_now_friends_with____, new Object[] { playerElement.getPlayerInfo().getNick() });
		writeEvent(message);
	}

	public final void onEventMainThread(TransactionElement transaction) {
		String message;
		TransactionType transactionType = transaction.getType();
		// Each transaction type picks its own string and arguments: H2P uses count and maximum
		// count, T2P amount and table place, and any other type uses the chips-purchased text.
		switch (transactionType) {
			case P2P: {
				message = this.application.getString(R.string.Received____chips_from___, new Object[] { transaction.getAmount(), transaction.getNick() });
				break;
			}
			case EARNED: {
				message = this.application.getString(R.string.___chips_earned, new Object[] { transaction.getAmount() });
				break;
			}
			case BOUGHT: {
				message = this.application.getString(R.string.___chips_purchased_, new Object[] { transaction.getAmount() });
				break;
			}
			case BOUGHTGOLD: {
				message = this.application.getString(R.string.Bought____gold_coins, new Object[] { transaction.getAmount() });
				break;
			}
			case H2P: {
				message = this.application.getString(R.string.transaction_h2p_message, new Object[] { transaction.getCount(), transaction.getMaxCount() });
				break;
			}
			case T2P: {
				message = this.application.getString(R.string.Won____chips_in_tournament__Place___d, new Object[] { transaction.getAmount(), transaction.getTablePlace() });
				break;
			}
			default: {
				message = this.application.getString(R.string.___chips_purchased_, new Object[] { transaction.getAmount() });
			}
		}
		writeEvent(message);
	}

	public final void onEventMainThread(AchievementXmlHandler achievement) {
		String message = this.application.getString(R.string.___achievement_earned, new Object[] { achievement.getAchievement().getName() });
		writeEvent(message);
	}

	private void writeEvent(String message) {
		try {
			// A fresh helper and connection are opened and closed for every event, on the main
			// thread.
			EventLogDbHelper logDb = new EventLogDbHelper(this.application);
			SQLiteDatabase db = logDb.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("text", message);
			values.put("user_id", this.application.getPlayer().getId());
			values.put("date", System.currentTimeMillis());
			// No _id is supplied, so the replace adds a new row each time, stamped with the
			// current time in milliseconds.
			db.replace("event_log", null, values);
			db.close();
			// Sent only after a successful write; on any failure the error is logged and no signal
			// goes out.
			this.application.dispatchEvent(new Object[] { EventLogSignal.EVENT_LOG_INVALIDATED });
		} catch (Throwable e) {
			ErrorLogger.error(e, "Write to event log database failed");
		}

	}
}
