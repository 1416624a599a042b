/*
 * Turns a view click into a DialogInterface click by passing the dialog and -1, the value of
 * DialogInterface.BUTTON_POSITIVE, to the wrapped listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

// only ever instantiated by TournamentEnterDialog.setButton
final class ButtonClickListener implements View.OnClickListener {
	private TournamentEnterDialog dialog;
	private DialogInterface.OnClickListener listener;
	
	ButtonClickListener(TournamentEnterDialog dialog, DialogInterface.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}
	
	@Override
	public final void onClick(View view) {
		listener.onClick(dialog, -1);
	}
}
