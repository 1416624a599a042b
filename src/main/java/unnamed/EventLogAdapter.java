/*
 * CursorAdapter that renders event_log rows as a two-label item: the localized date and time on
 * the left and the event text on the right.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.lannetia.pokeristPitaya.R;

final class EventLogAdapter extends CursorAdapter {
	public EventLogAdapter(Context context, Cursor c) {
		// autoRequery is off, so fresh data only arrives when the fragment swaps in a new cursor;
		// the cursor needs an _id column, which the select-all query supplies.
		super(context, c, false);
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		TwoLabelHolder holder = new TwoLabelHolder(inflater.inflate(R.layout.event_log_item, null, false));
		// The holder is kept as the view's tag so bindView can reuse it on recycled rows.
		holder.getRoot().setTag(holder);
		return holder.getRoot();
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		TwoLabelHolder holder = (TwoLabelHolder)view.getTag();
		long date = cursor.getLong(cursor.getColumnIndex("date"));
		java.text.DateFormat dateFmt = DateFormat.getDateFormat(context);
		java.text.DateFormat timeFmt = DateFormat.getTimeFormat(context);
		// date holds epoch milliseconds and is formatted with the device's date and time formats,
		// joined by one space.
		String datetime = dateFmt.format(date) + " " + timeFmt.format(date);
		holder.getLeftText().setText(datetime);
		String text = cursor.getString(cursor.getColumnIndex("text"));
		holder.getRightText().setText(text);
	}
}
