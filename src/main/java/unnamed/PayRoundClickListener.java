/*
 * Handles the positive button of the pay-for-round prompt. It closes the prompt, then starts the
 * chosen shootout round if the player's real amount covers cost, or else shows the
 * not-enough-coins dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class PayRoundClickListener implements DialogInterface.OnClickListener {
	private ShootoutEnterDialog dialog;
	private int round;
	private int cost;
	
	PayRoundClickListener(ShootoutEnterDialog dialog, int round, int cost) {
		this.dialog = dialog;
		this.round = round;
		this.cost = cost;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (this.dialog.tournament.getRealAmount() < cost) {
            new NotEnoughCoinsDialog(this.dialog.activity).show();
		} else {
		    this.dialog.startRound(round);
		}
	}
}
