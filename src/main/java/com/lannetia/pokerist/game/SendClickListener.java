/*
 * Send button handler for ChatDialog; an empty input does nothing.
 */
package com.lannetia.pokerist.game;

import android.view.View;
import android.widget.TextView;

final class SendClickListener implements View.OnClickListener {

	private ChatDialog	owner;
	private TextView    text;

	SendClickListener(ChatDialog owner, TextView text) {
		this.owner = owner;
		this.text = text;
	}

	public final void onClick(View view) {
		CharSequence message = this.text.getText();
		// The input is cleared and the dialog dismissed before the callback receives the text as a
		// String.
		if (message.length() > 0) {
			this.text.setText(null);
			owner.dismiss();
			owner.callback.onTextSelected(message.toString());
		}
	}
}
