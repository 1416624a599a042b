/*
 * List adapter over the styled chat lines that ChatDialog appends directly to messages.
 */
package com.lannetia.pokerist.game;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannetia.pokerist.widget.EmojiTextView;

import java.util.ArrayList;

final class ChatMessageAdapter extends BaseAdapter {

	final ArrayList messages = new ArrayList();

	public final int getCount() {
		return messages.size();
	}

	public final Object getItem(int position) {
		return messages.get(position);
	}

	public final long getItemId(int position) {
		// Every id is 0; the adapter does not rely on stable ids.
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView)convertView;
		if (textView == null) {
			// New rows default to white text, but the colour spans in each message override it;
			// recycled rows keep these settings.
			textView = new EmojiTextView(parent.getContext());
			textView.setTextColor(Color.WHITE);
			textView.setEnabled(false);
		}
		textView.setText((CharSequence) messages.get(position));
		return textView;
    }

}
