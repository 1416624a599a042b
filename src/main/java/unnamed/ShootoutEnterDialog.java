/*
 * Builds the shootout entry dialog from the player's properties and the first three tournament
 * configs, one config per round. The current round is the shootout level minus 3, and it decides
 * which play buttons are enabled and whether each stake cell shows a price, a blank or passed.
 * Clicks go through onPlayRound: a later round opens a coin payment prompt whose
 * PayRoundClickListener calls back into startRound, and round 0 checks the chip stake first.
 * startRound adds 3 back to get the table level.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannetia.pokerist.BaseGameActivity;
import com.lannetia.pokerist.GameApplication;
import com.lannetia.pokeristPitaya.R;

public final class ShootoutEnterDialog extends Dialog implements View.OnClickListener {
	/**
	 * Row ids and place labels are indexed together by bindRows, one entry per prize place.
	 */
	private static int[] rowIds = {R.id.Row1, R.id.Row2, R.id.Row3, R.id.Row4, R.id.Row5};
	private static int[] roundNames = {R.string._1ST, R.string._2ND, R.string._3RD, R.string._4TH, R.string._5TH};
	
	/**
	 * Package-private because PayRoundClickListener reads the player properties and the activity.
	 */
	final PlayerProperties tournament;
	final BaseGameActivity activity;
	
	public ShootoutEnterDialog(BaseGameActivity activity) {
		super(activity);
		this.activity = activity;
		
		GameApplication application = (GameApplication) getContext().getApplicationContext();
		this.tournament = application.getPlayer();
		TournamentConfig[] configs = application.getResults();
		// Indexes 0 to 2 are read below, so with fewer configs the dialog cancels and binds no
		// views.
		if (configs.length < 3) {
			cancel();
		} else {
			// The theme is set before setContentView so the inflated layout uses it.
			if (((GameApplication) activity.getApplicationContext()).isVipTheme()) {
				getContext().setTheme(R.style.Theme_Dialog_VIP_TournamentEnter);
			} else {
				getContext().setTheme(R.style.Theme_Dialog_Normal_TournamentEnter);
			}
			setCanceledOnTouchOutside(true);
			
			setContentView(R.layout.tournament_enter_shootout_dialog);
			
			// Example: shootout level 4 gives 1, meaning round 1 is passed and round 2 is current.
			int firstRemainingRound = tournament.getShootoutLevel() - 3;
			final long totalPrizePool = configs[2].firstPrize;
			
			((TextView) findViewById(R.id.RoundMessage)).setText(
				getContext().getString(
					R.string.tn_shootout_round_3_message
				) + " " + 
				CoinFormat.formatMoney(totalPrizePool)
			);
			
			bindRows(configs);
			
			View buttonsRow = findViewById(R.id.ButtonsRow);
			
			CharSequence playRoundText = getContext().getResources().getText(R.string.PLAY_ROUND);
			
			Button button = (Button) buttonsRow.findViewById(R.id.PlayRound1Button);
			button.setText(playRoundText + " 1");
			// Buttons are enabled for the current round and later ones; with the value 1, button 1
			// is off and buttons 2 and 3 are on.
			button.setEnabled(	   firstRemainingRound <= 0	);
			button.setOnClickListener(this);
			
			button = (Button) buttonsRow.findViewById(R.id.PlayRound2Button);
			button.setText(playRoundText + " 2");
			button.setEnabled(	   firstRemainingRound <= 1	);
			button.setOnClickListener(this);
			
			button = (Button) buttonsRow.findViewById(R.id.PlayRound3Button);
			button.setText(playRoundText + " 3");
			button.setEnabled(	   firstRemainingRound <= 2	);
			button.setOnClickListener(this);
			
			findViewById(R.id.CancelButton).setOnClickListener(new CancelClickListener(this));
			
			// Round 1 uses buyIn and later rounds use goldBuyIn, the same fields that onPlayRound
			// charges.
			long round1Stake = configs[0].buyIn;
			int round2Stake = configs[1].goldBuyIn;
			int round3Stake = configs[2].goldBuyIn;
			
			View lowerRow = findViewById(R.id.LowerRow);
			Resources res = getContext().getResources();
			
			TextView view = (TextView) lowerRow.findViewById(R.id.Round1);
			if (firstRemainingRound <= 0) {
				view.setText(res.getString(R.string.___chips, CoinFormat.formatMoney(round1Stake)));
			} else {
				view.setText(R.string.PASSED);
				view.setTextColor(0xFF00BB00);
			}
			
			view = (TextView) lowerRow.findViewById(R.id.Round2);
			// The round 2 cell shows its price while round 1 is current, is blank while round 2 is
			// current, and shows passed after that.
			if (firstRemainingRound <= 0) {
				view.setText(res.getString(R.string.Win_Round__d_nor_pay__d_coins, 1, round2Stake));
			} else if (firstRemainingRound == 1) {
				view.setText(null);
			} else {
				view.setText(R.string.PASSED);
				view.setTextColor(0xFF00BB00);
			}
			
			view = (TextView) lowerRow.findViewById(R.id.Round3);
			// Same pattern one round later: a price below 2, a blank at 2, passed above 2.
			if (firstRemainingRound < 2) {
				view.setText(res.getString(R.string.Win_Round__d_nor_pay__d_coins, 2, round3Stake));
			} else if (firstRemainingRound == 2) {
				view.setText(null);
			} else {
				view.setText(R.string.PASSED);
				view.setTextColor(0xFF00BB00);
			}
		}
	}
	
	private void bindRows(TournamentConfig[] configs) {
		TournamentConfig prize1 = configs[0];
		TournamentConfig prize2 = configs[1];
		TournamentConfig prize3 = configs[2];
		// each row displays prizes for a 1st, 2nd, 3rd, etc. place in the 1st, 2nd, 3rd, etc. rounds
		long data[][] = {
			{prize1.firstPrize,  prize2.firstPrize,  prize3.firstPrize },
			{prize1.secondPrize, prize2.secondPrize, prize3.secondPrize},
			{prize1.thirdPrize,  prize2.thirdPrize,  prize3.thirdPrize },
			{prize1.fourthPrize, prize2.fourthPrize, prize3.fourthPrize},
			{prize1.fifthPrize,  prize2.fifthPrize,  prize3.fifthPrize },
		};
		for (int i = 0; i < data.length; ++i) {
			View row = findViewById(rowIds[i]);
			// Even rows get a translucent background, which stripes the table.
			if (i % 2 == 0) {
				row.setBackgroundColor(0x20FFFFFF);
			}
			TextView view = (TextView) row.findViewById(R.id.Name);
			view.setText(roundNames[i]);
			
			view = (TextView) row.findViewById(R.id.Round1);
			setCoinText(view, data[i][0]);
			view = (TextView) row.findViewById(R.id.Round2);
			setCoinText(view, data[i][1]);
			view = (TextView) row.findViewById(R.id.Round3);
			setCoinText(view, data[i][2]);
		}
	}
	
	/**
	 * Zero or negative prizes show as blank cells.
	 */
	private static void setCoinText(TextView view, long chips) {
		if (chips > 0) {
			view.setText(CoinFormat.formatMoney(chips));
		} else {
			view.setText(null);
		}
	}
	
	// buttons to play in each round
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.PlayRound1Button:
			onPlayRound(0);
			break;
		case R.id.PlayRound2Button:
			onPlayRound(1);
			break;
		case R.id.PlayRound3Button:
			onPlayRound(2);
			break;
		}
	}

	private void onPlayRound(int round) {
        GameApplication application = (GameApplication) getContext().getApplicationContext();
        PlayerProperties tournament = this.tournament;
        
        // Recomputed at click time from the same properties.
        int playerRound = tournament.getShootoutLevel() - 3;
        TournamentConfig[] configs = application.getResults();
        // a later round than the player's current one has to be paid for in coins
        if (playerRound < round) {
			dismiss();
	        // The coin price of the chosen round becomes the cost that PayRoundClickListener
	        // checks.
	        int stakeGold = configs[round].goldBuyIn;
	        
	        BaseDialog dialog = new BaseDialog(getContext());
	        dialog.setTitle(R.string.tn_shootout_pay_for_round_title);
	        // round + 1 turns the 0-based index into the round number shown.
	        dialog.setMessage(getContext().getString(R.string.tn_shootout_pay_for_round_alert, stakeGold, round + 1));
	        dialog.setPositiveButton(getContext().getString(R.string.Buy____0f_coins, stakeGold), new PayRoundClickListener(this, round, stakeGold));
	        dialog.show();
        } else if (playerRound == 0) {
        	dismiss();
        	long stakeChips = configs[0].buyIn;
        	if (tournament.getGoldAmount() < stakeChips) {
        	    new NotEnoughChipsDialog(activity, stakeChips).show();
        	} else {
        	    startRound(playerRound);
        	}
        } else {
        	// The current round is past 0 and the click is not for a later round, so the current
        	// round starts with no charge.
        	dismiss();
        	startRound(playerRound);
        }
	}
	
	/**
	 * Round index 0 maps to table level 3, reversing the minus 3 used elsewhere.
	 */
	final void startRound(int playerRound) {
        activity.getDialogController().playNowAtTable(playerRound + 3);
	}
}
