/*
 * Array adapter for filter drop-down rows, built on the filter list item layout, that renders the
 * first entry in bold.
 */
package com.lannetia.pokerist.lobby;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;

final class FilterListAdapter extends ArrayAdapter<String> {
    FilterListAdapter(FilterController filterController, Context context, int resource) {
        super(context, R.layout.lobby_filter_list_item);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        if (position == 0) {
            // Keeps the row's current typeface family and only adds the bold style, so the first
            // option stands out.
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        }
        return view;
    }
}
