/*
 * Collects the minimum bet of each seat's table limits, keeps one entry per distinct value, sorts
 * them ascending and binds one item view per stake whose text pairs the stake with twice its
 * value.
 */
package com.lannetia.pokerist.lobby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CoinFormat;
import unnamed.TableLimits;

// The stakes of the server's table limits, lowest first, shown as small/big blind
final class StakeValuesAdapter extends BaseAdapter {
    private final List<Long> stakes = new ArrayList<Long>();

    StakeValuesAdapter(GameApplication application) {
        for (TableLimits limits : application.getSeats()) {
            Long stake = Long.valueOf(limits.minBet);
            // contains compares Long values with equals, so limits sharing a minBet add a single
            // entry; minBets 10, 5, 10 give [10, 5], which sorting turns into [5, 10].
            if (!stakes.contains(stake)) {
                stakes.add(stake);
            }
        }
        Collections.sort(stakes);
    }

    public final int getCount() {
        return stakes.size();
    }

    public final Object getItem(int position) {
        return stakes.get(position);
    }

    /**
     * The id is the stake itself, so listeners get the stake from the id alone; ids are unique
     * because duplicates were dropped.
     */
    public final long getItemId(int position) {
        return stakes.get(position).longValue();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stake_item, parent, false);
        }
        // For a stake of 5 the text pairs 5 with 10.
        long stake = stakes.get(position).longValue();
        ((TextView) convertView.findViewById(R.id.StakeText)).setText(CoinFormat.formatRatio(stake, 2L * stake));
        View backDelimiter = convertView.findViewById(R.id.StakeBackDelimiter);
        // Both branches are set because a recycled view may carry the visibility from its previous
        // position; INVISIBLE still takes its layout space.
        if (position == getCount() - 1) {
            backDelimiter.setVisibility(View.VISIBLE);
        } else {
            backDelimiter.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
