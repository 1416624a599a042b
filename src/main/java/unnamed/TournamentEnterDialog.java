/*
 * Tournament entry dialog whose summary shows buy-in plus fee and the first three prize amounts.
 * bindTournament fills it from one table's settings and hides the stake gallery. setStakes fills
 * the gallery instead and preselects a stake, and each item click refreshes the summary from that
 * summary. setButton wires the action button to a DialogInterface listener, and bindCloseButton
 * returns the gallery's selected summary.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokerist.lobby.StakeGallery;
import com.lannetia.pokerist.widget.ItemClickListener;
import com.lannetia.pokerist.widget.ItemContainer;
import com.lannetia.pokerist.widget.MyAbsSpinner;
import com.lannetia.pokeristPitaya.R;

public final class TournamentEnterDialog extends ThemedCloseDialog implements ItemClickListener {
	private final StakeSelectorHolder views;
	
	public TournamentEnterDialog(Context context) {
		super(context);
		// The theme is applied before setContentView so the layout inflates with it.
		applyTheme(context);
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.tournament_enter_dialog);
		views = new StakeSelectorHolder(findViewById(R.id.Root));
	}
	
	@Override
	public final void applyTheme(Context context) {
		if (((GameApplication) context.getApplicationContext()).isVipTheme()) {
			getContext().setTheme(R.style.Theme_Dialog_VIP_TournamentEnter);
		} else {
			getContext().setTheme(R.style.Theme_Dialog_Normal_TournamentEnter);
		}
	}
	
	public final void bindTournament(TableSettings table) {
		views.getGallery().setVisibility(View.GONE);
		showSummary(
			table.getTnBuyin(), table.getTnFee(), table.getPlaces(),
			table.getTnFirst(), table.getTnSecond(), table.getTnThird()
		);
	}
	
	public final void setStakes(TournamentSummary[] tournaments, long chips) {
		StakeGallery stakeGallery = views.getGallery();
		stakeGallery.setVisibility(View.VISIBLE);
		stakeGallery.setCallbackDuringFling(false);
		
		((MyAbsSpinner) stakeGallery).setAdapter(new StakeAdapter(tournaments));
		
		stakeGallery.setOnItemClickListener(this);
		stakeGallery.setGravity(Gravity.CENTER_VERTICAL);
		stakeGallery.setFadingEdgeLength(0);
		
		if (tournaments.length > 0) {
			stakeGallery = views.getGallery();
			StakeAdapter adapter = (StakeAdapter) stakeGallery.getAdapter();
			// preselect the last stake whose buy-in plus fee is within a tenth of the chips
			int i = 0;
			// Items are already sorted by buy-in. Example: chips 10000 give a limit of 1000, and
			// totals of 500, 900 and 1500 stop the loop at 2, so position 1 is chosen. If the
			// first total already exceeds the limit, position 0 is chosen; if none does, the last
			// is.
			for (int count = adapter.getCount(); i < count; ++i) {
				TournamentSummary tournament = (TournamentSummary) adapter.getItem(i);
				if (tournament.buyIn + tournament.fee > chips / 10) {
					break;
				}
			}
			int position = Math.max(i - 1, 0);
			stakeGallery.setSelection(position);
			// Called directly so the summary matches the preselected stake without a user click.
			onItemClick(stakeGallery, null, position, 0L);
		}
	}
	
	@Override
	public final void onSelectionCleared(ItemContainer container) {
	}
	
	@Override
	public final void onItemClick(ItemContainer container, View view, int position, long id) {
		TournamentSummary tournament = (TournamentSummary) container.getItemAtPosition(position);
		showSummary(
			tournament.buyIn, tournament.fee, tournament.places,
			tournament.firstPrize, tournament.secondPrize, tournament.thirdPrize
		);
	}
	
	private void showSummary(long buyIn, long fee, int places, float percent1st, float percent2nd, float percent3rd) {
		views.getTitle().setText(String.format("%s + %s", CoinFormat.formatMoney(buyIn), CoinFormat.formatMoney(fee)));
		// The pool counts buy-ins only, not fees, and each prize value multiplies it as a
		// fraction: 10 places at 1000 give 10000, and 0.5 of that is 5000.
		float totalPool = places * buyIn;
		views.getStake1().setText(CoinFormat.formatMoney((long) (totalPool * percent1st)));
		views.getStake2().setText(CoinFormat.formatMoney((long) (totalPool * percent2nd)));
		views.getStake3().setText(CoinFormat.formatMoney((long) (totalPool * percent3rd)));
	}
	
	public final void setButton(int messageId, DialogInterface.OnClickListener listener) {
		views.getButton().setText(messageId);
		// A new wrapper is set on each call, replacing the previous listener.
		views.getButton().setOnClickListener(new ButtonClickListener(this, listener));
	}
	
	public final TournamentSummary bindCloseButton() {
		return (TournamentSummary) views.getGallery().getSelectedItem();
	}
	
}
