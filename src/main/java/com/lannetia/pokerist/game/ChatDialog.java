/*
 * Chat dialog that shows timestamped, coloured messages in a list and sends typed text to a
 * TextSelectionCallback. The send button and the keyboard action both go through listeners that
 * clear the input, dismiss the dialog and pass the text on. Touches on the list are fed to a
 * GestureDetector, whose listener dismisses the dialog on a single tap.
 */
package com.lannetia.pokerist.game;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import unnamed.ThemedCloseDialog;

public final class ChatDialog extends ThemedCloseDialog {

	final GestureDetector	gestureDetector	= new GestureDetector(
	        new DismissGestureListener(this));
	private final ListView	messageList;
	private final View.OnTouchListener	touchListener	= new GestureTouchListener(
	        this);
	final TextSelectionCallback callback;

	public ChatDialog(Context context, TextSelectionCallback callback) {
		super(context);
		// The theme is set before setContentView so the inflated layout picks it up.
		applyTheme(context);
		this.callback = callback;
		setContentView(R.layout.chat_dialog);
		TextView input = (TextView)findViewById(R.id.input);
		Button send = (Button) findViewById(R.id.send);
		messageList = (ListView)findViewById(R.id.scroll);
		ChatMessageAdapter adapter = new ChatMessageAdapter();
		messageList.setAdapter(adapter);
		messageList.setOnTouchListener(touchListener);
		send.setOnClickListener(new SendClickListener(this, input));
		input.setOnEditorActionListener(new SendEditorActionListener(this,
		        input));
	}

	@Override
	public final void applyTheme(Context context) {
		// The application's VIP flag picks one of two chat dialog styles.
		if (((GameApplication)context.getApplicationContext())
		        .isVipTheme()) {
			getContext().setTheme(R.style.Theme_Dialog_VIP_Chat);
		} else {
			getContext().setTheme(R.style.Theme_Dialog_Normal_Chat);
		}
	}

	private void appendMessage(CharSequence text, int color, boolean scroll) {
		Time now = new Time();
		now.setToNow();
		// Produces nine characters, for example "21:07:45 ", including the trailing space.
		String time = now.format("%H:%M:%S ");

		// The first 8 characters hold the HH:MM:SS timestamp
		SpannableString message = new SpannableString(time + text);
		message.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 8, 0);
		// The message colour starts at index 8, so it also covers the space after the timestamp.
		message.setSpan(new ForegroundColorSpan(color), 8,
		        message.length(), 0);

		ChatMessageAdapter adapter = ((ChatMessageAdapter) messageList
		        .getAdapter());
		// Messages are added straight into the adapter's list, and then the list is refreshed.
		adapter.messages.add(message);
		adapter.notifyDataSetChanged();
		scrollToBottom();
	}

	private void scrollToBottom() {
		messageList.setSelection(messageList.getCount() - 1);
	}

	public final void addMessage(CharSequence text) {
		appendMessage(text, Color.WHITE, true);
	}

	public final void addMessage(CharSequence text, int color) {
		appendMessage(text, color, true);
	}

	@Override
	protected final void onStart() {
		super.onStart();
		// Reopening the dialog shows the newest message.
		scrollToBottom();
	}
}
