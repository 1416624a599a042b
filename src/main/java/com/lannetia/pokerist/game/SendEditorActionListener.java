/*
 * Keyboard action handler for the chat input that sends the text in the same way as the send
 * button.
 */
package com.lannetia.pokerist.game;

import android.view.KeyEvent;
import android.widget.TextView;

final class SendEditorActionListener implements TextView.OnEditorActionListener {

	private ChatDialog	owner;
	private TextView text;

	SendEditorActionListener(ChatDialog owner, TextView text) {
		this.owner = owner;
		this.text = text;
	}

	public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyEvent) {
		CharSequence message = this.text.getText();
		boolean result = false;
		// A null event comes from an IME action; a hardware key sends only on ACTION_DOWN, so one
		// key press sends once. actionId is not checked.
		if ((keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
		        message.length() > 0) {
			this.text.setText(null);
			owner.dismiss();
			owner.callback.onTextSelected(message.toString());
			result = true;
		}
		// Returns true, consuming the action, only when text was sent.
		return result;
	}

}
