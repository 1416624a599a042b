/*
 * Cancels the owning shootout dialog when its view is clicked.
 */
package unnamed;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	private ShootoutEnterDialog dialog;
	
	CancelClickListener(ShootoutEnterDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		dialog.cancel();
	}
}
