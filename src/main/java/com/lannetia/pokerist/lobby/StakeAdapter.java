/*
 * Adapter for a fixed three-entry difficulty list whose rows show the Easy, Normal and Hard
 * labels. Items are the 1-based level numbers, so position 0 gives 1, and item ids are the label
 * string resource ids.
 */
package com.lannetia.pokerist.lobby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;

public final class StakeAdapter extends BaseAdapter {
    private static final int[] stakeLabels = new int[]{R.string.Easy, R.string.Normal, R.string.Hard};

    public final int getCount() {
        return stakeLabels.length;
    }

    public final Object getItem(int position) {
        return Integer.valueOf(position + 1);
    }

    public final long getItemId(int position) {
        return (long) stakeLabels[position];
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stake_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.StakeText)).setText(convertView.getContext().getString(stakeLabels[position]));
        View backDelimiter = convertView.findViewById(R.id.StakeBackDelimiter);
        // Only the last row shows its back delimiter. Views are recycled, so the other rows must
        // hide it explicitly or a reused last-row view would keep it.
        if (position == getCount() - 1) {
            backDelimiter.setVisibility(View.VISIBLE);
        } else {
            backDelimiter.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
