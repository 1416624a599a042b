/*
 * Gallery adapter over tournament summaries. The constructor sorts them by ascending buy-in, and
 * each item view shows the formatted buy-in, with a delimiter made visible at the last position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannetia.pokeristPitaya.R;

import java.util.Arrays;

// backs the stake gallery filled by TournamentEnterDialog.setStakes
final class StakeAdapter extends BaseAdapter {
	private final TournamentSummary[] stakes;
	
	public StakeAdapter(TournamentSummary[] stakes) {
		this.stakes = stakes;
		// Arrays.sort works in place, so the caller's array is reordered too.
		Arrays.sort(this.stakes, new StakeComparator(this));
	}

	@Override
	public final int getCount() {
		return stakes.length;
	}
	
	@Override
	public final Object getItem(int position) {
		// Positions past the end return a boxed 0 rather than a summary.
		return position < stakes.length ? stakes[position] : 0;
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// A view is inflated only when no recycled view is passed in.
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stake_item, parent, false);
		}
		
		((TextView) view.findViewById(R.id.StakeText)).setText(CoinFormat.formatMoney(stakes[position].buyIn));
		
		if (position == stakes.length - 1) {
			view.findViewById(R.id.StakeBackDelimiter).setVisibility(View.VISIBLE);
		}
		
		return view;
	}
	
}
